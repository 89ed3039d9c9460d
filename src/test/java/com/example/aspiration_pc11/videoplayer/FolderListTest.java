/*
 * Checks that typing in a folder's search box narrows the rows to names holding the text, ignoring
 * case, and that clearing it restores them. It then checks that back finishes the list screen.
 */
package com.example.aspiration_pc11.videoplayer;

import android.widget.EditText;
import android.widget.GridView;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.activity.VideoList;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FolderListTest extends RunOnDevice {

    /**
     * The rows once the filter, which runs on its own thread, has handed its result back.
     */
    private static List<String> rowsAfterFilter(GridView grid, int count) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps, about 2 s, letting posted UI work run through
        // idle until the adapter reaches the expected count; if it never does, the rows at that
        // point are returned and the assertion fails.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        List<String> names = rows(grid, R.id.album_name);
        // Sorted ignoring case, so the assertion does not depend on the order the filter returns.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    @Test
    public void searchKeepsTheRowsWhoseNameHoldsTheTypedText() throws Exception {
        video("Pets/cat.mp4", 1);
        video("Pets/dog.mp4", 1);
        video("Pets/Catalog.mp4", 1);
        // Pets is the only folder, so the first folder row clicked next opens it.
        NavigationDrawer main = launch().get();
        ((GridView) AlbumFragment.albumFragment.getView().findViewById(R.id.grid_view)).getChildAt(0).performClick();
        VideoList list = started(main, VideoList.class);
        idle();
        GridView grid = list.findViewById(R.id.grid_view);
        EditText search = list.findViewById(R.id.et_search);

        search.setText("cat");
        assertEquals(Arrays.asList("cat.mp4", "Catalog.mp4"), rowsAfterFilter(grid, 2));
        search.setText("CAT");
        assertEquals(Arrays.asList("cat.mp4", "Catalog.mp4"), rowsAfterFilter(grid, 2));
        search.setText("x");
        assertEquals(Arrays.asList(), rowsAfterFilter(grid, 0));
        search.setText("");
        assertEquals(Arrays.asList("cat.mp4", "Catalog.mp4", "dog.mp4"), rowsAfterFilter(grid, 3));

        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }
}
