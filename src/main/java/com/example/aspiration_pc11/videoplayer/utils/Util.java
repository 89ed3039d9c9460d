package com.example.aspiration_pc11.videoplayer.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.Locale;

public class Util {

    /**
     * Has the media scanner rescan path, so the media store follows a file that was added,
     * changed or deleted.
     */
    public static void scanMedia(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on; "-" in front when negativePrefix is set.
     */
    public static String getDurationString(long millis, boolean negativePrefix) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        String text = hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        return negativePrefix ? "-" + text : text;
    }
}
