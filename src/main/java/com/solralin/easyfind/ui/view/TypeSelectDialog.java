/*
 * Offers two choices and passes 0 or 1 to an optional listener. All three buttons go through one
 * onClick, which dismisses first, so cancel closes the dialog without any call.
 */
package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;

/**
 * Two-choice dialog: the first row reports type 0, the second type 1; cancel only dismisses.
 */
public class TypeSelectDialog extends Dialog implements View.OnClickListener {
    public interface TypeSelectListener {
        void onTypeSelected(int type);
    }

    private TypeSelectListener listener;

    public TypeSelectDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the null check, so the dialog closes even when no listener was
        // set.
        dismiss();
        if (listener == null) {
            return;
        }
        // The cancel id reaches default, which reports nothing. A new row needs its own case here
        // and a setOnClickListener call in onCreate.
        switch (view.getId()) {
            case R.id.type_first:
                listener.onTypeSelected(0);
                break;
            case R.id.type_second:
                listener.onTypeSelected(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_select_layout);
        findViewById(R.id.type_first).setOnClickListener(this);
        findViewById(R.id.type_second).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }
}
