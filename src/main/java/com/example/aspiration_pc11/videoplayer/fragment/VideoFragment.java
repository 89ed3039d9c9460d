/*
 * Lists the device's videos in a single-column grid, ordered by the saved sort preference, and
 * gives each row play, info, share, rename and delete actions. onCreateView registers the fragment
 * as the callback of PhoneMediaVideoController and starts the load. loadVideo then stores the
 * result in the static arrayVideoDetails, sorts it and refreshes the adapter. ListAdapter reads
 * that same static list for its count and rows, so every sort, rename or removal made on the list
 * shows up after notifyDataSetChanged. Banner ads load only when a network is available.
 */
package com.example.aspiration_pc11.videoplayer.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.aspiration_pc11.videoplayer.MyApplication;
import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.activity.BaseActivity;
import com.example.aspiration_pc11.videoplayer.activity.MyVideoPlayer;
import com.example.aspiration_pc11.videoplayer.model.VideoDetails;
import com.example.aspiration_pc11.videoplayer.network.AdsClassnewOne;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.PhoneMediaVideoController;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;
import com.example.aspiration_pc11.videoplayer.utils.Util;
import com.example.aspiration_pc11.videoplayer.utils.VideoThumbleLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Implements the controller's callback interface so that loaded media is delivered to loadVideo.
 */
public class VideoFragment extends Fragment implements PhoneMediaVideoController.loadAllVideoMediaInterface {
    private static final String TAG = "VideoFragment";
    private Context mContext;
    /**
     * Set to the current instance in every onCreateView, so it refers to the most recently created
     * fragment.
     */
    public static VideoFragment videoFragment;
    /**
     * Shared list that the sort methods reorder in place and that the adapter, the dialogs and the
     * player intents all index by row position. It stays null until the first loadVideo call, and
     * getCount reports 0 until then.
     */
    public static ArrayList<VideoDetails> arrayVideoDetails;
    ListAdapter listAdapter;
    private GridView gridView;
    /**
     * Starts at 100 and is replaced in initializeView. Each inflated row is given this width in
     * getView.
     */
    private int itemWidth = 100;
    /**
     * Holds the duration text of the row being bound and is reset for every row, so a row without
     * a duration shows none.
     */
    String hms = "";
    private TextView emptyView;
    private ArrayList<VideoDetails> temp = null;
    Preferenc preferenc;
    Typeface typeface;
    File dir;
    /**
     * Destination of the latest rename copy: the app folder, then the typed name, then the source
     * file's extension.
     */
    File to;

    LinearLayout ads_layout;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity serves as the context for the adapter, the thumbnail loader, toasts and
        // player intents.
        mContext = getActivity();
        videoFragment = VideoFragment.this;
        preferenc = new Preferenc(getActivity());

        View convertView = inflater.inflate(R.layout.fragment_gallery, container, false);

