/*
 * Sets up the app process: it keeps a static reference to the Application, gives each non-main
 * process its own WebView data directory, and starts the third-party SDKs. Android calls
 * attachBaseContext before onCreate, so the WebView suffix is set first. onCreate then stores the
 * instance, registers ForegroundCallbacks for every activity, initializes analytics, verification
 * and feedback, runs initPush, and finally calls ActivityUtil.init. getApplication returns null
 * until onCreate has run.
 */
package com.solralin.easyfind;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IActivityCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solralin.easyfind.app.event.AppConstants;
import com.solralin.easyfind.app.utils.ActivityUtil;
import com.solralin.easyfind.net.ForegroundCallbacks;

import d.d.c.b.h;

public class MainApp extends Application {


    /**
     * Written once in onCreate and never cleared, so static callers see null before that point.
     */
    private static Application instance;


    public static Application getApplication() {
        return instance;
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        // Yields null for a null context, when no running process has this pid, or when the lookup
        // throws, so callers must handle null.
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService("");
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initFeedback() {
        // Any exception from the feedback calls is caught and ignored, so a failure here still
        // lets initPush and initUtils run.
        try {
            FeedbackAPI.init(this, AppConstants.appKey, AppConstants.appSecret);
            FeedbackAPI.setActivityCallback(new IActivityCallback() {
                @Override
                public void onCreate(Activity activity) {

                    // Applied to each activity the feedback SDK creates: a white status bar, dark
                    // status icons and a keyboard-aware layout.
                    ImmersionBar.with(activity)
                            .statusBarColor(R.color.color_white)
                            .keyboardEnable(true)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                }
            });
            FeedbackAPI.setTranslucent(false);
            FeedbackAPI.setBackIcon(R.drawable.ic_nav_back);
        } catch (Exception e) {

        }
    }

    private void initUtils() {
        ActivityUtil.init();
    }

    private void initVerify() {
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(true);
    }

    private void initPush() {
        h.b(this, "", "");
    }

    private void initAnalytics() {
        UMConfigure.init(MainApp.instance, "", "", 1,
                "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void setupWebViewSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // From Android P a WebView data directory can't be shared across processes. The main
            // process keeps the default, while a process named com.solralin.easyfind:remote gets
            // that name as its suffix.
            if (processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs at attach time because the suffix must be set before any WebView is created in this
        // process.
        setupWebViewSuffix(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAnalytics, which passes MainApp.instance to the analytics init.
        instance = this;


        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        initAnalytics();
        initVerify();
        initFeedback();
        initPush();


        initUtils();

    }


}
