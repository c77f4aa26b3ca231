package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solralin.easyfind.R;

/**
 * Small progress dialog shown while a request runs. Back closes it; a tap outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void display() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses the window, so a dialog left shown does not leak when its activity goes; the
     * same instance can be shown again with display().
     */
    @Override
    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }
}
