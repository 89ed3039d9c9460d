/*
 * Shows the videos delivered by FolderVideoController in a one-column grid titled with the album
 * extra, with search, a saved sort order and actions for each video. onCreate registers the
 * activity as the controller's callback and starts the load. loadVideo sorts the delivered list by
 * the saved sort_type and Ascending preferences, stores it in the static arrayVideoDetails and in
 * temp, and refreshes the adapter. The adapter binds rows from arrayVideoDetails, and each search
 * keystroke rebuilds that field from temp. Tapping a row opens MyVideoPlayer; the row menu offers
 * play, info, share, rename by copying, and delete, and each of these reads arrayVideoDetails by
 * row position.
 */
package com.example.aspiration_pc11.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.aspiration_pc11.videoplayer.MyApplication;
import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.fragment.BaseFragmentAdapter;
import com.example.aspiration_pc11.videoplayer.model.VideoDetails;
import com.example.aspiration_pc11.videoplayer.network.AdsClassnewOne;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.FolderVideoController;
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
 * Serves as the FolderVideoController callback: loadData registers this instance, and the
 * controller hands the video list back through loadVideo.
 */
public class VideoList extends BaseActivity implements
        FolderVideoController.loadFolderVideoMediaInterface {

    ImageView back, menu;
    TextView tool_text;
    EditText et_search;
    private String album, bucketID;
    private ListAdapter listAdapter;

    GridView gridView;
    /**
     * The grid draws from this list, and the click handlers read it by row position. After
     * loadVideo, and while the search is empty, it is the same object as temp; a non-empty search
     * replaces it with a filtered copy.
     */
    public static ArrayList<VideoDetails> arrayVideoDetails;
    private int BucketID;
    int itemWidth;
    /**
     * Holds the duration text for the row being bound in getView and is reset for each row.
     */
    String hms;
    /**
     * Holds the target file of the most recent rename copy.
     */
    File to;
    Preferenc preferenc;
    /**
     * Holds the full list as delivered and sorted by loadVideo; the filter starts again from it on
     * every query.
     */
    private ArrayList<VideoDetails> temp = null;

    LinearLayout ads_layout;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        ButterKnife.bind(this);
        gridView = findViewById(R.id.grid_view);
        preferenc = new Preferenc(this);

        back = findViewById(R.id.back);
        menu = findViewById(R.id.menu);
        tool_text = findViewById(R.id.tool_text);
        ads_layout = findViewById(R.id.ads_layout);
        adView = findViewById(R.id.adView);

        back.setVisibility(View.VISIBLE);

        // The load starts before the intent is read and before the adapter below exists. loadVideo
        // checks listAdapter for null, and the adapter reads arrayVideoDetails through getCount,
        // so a list delivered before or after the adapter is created is still shown.
        loadData();

        Intent intent = getIntent();
        if (intent == null)
            finish();
        album = intent.getStringExtra("album");
        bucketID = intent.getStringExtra("bucketid");
        // bucketid must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise, including when the extra is absent.
        BucketID = Integer.parseInt(bucketID);

        showAds();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tool_text.setText(album);

        gridView.setAdapter(listAdapter = new ListAdapter(this));
        gridView.setNumColumns(1);
        // One column spans the display width minus 4 dp on each side. For example, a 1080-pixel
        // display where dp(4) is 12 gives 1080 - 24 = 1056 pixels, and getView applies this width
        // to every row.
        itemWidth = (MyApplication.displaySize.x - 2 * MyApplication.dp(4)) / 1;
        gridView.setColumnWidth(itemWidth);

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters from the full list, because performFiltering starts again
                // from temp.
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showAds() {
        // With a connection, the banner area is shown, AdsClassnewOne.ShowADS is called and the
        // banner requests an ad. Without one, the area is hidden and a toast appears; showAds is
        // only called from onCreate, so nothing retries later in this activity.
        if (Constant.isNetworkAvailable(VideoList.this)) {
            ads_layout.setVisibility(View.VISIBLE);
            AdsClassnewOne.ShowADS(VideoList.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } else {
            ads_layout.setVisibility(View.GONE);
            Toast.makeText(VideoList.this, "No Internet Connect", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadData() {
        // The receiver is set before the load is started, so the controller has somewhere to
        // deliver its result.
        FolderVideoController.setLoadallvideomediainterface(this);
        FolderVideoController.loadFolderVideoMedia(this);
    }

    @Override
    public void loadVideo(ArrayList<VideoDetails> mVideoArrayList) {
        // arrayVideoDetails and temp both point at the delivered list, so the in-place sort below
        // reorders both. Any sort_type other than Name, Date or Size keeps the delivered order.
        arrayVideoDetails = mVideoArrayList;
        if (preferenc.getString(Constant.sort_type).equals("Name"))
            SortByName();
        else if (preferenc.getString(Constant.sort_type).equals("Date"))
            SortByDate();
        else if (preferenc.getString(Constant.sort_type).equals("Size"))
            SortBySize();
        temp = mVideoArrayList;
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    private void SortBySize() {

        // Sizes compare as whole kilobytes (length / 1000, cast to int), so 1500-byte and
        // 1999-byte files both give 1 and tie. Collections.sort is stable, so tied entries keep
        // their earlier order. A missing file has length 0 and counts as the smallest.
        Collections.sort(arrayVideoDetails, new SortSize());
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    class SortSize implements Comparator<VideoDetails> {

        @Override
        public int compare(VideoDetails o1, VideoDetails o2) {
            // When Ascending is true the smaller file comes first; otherwise the larger file comes
            // first.
            if (VideoList.this.preferenc.getBoolean(Constant.Ascending, false)) {
                return Integer.valueOf((int) (new File(o1.path).length() / 1000)).compareTo(
                        Integer.valueOf((int) (new File(o2.path).length() / 1000)));

            } else {
                return Integer.valueOf((int) (new File(o2.path).length() / 1000)).compareTo(Integer.valueOf((int) (new File(o1.path).length() / 1000)));
            }
        }
    }

    private void SortByDate() {

        // A missing file has lastModified 0, so it counts as the oldest.
        Collections.sort(arrayVideoDetails, new SortDate());
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    class SortDate implements Comparator<VideoDetails> {

        @Override
        public int compare(VideoDetails o1, VideoDetails o2) {
            // When Ascending is true the older file comes first; otherwise the newer one does.
            if (VideoList.this.preferenc.getBoolean(Constant.Ascending, false)) {
                return new Date(new File(o1.path).lastModified()).compareTo(new Date(new File(o2.path).lastModified()));
            } else {
                return new Date(new File(o2.path).lastModified()).compareTo(new Date(new File(o1.path).lastModified()));
            }
        }
    }

    private void SortByName() {
        Collections.sort(arrayVideoDetails, new SortName());
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    class SortName implements Comparator<VideoDetails> {
        @Override
        public int compare(VideoDetails o1, VideoDetails o2) {
            // Only the last path segment of displayname is compared, ignoring case, so
            // "Trips/Beach.mp4" sorts as "Beach.mp4". When Ascending is true, names run A to Z;
            // otherwise they run Z to A.
            if (VideoList.this.preferenc.getBoolean(Constant.Ascending, false)) {
                return new File(o1.displayname).getName().compareToIgnoreCase(new File(o2.displayname).getName());
            } else {
                return new File(o2.displayname).getName().compareToIgnoreCase(new File(o1.displayname).getName());
            }
        }
    }

    /**
     * Rows come straight from the activity's arrayVideoDetails, so whatever that field holds
     * (full, sorted or filtered) is what gets counted and bound.
     */
    private class ListAdapter extends BaseFragmentAdapter implements Filterable {
        private VideoThumbleLoader thumbleLoader;

        private Context mContext;
        private LayoutInflater inflater;

        public ListAdapter(Context context) {
            mContext = context;
            thumbleLoader = new VideoThumbleLoader(mContext);
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean isEnabled(int i) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public int getCount() {
            return arrayVideoDetails != null ? arrayVideoDetails.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // The handlers in getView read entries from arrayVideoDetails by position rather than
            // through getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // A new row is inflated only when the grid supplies no recycled view. Recycled rows
            // reuse the holder stored as their tag, and every field is bound again below.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.photo_picker_album_layout, viewGroup, false);
                viewHolder.llview = view.findViewById(R.id.llview);
                viewHolder.img = view.findViewById(R.id.media_photo_image);
                viewHolder.txtTitle = view.findViewById(R.id.album_name);
                viewHolder.video_duration_txt = view.findViewById(R.id.video_duration_txt);
                viewHolder.txtCount = view.findViewById(R.id.album_count);
                viewHolder.menu = view.findViewById(R.id.menu);
                // Inflating against the parent without attaching still produces layout params, so
                // lp is non-null here; its width is then set to itemWidth.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = itemWidth;
                view.setLayoutParams(lp);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final VideoDetails mVideoDetails = arrayVideoDetails.get(position);
            final String videoPath = mVideoDetails.path;

            // The thumbnail is requested by imageId converted to a string.
            thumbleLoader.DisplayImage(mVideoDetails.imageId + "", mContext, viewHolder.img, null);
            viewHolder.txtTitle.setText(mVideoDetails.displayname);

            // The reset is needed because hms is a shared field; without it, a row with no
            // duration would show the previous row's text.
            hms = "";
            if (mVideoDetails.duration != null) {
                // duration holds milliseconds as a decimal string, shown as mm:ss, or h:mm:ss
                // from one hour on.
                long millis = Long.parseLong(mVideoDetails.duration);
                hms = Util.getDurationString(millis, false);
            }
            long date = arrayVideoDetails.get(position).dateTaken;
            // dateTaken is read as epoch milliseconds and formatted in the device's time zone; for
            // example, 86400000 shows as 1970/01/02 in UTC.
            String dateString = DateFormat.format("yyyy/MM/dd", new Date(date)).toString();
            viewHolder.txtCount.setText(dateString);
            viewHolder.video_duration_txt.setText(hms);

            // On a tap, the player receives the display name, this row's index and the whole
            // current list. Any exception while starting it is printed and ignored.
            viewHolder.llview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (videoPath == null)
                            return;
                        Intent intent = new Intent(mContext, MyVideoPlayer.class);
                        intent.putExtra("video_namer", mVideoDetails.displayname);
                        intent.putExtra("Position", position);
                        intent.putExtra("intent_from", "album");
                        intent.putExtra("video_path", videoPath);
                        intent.putExtra("ArrayList", arrayVideoDetails);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            viewHolder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(
                            VideoList.this);
                    View sheetView = VideoList.this.getLayoutInflater().inflate(R.layout.dialog_video_detail, null);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.show();

                    LinearLayout llplay = sheetView.findViewById(R.id.llplay);
                    LinearLayout llinfo = sheetView.findViewById(R.id.llinfo);
                    LinearLayout llshare = sheetView.findViewById(R.id.llshare);
                    LinearLayout llrename = sheetView.findViewById(R.id.llrename);
                    LinearLayout lldelete = sheetView.findViewById(R.id.lldelete);

                    // Uses the same extras as a row tap, except that the origin is videolist; the
                    // bottom sheet stays open behind the player.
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
                            final Dialog dialog = new Dialog(VideoList.this, R.style.ThemeWithCorners);
                            dialog.setContentView(R.layout.video_info_dialog);
                            dialog.setCancelable(true);

                            TextView fileTitle = dialog.findViewById(R.id.fileTitle);
                            TextView fileName = dialog.findViewById(R.id.fileName);
                            TextView fileLocation = dialog.findViewById(R.id.fileLocation);
                            TextView fileSize = dialog.findViewById(R.id.fileSize);
                            TextView fileResolution = dialog.findViewById(R.id.fileResolution);
                            TextView fileDuration = dialog.findViewById(R.id.fileDuration);
                            TextView ok = dialog.findViewById(R.id.ok);

                            // Values are read by position at click time, from whichever list is
                            // shown then. Duration appears as stored (millisecond text), not in
                            // the row's mm:ss form.
                            fileTitle.setText(arrayVideoDetails.get(position).displayname);
                            fileTitle.setTypeface(setBoldFont());
                            fileName.setText(arrayVideoDetails.get(position).displayname);
                            fileName.setTypeface(setCustomSemiBoldFont());
                            fileLocation.setText(arrayVideoDetails.get(position).path);
                            fileLocation.setTypeface(setCustomSemiBoldFont());
                            fileResolution.setText(arrayVideoDetails.get(position).resolution);
                            fileResolution.setTypeface(setCustomSemiBoldFont());
                            fileSize.setText(arrayVideoDetails.get(position).size);
                            fileSize.setTypeface(setCustomSemiBoldFont());
                            fileDuration.setText(arrayVideoDetails.get(position).duration);
                            fileDuration.setTypeface(setCustomSemiBoldFont());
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
                            // The single file URI is wrapped in a list because
                            // ACTION_SEND_MULTIPLE takes EXTRA_STREAM as an ArrayList of Uri. The
                            // MIME type is fixed to video/mp4 whatever the file's format.
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(Uri.parse("file:///" + arrayVideoDetails.get(position).path));

                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND_MULTIPLE);
                            i.setType("video/mp4");
                            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            VideoList.this.startActivity(i);
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    llrename.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                            final Dialog dialog = new Dialog(VideoList.this, R.style.ThemeWithCorners);
                            dialog.setContentView(R.layout.rename_dialog);
                            dialog.setCancelable(true);
                            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            final EditText editVideoName = dialog.findViewById(R.id.editVideoName);
                            TextView txtCancle = dialog.findViewById(R.id.txtCancle);
                            TextView txtRename = dialog.findViewById(R.id.txtRename);

                            txtRename.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (imm != null)
                                        imm.hideSoftInputFromWindow(editVideoName.getWindowToken(), 0);
                                    String changedFileName = editVideoName.getText().toString();
                                    // Renamed copies go to a folder under external storage built
                                    // from the app_path and app_folder strings. mkdirs creates any
                                    // missing parents, and the exists check passes for both a new
                                    // and an existing folder.
                                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_path) + "/" + getResources().getString(R.string.app_folder) + "/");
                                    dir.mkdirs();
                                    boolean copied = false;
                                    if (dir.exists()) {

                                        // The source is the entry's own file.
                                        File from = new File(arrayVideoDetails.get(position).path);
                                        // The extension is everything from the last dot of the
                                        // absolute path, dot included. For /sdcard/Movies/clip.mp4
                                        // and the typed text holiday, the copy is holiday.mp4 in
                                        // dir. A path without a dot makes lastIndexOf return -1,
                                        // and substring then throws. Empty text gives a file named
                                        // just ".mp4".
                                        String ext = from.getAbsolutePath().substring(from.getAbsolutePath().lastIndexOf("."));
                                        to = new File(dir, changedFileName + ext);

                                        copied = copyFile(from.getPath(), to);

                                    }
                                    dialog.dismiss();
                                    // Once copied, the shown name becomes the typed text without
                                    // the extension.
                                    if (copied)
                                        arrayVideoDetails.get(position).setDisplayname(changedFileName);
                                    // The entry's path still names the source file, which this
                                    // handler leaves in place; only the display name changes. The
                                    // grid refreshes whether or not the copy succeeded.
                                    notifyDataSetChanged();
                                }
                            });
                            txtCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });

                    lldelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The file is deleted if it exists, and the media scan runs for its
                            // path. The entry is then removed from the list currently shown,
                            // whether or not the delete succeeded, and after the redraw every
                            // later row moves up one position.
                            File file = new File(String.valueOf(arrayVideoDetails.get(position).path));
                            if (file.exists()) {
                                file.delete();
                            }
                            Util.scanMedia(arrayVideoDetails.get(position).path, VideoList.this);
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
         * Keeps a row's views so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            LinearLayout llview;
            ImageView img, menu;
            TextView txtTitle, txtCount, video_duration_txt;
        }


        /**
         * Copies inputPath to outputPath in 1 MiB chunks, then updates the gallery entries for
         * both files. Returns false if any IOException occurs. The copy is left partly written
         * when the exception happens after the output is opened; the streams are closed either
         * way.
         */
        public boolean copyFile(String inputPath, File outputPath) {

            File from;
            boolean flag = true;
            InputStream in = null;
            OutputStream out = null;
            try {

                from = new File(inputPath);

                in = new FileInputStream(from);
                out = new FileOutputStream(outputPath);
                // With a 1 MiB buffer, a 2.5 MiB file takes reads of 1 MiB, 1 MiB and 0.5 MiB; the
                // next read returns -1 and ends the loop. An empty source writes nothing and
                // produces an empty copy.
                byte[] buffer = new byte[1024 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // refreshGallery is called while both streams are still open; the other two
                // gallery calls come after the streams are closed.
                refreshGallery(VideoList.this, outputPath.getPath());
                in.close();


                out.close();

                addImageToGallery(outputPath.getPath(), VideoList.this);
                deleteFileFromMediaStore(from, VideoList.this);


            } catch (IOException e) {
                // FileNotFoundException is an IOException, so a missing source or a target that
                // cannot be opened also makes the method return false.
                e.printStackTrace();
                flag = false;
            } finally {
                // On success the streams are already closed, and closing a closed file stream
                // again has no effect, so this matters only on the error path.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return flag;

        }

        @Override
        public Filter getFilter() {

            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    // Each pass starts from temp, the full sorted list, so typing "ho" and then
                    // "hol" narrows from the full list each time rather than from the previous
                    // result. Empty text restores the full list. Filter runs this method on its
                    // own worker thread.
                    String charString = charSequence.toString();
                    arrayVideoDetails = temp;
                    if (charString.isEmpty()) {

                        arrayVideoDetails = temp;

                    } else {

                        ArrayList<VideoDetails> filteredList = new ArrayList<>();

                        for (VideoDetails row : arrayVideoDetails) {

                            // This is a case-insensitive substring match on the display name, so
                            // "HOL" matches "Holiday.mp4".
                            if (row.displayname.toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        arrayVideoDetails = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = arrayVideoDetails;
                    return filterResults;
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // Only hands off to Filter's default conversion.
                    return super.convertResultToString(resultValue);
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                    // Runs on the UI thread after performFiltering and sets the result as the list
                    // the grid reads.
                    arrayVideoDetails = (ArrayList<VideoDetails>) filterResults.values;
                    notifyDataSetChanged();
                }
            };

        }
    }
}
