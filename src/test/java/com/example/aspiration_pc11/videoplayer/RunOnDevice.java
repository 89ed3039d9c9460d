package com.example.aspiration_pc11.videoplayer;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;
import com.example.aspiration_pc11.videoplayer.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device for the tests: video files in folders, the media store holding them, the app started
 * from its launcher, and ways to reach what the user sees and taps. Background work of the app
 * runs at once; its results reach the UI thread on idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunOnDevice {
    @Before
    public void resetDevice() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app's static state outlives an activity, and here a test as well.
        Constant.tradingAppArrayList.clear();
        VideoFragment.videoFragment = null;
        AlbumFragment.albumFragment = null;
    }

    /**
     * Copies the test clip of that many seconds (1, 3 or 6) to path on the device's external
     * storage.
     */
    protected File video(String path, int seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/videos/" + (seconds == 6 ? "Movies" : "Camera") + "/clip" + seconds + ".mp4").toPath(), file.toPath());
        return file;
    }

    /**
     * Puts the videos made so far in the media store and starts the app from its launcher.
     */
    protected ActivityController<NavigationDrawer> launch() {
        Start.addVideos(Environment.getExternalStorageDirectory());
        ActivityController<NavigationDrawer> main = Robolectric.buildActivity(NavigationDrawer.class).setup();
        idle();
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the views with that id in each row of the list, in the order shown.
     */
    protected static List<String> rows(ViewGroup list, int id) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the item with that title in the popup menu that is showing.
     */
    protected static void clickPopupItem(String title) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = find(root, ListView.class);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, list.getAdapter().getItemId(i));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
