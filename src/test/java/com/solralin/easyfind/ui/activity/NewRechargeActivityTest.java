package com.solralin.easyfind.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.view.CallbackDialog;
import com.solralin.easyfind.ui.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewRechargeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        BackendServer.ensureStarted();
    }

    /** Opens the membership page signed in as mobile, taps unlock and picks the payment. */
    private ActivityController<NewRechargeActivity> pay(String mobile, int payment) throws Exception {
        TrackActivityTest.signIn(mobile);
        IntentUtil.startMemberPage(app);
        ActivityController<NewRechargeActivity> controller =
                Robolectric.buildActivity(NewRechargeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NewRechargeActivity activity = controller.get();
        Backend.waitFor(() -> activity.priceRecyclerView.getAdapter() != null);
        assertEquals(3, activity.priceRecyclerView.getAdapter().getItemCount());

        activity.btnUnlock.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.payment_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(app.getString(payment))) {
                row.performClick();
            }
        }
        return controller;
    }

    @Test
    public void alipayOrderStaysUnpaidAndShowsTheFailure() throws Exception {
        pay("15700000131", R.string.payment_alipay);
        String failed = app.getString(R.string.payment_fail, "");
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed));
        assertFalse(AppPrefs.getInstance().isPushEnabled());
    }

    @Test
    public void anOrderPaidOnTheServerShowsTheSuccessDialogAndSetsVip() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        ActivityController<NewRechargeActivity> controller = pay("15700000132", R.string.payment_other);
        Backend.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        String orderNo = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("order_id");
        assertFalse(AppPrefs.getInstance().isPushEnabled());

        BackendServer.markPaid(orderNo);
        // The web payment comes back to the page with its order.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("easyfind://pay?order_id=" + orderNo + "&price=18")));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallbackDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(AppPrefs.getInstance().isPushEnabled());
    }
}
