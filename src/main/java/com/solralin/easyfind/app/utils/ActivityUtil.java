package com.solralin.easyfind.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities opened since the last init(). MainApp and MainActivity's
 * onStart call init(), so the main screen itself is not in the list and stays when
 * finishAllActivities() closes the screens opened over it.
 */
public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();
    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
        }
    };

    /**
     * Starts a fresh list; the callbacks are registered once however often this runs.
     */
    public static void init() {
        release();
        MainApp.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static void release() {
        MainApp.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        activities.clear();
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Tells the screens to reload after a login: user info (102), friends (104), addresses (106)
     * and 107, the same events the token login posts.
     */
    public static void afterLogin() {
        EventBus.getDefault().post(new ArgsHolder(102));
        EventBus.getDefault().post(new ArgsHolder(104));
        EventBus.getDefault().post(new ArgsHolder(106));
        EventBus.getDefault().post(new ArgsHolder(107));
    }

    public static void reportPayAmount(String amount) {
        MobclickAgent.onEvent(MainApp.getApplication(), "payAmount", amount);
    }
}
