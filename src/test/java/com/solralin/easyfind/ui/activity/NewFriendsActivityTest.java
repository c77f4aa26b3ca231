/*
 * Checks that accepting an invitation in NewFriendsActivity makes two accounts friends on the
 * server. One account invites the other through the API, and the app is signed in as the invitee.
 * The row's accept button is then tapped, and both friend lists are read back from the server.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solralin.easyfind.R;
import com.solralin.easyfind.ui.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {

    @Test
    public void acceptingAnInvitationMakesBothFriends() throws Exception {
        String friendToken = Backend.login("15700001901");
        String me = "15700001902";
        Backend.call("v2/invite", "token", friendToken, "mobile", me);
        String token = Backend.loginApp(me);
        NewFriendsActivity activity = Robolectric.setupActivity(NewFriendsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the invitation row, then lays the list out so getChildAt(0) returns a bound
        // row.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.btn_accept).performClick();

        // An empty list shows the accept has gone through and the request is gone.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        JsonArray mine = Backend.call("v2/friends", "token", token).getAsJsonObject().getAsJsonArray("friendlist");
        // Index 1 is checked because entry 0 of a friendlist is the account itself.
        assertEquals("15700001901", mine.get(1).getAsJsonObject().get("mobile").getAsString());
        JsonArray theirs = Backend.call("v2/friends", "token", friendToken).getAsJsonObject().getAsJsonArray("friendlist");
        assertEquals(me, theirs.get(1).getAsJsonObject().get("mobile").getAsString());
    }
}
