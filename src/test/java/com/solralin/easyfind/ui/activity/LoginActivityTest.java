/*
 * Runs LoginActivity's phone login against the stub backend. It checks the number first, then the
 * send-code button and its cooldown, then a wrong code and a correct one. The test starts the
 * shared BackendServer before it runs and reads the resulting session from the AppPrefs singleton.
 * Most steps wait for a toast rather than asserting at once, because the network answers arrive
 * off the main thread.
 */
package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solralin.easyfind.R;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        BackendServer.ensureStarted();
    }

    /**
     * Polls through Backend.waitFor until the newest toast has exactly this text. It is
     * package-private, so other tests in this package can call it too.
     */
    static void waitForToast(String text) throws InterruptedException {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void phoneLoginChecksTheNumberSendsACodeAndLogsIn() throws Exception {
        String mobile = "15700000101";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        // This number leaves both buttons unclickable. The 157 number set below makes sending
        // clickable.
        activity.editPhone.setText("12812345678");
        assertFalse(activity.btnSend.isClickable());
        assertFalse(activity.btnLogin.isClickable());
        activity.editPhone.setText(mobile);
        assertTrue(activity.btnSend.isClickable());

        activity.btnSend.performClick();
        // The cooldown state is only checked after the send's toast shows the server has answered.
        waitForToast(string(R.string.send_yzm_toast));
        assertFalse(activity.btnSend.isClickable());
        assertTrue(activity.btnSend.getText().toString().endsWith("秒后重新获取"));
        // The same number again restores the button; the server refuses a second code this soon.
        activity.editPhone.setText(mobile);
        activity.btnSend.performClick();
        waitForToast("验证码发送过于频繁，请1分钟后再重新发送");

        String code = BackendServer.codeFor(mobile);
        // Types whichever of 000000 and 111111 is not the issued code, so the entry is always
        // wrong. For example, an issued 000000 leads to typing 111111.
        activity.editYzm.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(activity.btnLogin.isClickable());
        activity.btnLogin.performClick();
        // With the agreement box unchecked, the click is refused locally with an immediate toast,
        // so no wait is needed.
        assertEquals("您需要勾选同意和阅读隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        activity.cb_agree.setChecked(true);
        // Lets the checkbox change be handled on the main looper before the next click.
        ShadowLooper.idleMainLooper();
        activity.btnLogin.performClick();
        waitForToast(string(R.string.net_error3));

        activity.editYzm.setText(code);
        ShadowLooper.idleMainLooper();
        activity.btnLogin.performClick();
        // A successful login finishes the activity, and only after that are the stored session
        // values read.
        Backend.waitFor(activity::isFinishing);
        AppPrefs prefs = AppPrefs.getInstance();
        assertFalse(prefs.getUserId().isEmpty());
        assertFalse(prefs.isVip());
        assertTrue(prefs.isPhoneLogin());
        assertEquals(mobile, prefs.getMobile());
        assertEquals(string(R.string.toast_login_success), ShadowToast.getTextOfLatestToast());
    }
}
