package com.solralin.easyfind.ui.service;

import static org.junit.Assert.assertEquals;

import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private LocationService service;
    private double latitude = 30;

    /** A fix metres north of the last one. */
    private void fix(double metres) {
        latitude += metres / 111195;
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(120);
        location.setAddress("3 Lake Road");
        service.onLocationChanged(location);
    }

    @Test
    public void reportsAFixAfterEnoughDistanceOrTime() throws Exception {
        String mobile = "15700000901";
        Backend.loginApp(mobile);
        AppPrefs.getInstance().setOffsetMeters(50);
        AppPrefs.getInstance().setReportTime(1000);
        service = Robolectric.buildService(LocationService.class).create().get();

        fix(0);     // the first fix goes
        fix(10);    // too near, too soon
        fix(500);   // far enough
        fix(5000);  // a jump of 3 km or more counts only by time
        Thread.sleep(1100);
        fix(10);    // near, but the time is up

        Backend.waitFor(() -> BackendServer.reports(mobile).size() >= 3);
        Thread.sleep(300);
        assertEquals(3, BackendServer.reports(mobile).size());
        assertEquals("3 Lake Road", BackendServer.reports(mobile).get(2).get("address"));
    }
}
