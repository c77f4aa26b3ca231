/*
 * Exercises the LAN camera scan. MCMainActivity runs its scan on ThreadPools pool 1, sends the
 * devices to the backend and shows a danger count. A member can then open MCResultActivity, a
 * device's MCDetailActivity and the camera finder. Both tests share the AppPrefs singleton, whose
 * member flag is reset around each test. Reflection reaches the activity's private scanListener
 * and scanResults fields.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.probe.LanScannerTest;
import com.solralin.easyfind.entity.DeviceInfo;
import com.solralin.easyfind.listener.ScanListener;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.ThreadPools;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MCMainActivityTest {

    /** Preferences outlive a test here: each starts and ends as a non-member. */
    @Before
    @After
    public void notAMember() {
        AppPrefs.getInstance().setVip(false);
    }

    @Test
    public void scanUploadsTheDevicesThenListsThisPhoneFirstAndTheGatewayNext() throws Exception {
        // Gives the activity a Wi-Fi network on the loopback subnet. The second test leaves this
        // out and so gets the no-Wi-Fi dialog instead.
        LanScannerTest.setLoopbackWifi();
        BackendServer.ensureStarted();
        MCMainActivity activity = Robolectric.buildActivity(MCMainActivity.class).setup().get();
        TextView startScan = activity.findViewById(R.id.tv_start_scan);
        // Records the pool's completed count before the click, so the wait below can tell this
        // scan's run apart from earlier work on the shared pool.
        ThreadPoolExecutor scanPool = (ThreadPoolExecutor) ThreadPools.getPool(1);
        long scansBefore = scanPool.getCompletedTaskCount();

        click(startScan);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_layout).getVisibility());
        // LanScanner drops loopback entries from the neighbour table, so once its own run has
        // ended, the subnet's devices are handed in as its listener gets them
        Backend.waitFor(() -> scanPool.getCompletedTaskCount() > scansBefore && scanPool.getActiveCount() == 0);
        // scanListener is private, so it is reached by reflection and fed the four devices
        // directly.
        Field listener = MCMainActivity.class.getDeclaredField("scanListener");
        listener.setAccessible(true);
        ((ScanListener) listener.get(activity)).onDevicesFound(new ArrayList<>(Arrays.asList(
                new DeviceInfo("127.0.0.1", "d0:37:45:00:00:01"),
                new DeviceInfo("127.0.0.20", "a4:45:19:00:00:02"),
                new DeviceInfo("127.0.0.21", "44:47:cc:00:00:03"),
                new DeviceInfo("127.0.0.22", "08:ed:ed:00:00:04"))));
        // Advances six seconds of simulated time, so that delayed posts from the result handling
        // run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The start button showing check_result marks the scan and the server's answer as done.
        Backend.waitFor(() -> activity.getString(R.string.check_result).equals(startScan.getText().toString()));
        // The router and two cameras flagged by the server, shown less the router
        assertEquals(String.format(activity.getString(R.string.scan_result), 2),
                ((TextView) activity.findViewById(R.id.tv_scan_danger_tip)).getText().toString());

        // The result list is for members only
        click(startScan);
        // As a non-member, the second tap starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppPrefs.getInstance().setVip(true);
        click(startScan);
        // The result page is started for a result, so its intent is kept here to hand back through
        // receiveResult later.
        Intent resultIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<MCResultActivity> result = Robolectric.buildActivity(MCResultActivity.class, resultIntent).setup();
        RecyclerView list = result.get().findViewById(R.id.recycler_view);
        // Measuring and laying out the RecyclerView binds its rows. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("本机", rowText(list, 0, R.id.tipType));
        assertEquals("127.0.0.5", rowText(list, 0, R.id.itemIP));
        assertEquals("路由器", rowText(list, 1, R.id.tipType));
        assertEquals("127.0.0.1", rowText(list, 1, R.id.itemIP));
        assertEquals("可疑", rowText(list, 2, R.id.tipType));

        // A suspicious device's detail leads to the camera finder
        click(list.findViewHolderForAdapterPosition(2).itemView);
        MCDetailActivity detail = Robolectric.buildActivity(MCDetailActivity.class,
                shadowOf(result.get()).getNextStartedActivity()).setup().get();
        assertEquals("44:47:cc:00:00:03", ((TextView) detail.findViewById(R.id.tv_mac_address)).getText().toString());
        click(detail.findViewById(R.id.rl_open_camera_layout));
        assertEquals(MCCameraActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Back from the result lets a new scan start
        result.get().onBackPressed();
        // Robolectric does not carry a result from one activity to another by itself, so the
        // result page's code is delivered to the main activity by hand.
        shadowOf(activity).receiveResult(resultIntent, shadowOf(result.get()).getResultCode(), null);
        assertEquals(activity.getString(R.string.start_scan), startScan.getText().toString());

        // A new scan starts without the last scan's devices (its own wait behind the pool's three
        // threads), so only what it finds is sent
        Field results = MCMainActivity.class.getDeclaredField("scanResults");
        results.setAccessible(true);
        Object lastScans = results.get(activity);
        // The three blocking tasks fill the pool, so the new scan's task waits in the queue. The
        // check therefore sees only what the click itself did to scanResults.
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            scanPool.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        click(startScan);
        // The field must hold a different object right after the click, which shows the click
        // replaced the list rather than reusing it.
        assertNotSame(lastScans, results.get(activity));
        // Releases the blocked tasks so the pool's threads are free again.
        hold.countDown();
    }

    @Test
    public void withoutWifiTheDialogOpensTheWifiSettings() {
        // With no loopback Wi-Fi set up, tapping scan shows the Wi-Fi dialog instead of starting a
        // scan.
        MCMainActivity activity = Robolectric.buildActivity(MCMainActivity.class).setup().get();

        click(activity.findViewById(R.id.tv_start_scan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wifi_open_settings));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** ButterKnife drops a click until the one before it is done on the main looper. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads one TextView from the row bound at position. The list must already be laid out, or the
     * view holder is null.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
