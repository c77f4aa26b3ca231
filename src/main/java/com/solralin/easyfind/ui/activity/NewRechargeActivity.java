/*
 * Runs the membership purchase page. It makes sure a user token exists, logging in first if
 * needed, then loads prices, payment methods and purchase counts from the server. The user picks a
 * price and a payment method, an order is created and handed to Alipay, WeChat or a browser page,
 * and the server is then polled until the order shows as paid. Status checking starts from three
 * places: the Alipay result message, an ArgsHolder event of type 103, and a new intent carrying an
 * order id. priceId, actualPrice, paymentType, orderNo and orderString are shared state: the
 * loading and selection steps write them, and order creation, payment and polling read them.
 */
package com.solralin.easyfind.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.app.utils.ActivityUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.StatisticsUtil;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.ui.adapter.PaymentAdapter;
import com.solralin.easyfind.ui.adapter.PriceAdapter;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.BuyData;
import com.solralin.easyfind.entity.BuyResult;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.entity.OrderInfo;
import com.solralin.easyfind.entity.PayResult;
import com.solralin.easyfind.entity.Payment;
import com.solralin.easyfind.entity.UserBuyData;
import com.solralin.easyfind.ui.view.CallbackDialog;
import com.solralin.easyfind.ui.view.ChoiceDialog;
import com.solralin.easyfind.ui.view.PaymentDialog;
import com.solralin.easyfind.ui.view.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值
 */
public class NewRechargeActivity extends BaseToolbarActivity implements PaymentAdapter.PaymentListener, PriceAdapter.OnPriceSelectListener {
    /**
     * The view fields below are filled in by NewRechargeActivity_ViewBinding when the activity is
     * bound, and are set back to null by its unbind.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_a_life_layout)
    LinearLayout llALifeLayout;
    @BindView(R.id.tv_a_life_price)
    TextView tvALifePrice;
    @BindView(R.id.tv_buy_user)
    TextView tv_buy_user;
    @BindView(R.id.price_recycler_view)
    RecyclerView priceRecyclerView;
    @BindView(R.id.btn_unlock)
    TextView btnUnlock;
    @BindView(R.id.member_select_tip)
    TextView memeberSelectTip;
    @BindView(R.id.tv_both_agree_tip)
    TextView tvBothAgreeTip;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_title_bar)
    RelativeLayout ll_title_bar;
    @BindView(R.id.id_member_back)
    ImageView id_member_back;

    /**
     * Created in onCreate with the WeChat app id from AppPrefs; only startWeChatPay uses it.
     */
    private IWXAPI wxApi;
    /**
     * Payment methods from the buy response, handed to PaymentDialog when that dialog is first
     * built.
     */
    private List<Payment> payments;
    private PaymentDialog paymentDialog;
    /**
     * Sent as "id" when creating an order, and clickUnlock does nothing while it is 0. The
     * server's price id sets it in fetchBuyData and showPrices; the adapter position sets it in
     * onPriceSelected.
     */
    private int priceId;
    /**
     * Sent to the server as "payment" and used to choose the payment path after the order is
     * created: 1 Alipay, 2 WeChat, 3 browser page.
     */
    private int paymentType = 2;    // 默认微信支付
    /**
     * Reported through ActivityUtil after a successful payment; the return intent's "price"
     * parameter can overwrite it.
     */
    private String actualPrice = "0";
    private String priceName;
    /**
     * Alipay order string stored by createOrder and read on the payment thread by payRunnable.
     */
    private String orderString;
    /**
     * Sent with each status query and appended to the browser payment address.
     */
    private String orderNo;
    private PriceAdapter priceAdapter;
    /**
     * Polling limit: every status response increments queryCount, and an unpaid result is retried
     * only while queryCount stays below this value.
     */
    private int maxQueryCount = 10;
    private int queryCount = 0;
    private String bindPhone = "";
    private ChoiceDialog bindPhoneDialog;
    /**
     * Set once the user cancels the bind-phone prompt, so later unlock clicks go straight to
     * payment.
     */
    private boolean bindPromptShown = false;
    private int vipType;
    private boolean aLifeVip;
    /**
     * Server time from the buy response, passed to PriceAdapter as its base time.
     */
    private String serverNow;

