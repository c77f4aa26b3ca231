/*
 * Drives OneKeySetActivity's add menu under Robolectric. It adds one emergency contact picked from
 * the friend list and one typed by hand, then reads the contacts back from the server and checks
 * that both are there in that order.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.solralin.easyfind.R;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.ui.Backend;
import com.solralin.easyfind.ui.fragment.FriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OneKeySetActivityTest {

    /**
     * Clicks btn_add to open the menu dialog, then clicks the given entry in it. It returns the
     * dialog that the entry opened, which relies on each click showing a new dialog so that
     * getLatestDialog moves on.
     */
    private Dialog menuEntry(OneKeySetActivity activity, int entry) {
        activity.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsAPickedFriendAndATypedNumber() throws Exception {
        String token = Backend.loginApp("15700001701");
        // The friend list is emptied first, so position 0 of the picker below is this one friend,
        // whose mobile is the first contact asserted.
        FriendFragment.getFriendList().clear();
        FriendFragment.getFriendList().add(new Gson().fromJson("{mobile: '15700001702'}", Friend.class));
        OneKeySetActivity activity = Robolectric.setupActivity(OneKeySetActivity.class);
        RecyclerView contacts = activity.findViewById(R.id.recyclerView);

        ((ListView) menuEntry(activity, R.id.dialog_beneficiary).findViewById(R.id.friend_list)).performItemClick(null, 0, 0);
        // Adding does not finish at once, so the row count is polled. Waiting for 1 before the
        // second add keeps the server's order as 02 then 03, which the indexed asserts depend on.
        Backend.waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        Dialog input = menuEntry(activity, R.id.dialog_reason_message);
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText("15700001703");
        input.findViewById(R.id.dialog_confirm).performClick();
        Backend.waitFor(() -> contacts.getAdapter().getItemCount() == 2);

        JsonArray list = Backend.call("v3/contacts", "token", token).getAsJsonObject().getAsJsonArray("list");
        assertEquals("15700001702", list.get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals("15700001703", list.get(1).getAsJsonObject().get("mobile").getAsString());
    }
}
