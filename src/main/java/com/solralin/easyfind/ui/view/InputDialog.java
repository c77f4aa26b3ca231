/*
 * Lets the user type a message in a dialog and hands the trimmed text to a listener. show enables
 * and focuses the field, then asks for the keyboard 50 ms later; dismiss disables the field again.
 * Confirm with non-empty text closes the dialog before calling the listener, and cancel only
 * closes it.
 */
package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.KeyboardUtil;
import com.solralin.easyfind.net.MessageListener;

/**
 * 输入消息的对话框
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when null, confirmed text is dropped after the dialog closes.
     */
    private MessageListener listener;
    /**
     * Assigned in onCreate, which the first super.show() triggers, so show can use it right after
     * that call.
     */
    private EditText inputView;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        // The field is disabled while hidden and re-enabled in show, so it takes no input between
        // uses.
        inputView.setEnabled(false);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // Trimming makes whitespace-only input empty, so "   " keeps the dialog open and
                // the listener is not called.
                String message = inputView.getText().toString().trim();
                if(TextUtils.isEmpty(message)){
                    return;
                }
                // Dismissing first means the dialog is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onMessage(message);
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
        setContentView(R.layout.remark_layout);
        inputView = findViewById(R.id.dialog_input_content);
        TextView cancel = findViewById(R.id.dialog_cancel);
        TextView confirm = findViewById(R.id.dialog_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        inputView.setEnabled(true);
        inputView.requestFocus();
        // Handler() binds to the looper of the thread calling show, so the keyboard request runs
        // there 50 ms later instead of in the same pass as super.show().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(getContext(), inputView);
            }
        }, 50);
    }
}
