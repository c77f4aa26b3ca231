/*
 * Runs the add-address flow of UsuallyActivity and AddressActivity end to end. Two accounts become
 * friends through the invite endpoints, and the device fix is fed to LocationService. The editor's
 * per-friend switch list loads and one switch is toggled. The saved place and its switches are
 * then read back from the server.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solralin.easyfind.R;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.entity.SwitchBean;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.Backend;
import com.solralin.easyfind.ui.adapter.SwitchAdapter;
import com.solralin.easyfind.ui.fragment.FriendFragment;
import com.solralin.easyfind.ui.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UsuallyActivityTest {

    /** The device's fix, as the location client hands it to LocationService. */
    static void fix(double latitude, double longitude, String address) {
        // A new LocationService is built for the fix and its listener called directly, without the
        // location client. The saved place's address and latitude asserted below come from this
        // call.
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress(address);
        Robolectric.buildService(LocationService.class).create().get().onLocationChanged(location);
    }

    @Test
    public void aVipWithAFriendSavesAnAddressWithSwitchesAndSeesItListed() throws Exception {
        String me = "15700001601";
        String friend = "15700001602";
        String token = Backend.loginApp(me);
        String friendToken = Backend.login(friend);
        // The invite and its acceptance go through Backend.call rather than the UI. Accepting adds
        // each account to the other's friend set on the server, which is the set /v2/cswitcs
        // lists, so the editor shows exactly one row.
        Backend.call("v2/invite", "token", token, "mobile", friend);
        int invite = Backend.call("v2/inviteRequests", "token", friendToken).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        Backend.call("v2/doInviteRequest", "token", friendToken, "id", invite, "accept", true);
        FriendFragment.getFriendList().clear();
        FriendFragment.getFriendList().add(new Gson().fromJson("{mobile: '" + friend + "'}", Friend.class));
        AppPrefs.getInstance().setVip(true);
        fix(30.25, 120.15, "3 Lake Road");

        UsuallyActivity list = Robolectric.setupActivity(UsuallyActivity.class);
        list.findViewById(R.id.addAddress).performClick();
        AddressActivity editor = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView switches = editor.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> switches.getAdapter().getItemCount() == 1);
        // Advances the main looper 100 ms, so work the editor posted after loading its list runs
        // before the row is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row, bound to another friend with both flags on and back, leaves this friend's alone
        SwitchAdapter adapter = (SwitchAdapter) switches.getAdapter();
        adapter.addItems(Collections.singletonList(new Gson().fromJson("{mobile: '15700001603', entry: 1, leave: 1}", SwitchBean.class)));
        BaseViewHolder row = (BaseViewHolder) switches.findViewHolderForAdapterPosition(0);
        // Binding position 1 and then position 0 into the same holder means that any switch state
        // or listener left over from the other item would reach the saved flags. The one click
        // must give this friend entry 1 while leave stays 0.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.swWelcome).performClick();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Gym");
        editor.findViewById(R.id.btn_save).performClick();

        RecyclerView addresses = list.findViewById(R.id.recyclerView);
        // The server is read only once the editor has finished and the list shows the new place,
        // so the save has gone through.
        Backend.waitFor(() -> editor.isFinishing() && addresses.getAdapter().getItemCount() == 1);
        JsonObject saved = Backend.call("v2/clocations", "token", token).getAsJsonObject()
                .getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals("Gym", saved.get("name").getAsString());
        assertEquals("3 Lake Road", saved.get("address").getAsString());
        assertEquals(30.25, saved.get("latitude").getAsDouble(), 0);
        JsonObject switched = Backend.call("v2/cswitcs", "token", token, "id", saved.get("id").getAsInt())
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, switched.get("entry").getAsInt());
        assertEquals(0, switched.get("leave").getAsInt());
    }
}
