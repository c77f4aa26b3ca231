package com.solralin.easyfind.net;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralin.easyfind.ui.activity.SplashActivity;

/**
 * Counts the started activities to know whether the app is in the foreground. When it comes back
 * from the background, the splash is shown again with "reForeground", so it only shows and
 * finishes.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;
    private boolean background = false;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        if (background) {
            background = false;
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra("reForeground", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        // A page recreated for a configuration change, or the last page closing, does not send
        // the app to the background.
        if (startedCount == 0 && !activity.isChangingConfigurations() && !activity.isFinishing()) {
            background = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
