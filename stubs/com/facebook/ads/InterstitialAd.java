package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial (not served here): the app only holds a
 * field of this type.
 */
public class InterstitialAd {
}