        // loadData runs before initializeView creates the adapter, which is why loadVideo and the
        // sort methods check listAdapter for null. The adapter reads the static list whenever it
        // is attached.
        loadData();
        initializeView(convertView);
        showAds();
        return convertView;
    }

    private void initializeView(View convertView) {
        try {
            gridView = convertView.findViewById(R.id.grid_view);
            ads_layout = convertView.findViewById(R.id.ads_layout);
            adView = convertView.findViewById(R.id.adView);

            gridView.setAdapter(listAdapter = new ListAdapter(mContext));
            // Read before the column settings change and restored afterwards with setSelection.
            int firstVisPos = gridView.getFirstVisiblePosition();
            int columns = 1;
            gridView.setNumColumns(columns);
            // For example, if displaySize.x is 1080 and dp(4) returns 12, the width is (1080 - 12
            // * 2) / 1 = 1056.
            itemWidth = (MyApplication.displaySize.x - MyApplication
                    .dp(4) * (columns + 1)) / columns;
            gridView.setColumnWidth(itemWidth);
            listAdapter.notifyDataSetChanged();
            gridView.setSelection(firstVisPos);
        } catch (Exception e) {
            Log.e(TAG, "initializeView: " + e);
        }
    }

    private void loadData() {
        // The callback must be set before the load starts so that the results reach this fragment.
        PhoneMediaVideoController.setLoadallvideomediainterface(VideoFragment.this);
        PhoneMediaVideoController.loadAllVideoMedia(mContext);
    }

    @Override
    public void loadVideo(ArrayList<VideoDetails> arrayList) {
        arrayVideoDetails = arrayList;
        // The saved sort_type may be "Name", "Date" or "Size". Any other value leaves the list in
        // the order it was delivered.
        if (preferenc.getString(Constant.sort_type).equals("Name")) {
            SortByName();
        } else if (preferenc.getString(Constant.sort_type).equals("Date")) {
            SortByDate();
        } else if (preferenc.getString(Constant.sort_type).equals("Size")) {
            SortBySize();
        }

        temp = arrayList;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each sort method reorders the shared list in place and refreshes the grid only if the
     * adapter exists yet.
     */
    private void SortBySize() {
        Collections.sort(arrayVideoDetails, new SortSize());
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private void SortByDate() {
        Collections.sort(arrayVideoDetails, new SortDate());
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private void SortByName() {
        Collections.sort(arrayVideoDetails, new SortName());
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Repeats the load, and the fresh list arrives through loadVideo as before.
     */
    public void refresh() {
        loadData();
    }


    /**
     * Each font method builds a new Typeface from assets and also stores it in the typeface field,
     * which the info dialog's OK button reads later.
     */
    public Typeface setCustomSemiBoldFont() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Exo2-SemiBold.ttf");
        return typeface;
    }

    public Typeface setRegularFont() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Exo2-Regular.ttf");
        return typeface;
    }

    public Typeface setBoldFont() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Exo2-Bold.ttf");
        return typeface;
    }

    private void showAds() {
        // With no network, the ad container is hidden and a toast is shown instead of requesting
        // an ad.
        if (Constant.isNetworkAvailable(getActivity())) {
            ads_layout.setVisibility(View.VISIBLE);
            AdsClassnewOne.ShowADS(getActivity());
            AdRequest adRequest = new AdRequest.Builder().build();
            // Requests a banner for the AdView in the layout using a default Google Mobile Ads
            // request.
            adView.loadAd(adRequest);
        } else {
            ads_layout.setVisibility(View.GONE);
            Toast.makeText(mContext, "No Internet Connect", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When Constant.Ascending is true earlier modification times come first; otherwise the
     * operands are swapped, so later ones do. A missing file reports lastModified 0 and sorts as
     * the oldest.
     */
    class SortDate implements Comparator<VideoDetails> {
        @Override
        public int compare(VideoDetails record1, VideoDetails record2) {
            // The Ascending preference is read on every comparison, and it defaults to false,
            // meaning newest first, when it was never saved.
            if (preferenc.getBoolean(Constant.Ascending, false)) {
                return new Date(new File(record1.path).lastModified()).compareTo(new Date(new File(record2.path).lastModified()));
            } else {
                return new Date(new File(record2.path).lastModified()).compareTo(new Date(new File(record1.path).lastModified()));
            }
        }
    }

    /**
     * Compares sizes in whole thousands of bytes, truncated. Files of 1000 and 1999 bytes both
     * become 1 and compare equal. A missing file counts as 0. Ascending true puts smaller files
     * first; otherwise the operands are swapped, so larger files come first.
     */
    class SortSize implements Comparator<VideoDetails> {
        @Override
        public int compare(VideoDetails record1, VideoDetails record2) {
            if (preferenc.getBoolean(Constant.Ascending, false)) {
                // Dividing by 1000 before the int cast keeps values in int range for files smaller
                // than about 2.1 TB.
                return Integer.valueOf((int) (new File(record1.path).length() / 1000)).compareTo(Integer.valueOf((int) (new File(record2.path).length() / 1000)));
            } else {
                return Integer.valueOf((int) (new File(record2.path).length() / 1000)).compareTo(Integer.valueOf((int) (new File(record1.path).length() / 1000)));
            }
        }
    }

    /**
     * As for date and size, Ascending true gives A to Z order. Only the last path segment of
     * displayname is compared, ignoring case.
     */
    class SortName implements Comparator<VideoDetails> {
        @Override
        public int compare(VideoDetails record1, VideoDetails record2) {
            if (preferenc.getBoolean(Constant.Ascending, false)) {
                return new File(record1.displayname).getName().compareToIgnoreCase(new File(record2.displayname).getName());
            } else {
                return new File(record2.displayname).getName().compareToIgnoreCase(new File(record1.displayname).getName());
            }
        }
    }

    /**
     * Rows map one to one to indexes of the outer static list. Every click handler captures the
     * row's position and reads the list again at click time.
     */
    public class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context mContext) {
            this.mContext = mContext;
            thumbleLoader = new VideoThumbleLoader(this.mContext);
            inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrayVideoDetails != null ? arrayVideoDetails.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows take their data straight from arrayVideoDetails, so no item object is returned
            // here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // A new row is inflated only when no recycled view is offered. The ViewHolder kept in
            // the tag saves repeated findViewById lookups on reuse.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.photo_picker_album_layout, viewGroup, false);
                viewHolder.llview = view.findViewById(R.id.llview);
                viewHolder.img = view.findViewById(R.id.media_photo_image);
                viewHolder.txtTitle = view.findViewById(R.id.album_name);
                viewHolder.video_duration_txt = view.findViewById(R.id.video_duration_txt);
                viewHolder.txtCount = view.findViewById(R.id.album_count);
                viewHolder.menu = view.findViewById(R.id.menu);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Applies the width computed in initializeView, so all rows share the grid's
                // single column width.
                layoutParams.width = itemWidth;
                view.setLayoutParams(layoutParams);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final VideoDetails mVideoDetails = arrayVideoDetails.get(position);
            final String videoPath = mVideoDetails.path;
            // Thumbnails are requested by the item's imageId turned into text.
            thumbleLoader.DisplayImage(mVideoDetails.imageId + "", mContext, viewHolder.img, null);
            viewHolder.txtTitle.setText(mVideoDetails.displayname);
            viewHolder.txtTitle.setTypeface(setCustomSemiBoldFont());

            // duration holds milliseconds as text and is shown as MM:SS, or H:MM:SS from one hour
            // on; a row without one shows none. Text that is not numeric makes parseLong throw
            // NumberFormatException.
            hms = "";
            if (mVideoDetails.duration != null) {
                long millis = Long.parseLong(mVideoDetails.duration);
                hms = Util.getDurationString(millis, false);
            }

            long dateTaken = mVideoDetails.dateTaken;
            // dateTaken is handled as epoch milliseconds and shown as day/month/year in the
            // device's time zone.
            String date = DateFormat.format("dd/MM/yyyy", new Date(dateTaken)).toString();
            viewHolder.txtCount.setText(date);
            viewHolder.txtCount.setTypeface(setRegularFont());
            viewHolder.video_duration_txt.setText(hms);

            viewHolder.llview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // A row with no path does nothing when tapped.
                        if (videoPath == null) {
                            return;
                        } else {
                            // Opens the player with the display name, a "videolist" origin tag,
                            // the tapped position, the path and the whole list. Any exception is
                            // printed rather than thrown.
                            Intent intent = new Intent(mContext, MyVideoPlayer.class);
                            intent.putExtra("video_namer", mVideoDetails.displayname);
                            intent.putExtra("intent_from", "videolist");
                            intent.putExtra("Position", position);
                            intent.putExtra("video_path", videoPath);
                            intent.putExtra("ArrayList", arrayVideoDetails);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            viewHolder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a bottom sheet with five actions for this row. Info, share, rename and
                    // delete dismiss the sheet themselves, while play leaves it open.
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.dialog_video_detail, null);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.show();
                    final LinearLayout llplay = sheetView.findViewById(R.id.llplay);
                    LinearLayout llinfo = sheetView.findViewById(R.id.llinfo);
                    LinearLayout llshare = sheetView.findViewById(R.id.llshare);
                    LinearLayout llrename = sheetView.findViewById(R.id.llrename);
                    LinearLayout lldelete = sheetView.findViewById(R.id.lldelete);

                    // Starts the player with the same extras as a row tap.
                    llplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyVideoPlayer.class);
                            intent.putExtra("video_namer", mVideoDetails.displayname);
                            intent.putExtra("intent_from", "videolist");
                            intent.putExtra("Position", position);
                            intent.putExtra("video_path", videoPath);
                            intent.putExtra("ArrayList", arrayVideoDetails);
                            mContext.startActivity(intent);
                        }
                    });

                    llinfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                            final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                            dialog.setContentView(R.layout.video_info_dialog);
                            dialog.setCancelable(true);

                            TextView txtTitle = dialog.findViewById(R.id.fileTitle);
                            TextView txtName = dialog.findViewById(R.id.fileName);
                            TextView txtLocation = dialog.findViewById(R.id.fileLocation);
                            TextView txtSize = dialog.findViewById(R.id.fileSize);
                            TextView txtResolution = dialog.findViewById(R.id.fileResolution);
                            TextView txtDuration = dialog.findViewById(R.id.fileDuration);
                            TextView ok = dialog.findViewById(R.id.ok);

                            // Every field is read from the list by position when the dialog opens,
                            // and the raw size and duration strings are shown as stored.
                            txtTitle.setText(arrayVideoDetails.get(position).displayname);
                            txtTitle.setTypeface(setBoldFont());
                            txtName.setText(arrayVideoDetails.get(position).displayname);
                            txtName.setTypeface(setCustomSemiBoldFont());
                            txtLocation.setText(arrayVideoDetails.get(position).path);
                            txtLocation.setTypeface(setCustomSemiBoldFont());
                            txtResolution.setText(arrayVideoDetails.get(position).resolution);
                            txtResolution.setTypeface(setCustomSemiBoldFont());
                            txtSize.setText(arrayVideoDetails.get(position).size);
                            txtSize.setTypeface(setCustomSemiBoldFont());
                            txtDuration.setText(arrayVideoDetails.get(position).duration);
                            txtDuration.setTypeface(setCustomSemiBoldFont());
                            // Takes the typeface field, which the setCustomSemiBoldFont call just
                            // above has set.
                            ok.setTypeface(typeface);

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        }
                    });

                    llshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<Uri> uris = new ArrayList<>();
                            // Builds a file URI from the item's path. The single URI is sent
                            // through ACTION_SEND_MULTIPLE with the type video/mp4.
                            uris.add(Uri.parse("file:///" + arrayVideoDetails.get(position).path));
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("video/mp4");
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity(shareIntent);

                            mBottomSheetDialog.dismiss();
                        }
                    });

                    llrename.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomSheetDialog.dismiss();
                            final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                            dialog.setContentView(R.layout.rename_dialog);
                            dialog.setCancelable(true);

                            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                            final EditText editVideoName = dialog.findViewById(R.id.editVideoName);
                            TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                            TextView txtRename = dialog.findViewById(R.id.txtRename);

                            txtRename.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(editVideoName.getWindowToken(), 0);
                                    }
                                    String newName = editVideoName.getText().toString();
                                    // The target folder is the external storage root, then
                                    // app_path, then app_folder, all taken from string resources.
                                    File newDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_path) + "/" + getResources().getString(R.string.app_folder) + "/");

                                    // mkdirs does nothing if the folder already exists. The exists
                                    // check that follows covers both a newly made folder and one
                                    // that was already there.
                                    newDir.mkdirs();
                                    boolean copied = false;
                                    if (newDir.exists()) {
                                        // The source file is the item's own path.
                                        File file1 = new File(arrayVideoDetails.get(position).path);
                                        String path = file1.getAbsolutePath();
                                        // For example, the path /x/clip.mp4 gives the extension
                                        // ".mp4", so the typed name trip becomes trip.mp4. A path
                                        // with no dot gets no extension.
                                        int dotIndex = path.lastIndexOf(".");
                                        String ext = dotIndex >= 0 ? path.substring(dotIndex) : "";
                                        to = new File(newDir, newName + ext);
                                        copied = copyFile(file1.getPath(), to);
                                    }
                                    dialog.dismiss();

                                    // The list entry and the grid are updated after the dialog
                                    // closes, the name only once the file was copied.
                                    if (copied) {
                                        arrayVideoDetails.get(position).setDisplayname(newName);
                                    }
                                    // The grid is refreshed whether or not the copy succeeded.
                                    notifyDataSetChanged();
                                }
                            });

                            txtCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        }
                    });

                    lldelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the file from disk if it is there, then passes its path to
                            // Util.scanMedia, then drops the row from the shared list before
                            // refreshing the grid.
                            File file = new File(String.valueOf(arrayVideoDetails.get(position).path));

                            if (file.exists()) {
                                file.delete();
                            }

                            Util.scanMedia(arrayVideoDetails.get(position).path, getActivity());
                            arrayVideoDetails.remove(position);

                            mBottomSheetDialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            return view;
        }

        /**
         * Copies inputPath to outputPath in 1 MiB chunks and stops when read returns 0 or less. It
         * then registers the new file with the gallery and removes the old entry from the media
         * store. Returns true only when every step completes without an IOException. The old file
         * is not deleted from disk here.
         */
        public boolean copyFile(String inputPath, File outputPath) {
            InputStream in = null;
            OutputStream out = null;
            try {
                File oldLocation = new File(inputPath);
                in = new FileInputStream(oldLocation);
                out = new FileOutputStream(outputPath);

                byte[] buffer = new byte[1024 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                BaseActivity.refreshGallery(getActivity(), outputPath.getPath());
                // Each stream is set to null after a successful close so that the finally block
                // does not close it a second time.
                in.close();
                in = null;
                out.close();
                out = null;
                // Runs only after both streams have closed. The new path is added to the gallery,
                // and the media-store entry for the source path is removed.
                BaseActivity.addImageToGallery(outputPath.getPath(), getActivity());
                BaseActivity.deleteFileFromMediaStore(oldLocation, getActivity());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closes whichever stream is still open after an exception. Errors while
                    // closing are only printed, and the method then returns false.
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int i) {
            return true;
        }

        /**
         * Holds one row's views between bindings. An instance is created only for newly inflated
         * rows.
         */
        public class ViewHolder {
            ImageView img, menu;
            TextView txtTitle, txtCount, video_duration_txt;
            LinearLayout llview;
        }
    }
}
