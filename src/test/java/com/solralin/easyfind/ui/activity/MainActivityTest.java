/*
 * Tests MainActivity's four bottom-navigation tabs and the work it starts on opening: the location
 * service, user-id recovery, the friends list, the scanner entry, the membership display, a forced
 * login and the update dialog. The setup step starts the stub BackendServer, grants location and
 * storage permissions and turns GPS on. Accounts, friendships and payments are prepared through
 * the server's API before the activity opens. Each tab is a fragment found by one of the tags
 * friend, location, safy or mine.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;
import com.solralin.easyfind.ui.fragment.FriendFragment;
import com.solralin.easyfind.ui.service.LocationService;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This application instance is used for permissions, system services, strings, and the record
     * of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Location permissions granted and GPS on, as MainActivity needs before it goes on. */
    @Before
    public void locationReady() throws Exception {
        BackendServer.ensureStarted();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Enables the GPS provider through the LocationManager shadow.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Builds a fresh activity and selects the tab. It then idles the main looper so the fragment
     * switch is committed before the caller looks.
     */
    private static MainActivity openTab(int page) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.bottomNavView.setSelectedItemId(page);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Checks all four tags. A fragment counts as shown only if it is added, not hidden and has a
     * view, so a tab that was never created counts as not shown. The tag is the assertion message,
     * so a failure names the tab. For example, tag "safy" expects friend false, location false,
     * safy true and mine false.
     */
    private static void assertOnlyShown(MainActivity activity, String tag) {
        for (String other : new String[]{"friend", "location", "safy", "mine"}) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(other);
            boolean shown = fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null;
            assertEquals(other, other.equals(tag), shown);
        }
    }

    @Test
    public void opensOnTheLocationTabAndEachTabOpens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.bottomNavView.isShown());
        // page_2 is the location tab, which is the one selected on opening.
        assertEquals(R.id.page_2, activity.bottomNavView.getSelectedItemId());
        assertOnlyShown(activity, "location");
        // With the location ready, LocationService is started.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());

        // pages and tags pair up by index, and the walk ends back on the location tab.
        int[] pages = {R.id.page_1, R.id.page_3, R.id.page_4, R.id.page_2};
        String[] tags = {"friend", "safy", "mine", "location"};
        for (int i = 0; i < pages.length; i++) {
            activity.bottomNavView.setSelectedItemId(pages[i]);
            ShadowLooper.idleMainLooper();
            assertOnlyShown(activity, tags[i]);
        }
    }

    @Test
    public void aUserIdTheServerDoesNotKnowIsClearedAndTheDeviceLoginASecondInStoresOne() throws Exception {
        // Gives the device a known Android id before the activity starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AppPrefs.getInstance().setUserId("forgotten-by-the-server");
        AppPrefs.getInstance().setPhoneLogin(false);
        // The mine tab's first call refuses the id.
        openTab(R.id.page_4);
        // Waits until the stored id has been removed after the server refused it.
        Backend.waitFor(() -> !AppPrefs.getInstance().hasUserId());

        // Advances one simulated second so the delayed device login can run. The new id it stores
        // is a device login, not a phone login.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.waitFor(() -> AppPrefs.getInstance().hasUserId());
        assertFalse(AppPrefs.getInstance().isPhoneLogin());
    }

    @Test
    public void homeTabListsTheFriendsTheServerAnswersButTheFirst() throws Exception {
        String friend = "15700000802";
        // The two accounts become friends through the server's API: the first invites the second,
        // and the second accepts the first request in its list.
        String token = Backend.loginApp("15700000801");
        String friendToken = Backend.login(friend);
        Backend.call("v2/invite", "token", token, "mobile", friend);
        int invite = Backend.call("v2/inviteRequests", "token", friendToken).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        Backend.call("v2/doInviteRequest", "token", friendToken, "id", invite, "accept", true);
        // The friend reports a position and an address, which gives the row an address to show.
        Backend.call("v2/report", "token", friendToken, "post_at", 1700000000L, "power", 80, "address", "2 Park Road",
                "location", Map.of("latitude", 39.9, "longitude", 116.4));

        MainActivity activity = openTab(R.id.page_1);
        RecyclerView list = activity.findViewById(R.id.rv_friend);
        // The server's first entry is the account itself.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // FriendFragment keeps its list statically, so the list can be read here without the
        // fragment instance.
        assertEquals(friend, FriendFragment.getFriendList().get(0).getMobile());
        View row = list.getChildAt(0);
        assertEquals(friend, ((TextView) row.findViewById(R.id.tv_friend_name)).getText().toString());
        assertEquals("2 Park Road", ((TextView) row.findViewById(R.id.tv_friend_address)).getText().toString());

        // Tapping the row opens TrackActivity, with the friend's number in the "mobile" extra.
        row.performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(friend, track.getStringExtra("mobile"));
    }

    @Test
    public void grantingTheCameraAtTheHomeTabsScannerEntryOpensTheScan() throws Exception {
        Backend.loginApp("15700000804");
        AppPrefs.getInstance().setVip(true);
        MainActivity activity = openTab(R.id.page_1);

        activity.findViewById(R.id.ll_scanner).performClick();
        // The tap asks for the camera first. Robolectric does not answer permission requests
        // itself, so the grant is given to the shadow application and the callback is called by
        // hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MCMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheAccountsMembership() throws Exception {
        String token = Backend.loginApp("15700000803");
        String order = Backend.call("v2/pay", "token", token, "payment", 1, "id", 3).getAsJsonObject().get("order_no").getAsString();
        // Marking the order paid on the stub server makes the account a member before the tab
        // loads.
        BackendServer.markPaid(order);

        MainActivity activity = openTab(R.id.page_4);
        TextView state = activity.findViewById(R.id.tv_invalid_time);
        // The status text changing to unlocked_tips shows the membership answer has arrived. After
        // that the unlock button is hidden and the member flag is stored.
        Backend.waitFor(() -> app.getString(R.string.unlocked_tips).equals(state.getText().toString()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_unlock).getVisibility());
        assertEquals("15700000803", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(AppPrefs.getInstance().isVip());
    }

    @Test
    public void aForcedLoginWaitsOffTheMainThreadThenOpensTheLoginThatBackCantLeave() throws Exception {
        // The flag is cleared in finally because preferences outlive a test.
        AppPrefs.getInstance().setNeedForceLogin(true);
        try {
            // Only create is driven, so the dialog check runs right after onCreate has returned.
            Robolectric.buildActivity(MainActivity.class).create();
            // onCreate has returned without the login's loading dialog
            assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to
            // take on the next line.
            Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("forceLogin", false));
        } finally {
            AppPrefs.getInstance().setNeedForceLogin(false);
        }
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialogThatAForcedUpdateKeepsOpen() throws Exception {
        // A version higher than the app's makes the server report an update. It is reset to null
        // in finally.
        BackendServer.setLatestVersion("99.0.0");
        AppPrefs.getInstance().setForceUpdate(true);
        try {
            Robolectric.setupActivity(MainActivity.class);
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
            // With the cancel button gone, neither back nor confirm closes the forced dialog.
            dialog.onBackPressed();
            dialog.findViewById(R.id.dialog_confirm).performClick();
            assertTrue(dialog.isShowing());
        } finally {
            BackendServer.setLatestVersion(null);
        }
    }
}
