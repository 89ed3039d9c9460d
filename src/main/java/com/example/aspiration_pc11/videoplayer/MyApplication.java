package com.example.aspiration_pc11.videoplayer;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.example.aspiration_pc11.videoplayer.utils.Constant;

/**
 * Fills the display size and density that the lists lay their rows out with, and reads the
 * promotion server's address from the resources.
 */
public class MyApplication extends Application {
    public static Point displaySize = new Point();
    public static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        density = getResources().getDisplayMetrics().density;
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
        Constant.halfUrl = getString(R.string.half_url);
    }

    /**
     * Pixels for the given density-independent pixels, rounded up.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }
}
