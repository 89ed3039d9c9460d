package com.example.aspiration_pc11.videoplayer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

/**
 * Shows the media store's thumbnail of a video, loaded off the UI thread.
 */
public class VideoThumbleLoader {
    private static final String TAG = "VideoThumbleLoader";
    private final ContentResolver contentResolver;

    public VideoThumbleLoader(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Loads the thumbnail of video id (decoded with options, which may be null) into imageView.
     * A recycled row that was given another id meanwhile keeps its own.
     */
    public void DisplayImage(final String id, Context context, final ImageView imageView, final BitmapFactory.Options options) {
        imageView.setTag(id);
        imageView.setImageBitmap(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    return MediaStore.Video.Thumbnails.getThumbnail(contentResolver, Long.parseLong(id),
                            MediaStore.Video.Thumbnails.MINI_KIND, options);
                } catch (RuntimeException e) {
                    Log.e(TAG, "no thumbnail for " + id, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (id.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
