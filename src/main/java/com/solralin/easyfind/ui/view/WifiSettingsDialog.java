/*
 * Tells the user WiFi is not connected. Cancel only dismisses; the other button dismisses and then
 * opens the system WiFi settings page through the activity passed in, which is kept for that call.
 */
package com.solralin.easyfind.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.solralin.easyfind.R;

/**
 * WiFi 未连接的提示框：去设置打开系统的 WiFi 设置页，取消只关闭
 */
public class WifiSettingsDialog extends Dialog {
    private final Activity activity;

    public WifiSettingsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_settings);
        findViewById(R.id.wifi_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.wifi_open_settings).setOnClickListener(view -> {
            dismiss();
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
    }
}
