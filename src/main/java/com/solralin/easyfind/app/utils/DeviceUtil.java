/*
 * Reads facts about the device, its network, SIM and installed package. Most methods use the
 * application context from MainApp, while a few take the caller's context. The two network reads
 * share getActiveNetwork, and the two version reads share getPackageInfo. A failed package lookup
 * falls back to 0 or "".
 */
package com.solralin.easyfind.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solralin.easyfind.MainApp;

import java.util.Locale;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * The user-visible release string, such as "13", not the numeric API level.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVendorName() {
        return Build.BRAND;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The active network's type name ("WIFI", "MOBILE"...), or "NONE" without a network.
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork(MainApp.getApplication());
        return info == null ? "NONE" : info.getTypeName();
    }

    public static boolean isWifiConnected(Context context) {
        // True only when a network is active, it is connected, and its type is Wi-Fi; a
        // mobile-only connection gives false.
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        // The manager returns null when no network is active, and both callers check for that.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean canSendSms(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service, or any SIM state other than ready (such as absent or
        // locked), gives false.
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The app's version code.
     */
    public static int getVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MainApp.getApplication();
        try {
            // Flags 0 ask for the base package record only. A NameNotFoundException becomes null,
            // which getVersion turns into 0 and getVersionName into "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId() {
        // The ANDROID_ID string from the secure settings, read through the application's content
        // resolver.
        return Settings.Secure.getString(MainApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The channel named by the manifest's "CHANNEL" meta-data, "" when it names none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The default also covers meta-data that exists but has no string under "CHANNEL".
            return metaData == null ? "" : metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
