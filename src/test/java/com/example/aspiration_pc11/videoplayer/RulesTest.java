/*
 * Robolectric tests of three app rules, run on the device that RunOnDevice builds: sorting a
 * folder by date, the text that Util gives for a duration, and lists stored through Preferenc. The
 * sort test first makes files with set modification times. It then launches the app and picks a
 * sort option from the options menu. Next it taps the first album in AlbumFragment's grid and
 * reads the file names that the VideoList it opened shows. Each call to openFolder builds a new
 * VideoList from the intent that the tap fired, so each reading shows the sort chosen just before
 * it.
 */
package com.example.aspiration_pc11.videoplayer;

import android.widget.GridView;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.activity.VideoList;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;
import com.example.aspiration_pc11.videoplayer.utils.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends RunOnDevice {

    /**
     * Taps the first cell of the album grid and returns the album_name texts of the opened list.
     * It depends on AlbumFragment.albumFragment having been set by the launched app, since
     * RunOnDevice clears it before each test.
     */
    private static List<String> openFolder(NavigationDrawer main) {
        ((GridView) AlbumFragment.albumFragment.getView().findViewById(R.id.grid_view)).getChildAt(0).performClick();
        VideoList list = started(main, VideoList.class);
        idle();
        return rows(list.findViewById(R.id.grid_view), R.id.album_name);
    }

    @Test
    public void aFolderSortsByDateNewestFirstAndAscendingOldestFirst() throws Exception {
        // Times are in milliseconds since the epoch and must be set before launch(), because
        // MediaStoreProvider reads lastModified when addVideos inserts each row. All three files
        // share the Trip folder, so they form one album.
        video("Trip/new.mp4", 1).setLastModified(3_000_000_000_000L);
        video("Trip/old.mp4", 1).setLastModified(1_000_000_000_000L);
        video("Trip/mid.mp4", 1).setLastModified(2_000_000_000_000L);
        NavigationDrawer main = launch().get();
        shadowOf(main).clickMenuItem(R.id.sort_date);
        // Newest first means 3e12, then 2e12, then 1e12.
        assertEquals(Arrays.asList("new.mp4", "mid.mp4", "old.mp4"), openFolder(main));
        shadowOf(main).clickMenuItem(R.id.ascending);
        assertEquals(Arrays.asList("old.mp4", "mid.mp4", "new.mp4"), openFolder(main));
    }

    @Test
    public void durationsShowHoursOnlyFromAnHourOnAndTheSignWhenAsked() {
        // 5,999 ms gives 00:05, so a partial second is dropped, not rounded.
        assertEquals("00:05", Util.getDurationString(5_999, false));
        assertEquals("59:59", Util.getDurationString(3_599_000, false));
        // From one hour on, hours are added without zero padding.
        assertEquals("1:00:00", Util.getDurationString(3_600_000, false));
        // 125,000 ms is 2 min 5 s, and true puts a minus sign before it.
        assertEquals("-02:05", Util.getDurationString(125_000, true));
    }

    @Test
    public void savedListsKeepTheirOrderLengthAndText() {
        Preferenc preferenc = new Preferenc(RuntimeEnvironment.getApplication());
        // A key never written reads as an empty string, and as an empty list.
        assertEquals("", preferenc.getString(Constant.Video_Play_Setting));
        assertEquals(new ArrayList<String>(), preferenc.getListString(Constant.Video_List));

        // The entries hold a comma, an empty string, quotes and a repeat, and the test requires
        // each to come back unchanged and in place.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/b/x, y.mp4", "", "/a/\"q\".mp4", "/b/x, y.mp4"));
        preferenc.putListString(Constant.Video_List, paths);
        assertEquals(paths, preferenc.getListString(Constant.Video_List));
        // Zero, a negative number and a repeat must also survive the round trip.
        ArrayList<Integer> positions = new ArrayList<>(Arrays.asList(3000, 0, -1, 3000));
        preferenc.putListInt(Constant.Video_Duration, positions);
        assertEquals(positions, preferenc.getListInt(Constant.Video_Duration));
    }
}
