package com.example.aspiration_pc11.videoplayer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.aspiration_pc11.videoplayer.network.GoogleNative;
import com.example.aspiration_pc11.videoplayer.network.TradingApp;

import java.util.ArrayList;

/**
 * Preference keys and values, and the state shared between screens.
 */
public class Constant {
    public static final String sort_type = "sort_type";
    public static final String Ascending = "Ascending";
    public static final String First_Time = "First_Time";
    public static final String Video_Play_Setting = "Video_Play_Setting";
    public static final String Video_Play_Ask = "Ask";
    public static final String Video_Play_Resume = "Resume";
    public static final String Video_Play_Start_Over = "StartOver";
    public static final String Video_Replay_Setting = "Video_Replay_Setting";
    public static final String Video_Repeat_None = "None";
    public static final String Video_Repeat_Once = "Once";
    public static final String Video_Repeat_All = "All";
    public static final String Video_List = "Video_List";
    public static final String Video_Duration = "Video_Duration";
    public static final String Priority = "Priority";
    public static final String type = "type";
    public static final String google = "google";

    /**
     * The media store bucket (folder) that VideoList shows.
     */
    public static int bucketid;
    /**
     * The promoted apps, loaded from the promotion server when the app starts; empty until then.
     */
    public static ArrayList<TradingApp> tradingAppArrayList = new ArrayList<>();
    /**
     * Base address of the promotion server; MyApplication sets it from R.string.half_url.
     */
    public static String halfUrl;

    public static boolean isNetworkAvailable(Context context) {
        return GoogleNative.isConnected(context);
    }

    /**
     * Opens the store page of packageName: the market app, else the web page.
     */
    public static void toGooglePlay(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
