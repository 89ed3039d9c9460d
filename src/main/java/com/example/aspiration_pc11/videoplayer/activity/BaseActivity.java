package com.example.aspiration_pc11.videoplayer.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.example.aspiration_pc11.videoplayer.utils.Util;

import java.io.File;

/**
 * The screens' common base: the fonts from assets, the app's folders on external storage and the
 * media store updates for files the app writes.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The font that setBoldFont or setCustomSemiBoldFont made last.
     */
    public Typeface typeface;

    public Typeface setBoldFont() {
        typeface = Typeface.createFromAsset(getAssets(), "Exo2-Bold.ttf");
        return typeface;
    }

    public Typeface setCustomSemiBoldFont() {
        typeface = Typeface.createFromAsset(getAssets(), "Exo2-SemiBold.ttf");
        return typeface;
    }

    public static void refreshGallery(Context context, String path) {
        Util.scanMedia(path, context);
    }

    /**
     * Adds a media store row for the video at path.
     */
    public static void addImageToGallery(String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, path);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Removes the media store rows of file.
     */
    public static void deleteFileFromMediaStore(File file, Context context) {
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /**
     * Creates the folder name on external storage if missing and returns its path.
     */
    public String makeAppFolder(String name) {
        return makeSubAppFolder(Environment.getExternalStorageDirectory().getPath(), name);
    }

    /**
     * Creates the folder name inside parent if missing and returns its path.
     */
    public String makeSubAppFolder(String parent, String name) {
        File folder = new File(parent, name);
        folder.mkdirs();
        return folder.getPath();
    }
}
