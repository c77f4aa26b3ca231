package com.solralin.easyfind.ui.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts through the application context, so a caller that is closing can still use it.
 */
public class ToastHelper {
    private static ToastHelper instance;
    private Context context;

    /**
     * One shared helper; it takes the application context of the latest caller.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showResource(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Errors stay on screen longer than plain messages.
     */
    public void showHasErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
