/*
 * Checks SplashActivity under Robolectric: the privacy notice on a first launch, what agreeing to
 * or refusing it does, and which activity comes next. Every test starts from the state the @Before
 * method sets. The later-launch test changes the agreed and first-enter flags before
 * setupActivity, so the activity is built with them already in place.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.view.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh install (the prefs are cached across tests, so it is set here), with location allowed
     * while in use (all that Android 13 grants of the set) and GPS on, so the splash goes on once
     * the privacy notice is agreed.
     */
    @Before
    public void freshInstallLocationReady() {
        AppPrefs.getInstance().setUserAgreed(false);
        AppPrefs.getInstance().setFirstEnter(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Clicks a button of the newest dialog. It first asserts that the dialog is a
     * PrivacyPolicyDialog that is showing, and afterwards that the click dismissed it, for agree
     * and refuse alike.
     */
    private static void click(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String nextStarted(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeLeadsToTheGuide() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        click(R.id.btn_privacy_agree);
        // Moves the main looper's clock 2 seconds ahead, so any delayed step of the splash runs
        // before the started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(AppPrefs.getInstance().isUserAgreed());
        assertEquals(GuideActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheNoticeAndGoesToMainWhenThereIsNoAd() {
        AppPrefs.getInstance().setUserAgreed(true);
        AppPrefs.getInstance().setFirstEnter(false);
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // With the notice already agreed, no dialog may be shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void refusingClosesTheSplash() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        click(R.id.btn_privacy_refuse);
        assertTrue(activity.isFinishing());
        // Refusing starts nothing and leaves the agreed flag false, as @Before set it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppPrefs.getInstance().isUserAgreed());
    }
}
