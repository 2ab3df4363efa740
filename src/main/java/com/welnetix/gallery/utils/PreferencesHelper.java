/*
 * Static access to the app's default SharedPreferences for ints and booleans, giving 0 or false
 * when a key is missing.
 */
package com.welnetix.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {
    /**
     * Null until init runs; any get or put before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    // Called by App.onCreate: the settings of that application.
    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background; the new value can be read at once.
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
