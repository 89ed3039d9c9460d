/*
 * Offers shared static slots for a Facebook interstitial, a Google interstitial and a countdown
 * timer, and isConnected, which checks the device's active network.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;

import com.facebook.ads.InterstitialAd;

public class GoogleNative {

    public static final String TAG = "Ads_Management";
    public static InterstitialAd facebookFullscreen;
    public static com.google.android.gms.ads.InterstitialAd googleFullscreen;
    public static CountDownTimer countDownTimer;

    public static boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and is connected; a null active network
        // short-circuits to false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }
}
