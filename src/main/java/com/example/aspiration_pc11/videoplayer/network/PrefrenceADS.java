/*
 * Reads and writes string ad settings in the private SharedPreferences file named "ads", apart
 * from the defaults Preferenc uses; writes go through apply, so the disk write happens in the
 * background.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings, in their own SharedPreferences file.
 */
public class PrefrenceADS {
    private final SharedPreferences preferences;

    public PrefrenceADS(Context context) {
        preferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public String get_STRING(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void save_STRING(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
