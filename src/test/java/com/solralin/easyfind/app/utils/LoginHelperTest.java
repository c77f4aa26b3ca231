package com.solralin.easyfind.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.ensureStarted();
        // lastLoginTime is a static field that outlives a test; setting it to 0 gives each test
        // the same starting value.
        ReflectionHelpers.setStaticField(LoginHelper.class, "lastLoginTime", 0L);
        // A plain activity hosts the login, and its shadow records any page it starts.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void oneClickLoginNotSignedInOpensPhoneLogin() {
        LoginHelper.login(activity);
        // Runs queued main-thread work so that a started page is recorded before the check.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("forceLogin", false));
    }

    @Test
    public void oneClickLoginWithATokenLogsInThroughTheServer() throws Exception {
        BackendServer.setLoginToken("carrier-token-1", "15700000102");
        JVerificationInterface.setToken("carrier-token-1");

        LoginHelper.startLogin(activity, true);
        // The server's answer comes on another thread, so the loop idles the main looper every 10
        // ms until the prefs show a phone login, for at most 15 s.
        long deadline = System.currentTimeMillis() + 15000;
        while (!AppPrefs.getInstance().isPhoneLogin() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(AppPrefs.getInstance().isPhoneLogin());
        assertTrue(AppPrefs.getInstance().hasUserId());
        // A login through the server opens no page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
