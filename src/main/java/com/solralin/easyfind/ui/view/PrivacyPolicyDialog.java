/*
 * Shows the privacy notice in the CommonDialog style and reports the choice to an optional
 * PrivacyCallback. Each button dismisses first and then calls onAgree or onRefuse. Nothing is
 * reported when no listener was set.
 */
package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solralin.easyfind.R;

/**
 * The privacy notice shown before the app starts. Only agree or refuse closes it.
 */
public class PrivacyPolicyDialog extends Dialog {
    private PrivacyCallback listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(PrivacyCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Back and outside taps can no longer close it, so the only ways out are the two buttons,
        // and both of them report.
        setCancelable(false);
        findViewById(R.id.btn_privacy_agree).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.btn_privacy_refuse).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onRefuse();
            }
        });
    }

    public interface PrivacyCallback {
        void onAgree();

        void onRefuse();
    }
}
