package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;

/**
 * Tells that the payment went through; the listener runs once the dialog is dismissed.
 */
public class CallbackDialog extends Dialog {
    public interface CallbackListener {
        void onCallback();
    }

    private CallbackListener listener;

    public CallbackDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onCallback();
            }
        });
    }

    public void setListener(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callback);
        findViewById(R.id.dialog_confirm).setOnClickListener(view -> dismiss());
    }
}