    @Override
    public void initViews() {
        // Without a stored user id, the page first calls login with empty parameters and stores
        // the returned token before loading data; an unsuccessful login or a network failure
        // closes the page with a toast.
        if (AppPrefs.getInstance().hasUserId()) {
            fetchBuyData();
        } else {
            RemoteApi.login(new RequestParams().toRequestBody(), new ApiCallback<LoginInfo>() {
                @Override
                public void onResult(BaseResponse<LoginInfo> response) {
                    if (response.isSuccess()) {
                        LoginInfo loginInfo = response.getData();
                        if (loginInfo != null) {
                            // This token becomes the user id that every later request sends as
                            // "token".
                            AppPrefs.getInstance().setUserId(loginInfo.getToken());
                            AppPrefs.getInstance().setVip(loginInfo.isIs_vip());
                        }
                        // Also runs when loginInfo is null; the request then goes out with
                        // whatever user id was already stored.
                        fetchBuyData();
                    } else {
                        ToastHelper.getInstance(getApplicationContext()).showResource(R.string.negative_response);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    ToastHelper.getInstance(getApplicationContext()).showResource(R.string.network_error);
                    finish();
                }
            });
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        // Stays hidden until fetchBuyData receives data and makes it visible.
        nestedScrollView.setVisibility(View.INVISIBLE);
        // Lets the outer NestedScrollView handle scrolling for the price list.
        priceRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_recharge;
    }

    @Override
    public void onPriceSelected(int position, String price) {
        // Stores the adapter position as priceId, overwriting the server price id that showPrices
        // set.
        this.priceId = position;
        this.actualPrice = price;
    }

    @OnClick(R.id.id_member_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.member_select_tip)
    public void clickPayAgreement() {
        IntentUtil.openWebPage(this, WebActivity.MODE_PRIVACY);
    }

    @OnClick(R.id.btn_unlock)
    public void clickUnlock() {
        // The bind prompt appears only when the user is not logged in by phone, the server sent a
        // non-empty bind_phone text and the prompt has not been cancelled; in every other case the
        // click goes to payment.
        if (!AppPrefs.getInstance().isPhoneLogin() && !TextUtils.isEmpty(bindPhone) && !bindPromptShown) {
            // 绑定手机提示窗口
            bindPhoneDialog = new ChoiceDialog(this);
            bindPhoneDialog.setListener(new ChoiceDialog.ChoiceListener() {

                @Override
                public void onCancel() {
                    bindPhoneDialog.dismiss();
                    // Records the prompt as seen, so the next click opens payment.
                    bindPromptShown = true;
                }

                @Override
                public void onConfirm() {
                    bindPhoneDialog.dismiss();
                    // Sends the user to login and closes this page without paying.
                    LoginHelper.login(NewRechargeActivity.this);
                    finish();
                }
            });
            bindPhoneDialog.show();
            bindPhoneDialog.setMessage(bindPhone);
        } else {
            // A priceId of 0 stops here; this happens, for example, when no price data has loaded.
            if (priceId == 0) {
                return;
            }
            // Gives the order about to be created a fresh polling budget.
            queryCount = 0;
            showPaymentDialog();
        }
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        if (payment != null) {
            if ("aliPay".equals(payment.getName())) {
                paymentType = 1;
            } else if ("weChatPay".equals(payment.getName())) {
                paymentType = 2;
            } else if ("zhangLingPay".equals(payment.getName())) {
                paymentType = 3;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppPrefs.getInstance().getWechatAppId());
        // Pairs with the unregister call in onDestroy and lets onMessageEvent receive events on
        // the main thread.
        EventBus.getDefault().register(this);
        StatisticsUtil.onOpenRechargePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A status check still waiting to be retried goes with the page.
        messageHandler.removeCallbacksAndMessages(null);
        if (priceAdapter != null) {
            priceAdapter.cancelAllTimers();
        }
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder args) {
        if (args == null) {
            return;
        }
        // Type 103 starts a status check for the current orderNo; any other type is ignored.
        if (args.getType() == 103) {
            queryOrderStatus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            // 网页支付完成跳转
            orderNo = uri.getQueryParameter("order_id");
            actualPrice = uri.getQueryParameter("price");
            queryOrderStatus();
        }
    }

    /**
     * Loads the page data for the current token and then chains fetchUserBuyRecords. A null
     * response, body or data stops here without any message, which leaves the page hidden.
     */
    private void fetchBuyData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.buy(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<BuyData>>() {

            @Override
            public void onFailure(Call<BaseResponse<BuyData>> call, Throwable t) {
                // A callback that arrives after finish() touches no views.
                if (isFinishing()) {
                    return;
                }
                ToastHelper.getInstance(getApplicationContext()).showResource(R.string.negative_response);
            }

            @Override
            public void onResponse(Call<BaseResponse<BuyData>> call, Response<BaseResponse<BuyData>> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                BaseResponse<BuyData> baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                BuyData buyData = baseResponse.getData();
                if (buyData == null) {
                    return;
                }
                nestedScrollView.setVisibility(View.VISIBLE);
                aLifeVip = buyData.isaLifeVip();
                vipType = buyData.getVip_type();
                bindPhone = buyData.getBind_phone();
                serverNow = buyData.getNow();
                int totalBuyCnt = buyData.getCnt();
                // Example: a cnt of 7 shows 7 users and 7/2 = 3 pairs, because the division is on
                // integers. A count of 0 or less hides the line.
                if (totalBuyCnt > 0) {
                    tv_buy_user.setVisibility(View.VISIBLE);
                    tv_buy_user.setText(String.format("已经有%d用户开通了会员，易寻正在守护%d对亲友", totalBuyCnt, totalBuyCnt/2));
                } else {
                    tv_buy_user.setVisibility(View.GONE);
                }
                payments = buyData.getPayment();
                List<BuyData.PricesBean> pricesBeans = buyData.getPrices();
                // Type 2 shows one fixed price taken from the first entry; every other type shows
                // the selectable list. An empty list under type 2 leaves priceId and actualPrice
                // as they were.
                if (vipType == 2) {
                    // 终身会员
                    llALifeLayout.setVisibility(View.VISIBLE);
                    if (pricesBeans != null && pricesBeans.size() > 0) {
                        BuyData.PricesBean pricesBean = pricesBeans.get(0);
                        priceId = pricesBean.getId();
                        actualPrice = pricesBean.getActual_price();
                        priceName = pricesBean.getName();
                        tvALifePrice.setText(actualPrice);
                    }
                } else {
                    llALifeLayout.setVisibility(View.GONE);
                    showPrices(pricesBeans);
                }
                // Purchase records are requested only after buy data has arrived.
                fetchUserBuyRecords();
            }
        });
    }

    /**
     * Turns each purchase record's text into one marquee line. A missing or empty list leaves the
     * marquee unstarted, and a failed request is ignored.
     */
    private void fetchUserBuyRecords() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.getBuyList(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<UserBuyData>>() {

            @Override
            public void onResponse(Call<BaseResponse<UserBuyData>> call, Response<BaseResponse<UserBuyData>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<UserBuyData> baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                UserBuyData userBuyData = baseResponse.getData();
                if (userBuyData == null) {
                    return;
                }
                List<UserBuyData.BuyBean> list = userBuyData.getList();
                if (list == null || list.size() == 0) {
                    return;
                }
                List<String> messages = new ArrayList<>();
                for (UserBuyData.BuyBean buyBean : list) {
                    messages.add(buyBean.getText());
                }
                marqueeView.startWithList(messages);
            }

            @Override
            public void onFailure(Call<BaseResponse<UserBuyData>> call, Throwable t) {

            }
        });
    }

    private void showPaymentDialog() {
        // Built on the first click and reused afterwards, so it keeps the payments list it was
        // given then.
        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog(this, payments);
            paymentDialog.setListener(new PaymentDialog.PaymentSelectListener() {
                @Override
                public void onSelected(int position) {
                    // The selected position becomes the payment code passed to createOrder and
                    // read again when the order response arrives.
                    paymentType = position;
                    StatisticsUtil.onInitiatePayment();
                    createOrder(paymentType, priceId);
                }
            });
        }
        paymentDialog.show();
    }

