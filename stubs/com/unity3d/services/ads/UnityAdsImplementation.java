package com.unity3d.services.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads implementation class (not served here): shows nothing.
 */
public class UnityAdsImplementation {

    public static void show(Activity activity, String placementId) {
    }
}
