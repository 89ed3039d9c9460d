/*
 * Runs one media store query for the bucket, folder name and file path of every video, newest
 * first. On a worker thread it folds the rows into Album objects keyed by bucket id, then passes
 * them to this instance's callback on the UI thread.
 */
package com.example.aspiration_pc11.videoplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.aspiration_pc11.videoplayer.model.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads the media store's videos grouped by folder in the background and hands the folders to
 * the registered callback on the UI thread.
 */
public class PhoneMediaVideoAlbumController {

    public interface loadAllVideoAlbumMediaInterface {
        void loadAlbum(ArrayList<Album> mediaAlbums);
    }

    private loadAllVideoAlbumMediaInterface loadallvideomediainterface;

    public void setLoadallvideomediainterface(loadAllVideoAlbumMediaInterface callback) {
        loadallvideomediainterface = callback;
    }

    public void loadAllVideoAlbumMedia(final Context context) {
        new AsyncTask<Void, Void, ArrayList<Album>>() {
            @Override
            protected ArrayList<Album> doInBackground(Void... voids) {
                // Insertion order is kept, so folders come out in the order of their newest video
                // and each pathlist is newest first; for example rows Camera/b, Movies/c, Camera/a
                // give [Camera{b, a}, Movies{c}].
                LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
                String[] projection = {MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                // With a null cursor no rows are read, and the callback receives an empty list.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Album album = albums.get(cursor.getString(0));
                        if (album == null) {
                            album = new Album();
                            album.bucket_id = cursor.getString(0);
                            album.foldername = cursor.getString(1);
                            // Name and path come from the first row seen for a bucket, which is
                            // its newest video.
                            album.folderPath = new File(cursor.getString(2)).getParent();
                            albums.put(album.bucket_id, album);
                        }
                        album.pathlist.add(cursor.getString(2));
                    }
                    cursor.close();
                }
                return new ArrayList<>(albums.values());
            }

            @Override
            protected void onPostExecute(ArrayList<Album> albums) {
                // Without a registered callback the folders are dropped.
                if (loadallvideomediainterface != null) {
                    loadallvideomediainterface.loadAlbum(albums);
                }
            }
        }.execute();
    }
}