    /**
     * Chooses the first selection, stores its id and price, and builds the adapter. Example: items
     * whose time_end is empty, set, set give pos 1; if no item has a time_end, pos stays 0.
     */
    private void showPrices(List<BuyData.PricesBean> pricesBeans) {
        if (pricesBeans == null || pricesBeans.size() <= 0) {
            // 暂无可购买项目
            return;
        }
        // 选中第一个带结束时间的项，否则选中第一项
        int pos = 0;
        for (int i = 0; i < pricesBeans.size(); i++) {
            if (!TextUtils.isEmpty(pricesBeans.get(i).getTime_end())) {
                pos = i;
                break;
            }
        }
        BuyData.PricesBean selectedItem = pricesBeans.get(pos);
        priceId = selectedItem.getId();
        actualPrice = selectedItem.getActual_price();

        // 设置价格适配器
        RecyclerView.LayoutManager layoutManager;
        // vipType 1 uses a single-column list; any other type uses a two-column grid.
        if (vipType == 1) {
            layoutManager = new LinearLayoutManager(this);
        } else {
            layoutManager = new GridLayoutManager(this, 2);
        }
        priceRecyclerView.setLayoutManager(layoutManager);
        priceAdapter = new PriceAdapter(this, vipType);
        priceAdapter.setOnPriceSelectListener(this);
        priceRecyclerView.setAdapter(priceAdapter);
        // The selection and the base time are given to the adapter before its items are added.
        priceAdapter.setSelectedPosition(pos);
        priceAdapter.setBaseTime(serverNow);
        priceAdapter.addItems(pricesBeans);
    }

