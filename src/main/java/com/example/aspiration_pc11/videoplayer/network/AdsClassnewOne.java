/*
 * Decides when a full-screen interstitial ad appears and which network supplies it. loadgoogle
 * builds a Google interstitial, loads it into the shared static mInterstitialAd and reloads it
 * after each close. ShowADS draws a random number against a stored priority and, on zero, shows
 * that ad if it is loaded; if not, it starts a new load and tries the Unity placement through
 * DisplayUnityInterstitialAd. The static AdData.extraparameter picks among the branches. Calling
 * loadgoogle ahead of ShowADS gives the Google ad time to load; otherwise the first chance falls
 * to Unity.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.util.Random;

public class AdsClassnewOne {


    private static final String TAG = "AdsClassnewOne";
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static String placementIds;

    /**
     * Only stores the context in the static field activity, so the context of the last instance
     * built is the one kept.
     */
    public AdsClassnewOne(Context context) {

        activity = context;

    }

    public static Context activity;


    /**
     * Returns a value from 0 to frequency minus 1; frequency 2 gives 0 or 1. Random.nextInt throws
     * IllegalArgumentException for a zero or negative bound.
     */
    public static int getRandomNumber(int frequency) {
        Random random = new Random();
        return random.nextInt(frequency);
    }


    public static void loadgoogle(final Context activity) {
        if (Constant.isNetworkAvailable(activity)) {

            // Each call makes a fresh ad object and replaces the shared one, so mInterstitialAd
            // refers to the latest request.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(activity.getString(R.string.GoogleInterstitial));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "google onAdLoaded: ");

                }


                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    super.onAdClosed();
                    // A shown interstitial cannot be shown again, so a new one is requested after
                    // a close when extraparameter is 0, 1 or 2; any other value starts no new
                    // load.
                    if (AdData.extraparameter == 0 || AdData.extraparameter == 2) {
                        loadgoogle(activity);

                    } else if (AdData.extraparameter == 1) {
                        loadgoogle(activity);
                    }
                    Log.e(TAG, "onAdClosed: " );
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e(TAG, "onAdImpression: " );
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.e(TAG, "onAdClicked: " );
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e(TAG, "onAdFailedToLoad: "+i );

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.e(TAG, "onAdLeftApplication: " );
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e(TAG, "onAdOpened: " );
                }

            });


        }


    }


    public static void ShowADS(final Activity activity) {


        if (Constant.isNetworkAvailable(activity)) {

            // priority, default 2, sets the odds: only a 0 leads to an ad, so with priority 2
            // about half the calls try one and with 1 every call does.
            int priority = new Preferenc(activity).getInt(Constant.Priority, 2);

            int i = getRandomNumber(priority);
            Log.e(TAG, "ShowADS: " + i);

                if (i == 0) {

                    if (AdData.extraparameter == 0) {
                       // With extraparameter 0, an ad is tried only when the stored ad type
                       // already equals Constant.google; otherwise nothing shows.
                       if (new PrefrenceADS(activity).get_STRING(Constant.type, "").equals(Constant.google)) {
                            new PrefrenceADS(activity).save_STRING(Constant.type, Constant.google);

                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                // The Google load runs in the background and serves a later
                                // chance, while Unity is tried for this one.
                                loadgoogle(activity);
                                DisplayUnityInterstitialAd(activity);

                            }

                        }

                    } else if (AdData.extraparameter == 1) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            loadgoogle(activity);
                            DisplayUnityInterstitialAd(activity);

                        }
                    } else if (AdData.extraparameter == 2) {
                        Log.e(TAG, "AdsClassnewOne: 2");
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            loadgoogle(activity);
                            DisplayUnityInterstitialAd(activity);

                        }
                    }
                }
        }


    }

    /**
     * Shows the placement named in resources only when Unity Ads reports it ready; otherwise it
     * returns with nothing shown.
     */
    public static void DisplayUnityInterstitialAd(Activity activity) {
        placementIds = activity.getResources().getString(R.string.placementId);
        Log.e(TAG, "DisplayInterstitialAd: " + UnityAds.isReady(placementIds));
        if (UnityAds.isReady(placementIds)) {
            UnityAds.show(activity, placementIds);
            UnityAdsImplementation.show(activity,placementIds);
        }
    }

}
