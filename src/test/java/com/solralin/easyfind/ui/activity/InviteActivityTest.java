package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.internal.telephony.ISms;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.SmsSender;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        BackendServer.ensureStarted();
    }

    /**
     * Clicks, runs the main looper so that a posted toast is shown, then compares the latest toast
     * with the expected string.
     */
    private void click(View view, int toast) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonsRefuseEmptyMalformedAndOwnNumbers() {
        // The stored own number is what the third input repeats, to reach the own-number check.
        AppPrefs.getInstance().setMobile("15700000103");
        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        View wechat = activity.findViewById(R.id.ac_invite_add_wechat);

        // The field starts empty, so the first click gets the empty-number toast.
        click(wechat, R.string.input_empty_phone);
        // Ten digits: one short of a full number, so the format check refuses it and the add
        // layout stays hidden.
        activity.editPhone.setText("1570000010");
        assertEquals(View.GONE, activity.addLayout.getVisibility());
        click(wechat, R.string.input_wrong_format_phone);
        activity.editPhone.setText("15700000103");
        assertEquals(View.VISIBLE, activity.addLayout.getVisibility());
        click(activity.tvPhoneAdd, R.string.input_myself_phone);
    }

    @Test
    public void smsInviteReachesTheServerSendsTheTextAndConfirms() throws Exception {
        String me = "15700000104";
        String friend = "15700000105";
        BackendServer.setLoginToken("carrier-token-2", me);
        RequestParams params = new RequestParams();
        params.put("login_token", "carrier-token-2");
        String userId = ApiClient.getInstance().createService(ApiService.class)
                .login(params.toRequestBody()).execute().body().getData().getToken();
        AppPrefs.getInstance().setUserId(userId);
        AppPrefs.getInstance().setMobile(me);
        AppPrefs.getInstance().setVip(true);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        // A ready SIM and an SMS-capable device.
        phone.setDeviceSmsCapable(true);
        // Robolectric's device has no SMS service for SmsManager to ask for its subscription.
        TelephonyManager.disableServiceHandleCaching();
        // Registers a null proxy as the "isms" service; its methods do nothing and return default
        // values.
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createNullProxy(ISms.class));
        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);

        activity.editPhone.setText(friend);
        activity.tvPhoneAdd.performClick();
        // The shadow records sent texts instead of sending them.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The text goes out only after the server has answered on another thread, and through the
        // multipart API, so the test waits on the multipart record.
        Backend.waitFor(() -> sms.getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals(friend, sent.getDestinationAddress());
        // The parts are joined first, because the number may be split across two parts.
        assertTrue(String.join("", sent.getParts()).contains(me));

        // The radio reports the text as sent.
        app.sendOrderedBroadcast(new Intent(SmsSender.sendAction), null, null, null, Activity.RESULT_OK, null, null);
        // Idling lets the send-result receiver run and show the confirmation dialog.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the positive button's work, which must finish the page.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
