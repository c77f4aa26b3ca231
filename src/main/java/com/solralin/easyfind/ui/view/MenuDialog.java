/*
 * Shows a bottom-anchored menu as wide as the display with three actions. The beneficiary action
 * collects friends whose isAlarm() is false from FriendFragment's static list; with none it shows
 * a ConfirmDialog that opens the invite page, and otherwise a FriendSelectDialog. The message
 * action opens an InputDialog. The listener given here is passed to FriendSelectDialog or
 * InputDialog, so it receives the result of whichever one opens. Without a listener, both actions
 * only close the menu.
 */
package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.StatisticsUtil;
import com.solralin.easyfind.net.MessageListener;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.ui.fragment.FriendFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Captured in the constructor and read in onCreate to size the window.
     */
    private final Display display;
    private MessageListener listener;

    public MenuDialog(@NonNull Context context) {
        super(context, R.style.DialogSlideAnim);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu closes before any follow-up dialog opens, so the two never show together.
            case R.id.dialog_beneficiary:
                dismiss();
                if (listener != null) {
                    // A null list counts as empty and leads to the invite prompt.
                    List<Friend> friends = FriendFragment.getFriendList();
                    List<Friend> beneficiaries = new ArrayList<>();
                    if (friends != null) {
                        for (Friend friend : friends) {
                            if (!friend.isAlarm()) {
                                beneficiaries.add(friend);
                            }
                        }
                    }
                    // Size is never negative, so this means no friend passed the filter; e.g.
                    // three friends all with isAlarm() true give zero and show the prompt.
                    if (beneficiaries.size() <= 0) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                        // Confirm opens the invite page, records the statistic and closes the
                        // prompt.
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                IntentUtil.startInvitePage(getContext());
                                StatisticsUtil.onOpenInvitePage();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();

                    } else {
                        // Gets the same listener, so a choice made there reaches the menu's
                        // caller.
                        FriendSelectDialog dialog = new FriendSelectDialog(getContext());
                        dialog.setListener(listener);
                        dialog.show();
                    }


                }
                break;
            // Needs a listener as well; without one the menu just closes.
            case R.id.dialog_reason_message:
                dismiss();
                if (listener != null) {
                    InputDialog dialog = new InputDialog(getContext());
                    dialog.setListener(listener);
                    dialog.show();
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
        setContentView(R.layout.menu_layout);
        TextView beneficiary = findViewById(R.id.dialog_beneficiary);
        TextView message = findViewById(R.id.dialog_reason_message);
        TextView cancel = findViewById(R.id.dialog_cancel);
        beneficiary.setOnClickListener(this);
        message.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Window attributes are set after setContentView: width becomes the display's pixel width
        // and gravity pins the dialog to the bottom edge, with the DialogSlideAnim style set in
        // the constructor.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }
}
