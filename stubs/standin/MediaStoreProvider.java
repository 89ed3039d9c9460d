package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import org.mp4parser.IsoFile;
import org.mp4parser.PropertyBoxParserImpl;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the device's media store (authority "media") in runs under Robolectric, which has
 * none: the video rows, kept in an in-memory SQLite table. Like the device's media scanner, an
 * insert needs only the file's path (_data); the provider derives from the file its display name,
 * size, dates, bucket id and bucket name (the parent folder), and for an MP4 its duration and
 * resolution. Queries, inserts and deletes are answered on that one table, whatever the URI.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TAG = "MediaStoreProvider";
    private static final String TABLE = "video";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " mime_type TEXT, duration INTEGER, resolution TEXT, width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString(MediaStore.Video.Media.DATA));
        String name = file.getName();
        String parent = file.getParent();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        if (!row.containsKey(MediaStore.Video.Media.DATE_TAKEN)) {
            row.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        }
        // As on the device, a bucket is a folder, identified by the hash of its lower-case path.
        row.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(parent.toLowerCase().hashCode()));
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, new File(parent).getName());
        if (name.toLowerCase().endsWith(".mp4")) {
            readMp4(file, row);
        }
        return ContentUris.withAppendedId(uri, db.insert(TABLE, null, row));
    }

    private static void readMp4(File file, ContentValues row) {
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        try {
            // isoparser looks for its table of box types on the system class path only, which is
            // Maven's own under `mvn exec:java`: it is read here through isoparser's class loader.
            Properties boxTypes = new Properties();
            try (InputStream in = IsoFile.class.getResourceAsStream("/isoparser2-default.properties")) {
                boxTypes.load(in);
            }
            try (FileInputStream video = new FileInputStream(file);
                 IsoFile isoFile = new IsoFile(video.getChannel(), new PropertyBoxParserImpl(boxTypes))) {
                MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
                row.put(MediaStore.Video.Media.DURATION, header.getDuration() * 1000 / header.getTimescale());
                for (TrackBox track : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
                    TrackHeaderBox trackHeader = track.getTrackHeaderBox();
                    if (trackHeader.getWidth() > 0) {
                        row.put(MediaStore.Video.Media.WIDTH, (int) trackHeader.getWidth());
                        row.put(MediaStore.Video.Media.HEIGHT, (int) trackHeader.getHeight());
                        row.put(MediaStore.Video.Media.RESOLUTION, (int) trackHeader.getWidth() + "x" + (int) trackHeader.getHeight());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "not a readable MP4: " + file, e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
