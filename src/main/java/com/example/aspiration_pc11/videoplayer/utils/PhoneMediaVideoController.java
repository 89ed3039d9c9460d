/*
 * Reads video rows from the media store into VideoDetails objects, newest first. loadAllVideoMedia
 * runs the unfiltered query on a worker thread and hands the result to one static callback on the
 * UI thread. queryVideos itself is shared with FolderVideoController for its bucket-filtered load.
 */
package com.example.aspiration_pc11.videoplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.aspiration_pc11.videoplayer.model.VideoDetails;

import java.util.ArrayList;

/**
 * Loads every video of the media store in the background and hands the list to the registered
 * callback on the UI thread.
 */
public class PhoneMediaVideoController {

    public interface loadAllVideoMediaInterface {
        void loadVideo(ArrayList<VideoDetails> arrayList);
    }

    private static loadAllVideoMediaInterface loadallvideomediainterface;

    public static void setLoadallvideomediainterface(loadAllVideoMediaInterface callback) {
        loadallvideomediainterface = callback;
    }

    public static void loadAllVideoMedia(final Context context) {
        new AsyncTask<Void, Void, ArrayList<VideoDetails>>() {
            @Override
            protected ArrayList<VideoDetails> doInBackground(Void... voids) {
                // A null selection and null arguments match every video.
                return queryVideos(context, null, null);
            }

            @Override
            protected void onPostExecute(ArrayList<VideoDetails> videos) {
                // The callback is read when results arrive; with none registered, the list is
                // dropped.
                if (loadallvideomediainterface != null) {
                    loadallvideomediainterface.loadVideo(videos);
                }
            }
        }.execute();
    }

    /**
     * The videos that match selection (values as selectionArgs), newest first.
     */
    static ArrayList<VideoDetails> queryVideos(Context context, String selection, String[] selectionArgs) {
        ArrayList<VideoDetails> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.SIZE};
        // queryVideos runs on the calling thread and blocks on the content resolver, so both
        // loaders call it from doInBackground.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // A null cursor yields an empty list rather than null, so callers can use the result
        // directly.
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoDetails video = new VideoDetails();
            // Column indexes 0 to 6 follow the projection order, so a change to the projection
            // must move these reads with it.
            video.imageId = cursor.getLong(0);
            video.path = cursor.getString(1);
            video.displayname = cursor.getString(2);
            video.duration = cursor.getString(3);
            video.dateTaken = cursor.getLong(4);
            video.resolution = cursor.getString(5);
            video.size = cursor.getString(6);
            videos.add(video);
        }
        cursor.close();
        return videos;
    }
}
