/*
 * Feeds one GPS fix through Android's LocationManager to a running MainActivity and
 * LocationService. It checks the location tab's markers, address and time, then the home tab's
 * address card. Geocoder is shadowed by the class below, so the lookup gives a known street
 * without any network.
 */
package com.solralin.easyfind.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solralin.easyfind.R;
import com.solralin.easyfind.ui.activity.MainActivity;
import com.solralin.easyfind.ui.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationFragmentTest.StreetGeocoder.class)
public class LocationFragmentTest {

    /** A geocoder that knows one street for every point. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Returns true, so code that checks Geocoder.isPresent goes on to getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "8 Bund Road");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aGpsFixMovesTheMarkerAndShowsItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so the location path is open from
        // its first start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric records a started service but does not run it. It is built here from that
        // same intent and started by hand, so the fix below reaches it.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // Stamped with the current wall-clock and elapsed times, as a fix from the provider would
        // be.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        // Idling the main looper delivers the simulated fix and runs the marker, geocoder and text
        // updates that follow from it.
        ShadowLooper.idleMainLooper();

        LocationFragment tab = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("location");
        // Every marker must sit on the fix, and exactly two may exist: the dot and the pulse over
        // it.
        for (Marker marker : tab.map.getMarkers()) {
            assertEquals(31.2304, marker.getPosition().latitude, 1e-9);
            assertEquals(121.4737, marker.getPosition().longitude, 1e-9);
        }
        assertEquals(2, tab.map.getMarkers().size());
        // The pulse above the dot grows and fades; the dot itself stays
        assertFalse(tab.map.getMarkers().get(0).isAnimating());
        assertTrue(tab.map.getMarkers().get(1).isAnimating());
        assertEquals("8 Bund Road", tab.tvAddress.getText().toString());
        assertFalse(tab.locationTime.getText().toString().isEmpty());
        // The home tab's card shows the same address.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.page_1);
        ShadowLooper.idleMainLooper();
        assertEquals("8 Bund Road", ((TextView) activity.findViewById(R.id.tv_user_address)).getText().toString());
    }
}
