package com.solralin.easyfind.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.net.MessageListener;
import com.solralin.easyfind.ui.fragment.FriendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the friends who are not emergency contacts yet; the one picked goes to the listener as its
 * mobile number.
 */
public class FriendSelectDialog extends Dialog {
    private MessageListener listener;

    public FriendSelectDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_friend_select);
        List<String> mobiles = new ArrayList<>();
        for (Friend friend : FriendFragment.getFriendList()) {
            if (!friend.isAlarm()) {
                mobiles.add(friend.getMobile());
            }
        }
        ListView listView = findViewById(R.id.friend_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mobiles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onMessage(mobiles.get(position));
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());
    }
}
