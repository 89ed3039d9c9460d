package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (the SDK is not served here): the callbacks the app
 * overrides, all empty. The stand-in ads never call them.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
