/*
 * Fragment that shows the phone's video folders as a one-column grid and opens the VideoList
 * screen for a tapped folder. onCreateView builds the grid and its inner adapter, then asks a
 * PhoneMediaVideoAlbumController for the albums, which come back through loadAlbum. loadAlbum
 * sorts the list by the stored sort type (Name, Date or Size) and direction flag, and the adapter
 * reads the same albums field to draw rows. The instance is published in a static field so other
 * screens can call refresh, and a banner ad is loaded when the network is up.
 */
package com.example.aspiration_pc11.videoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.aspiration_pc11.videoplayer.MyApplication;
import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.activity.VideoList;
import com.example.aspiration_pc11.videoplayer.model.Album;
import com.example.aspiration_pc11.videoplayer.network.AdsClassnewOne;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.PhoneMediaVideoAlbumController;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;
import com.example.aspiration_pc11.videoplayer.utils.VideoThumbleLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AlbumFragment extends Fragment implements PhoneMediaVideoAlbumController.loadAllVideoAlbumMediaInterface {

    private static final String TAG = "AlbumFragment";
    private Context mContext;
    /**
     * Set in onCreateView, so it points at the most recently created instance.
     */
    public static AlbumFragment albumFragment;
    /**
     * The grid adapter reads albums directly, and both fields end up pointing at the list handed
     * over by the controller.
     */
    private ArrayList<Album> albums = null, temp = null;

    ListAdapter listAdapter;
    GridView gridView;
    int itemWidth;

    Preferenc preferenc ;

    AdView adView;
    LinearLayout ads_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_gallery, null);
        preferenc = new Preferenc(getActivity());
        // Published before loading starts, so a refresh call can reach this instance as soon as
        // the view exists.
        albumFragment = this;
        initializeView(rootView);
        showAds();
        return rootView;
    }

    private void initializeView(View view) {

        gridView = view.findViewById(R.id.grid_view);
        ads_layout = view.findViewById(R.id.ads_layout);
        adView = view.findViewById(R.id.adView);

        // This is the inner grid adapter declared below, not the RecyclerView adapter in the
        // adapter package.
        listAdapter = new ListAdapter(mContext);
        gridView.setAdapter(listAdapter);


        int firstVisPos = gridView.getFirstVisiblePosition();
        gridView.setNumColumns(1);

        // For example, on a screen 1080 px wide where dp(4) gives 12 px, each cell is 1080 - 24 =
        // 1056 px wide; getView applies the same width to every new cell.
        itemWidth = (MyApplication.displaySize.x - 2 * MyApplication.dp(4)) / 1;
        gridView.setColumnWidth(itemWidth);

        listAdapter.notifyDataSetChanged();
        gridView.setSelection(firstVisPos);
        // Loading runs after the adapter is attached, so loadAlbum can notify it at once.
        loadData();
    }

    private void loadData() {
        // A new controller is made for each load, which is how refresh fetches the albums again.
        PhoneMediaVideoAlbumController albumController = new PhoneMediaVideoAlbumController();
        albumController.setLoadallvideomediainterface(this);
        albumController.loadAllVideoAlbumMedia(mContext);
    }


    @Override
    public void loadAlbum(ArrayList<Album> mediaAlbums) {
        albums = mediaAlbums;
        // The sort key comes from preferences; any value other than Name, Date or Size leaves the
        // controller's order as it is.
        if (preferenc.getString(Constant.sort_type).equals("Name")) {
            SortByName();
        } else if (preferenc.getString(Constant.sort_type).equals("Date")) {
            SortByDate();
        } else if (preferenc.getString(Constant.sort_type).equals("Size")) {
            SortBySize();
        }
        temp = mediaAlbums;
        // The null check covers a callback that arrives before initializeView has created the
        // adapter.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        loadData();
    }

    private void SortBySize() {
        // Sorts the albums list in place, which is the same list the adapter reads.
        Collections.sort(albums, new SortSize());
        listAdapter.notifyDataSetChanged();
    }

    private void SortByDate() {
       Collections.sort(albums, new SortDate());
        listAdapter.notifyDataSetChanged();
    }

    private void SortByName() {
        Collections.sort(albums, new SortName());
        listAdapter.notifyDataSetChanged();
    }

    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context context) {
            mContext = context;
            thumbleLoader = new VideoThumbleLoader(mContext);
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int i) {
            return true;
        }

        @Override
        public int getCount() {
            // Reports zero rows until the first load delivers albums.
            return albums != null ? albums.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows read from albums by position instead of going through getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position, so it moves with the album whenever the list is
            // re-sorted.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder viewholder;
            // New cells are inflated and their child views cached in the tag, while recycled cells
            // reuse the cached holder.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = inflater.inflate(R.layout.album_layout, viewGroup, false);
                viewholder.album_name = convertView.findViewById(R.id.album_name);
                viewholder.album_size = convertView.findViewById(R.id.album_size);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                // The width is set only when a cell is first inflated, because recycled cells
                // already carry it.
                layoutParams.width = itemWidth;
                convertView.setLayoutParams(layoutParams);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            final Album album = albums.get(position);
            final String videoPath = album.folderPath;

            viewholder.album_name.setText(album.foldername);
            // The count is the number of paths in the album, for example "12 Videos".
            viewholder.album_size.setText(album.pathlist.size() + " Videos");

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Albums with no folder path ignore the tap.
                        if (videoPath == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, VideoList.class);
                        // A non-numeric bucket_id throws here and is caught below, so the static
                        // id is not changed and nothing opens.
                        Constant.bucketid = Integer.parseInt(album.bucket_id);
                        // The id is sent both in the intent and in Constant.bucketid, so the next
                        // screen can read either one.
                        intent.putExtra("bucketid", album.bucket_id);
                        intent.putExtra("album", album.foldername);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return convertView;
        }

        private class ViewHolder {

            TextView album_name, album_size, txtCount;
        }
    }

    /**
     * Sorts by folder name without regard to case; in ascending order "apps" comes before
     * "Camera".
     */
    class SortName implements Comparator<Album> {
        @Override
        public int compare(Album a, Album b) {
            String name1 = new File(a.folderPath).getName();
            String name2 = new File(b.folderPath).getName();


            // The flag is read again on every comparison and defaults to false, which gives
            // descending order.
            boolean isAscending = preferenc.getBoolean(Constant.Ascending, false);

            return isAscending ? name1.compareToIgnoreCase(name2) :
                    new File(b.folderPath).getName().compareToIgnoreCase(new File(a.folderPath).getName());

        }
    }

    /**
     * Uses the folder's last-modified time, which is 0 for a missing path. With the flag true,
     * earlier dates come first; with it false, later ones.
     */
    class SortDate implements Comparator<Album> {
        public int compare(Album left, Album right) {

            Date d1 = new Date(new File(left.folderPath).lastModified());
            Date d2 = new Date(new File(right.folderPath).lastModified());

            return preferenc.getBoolean(Constant.Ascending, false) ? d1.compareTo(d2) : d2.compareTo(d1);

        }
    }

    /**
     * Compares the summed length of the folder's videos, truncated to units of 1000 bytes, so 1000
     * and 1999 bytes compare equal. With the flag true, smaller values come first.
     */
    class SortSize implements Comparator<Album> {
        public int compare(Album left, Album right) {

            long length1 = 0, length2 = 0;
            // File sizes are added up again on every comparison, and a missing file counts as 0
            // bytes.
            for (String path : left.pathlist) length1 += new File(path).length();
            for (String path : right.pathlist) length2 += new File(path).length();
            // The totals are divided by 1000 and then cast to int.
            Integer size1 = Integer.valueOf((int) (length1 / 1000));
            Integer size2 = Integer.valueOf((int) (length2 / 1000));

            return preferenc.getBoolean(Constant.Ascending, false) ? size1.compareTo(size2) : size2.compareTo(size1);
        }
    }


    /**
     * With a network, the ad area is shown and the banner is loaded; without one, the area is
     * hidden and a short toast is shown.
     */
    private void showAds() {
        if (Constant.isNetworkAvailable(getActivity())) {
            ads_layout.setVisibility(View.VISIBLE);
            AdsClassnewOne.ShowADS(getActivity());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            ads_layout.setVisibility(View.GONE);
            Toast.makeText(mContext, "No Internet Connect", Toast.LENGTH_SHORT).show();
        }
    }
}
