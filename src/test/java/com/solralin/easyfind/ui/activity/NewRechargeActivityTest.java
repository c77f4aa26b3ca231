/*
 * Drives the membership page NewRechargeActivity through its payment choices against the stub
 * server. pay() signs in, opens the page from the app's own intent, waits for three prices and
 * picks a payment in the dialog. Alipay ends in a failure toast. The web payment leaves through a
 * browser chooser and returns by deep link. WeChat's result arrives through WXPayEntryActivity,
 * after which the page polls the order status. The member flag in AppPrefs is reset before each
 * test.
 */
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
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.view.CallbackDialog;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.Backend;
import com.solralin.easyfind.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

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

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewRechargeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Preferences outlive a test here: each starts as a non-member. */
    @Before
    public void startServer() throws Exception {
        BackendServer.ensureStarted();
        AppPrefs.getInstance().setVip(false);
    }

    /** Opens the membership page signed in as mobile, taps unlock and picks the payment. */
    private ActivityController<NewRechargeActivity> pay(String mobile, int payment) throws Exception {
        // startMemberPage records its intent on the application, and that intent is then used to
        // build the page.
        TrackActivityTest.signIn(mobile);
        IntentUtil.startMemberPage(app);
        ActivityController<NewRechargeActivity> controller =
                Robolectric.buildActivity(NewRechargeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NewRechargeActivity activity = controller.get();
        // The price adapter is only set once the server has answered, so the test waits for it
        // before counting.
        Backend.waitFor(() -> activity.priceRecyclerView.getAdapter() != null);
        assertEquals(3, activity.priceRecyclerView.getAdapter().getItemCount());

        activity.btnUnlock.performClick();
        // Lets the payment dialog show before its list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.payment_list);
        // Clicks every row of the dialog's payment_list whose text equals the chosen payment's
        // string.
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
        // payment_fail formatted with an empty argument gives the prefix that each failure toast
        // starts with. String.valueOf turns a missing toast into "null" rather than throwing.
        String failed = app.getString(R.string.payment_fail, "");
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed));
        assertFalse(AppPrefs.getInstance().isVip());
    }

    @Test
    public void theWebPaymentsReturnOfAPaidOrderShowsTheSuccessDialogAndSetsVip() throws Exception {
        // Registers a browser activity for https VIEW intents so the page's web payment resolves
        // to something.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        ActivityController<NewRechargeActivity> controller = pay("15700000132", R.string.payment_other);
        Backend.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        // The chooser wraps the real VIEW intent in EXTRA_INTENT, and that intent's URL carries
        // the order number as order_id.
        String orderNo = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("order_id");
        assertFalse(AppPrefs.getInstance().isVip());

        BackendServer.markPaid(orderNo);
        // The web payment comes back to the open page with its order, as the browser opens it.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("easyfind://pay?order_id=" + orderNo + "&price=18"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo page = app.getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(NewRechargeActivity.class.getName(), page.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, page.launchMode);
        controller.newIntent(back);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallbackDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(AppPrefs.getInstance().isVip());
    }

    @Test
    public void weChatsPayResultMakesThePageCheckTheOrderUntilTheServerHasItPaid() throws Exception {
        ActivityController<NewRechargeActivity> controller = pay("15700000133", R.string.payment_wechat);
        Field orderNo = NewRechargeActivity.class.getDeclaredField("orderNo");
        orderNo.setAccessible(true);
        // orderNo is private and only set once the order request returns, so the test waits for it
        // before handing back a pay result.
        Backend.waitFor(() -> orderNo(controller, orderNo) != null);

        // WXPayEntryActivity finishes at once after passing the result on.
        assertTrue(handWeChatsPayResult().isFinishing());
        // Ten polls a second apart, then the check gives up while the order stays unpaid
        Backend.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "检查支付状态失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(AppPrefs.getInstance().isVip());

        // With the order now paid, a new pay result starts the check again, and this time it ends
        // in CallbackDialog.
        BackendServer.markPaid(orderNo(controller, orderNo));
        handWeChatsPayResult();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallbackDialog);
        assertTrue(AppPrefs.getInstance().isVip());
    }

    @Test
    public void aStatusAnswerWithoutDataTakesTheLoadingAway() throws Exception {
        TrackActivityTest.signIn("15700000134");
        IntentUtil.startMemberPage(app);
        Robolectric.buildActivity(NewRechargeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // No order was made, so the server has no status for the page's check
        handWeChatsPayResult();
        // The pay result opens the loading dialog straight away, so the latest dialog is taken at
        // once.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // An answer without data must still dismiss the loading dialog.
        Backend.waitFor(() -> !loading.isShowing());
    }

    /**
     * Rethrows IllegalAccessException as AssertionError, so the waits' lambdas can call this
     * without a checked exception.
     */
    private static String orderNo(ActivityController<NewRechargeActivity> controller, Field orderNo) {
        try {
            return (String) orderNo.get(controller.get());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a pay response through the WeChat SDK's own channel, as WeChat hands it back. */
    private WXPayEntryActivity handWeChatsPayResult() {
        // The bundle carries the PayResp's fields plus the SDK's message token.
        Bundle bundle = new Bundle();
        new PayResp().toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts the target activity on the application. That started intent then builds the
        // WXPayEntryActivity that is returned.
        assertTrue(MMessageActV2.send(app, args));
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
