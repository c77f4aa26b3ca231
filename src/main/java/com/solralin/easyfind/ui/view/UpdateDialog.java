/*
 * Announces a newer version taken from Configs and sends the user to the app's store page. The
 * AppPrefs force-update flag is read in both onCreate and onClick, and it decides whether the
 * dialog can be closed. With the flag set, the cancel button is hidden and confirm leaves the
 * dialog open, so the user meets it again after coming back from the store.
 */
package com.solralin.easyfind.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;
import com.solralin.easyfind.entity.Configs;
import com.solralin.easyfind.net.session.AppPrefs;

/**
 * 新版本更新的弹框. While the force-update flag is set it has no cancel button and ignores back
 * and outside taps.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final Configs configs;

    public UpdateDialog(@NonNull Activity activity, Configs configs) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.configs = configs;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // Opens the app's page in the store; a forced dialog stays open.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                // The flag is read again here rather than kept from onCreate, so a change made in
                // between takes effect on the next tap.
                if (!AppPrefs.getInstance().isForceUpdate()) {
                    dismiss();
                }
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);
        boolean force = AppPrefs.getInstance().isForceUpdate();
        setCancelable(!force);
        TextView content = findViewById(R.id.dialog_content);
        // The latest version from Configs is passed as the format argument of the update_content
        // string.
        content.setText(getContext().getString(R.string.update_content, configs.getLatest_version()));
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(this);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
    }
}
