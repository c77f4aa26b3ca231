/*
 * Reads and writes typed values in the private SharedPreferences file "EasyFindPrefs". Any method
 * called while prefs is still null opens the file through its Context and caches it in a static
 * field. Later calls reuse that cached file and ignore their own Context. Writes use commit(),
 * which saves synchronously on the calling thread; its boolean result is dropped.
 */
package com.solralin.easyfind.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static SharedPreferences prefs;

    /**
     * defaultValue is a Boolean that gets unboxed for getBoolean, so passing null throws
     * NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }

        return prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }

        return prefs.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }

        return prefs.getString(key, defaultValue);
    }

    /**
     * value is a Boolean that gets unboxed, so null throws before anything is written.
     */
    public static void putBoolean(Context context,String key, Boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }

        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("EasyFindPrefs", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }
}
