/*
 * Writes debug logs under tags prefixed with "easyfind-", but only while the public enabled flag
 * is set.
 */
package com.solralin.easyfind.app.utils;

import android.util.Log;

public class LogUtil {
    public static boolean enabled = false;

    private static String tagPrefix = "easyfind-";

    public static void debugLog(String tag, String msg) {
        if (enabled) {
            Log.d(tagPrefix + tag, msg);
        }
    }
}