    /**
     * Shows loading and posts the token, payment code and price id. On success it stores the order
     * string and order number and then starts the payment path; a null body or null data only
     * hides the loading indicator.
     */
    private void createOrder(int paymentType, int priceId) {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        requestParams.put("payment", paymentType);
        requestParams.put("id", priceId);
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.pay(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseResponse<OrderInfo>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastHelper.getInstance(getApplicationContext()).showResource(R.string.negative_response);
            }

            @Override
            public void onResponse(Call<BaseResponse<OrderInfo>> call, Response<BaseResponse<OrderInfo>> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                dismissLoading();
                BaseResponse<OrderInfo> baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                OrderInfo orderInfo = baseResponse.getData();
                if (orderInfo == null) {
                    return;
                }
                orderString = orderInfo.getOrder_string();
                orderNo = orderInfo.getOrder_no();
                // Branches on the field, which the payment dialog set to the same value that was
                // passed in; a code outside 1 to 3 starts nothing.
                if (NewRechargeActivity.this.paymentType == 1) {
                    startAliPay();
                } else if (NewRechargeActivity.this.paymentType == 2) {
                    startWeChatPay(orderInfo.getOrder_info());
                } else if (NewRechargeActivity.this.paymentType == 3) {
                    startOtherPay();
                }
            }
        });
    }

    /**
     * Asks the server whether orderNo is paid. A paid result calls onPaySuccess; an unpaid result
     * schedules message 10002 one second later while queryCount is below maxQueryCount. Example
     * with the limit of 10: unpaid responses 1 to 9 each schedule a retry, and the 10th shows the
     * failure toast.
     */
    private void queryOrderStatus() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        requestParams.put("order_no", orderNo);
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.queryPay(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<BuyResult>>() {
            @Override
            public void onFailure(Call<BaseResponse<BuyResult>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastHelper.getInstance(getApplicationContext()).showResource(R.string.negative_response);
            }

            @Override
            public void onResponse(Call<BaseResponse<BuyResult>> call, Response<BaseResponse<BuyResult>> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                // Only responses that arrive are counted; a network failure ends polling with a
                // toast.
                queryCount++;
                BaseResponse<BuyResult> baseResponse = response.body();
                if (baseResponse == null) {
                    dismissLoading();
                    ToastHelper.getInstance(getApplicationContext()).showMessage("检查支付状态失败");
                    return;
                }
                BuyResult buyResult = baseResponse.getData();
                if (buyResult == null) {
                    dismissLoading();
                    return;
                }
                if (buyResult.isPay_status()) {
                    onPaySuccess();
                } else {
                    if (queryCount < maxQueryCount) {
                        // The loading indicator stays visible between retries.
                        messageHandler.sendEmptyMessageDelayed(10002, 1000);
                    } else {
                        dismissLoading();
                        ToastHelper.getInstance(getApplicationContext()).showMessage("检查支付状态失败");
                    }
                }
            }
        });
    }

    /**
     * Marks the user as VIP locally, posts an ArgsHolder of type 102 and records the payment. It
     * then shows a dialog whose callback sends users not logged in by phone to a forced login
     * before closing the page.
     */
    private void onPaySuccess() {
        dismissLoading();
        AppPrefs.getInstance().setVip(true);
        ArgsHolder evt = new ArgsHolder(102);
        EventBus.getDefault().post(evt);
        StatisticsUtil.onRechargeSuccess();
        ActivityUtil.reportPayAmount(actualPrice);
        CallbackDialog callbackDialog = new CallbackDialog(this);
        callbackDialog.setListener(() -> {
            if (!AppPrefs.getInstance().isPhoneLogin()) {
                LoginHelper.startLogin(NewRechargeActivity.this, true);
                AppPrefs.getInstance().setNeedForceLogin(true);
            }
            finish();
        });
        callbackDialog.show();
    }

    /**
     * Created as a field on the main thread, so its messages are handled there; this is how the
     * Alipay thread's result reaches the UI. Message 10001 carries the Alipay result map, and
     * 10002 starts a status query.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // Only this result status leads to a status check on the server; any other
                    // status shows the memo in a failure toast and stops.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        messageHandler.sendEmptyMessage(10002);
                    } else {
                        ToastHelper.getInstance(NewRechargeActivity.this).showMessage(String.format(getString(R.string.payment_fail), memo));
                    }
                    break;
                case 10002:
                    queryOrderStatus();
                    break;
            }
        }
    };

    /**
     * Every call starts a new thread that runs payRunnable.
     */
    private void startAliPay() {
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Calls payV2 with orderString off the main thread and sends the result map to messageHandler
     * as message 10001.
     */
    private Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(NewRechargeActivity.this);
            Map<String, String> result = alipay.payV2(orderString, true);
            Message msg = new Message();
            msg.what = 10001;
            msg.obj = result;
            messageHandler.sendMessage(msg);
        }
    };

    /**
     * Copies the server's WeChat order fields into a PayReq and sends it through wxApi; when the
     * order info is null, nothing is sent.
     */
    private void startWeChatPay(OrderInfo.WechatInfo weChatPay) {
        if (weChatPay != null) {
            PayReq request = new PayReq();
            request.appId = weChatPay.appid;
            request.partnerId = weChatPay.mch_id;
            request.prepayId = weChatPay.prepay_id;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = weChatPay.nonce_str;
            request.timeStamp = weChatPay.time_stamp;
            request.sign = weChatPay.sign;
            wxApi.sendReq(request);
        }

    }

    /**
     * Opens the order's payment page through a chooser; if no app can handle the address, only a
     * toast appears.
     */
    private void startOtherPay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://shop.example/h5/payother?order_id=" + orderNo));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastHelper.getInstance(getApplicationContext()).showMessage("此设备无法发起支付");
        }
    }
}
