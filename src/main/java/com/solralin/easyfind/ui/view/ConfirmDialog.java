package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;

/**
 * No friend can be picked: cancel only dismisses, confirm goes to the listener, which dismisses.
 */
public class ConfirmDialog extends Dialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
