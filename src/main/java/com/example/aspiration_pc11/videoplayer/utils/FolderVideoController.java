/*
 * Loads the videos of one media store bucket through PhoneMediaVideoController.queryVideos on a
 * worker thread, then passes them to a single static callback on the UI thread.
 */
package com.example.aspiration_pc11.videoplayer.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.aspiration_pc11.videoplayer.model.VideoDetails;

import java.util.ArrayList;

/**
 * Loads the videos of the folder Constant.bucketid in the background and hands the list to the
 * registered callback on the UI thread.
 */
public class FolderVideoController {

    public interface loadFolderVideoMediaInterface {
        void loadVideo(ArrayList<VideoDetails> arrayList);
    }

    private static loadFolderVideoMediaInterface loadfoldervideomediainterface;

    public static void setLoadallvideomediainterface(loadFolderVideoMediaInterface callback) {
        loadfoldervideomediainterface = callback;
    }

    public static void loadFolderVideoMedia(final Context context) {
        // The bucket id is read when the load is called, so changing Constant.bucketid afterwards
        // does not affect a load in progress.
        final String[] bucket = {String.valueOf(Constant.bucketid)};
        new AsyncTask<Void, Void, ArrayList<VideoDetails>>() {
            @Override
            protected ArrayList<VideoDetails> doInBackground(Void... voids) {
                return PhoneMediaVideoController.queryVideos(context, MediaStore.Video.Media.BUCKET_ID + "=?", bucket);
            }

            @Override
            protected void onPostExecute(ArrayList<VideoDetails> videos) {
                // The callback is read when results arrive, so the one registered last receives
                // them; with none registered, the list is dropped.
                if (loadfoldervideomediainterface != null) {
                    loadfoldervideomediainterface.loadVideo(videos);
                }
            }
        }.execute();
    }
}
