package com.example.aspiration_pc11.videoplayer;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does here, under Robolectric. It fills the media store
 * stand-in with the video files under the folder given first (each sub-folder a folder of the
 * device), launches NavigationDrawer and writes a PNG picture of its screen to the path given
 * second. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    // Robolectric loads this class again for the run, so the arguments reach it as system properties.
    private static String videoFolder = System.getProperty("start.videos", "src/test/resources/videos");
    private static String picture = System.getProperty("start.picture", "target/screen.png");

    public static void main(String[] args) {
        System.setProperty("start.videos", args[0]);
        System.setProperty("start.picture", args[1]);
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        addVideos(new File(videoFolder));
        NavigationDrawer activity = Robolectric.buildActivity(NavigationDrawer.class).setup().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + new File(picture).getAbsolutePath());
    }

    /**
     * What a device has before the app starts: the media store, holding a row for each video file
     * under folder, and a player that knows each file's duration.
     */
    public static void addVideos(File folder) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        insertAll(folder.getAbsoluteFile());
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
        while (cursor.moveToNext()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(cursor.getString(0))),
                    new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
        }
        cursor.close();
    }

    private static void insertAll(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                insertAll(file);
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getPath());
                RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    /**
     * Lets the app's background loads finish and the UI thread handle their results.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }
}
