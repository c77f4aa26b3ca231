// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): init records the settings it is given
// and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static Context context;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;

    public static void init(Context ctx, String key, String channelName, int type, String secret) {
        context = ctx;
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
