/*
 * Checks the per-row menu of the video grids: play, info and share on the main grid, rename and
 * delete, rename from a folder's list, and the views bound by the detail sheet. tapAction finds a
 * row by its shown name, opens the row's menu dialog, taps one action and returns the latest
 * dialog afterward. Callers therefore get the dialog that action opened. Each test creates its own
 * video files before it launches main.
 */
package com.example.aspiration_pc11.videoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.videoplayer.activity.MyVideoPlayer;
import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.activity.VideoList;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;
import com.example.aspiration_pc11.videoplayer.view.MyBottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RowMenuTest extends RunOnDevice {
    private NavigationDrawer main;

    /**
     * Looks up the grid of the fragment kept in VideoFragment.videoFragment on every call, so
     * callers see its current rows.
     */
    private GridView videoRows() {
        return VideoFragment.videoFragment.getView().findViewById(R.id.grid_view);
    }

    /**
     * Opens the menu of the row named name and taps the action with that id.
     */
    private Dialog tapAction(String name, int action) {
        return tapAction(videoRows(), name, action);
    }

    private static Dialog tapAction(GridView list, String name, int action) {
        // The row index comes from the album_name texts. A name not shown gives -1; getChildAt
        // then returns null and the click throws.
        int row = rows(list, R.id.album_name).indexOf(name);
        list.getChildAt(row).findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
        // If the action opened no dialog, this is still the row menu.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Lists the DATA path of every video row in the external MediaStore, in the order the query
     * returns them.
     */
    private List<String> mediaStorePaths() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    @Test
    public void playInfoAndShareActOnTheirRow() throws Exception {
        File clip = video("Camera/clip.mp4", 3);
        video("Movies/other.mp4", 6);
        main = launch().get();

        // Play starts MyVideoPlayer with the clip's path in the video_path extra.
        tapAction("clip.mp4", R.id.llplay);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("video_path"));

        // Info shows the name, the path, the size in bytes and the duration in ms as plain
        // numbers, and the resolution as width x height.
        Dialog info = tapAction("clip.mp4", R.id.llinfo);
        assertEquals("clip.mp4", text(info, R.id.fileName));
        assertEquals(clip.getPath(), text(info, R.id.fileLocation));
        assertEquals(String.valueOf(clip.length()), text(info, R.id.fileSize));
        assertEquals("160x90", text(info, R.id.fileResolution));
        assertEquals("3000", text(info, R.id.fileDuration));

        tapAction("clip.mp4", R.id.llshare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/mp4", share.getType());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.parse("file:///" + clip.getPath())), streams);
    }

    private static void rename(GridView list, String name, String newName) {
        // The new name is typed without an extension; the resulting file is expected to end in
        // .mp4.
        Dialog rename = tapAction(list, name, R.id.llrename);
        ((EditText) rename.findViewById(R.id.editVideoName)).setText(newName);
        rename.findViewById(R.id.txtRename).performClick();
    }

    @Test
    public void renameCopiesTheFileUnderTheNewNameAndDeleteRemovesIt() throws Exception {
        File clip = video("Camera/clip.mp4", 3);
        File other = video("Movies/other.mp4", 1);
        main = launch().get();

        // Rename writes a copy named holiday.mp4 under VideoPlayer/Video with the same bytes and
        // moves the MediaStore entry from the old path to the new one. The row then shows holiday.
        rename(videoRows(), "clip.mp4", "holiday");
        File holiday = new File(Environment.getExternalStorageDirectory(), "VideoPlayer/Video/holiday.mp4");
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(holiday.toPath()));
        assertTrue(mediaStorePaths().contains(holiday.getPath()));
        assertFalse(mediaStorePaths().contains(clip.getPath()));
        assertTrue(rows(videoRows(), R.id.album_name).contains("holiday"));

        // Delete removes other.mp4 from disk and from the grid, and passes its path to the media
        // scanner.
        tapAction("other.mp4", R.id.lldelete);
        assertFalse(other.exists());
        assertEquals(Arrays.asList("holiday"), rows(videoRows(), R.id.album_name));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(other.getPath()));

        // With clip.mp4 gone from disk, renaming holiday to trip is expected to create no file and
        // to leave the row as holiday.
        clip.delete();
        rename(videoRows(), "holiday", "trip");
        assertFalse(new File(holiday.getParentFile(), "trip.mp4").exists());
        assertEquals(Arrays.asList("holiday"), rows(videoRows(), R.id.album_name));
    }

    @Test
    public void aFoldersRowMenuRenamesThatRowsFile() throws Exception {
        File clip = video("Camera/clip.mp4", 3);
        main = launch().get();
        ((GridView) AlbumFragment.albumFragment.getView().findViewById(R.id.grid_view)).getChildAt(0).performClick();
        VideoList folder = started(main, VideoList.class);
        idle();
        GridView list = folder.findViewById(R.id.grid_view);

        rename(list, "clip.mp4", "holiday");
        File holiday = new File(Environment.getExternalStorageDirectory(), "VideoPlayer/Video/holiday.mp4");
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(holiday.toPath()));
        assertEquals(Arrays.asList("holiday"), rows(list, R.id.album_name));

        clip.delete();
        rename(list, "holiday", "trip");
        assertFalse(new File(holiday.getParentFile(), "trip.mp4").exists());
        assertEquals(Arrays.asList("holiday"), rows(list, R.id.album_name));
    }

    @Test
    public void theDetailSheetBindsItsActions() throws Exception {
        main = launch().get();
        // Each named field must hold a LinearLayout, showing that the constructor found the view
        // for every action.
        MyBottomSheetDialog sheet = new MyBottomSheetDialog(main, "clip.mp4", "video/mp4", "", "");
        for (String action : Arrays.asList("llplay", "llinfo", "fragmentHistoryMenuBottom", "llshare", "llrename", "lldelete")) {
            assertTrue(ReflectionHelpers.getField(sheet, action) instanceof LinearLayout);
        }
    }
}
