/*
 * Downloads the promoted-apps JSON on an AsyncTask worker thread and parses each entry into an
 * Apps object. Back on the UI thread, it replaces the contents of Constant.tradingAppArrayList
 * with one TradingApp holding them all.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.os.AsyncTask;
import android.util.Log;

import com.example.aspiration_pc11.videoplayer.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The promotion server's list of promoted apps.
 */
public class TradingApp {
    private static final String TAG = "TradingApp";
    ArrayList<Apps> apps = new ArrayList<>();

    public ArrayList<Apps> getApps() {
        return apps;
    }

    /**
     * Loads Constant.halfUrl + "apps.json" in the background, {"apps": [{"title", "thumbnail",
     * "package_name", "sort"}, ...]}, into Constant.tradingAppArrayList. Offline or on an error the
     * list stays as it was.
     */
    public static void load() {
        new AsyncTask<String, Void, TradingApp>() {
            @Override
            protected TradingApp doInBackground(String... urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    // Each timeout is 5000 ms, so a silent server fails the load after about 5 s
                    // to connect plus 5 s per stalled read, instead of hanging the worker.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        int read;
                        // Reads in 4 KB chunks until read returns -1 at end of stream; the whole
                        // body is held in memory before parsing.
                        while ((read = in.read(buffer)) > 0) {
                            body.write(buffer, 0, read);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // A body that is not an object with an "apps" array throws here and ends the
                    // load through the catch below.
                    JSONArray array = new JSONObject(body.toString("UTF-8")).getJSONArray("apps");
                    TradingApp tradingApp = new TradingApp();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        Apps app = new Apps();
                        // optString gives "" for a missing field, so a partial entry still becomes
                        // an Apps; sort alone defaults to "0".
                        app.title = item.optString("title");
                        app.thumbnail = item.optString("thumbnail");
                        app.package_name = item.optString("package_name");
                        app.sort = item.optString("sort", "0");
                        tradingApp.apps.add(app);
                    }
                    return tradingApp;
                } catch (Exception e) {
                    Log.e(TAG, "no promoted apps: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(TradingApp tradingApp) {
                // null means a step above failed, and the old list is kept; the clear and the add
                // run on the UI thread, where the list is also read.
                if (tradingApp != null) {
                    Constant.tradingAppArrayList.clear();
                    Constant.tradingAppArrayList.add(tradingApp);
                }
            }
        }.execute(Constant.halfUrl + "apps.json");
    }
}
