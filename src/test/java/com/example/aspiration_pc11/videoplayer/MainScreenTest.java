/*
 * Exercises the main screen end to end against videos made through the RunOnDevice helpers. It
 * covers the rows and folder counts, opening a folder, the sort menu with the ascending toggle,
 * and the banner area's visibility with and without a network.
 */
package com.example.aspiration_pc11.videoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.activity.VideoList;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends RunOnDevice {

    private static GridView videoRows() {
        return VideoFragment.videoFragment.getView().findViewById(R.id.grid_view);
    }

    private static GridView folderRows() {
        return AlbumFragment.albumFragment.getView().findViewById(R.id.grid_view);
    }

    @Test
    public void showsEveryVideoAndEachFolderWhoseRowOpensItsVideos() throws Exception {
        // b.mp4 gets the same timestamp as a.mp4 so both Camera rows show one date, which lets the
        // folder list be checked on row 0 whatever their order.
        Date taken = new Date(video("Camera/a.mp4", 1).lastModified());
        video("Camera/b.mp4", 3).setLastModified(taken.getTime());
        video("Movies/c.mp4", 6);
        NavigationDrawer main = launch().get();
        assertSame(main, NavigationDrawer.activity);

        List<String> names = rows(videoRows(), R.id.album_name);
        assertEquals(3, names.size());
        // Rows are found by name with indexOf, so these assertions do not depend on list order;
        // the second argument given to video shows up as whole seconds, 1 as 00:01 and 6 as 00:06.
        int a = names.indexOf("a.mp4");
        assertEquals("00:01", rows(videoRows(), R.id.video_duration_txt).get(a));
        assertEquals("00:06", rows(videoRows(), R.id.video_duration_txt).get(names.indexOf("c.mp4")));
        // The all-videos list formats the date as dd/MM/yyyy, while the folder's list below uses
        // yyyy/MM/dd.
        assertEquals(DateFormat.format("dd/MM/yyyy", taken).toString(), rows(videoRows(), R.id.album_count).get(a));

        List<String> folders = rows(folderRows(), R.id.album_name);
        int camera = folders.indexOf("Camera");
        // Counts per folder: Camera holds a.mp4 and b.mp4, Movies only c.mp4.
        assertEquals("2 Videos", rows(folderRows(), R.id.album_size).get(camera));
        assertEquals("1 Videos", rows(folderRows(), R.id.album_size).get(folders.indexOf("Movies")));

        folderRows().getChildAt(camera).performClick();
        VideoList list = started(main, VideoList.class);
        idle();
        GridView listRows = list.findViewById(R.id.grid_view);
        List<String> inFolder = rows(listRows, R.id.album_name);
        inFolder.sort(null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), inFolder);
        assertEquals("Camera", ((TextView) list.findViewById(R.id.tool_text)).getText().toString());
        assertEquals(DateFormat.format("yyyy/MM/dd", taken).toString(), rows(listRows, R.id.album_count).get(0));
    }

    @Test
    public void sortReordersBothListsAndAscendingTurnsThemOver() throws Exception {
        video("Movies/big.mp4", 6);
        video("Camera/small.mp4", 1);
        video("Zoo/middle.mp4", 3);
        NavigationDrawer main = launch().get();

        // Sorting by size with ascending unset puts the largest first (big 6, middle 3, small 1);
        // folders follow the same order through their single videos: Movies, Zoo, Camera.
        shadowOf(main).clickMenuItem(R.id.sort_size);
        idle();
        assertEquals(Arrays.asList("big.mp4", "middle.mp4", "small.mp4"), rows(videoRows(), R.id.album_name));
        assertEquals(Arrays.asList("Movies", "Zoo", "Camera"), rows(folderRows(), R.id.album_name));
        // Ascending is now true, so the same size sort turns over to smallest first in both tabs.
        shadowOf(main).clickMenuItem(R.id.ascending);
        idle();
        assertEquals(Arrays.asList("small.mp4", "middle.mp4", "big.mp4"), rows(videoRows(), R.id.album_name));
        assertEquals(Arrays.asList("Camera", "Zoo", "Movies"), rows(folderRows(), R.id.album_name));

        // Name sort with ascending still true gives A to Z, for videos and for folders alike.
        shadowOf(main).clickMenuItem(R.id.sort_name);
        idle();
        assertEquals(Arrays.asList("big.mp4", "middle.mp4", "small.mp4"), rows(videoRows(), R.id.album_name));
        assertEquals(Arrays.asList("Camera", "Movies", "Zoo"), rows(folderRows(), R.id.album_name));
        // Ascending back to false turns the name sort to Z to A.
        shadowOf(main).clickMenuItem(R.id.ascending);
        idle();
        assertEquals(Arrays.asList("small.mp4", "middle.mp4", "big.mp4"), rows(videoRows(), R.id.album_name));
        assertEquals(Arrays.asList("Zoo", "Movies", "Camera"), rows(folderRows(), R.id.album_name));
    }

    @Test
    public void showsTheBannerAreaOnlineAndTellsWhenOffline() throws Exception {
        video("Camera/a.mp4", 1);
        launch();
        assertEquals(View.VISIBLE, VideoFragment.videoFragment.getView().findViewById(R.id.ads_layout).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the relaunched screen hides the banner area in both tabs and
        // shows the offline toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertEquals(View.GONE, VideoFragment.videoFragment.getView().findViewById(R.id.ads_layout).getVisibility());
        assertEquals(View.GONE, AlbumFragment.albumFragment.getView().findViewById(R.id.ads_layout).getVisibility());
        assertEquals("No Internet Connect", ShadowToast.getTextOfLatestToast());
    }
}
