package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;

/**
 * A message with cancel and confirm; both go to the listener, which decides when to dismiss.
 */
public class ChoiceDialog extends Dialog {
    public interface ChoiceListener {
        void onCancel();

        void onConfirm();
    }

    private ChoiceListener listener;
    private TextView messageView;

    public ChoiceDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the text once the dialog has been shown, as the views are made in onCreate.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
