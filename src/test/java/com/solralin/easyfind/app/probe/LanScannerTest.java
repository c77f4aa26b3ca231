package com.solralin.easyfind.app.probe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solralin.easyfind.scan.HostProbeTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric applies shadows only to classes it instruments, so the scan package is listed for
 * the shadow to take over HostProbeTask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LanScannerTest.ShadowHostProbeTask.class, instrumentedPackages = "com.solralin.easyfind.scan")
public class LanScannerTest {

    /** Records each block LanScanner hands over, instead of probing it. */
    @Implements(HostProbeTask.class)
    public static class ShadowHostProbeTask {
        /**
         * Static and shared by every shadow instance, so it collects the blocks of all tasks in a
         * scan; synchronized so that additions from several threads stay intact.
         */
        static final List<String> blocks = Collections.synchronizedList(new ArrayList<>());

        /**
         * Robolectric runs this in place of the real constructor body; the addresses arrive packed
         * with the first octet in the high byte, as ip reads them.
         */
        @Implementation
        protected void __constructor__(int low, int high, int timeoutMs) {
            blocks.add(ip(low) + "-" + ip(high) + " " + timeoutMs);
        }

        /**
         * Left empty so a recorded task never touches the network.
         */
        @Implementation
        protected void run() {
        }

        private static String ip(int address) {
            // The unsigned shift keeps the top octet positive, and the masks take one byte each:
            // 0x7F000001 gives 127.0.0.1.
            return (address >>> 24) + "." + (address >> 16 & 0xFF) + "." + (address >> 8 & 0xFF) + "." + (address & 0xFF);
        }
    }

    /** The loopback Wi-Fi every scan runs on: 127.0.0.5/255.255.255.0, gateway 127.0.0.1. */
    public static void setLoopbackWifi() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        DhcpInfo dhcpInfo = new DhcpInfo();
        // First octet in the low byte, as Android keeps them
        dhcpInfo.ipAddress = 0x0500007F;
        dhcpInfo.netmask = 0x00FFFFFF;
        dhcpInfo.gateway = 0x0100007F;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active, connected network, so the scanner sees a Wi-Fi link.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Before
    public void clearBlocks() {
        // The static list outlives each test; clearing it limits every test to the blocks of its
        // own scan.
        ShadowHostProbeTask.blocks.clear();
    }

    @Test
    public void splitsTheSubnetIntoOneBlockPerHostBit() throws Exception {
        setLoopbackWifi();
        new LanScanner().probeSubnet();

        assertEquals(Arrays.asList("127.0.0.1-127.0.0.31 200", "127.0.0.32-127.0.0.63 200",
                "127.0.0.64-127.0.0.95 200", "127.0.0.96-127.0.0.127 200", "127.0.0.128-127.0.0.159 200",
                "127.0.0.160-127.0.0.191 200", "127.0.0.192-127.0.0.223 200", "127.0.0.224-127.0.0.255 200"),
                ShadowHostProbeTask.blocks);
    }

    @Test
    public void withoutWifiNothingIsProbed() {
        new LanScanner().probeSubnet();

        // Nothing is set up in this test, so LanScanner must hand over no block at all.
        assertEquals(Collections.emptyList(), ShadowHostProbeTask.blocks);
    }
}
