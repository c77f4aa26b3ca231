// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback). Its feedback screen is
// a page of Alibaba's server, which can't be reached here: the stand-in keeps its settings and
// counts the requests to open it.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    private static Application application;
    private static String appKey;
    private static IActivityCallback activityCallback;
    private static boolean translucent;
    private static int backIcon;
    private static String userContactInfo;
    private static int openCount;

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public static void setTranslucent(boolean isTranslucent) {
        translucent = isTranslucent;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
        userContactInfo = contactInfo;
    }

    public static void openFeedbackActivity() {
        openCount++;
    }

    public static String getDefaultUserContactInfo() {
        return userContactInfo;
    }

    public static int getOpenCount() {
        return openCount;
    }
}
