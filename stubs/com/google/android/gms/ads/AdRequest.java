package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (the SDK is not served here): carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
