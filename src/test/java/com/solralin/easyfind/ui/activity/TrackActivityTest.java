/*
 * Drives TrackActivity against BackendServer. Each test signs in by the one-click path, posts
 * timestamped reports straight through ApiService, and opens the screen from the intent that
 * IntentUtil.startTrack queues. One test checks that only the last five hours form the polyline
 * and that the marker settles on the newest point. The other checks the no-data dialog and the
 * refusal of an end time before the start.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // ensureStarted reuses a server that is already running, so accounts made by earlier tests
        // stay in memory. That is why each test signs in with its own mobile.
        BackendServer.ensureStarted();
    }

    /** A one-click sign-in of mobile, stored as the app stores a phone login. */
    static void signIn(String mobile) throws Exception {
        // The carrier token is registered first, because /v2/login removes login_token from its
        // map and refuses one it does not know. The token in the answer is what the app keeps as
        // its user id.
        BackendServer.setLoginToken("carrier-" + mobile, mobile);
        RequestParams params = new RequestParams();
        params.put("login_token", "carrier-" + mobile);
        String userId = ApiClient.getInstance().createService(ApiService.class)
                .login(params.toRequestBody()).execute().body().getData().getToken();
        AppPrefs.getInstance().setUserId(userId);
        AppPrefs.getInstance().setMobile(mobile);
        AppPrefs.getInstance().setPhoneLogin(true);
    }

    private static void report(double latitude, double longitude, int minutesAgo) throws Exception {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        params.put("location", new JSONObject().put("latitude", latitude).put("longitude", longitude));
        params.put("address", "Test Road");
        params.put("power", 80);
        // post_at is in Unix seconds, so minutesAgo 360 gives now minus 21600. The server's track
        // answer keeps only reports whose post_at lies between the requested begin and end.
        params.put("post_at", System.currentTimeMillis() / 1000 - minutesAgo * 60);
        ApiClient.getInstance().createService(ApiService.class).reportLocation(params.toRequestBody()).execute();
    }

    private TrackActivity openTrack(String mobile) {
        IntentUtil.startTrack(app, mobile);
        // startTrack only queues the intent on the application. The intent is taken back from the
        // shadow, with its extras, to build the activity.
        return Robolectric.buildActivity(TrackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myTrackOfTheLastFiveHoursIsDrawnWithTheMovingMarker() throws Exception {
        String me = "15700000121";
        signIn(me);
        // Of these four reports, only the 360-minute one falls outside five hours. The expected
        // polyline therefore holds the other three, oldest first.
        report(39.90, 116.30, 360);
        report(39.91, 116.31, 120);
        report(39.92, 116.32, 60);
        report(39.93, 116.33, 10);
        AppPrefs.getInstance().setRecentTracks("[{\"name\": \"1\\n\", \"value\": 1}]");
        TrackActivity activity = openTrack(me);
        AMap map = activity.mapView.getMap();
        Backend.waitFor(() -> !map.getPolylines().isEmpty());
        // A recent-track name that ends in its newline is all title
        assertEquals("1", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.itemName)).getText().toString());

        assertEquals("我", activity.titleView.getText().toString());
        assertEquals(Arrays.asList(new LatLng(39.91, 116.31), new LatLng(39.92, 116.32), new LatLng(39.93, 116.33)),
                map.getPolylines().get(0).getPoints());
        Marker car = map.getMarkers().get(0);
        // Right after drawing, the marker is not yet on the last point. Fifteen seconds of looper
        // time let its movement finish.
        assertNotEquals(new LatLng(39.93, 116.33), car.getPosition());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(new LatLng(39.93, 116.33), car.getPosition());

        // The move button fetches the range on screen again, still the last five hours
        report(39.94, 116.34, 2);
        activity.ivBtnMove.performClick();
        // The report from 2 minutes ago brings the polyline to at least four points. Its first
        // point is still the 120-minute one, so the window still starts five hours back.
        Backend.waitFor(() -> map.getPolylines().get(0).getPoints().size() >= 4);
        assertEquals(new LatLng(39.91, 116.31), map.getPolylines().get(0).getPoints().get(0));
    }

    @Test
    public void anEmptyRangeShowsTheNoDataDialogAndAStartAfterTheEndIsRefused() throws Exception {
        String me = "15700000122";
        signIn(me);
        report(39.90, 116.30, 360);
        TrackActivity activity = openTrack(me);
        // Only the 360-minute report exists, and it lies outside the range. The history comes back
        // empty, and the dialog shows once the answer is handled.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog noData = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_track_data_on_the_map), shadowOf(noData).getMessage());
        assertTrue(activity.mapView.getMap().getPolylines().isEmpty());
        noData.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // An end on the picker's first day (a week ago) lies before the start, five hours ago
        String end = activity.idActivityOtherLocationEndTime.getText().toString();
        pickFirstDay(activity.idActivityOtherLocationEndTime);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, activity.idActivityOtherLocationEndTime.getText().toString());
    }

    /** Opens the picker from a time field and confirms 12:00 on its first day. */
    private static void pickFirstDay(View timeView) {
        timeView.performClick();
        // Lets ButterKnife's click debouncing re-enable clicks.
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.picker_hour)).setValue(12);
        picker.findViewById(R.id.picker_confirm).performClick();
    }
}
