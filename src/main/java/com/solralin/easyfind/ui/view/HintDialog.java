/*
 * Shows hint_layout as a dialog whose cancel button only closes it and whose confirm button closes
 * it and opens the invite page through IntentUtil.
 */
package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;

public class HintDialog extends Dialog {
    public HintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_layout);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.hint_confirm).setOnClickListener(view -> {
            // The dialog closes first; getContext still returns the context it was built with, so
            // the page can still be opened.
            dismiss();
            IntentUtil.startInvitePage(getContext());

        });
    }
}
