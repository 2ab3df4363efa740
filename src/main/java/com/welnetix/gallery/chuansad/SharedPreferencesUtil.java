/*
 * Writes one boolean into the app's default shared preferences; apply saves it in the background
 * without blocking.
 */
package com.welnetix.gallery.chuansad;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
