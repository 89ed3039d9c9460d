/*
 * RecyclerView adapter that lists videos as rows with a thumbnail, name, date taken and formatted
 * duration, and lets the user play, inspect, share, rename or delete each one. Tapping a row calls
 * the dismiss callback and then loads the video's path into the player view held in the static
 * MyVideoPlayer.videoPlayer field. The menu icon opens a bottom sheet whose play entry reuses the
 * row's click handler. Rename and delete change both the file on storage and the shared list of
 * VideoDetails, ask Util.scanMedia to rescan the affected path, and then rebind every row.
 */
package com.example.aspiration_pc11.videoplayer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.activity.MyVideoPlayer;
import com.example.aspiration_pc11.videoplayer.model.VideoDetails;
import com.example.aspiration_pc11.videoplayer.utils.Util;
import com.example.aspiration_pc11.videoplayer.utils.VideoThumbleLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Called just before playback starts, so the host can close whatever dialog is showing this
     * list; it may be null, and then playback still happens.
     */
    private OnClickDialogDismiss bottomDialogDismiss;


    /**
     * Stored by reference rather than copied, so rename and delete edit the caller's list as well.
     */
    ArrayList<VideoDetails> arrayVideoDetails;
    private Context mContext;
    private int itemWidth = 100;
    /**
     * These are assigned in onCreateViewHolder, which RecyclerView always runs before the first
     * bind, so they are set by the time onBindViewHolder uses them.
     */
    Typeface semiBoldTypeface, regularTypeface, boldTypeface;
    private VideoThumbleLoader thumbleLoader;
    /**
     * Kept as a field but rewritten on every bind, so it only holds the duration text of the row
     * bound last.
     */
    String hms = "";

    public ListAdapter(Context context,
                       ArrayList<VideoDetails> videoArrayList, OnClickDialogDismiss onClickDialogDismiss) {
        mContext = context;
        arrayVideoDetails = videoArrayList;
        bottomDialogDismiss = onClickDialogDismiss;
        thumbleLoader = new VideoThumbleLoader(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing the parent
        // still lets the layout's own parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.photo_picker_album_layout, viewGroup, false);

        // All three faces are loaded from assets again for each new holder, and each load replaces
        // the shared fields.
        semiBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), "Exo2-SemiBold.ttf");
        regularTypeface = Typeface.createFromAsset(mContext.getAssets(), "Exo2-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "Exo2-Bold.ttf");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDetails videoDetails = arrayVideoDetails.get(position);
        final String videoPath = videoDetails.path;


        // The media image id is turned into a string here because the thumbnail loader takes a
        // string key.
        thumbleLoader.DisplayImage("" + videoDetails.imageId, mContext, holder.mediaPhotoImage, null);

        holder.albumName.setText(videoDetails.displayname);
        holder.albumName.setTypeface(semiBoldTypeface);

        // Reset here so a video with no duration shows an empty label instead of the previous
        // row's duration.
        hms = "";
        if (videoDetails.duration != null) {
            // Duration is a millisecond count stored as text, and a non-numeric value throws here.
            // It is shown as mm:ss, or h:mm:ss from one hour on.
            long millis = Long.parseLong(videoDetails.duration);
            hms = Util.getDurationString(millis, false);
        }

        // dateTaken is read as epoch milliseconds and shown as day/month/year in the device's time
        // zone.
        long mTimeMs = videoDetails.dateTaken;

        String timeString = DateFormat.format("dd/MM/yyyy", new Date(mTimeMs)).toString();
        holder.albumCount.setText(timeString);
        holder.albumCount.setTypeface(regularTypeface);

        holder.videoDurationTxt.setText(hms);

        holder.llview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception thrown while starting playback, including one from an unset player
                // reference, is only printed, so the tap does nothing visible.
                try {
                    // Rows with no path ignore the tap, and in that case the dismiss callback is
                    // not called either.
                    if (videoPath == null) {
                        return;
                    }
                    if (bottomDialogDismiss != null)
                        bottomDialogDismiss.bottomDialogDismiss();

                    // Replaces whatever the shared player view was showing with this video.
                    MyVideoPlayer.videoPlayer.setVideoURI(Uri.parse(videoPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every tap, and its entries read the list through the
                // position captured when this row was bound.
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                // The root is null because the view becomes the dialog's content and has no parent
                // yet.
                View sheetView = inflater.inflate(R.layout.dialog_video_detail, null);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
                LinearLayout llplay = sheetView.findViewById(R.id.llplay);
                LinearLayout llinfo = sheetView.findViewById(R.id.llinfo);
                LinearLayout llshare = sheetView.findViewById(R.id.llshare);
                LinearLayout llrename = sheetView.findViewById(R.id.llrename);
                LinearLayout lldelete = sheetView.findViewById(R.id.lldelete);

                llplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                        // Reuses the row's own click handler, so playing from the menu follows the
                        // same null check, callback and player call.
                        holder.llview.performClick();
                    }
                });

                llinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();

                        final Dialog dia = new Dialog(mContext, R.style.ThemeWithCorners);
                        dia.setContentView(R.layout.video_info_dialog);
                        dia.setCancelable(true);

                        TextView fileTitle = dia.findViewById(R.id.fileTitle);
                        TextView fileName = dia.findViewById(R.id.fileName);
                        TextView fileLocation = dia.findViewById(R.id.fileLocation);
                        TextView fileSize = dia.findViewById(R.id.fileSize);
                        TextView fileResolution = dia.findViewById(R.id.fileResolution);
                        TextView fileDuration = dia.findViewById(R.id.fileDuration);
                        TextView ok = dia.findViewById(R.id.ok);

                        // The entry is read again at click time by index, so it reflects any
                        // rename that has been made since.
                        fileTitle.setText(arrayVideoDetails.get(position).displayname);
                        fileTitle.setTypeface(boldTypeface);

                        fileName.setText(arrayVideoDetails.get(position).displayname);
                        fileName.setTypeface(semiBoldTypeface);

                        fileLocation.setText(arrayVideoDetails.get(position).path);
                        fileLocation.setTypeface(semiBoldTypeface);

                        fileResolution.setText(arrayVideoDetails.get(position).resolution);
                        fileResolution.setTypeface(semiBoldTypeface);

                        fileSize.setText(arrayVideoDetails.get(position).size);
                        fileSize.setTypeface(semiBoldTypeface);

                        // The raw stored duration text is shown here, while the row itself shows
                        // the mm:ss form.
                        fileDuration.setText(arrayVideoDetails.get(position).duration);
                        fileDuration.setTypeface(semiBoldTypeface);

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dia.dismiss();
                            }
                        });

                        dia.show();

                    }
                });
                llshare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        // The stored path is turned into a file URI and sent as a one-item list
                        // with ACTION_SEND_MULTIPLE, which lets the chooser show apps that accept
                        // several video streams.
                        uris.add(Uri.parse("file:///" + arrayVideoDetails.get(position).path));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.setType("video/mp4");
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        mContext.startActivity(shareIntent);
                        mBottomSheetDialog.dismiss();
                    }
                });
                llrename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mBottomSheetDialog.dismiss();
                        final Dialog dia = new Dialog(mContext, R.style.ThemeWithCorners);
                        dia.setContentView(R.layout.rename_dialog);
                        dia.setCancelable(true);
                        // Used to close the keyboard before the dialog goes away; the null check
                        // covers a missing service.
                        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        final EditText editVideoName = dia.findViewById(R.id.editVideoName);
                        TextView txtCancle = dia.findViewById(R.id.txtCancle);
                        TextView txtRename = dia.findViewById(R.id.txtRename);
                        txtRename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(editVideoName.getWindowToken(), 0);
                                }
                                // The text is used as the new base name exactly as typed.
                                String newName = editVideoName.getText().toString();
                                if (Environment.getExternalStorageDirectory().exists()) {
                                    // The file keeps its folder and its extension.
                                    File from = new File(arrayVideoDetails.get(position).path);
                                    String name = from.getName();
                                    // For example, "/sdcard/Movies/clip.mp4" renamed to "trip"
                                    // becomes "/sdcard/Movies/trip.mp4", and "a.b.mp4" keeps
                                    // ".mp4" because the last dot is used.
                                    File to = new File(from.getParent(), newName + (name.contains(".") ? name.substring(name.lastIndexOf(".")) : ""));
                                    // renameTo returns false on failure, and then the entry keeps
                                    // its old path and name.
                                    if (from.exists() && from.renameTo(to)) {
                                        // Rescanning the old path lets the media store drop the
                                        // file that no longer exists there.
                                        Util.scanMedia(from.getPath(), mContext);
                                        arrayVideoDetails.get(position).path = to.getPath();
                                        arrayVideoDetails.get(position).setDisplayname(newName);
                                    }
                                }
                                // Scans the entry's current path, which is the new file after a
                                // successful rename and the unchanged one otherwise.
                                Util.scanMedia(arrayVideoDetails.get(position).path, mContext);
                                dia.dismiss();
                                // A full refresh redraws the renamed row with its new name and
                                // path.
                                notifyDataSetChanged();

                            }

                        });
                        txtCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dia.dismiss();
                            }
                        });
                        dia.show();

                    }
                });
                lldelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // String.valueOf turns a null path into the text "null", so the File
                        // constructor gets a non-null argument.
                        File file = new File(String.valueOf(arrayVideoDetails.get(position).path));
                        if (file.exists()) {
                            // The result of delete is not checked, so the row below is removed
                            // even when the file stays on storage.
                            file.delete();
                        }

                        // Rescans the removed path so the media store forgets the file.
                        Util.scanMedia(arrayVideoDetails.get(position).path, mContext);
                        // Removes by the position captured at bind time; the full refresh that
                        // follows rebinds every row, so later rows get their new positions.
                        arrayVideoDetails.remove(position);

                        mBottomSheetDialog.dismiss();
                        notifyDataSetChanged();

                    }
                });

            }

        });

    }

    @Override
    public int getItemCount() {
        // Follows the shared list directly, so it drops by one after each delete.
        return arrayVideoDetails.size();
    }

    /**
     * Holds the row's view lookups so that binding does not search the layout again each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mediaPhotoImage;
        TextView albumName, albumCount, videoDurationTxt;
        LinearLayout bottomLin, llview;
        ImageView videoImg, menu;


        public ViewHolder(View itemView) {
            super(itemView);
            mediaPhotoImage = itemView.findViewById(R.id.media_photo_image);
            videoImg = itemView.findViewById(R.id.videoImg);
            videoDurationTxt = itemView.findViewById(R.id.video_duration_txt);
            albumName = itemView.findViewById(R.id.album_name);
            albumCount = itemView.findViewById(R.id.album_count);
            bottomLin = itemView.findViewById(R.id.bottom_lin);
            llview = itemView.findViewById(R.id.llview);
            menu = itemView.findViewById(R.id.menu);
        }
    }

    /**
     * Implemented by the host to close its own dialog before a chosen video starts.
     */
    public interface OnClickDialogDismiss {
        void bottomDialogDismiss();
    }
}
