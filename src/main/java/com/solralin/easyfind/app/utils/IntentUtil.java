/*
 * Opens the app's screens, the browser and the system settings through one helper, start, so every
 * method can be given either an activity or the application context. Arguments reach the target
 * pages as extras under fixed keys ("mobile", "freeUse", "TAG", "clickUrl", "deviceInfo",
 * "deviceList", "address", "forceLogin"), and those pages must read the same names. The forced
 * login first finishes the pages that ActivityUtil tracks. startDeviceResult opens its page for a
 * result with request code 1001. handleAlarm looks through the running services before it starts
 * LocationService.
 */
package com.solralin.easyfind.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.entity.DeviceInfo;
import com.solralin.easyfind.entity.MyAddress;
import com.solralin.easyfind.ui.activity.AddressActivity;
import com.solralin.easyfind.ui.activity.AlarmActivity;
import com.solralin.easyfind.ui.activity.InviteActivity;
import com.solralin.easyfind.ui.activity.LoginActivity;
import com.solralin.easyfind.ui.activity.MCCameraActivity;
import com.solralin.easyfind.ui.activity.MCDetailActivity;
import com.solralin.easyfind.ui.activity.MCMainActivity;
import com.solralin.easyfind.ui.activity.MCResultActivity;
import com.solralin.easyfind.ui.activity.MainActivity;
import com.solralin.easyfind.ui.activity.NewFriendsActivity;
import com.solralin.easyfind.ui.activity.NewRechargeActivity;
import com.solralin.easyfind.ui.activity.OneKeySetActivity;
import com.solralin.easyfind.ui.activity.QrCodeActivity;
import com.solralin.easyfind.ui.activity.SettingActivity;
import com.solralin.easyfind.ui.activity.TrackActivity;
import com.solralin.easyfind.ui.activity.UsuallyActivity;
import com.solralin.easyfind.ui.activity.WebActivity;
import com.solralin.easyfind.ui.service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's pages, the browser and the system settings, and starts LocationService.
 */
public class IntentUtil {

    /**
     * A context that is not an activity (the application's) needs a new task to start a page.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With an activity context no flag is added, so the new page joins the caller's task and
        // back stack.
        context.startActivity(intent);
    }

    public static void startMainActivity(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void startInvitePage(Context context) {
        start(context, new Intent(context, InviteActivity.class));
    }

    /**
     * startFreeTrack opens the same TrackActivity, but it puts "freeUse" in place of "mobile".
     */
    public static void startTrack(Context context, String mobile) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("mobile", mobile);
        start(context, intent);
    }

    public static void startFreeTrack(Context context, boolean freeUse) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("freeUse", freeUse);
        start(context, intent);
    }

    /**
     * The membership page, which unlocks the paid features.
     */
    public static void startMemberPage(Context context) {
        start(context, new Intent(context, NewRechargeActivity.class));
    }

    /**
     * "TAG" carries an int mode to WebActivity; startWebPage puts the same key and adds the URL as
     * "clickUrl".
     */
    public static void openWebPage(Context context, int mode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("TAG", mode);
        start(context, intent);
    }

    public static void startWebPage(Context context, int mode, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("TAG", mode);
        intent.putExtra("clickUrl", url);
        start(context, intent);
    }

    public static void openBrowser(Context context, String url) {
        // The intent names no component, so the system picks an app able to view the parsed URI.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void toPhoneLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Closes the tracked pages and opens a login that can't be left with back.
     */
    public static void toPhoneLoginFinishAll(Context context) {
        // Finishing comes before the start, so the new login is created only after ActivityUtil's
        // list was cleared, and this call does not finish it.
        ActivityUtil.finishAllActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("forceLogin", true);
        start(context, intent);
    }

    public static void startScanner(Context context) {
        start(context, new Intent(context, MCMainActivity.class));
    }

    public static void openCameraPage(Context context) {
        start(context, new Intent(context, MCCameraActivity.class));
    }

    public static void openDeviceDetail(Context context, DeviceInfo deviceInfo) {
        Intent intent = new Intent(context, MCDetailActivity.class);
        // DeviceInfo is Serializable, so the whole object travels in the extra.
        intent.putExtra("deviceInfo", deviceInfo);
        start(context, intent);
    }

    /**
     * Started for a result, so the 1001 that the result page sets on back reaches the scanner.
     */
    public static void startDeviceResult(Activity activity, List<DeviceInfo> deviceList) {
        Intent intent = new Intent(activity, MCResultActivity.class);
        // The list is copied into an ArrayList because putExtra needs a Serializable type, and the
        // List interface is not one.
        intent.putExtra("deviceList", new ArrayList<>(deviceList));
        // This needs an Activity rather than a Context, because only an activity can receive the
        // result for request 1001.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * The system's settings page of this app, where permissions are granted.
     */
    public static void startPermissionSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI names this app, so the settings screen opens on its own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    /**
     * Starts LocationService unless it is already running.
     */
    public static void handleAlarm() {
        Context context = MainApp.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions this list holds only the caller's own services, which is
        // enough here, since LocationService belongs to this app.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // When a running service has the same class name, the method returns without sending a
            // second start.
            if (LocationService.class.getName().equals(info.service.getClassName())) {
                return;
            }
        }
        // A foreground start is allowed while the app is in the background on Android 8 and later.
        // The service is then expected to call startForeground soon.
        ContextCompat.startForegroundService(context, new Intent(context, LocationService.class));
    }

    public static void startUsually(Context context) {
        start(context, new Intent(context, UsuallyActivity.class));
    }

    /**
     * Edits the given address, or adds one when it is null.
     */
    public static void startAddressActivity(Context context, MyAddress address) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("address", address);
        start(context, intent);
    }

    public static void startOneKeySet(Context context) {
        start(context, new Intent(context, OneKeySetActivity.class));
    }

    public static void startAlarmActivity(Context context) {
        start(context, new Intent(context, AlarmActivity.class));
    }

    public static void startNewFriends(Context context) {
        start(context, new Intent(context, NewFriendsActivity.class));
    }

    public static void startQrCode(Context context) {
        start(context, new Intent(context, QrCodeActivity.class));
    }

    public static void startSetting(Context context) {
        start(context, new Intent(context, SettingActivity.class));
    }
}
