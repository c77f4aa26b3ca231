/*
 * Runs a sign-in screen that logs in with a phone number and an SMS code. Two text watchers copy
 * the trimmed phone and code text into the phone and yzmCode fields. They enable the send button
 * only for a number that matches phonePattern, and the login button only when a code is also
 * present. A successful code send starts a 60-second CodeCountDownTimer that locks the send
 * button. Login needs the agreement checkbox ticked, and on success it stores the result in
 * AppPrefs, posts events and finishes every activity. The forceLogin intent extra disables both
 * the back icon and the back key.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.app.utils.ActivityUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.StatisticsUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginActivity extends BaseToolbarActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_yzm)
    EditText editYzm;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.login_tip)
    TextView loginTip;
    @BindView(R.id.login_tip_pay)
    TextView loginTipPay;
    @BindView(R.id.login_tip_user)
    TextView loginTipUser;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    /**
     * Trimmed phone text, written by the phone watcher and sent as mobile by both requests; it
     * stays null until the phone field is first edited.
     */
    private String phone;
    /**
     * Trimmed code text, written by the code watcher and sent as code by the login request.
     */
    private String yzmCode;
    /**
     * Used with String.matches, so the whole string must fit: 11 digits, a leading 1, then a
     * second digit from 3 to 9. For example 13812345678 passes and 12812345678 fails on its second
     * digit.
     */
    private String phonePattern = "[1][3456789][0-9]{9}";
    private LoadingDialog loadingDialog;
    /**
     * Null until a code send succeeds. Each success replaces it with a new timer, which is
     * cancelled when a valid number is typed or the activity is destroyed.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * When true, the user cannot leave this screen with the back icon or the back key.
     */
    private boolean forceLogin = false;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
        forceLogin = getIntent().getBooleanExtra("forceLogin", false);
        if(forceLogin) {
            ivLoginBack.setVisibility(View.INVISIBLE);
        }

        // Starts unticked, so clickLogin rejects every attempt until the user ticks it.
        cb_agree.setChecked(false);
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
            }
        });
        //先禁用
        btnSend.setClickable(false);
        // The login button also gets grey text and the disabled background, so it looks inactive
        // until a watcher enables it.
        btnLogin.setClickable(false);
        btnLogin.setTextColor(getResources().getColor(R.color.color_B1B1B1));
        btnLogin.setBackgroundResource(R.drawable.shape_disabled_cc);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. An empty or invalid number disables both buttons, because
                // each request sends this phone value.
                phone = editable.toString().trim();
                if(TextUtils.isEmpty(phone) || !phone.matches(phonePattern)) {
                    btnSend.setClickable(false);
                    btnSend.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    btnLogin.setClickable(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    btnLogin.setBackgroundResource(R.drawable.shape_disabled_cc);
                } else {
                    btnSend.setClickable(true);
                    btnSend.setTextColor(getResources().getColor(R.color.title_color1));
                    // A valid number cancels any running countdown and restores the button label,
                    // so a code can be requested for the edited number at once.
                    if(countDownTimer != null) {
                        countDownTimer.cancel();
                        btnSend.setText(R.string.btn_yzm);
                    }
                    // Mirrors the check in the code watcher, so the login button ends up in the
                    // same state whichever field was edited last.
                    if(TextUtils.isEmpty(yzmCode)) {
                        btnLogin.setClickable(false);
                        btnLogin.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                        btnLogin.setBackgroundResource(R.drawable.shape_disabled_cc);
                    } else {
                        btnLogin.setClickable(true);
                        btnLogin.setTextColor(getResources().getColor(R.color.title_color1));
                        btnLogin.setBackgroundResource(R.drawable.shape_enabled);
                    }
                }
            }
        });
        editYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                yzmCode = editable.toString().trim();
                if(TextUtils.isEmpty(yzmCode)) {
                    btnLogin.setClickable(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    btnLogin.setBackgroundResource(R.drawable.shape_disabled_cc);
                } else {
                    // phone may still be null if the phone field was never edited, and
                    // TextUtils.isEmpty treats that as empty, so login stays disabled.
                    if (TextUtils.isEmpty(phone) || !phone.matches(phonePattern)) {
                        btnLogin.setClickable(false);
                        btnLogin.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                        btnLogin.setBackgroundResource(R.drawable.shape_disabled_cc);
                    } else {
                        btnLogin.setClickable(true);
                        btnLogin.setTextColor(getResources().getColor(R.color.title_color1));
                        btnLogin.setBackgroundResource(R.drawable.shape_enabled);
                    }
                }
            }
        });

        // One dialog is shared by the send and login requests and is shown while either one is in
        // flight.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.iv_login_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // The agreement is checked before any network call, so an unticked box only shows an error
        // toast.
        if(!cb_agree.isChecked()) {
            ToastHelper.getInstance(MainApp.getApplication()).showHasErrorMessage("您需要勾选同意和阅读隐私政策和用户协议");
            return;
        }
        loadingDialog.display();
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", phone);
        requestParams.put("code", yzmCode);
        RemoteApi.loginByPhone(requestParams.toRequestBody(), new ApiCallback<LoginInfo>() {
            @Override
            public void onResult(BaseResponse<LoginInfo> baseResponse) {
                // Responses that arrive after the activity has started finishing are dropped, so
                // the dialog and views are not touched.
                if (isFinishing()) return;
                loadingDialog.hide();
                if(baseResponse.isSuccess()) {
                    LoginInfo loginInfo = baseResponse.getData();
                    // A success with no data only hides the dialog and leaves the user on this
                    // screen.
                    if (loginInfo != null) {
                        // The returned token is the value stored as the user id.
                        AppPrefs.getInstance().setUserId(loginInfo.getToken());
                        AppPrefs.getInstance().setVip(loginInfo.isIs_vip());
                        AppPrefs.getInstance().setPhoneLogin(true);
                        AppPrefs.getInstance().setMobile(phone);
                        StatisticsUtil.onLoginSuccess();

                        // Four events, each carrying its own ArgsHolder code, are posted on the
                        // default EventBus so that subscribers can react to the new login.
                        EventBus.getDefault().post(new ArgsHolder(104));
                        EventBus.getDefault().post(new ArgsHolder(102));
                        EventBus.getDefault().post(new ArgsHolder(106));
                        EventBus.getDefault().post(new ArgsHolder(107));
                        ToastHelper.getInstance(getBaseContext()).showResource(R.string.toast_login_success);

                        // Clears the force-login flag and dismisses the JVerification login auth
                        // page. It then finishes every activity known to ActivityUtil, and this
                        // one.
                        AppPrefs.getInstance().setNeedForceLogin(false);
                        JVerificationInterface.dismissLoginAuthActivity();
                        ActivityUtil.finishAllActivities();
                        finish();
                    }
                } else if(baseResponse.getCode() == 401) {
                    // A 401 result opens the phone login page through the application context
                    // instead of showing an error.
                    IntentUtil.toPhoneLogin(LoginActivity.this.getApplicationContext());
                } else {
                    ToastHelper.getInstance(LoginActivity.this).showResource(R.string.net_error3);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (isFinishing()) return;
                // A transport failure hides the dialog and shows the generic network error.
                loadingDialog.hide();
                ToastHelper.getInstance(getBaseContext()).showResource(R.string.net_error);
            }
        });
    }

    @OnClick(R.id.login_tip)
    public void clickAgreement() {
    }

    @OnClick(R.id.login_tip_pay)
    public void clickPayAgreement() {
        IntentUtil.openWebPage(this, WebActivity.MODE_PRIVACY);
    }

    @OnClick(R.id.login_tip_user)
    public void clickUserAgreement() {
        IntentUtil.openWebPage(this, WebActivity.MODE_AGREEMENT);
    }

    @OnClick(R.id.btn_send)
    public void clickSendYzm() {
        loadingDialog.display();
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", phone);
        RemoteApi.sendCode(requestParams.toRequestBody(), new ApiCallback() {
            @Override
            public void onResult(BaseResponse baseResponse) {
                if (isFinishing()) return;
                loadingDialog.hide();
                if(baseResponse.isSuccess()) {
                    ToastHelper.getInstance(getBaseContext()).showResource(R.string.send_yzm_toast);
                    // The timer runs 60000 ms with a tick every 1000 ms. Its constructor greys and
                    // locks the send button before start is called.
                    countDownTimer = new CodeCountDownTimer(60000, 1000);
                    countDownTimer.start();
                } else {
                    // Code 605 gets a fixed message saying codes are being sent too often; any
                    // other failure shows the server's message.
                    if(baseResponse.getCode() == 605) {
                        ToastHelper.getInstance(getBaseContext()).showHasErrorMessage("验证码发送过于频繁，请1分钟后再重新发送");
                    } else {
                        ToastHelper.getInstance(getBaseContext()).showHasErrorMessage(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (isFinishing()) return;
                loadingDialog.hide();
                ToastHelper.getInstance(getBaseContext()).showResource(R.string.net_error);
            }
        });
    }

    /**
     * An inner class so it can reach btnSend. Building it locks the send button, each tick shows
     * the seconds left, and finishing restores the label and unlocks the button.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *      毫秒数
         * @param countDownInterval
         *      间隔多长时间回调onTick方法
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            btnSend.setClickable(false);
            btnSend.setTextColor(getResources().getColor(R.color.color_B1B1B1));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnSend.setText(R.string.btn_yzm);
            btnSend.setClickable(true);
            btnSend.setTextColor(getResources().getColor(R.color.title_color1));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division floors the seconds; for example, 45300 ms left shows 45.
            btnSend.setText(millisUntilFinished/1000 + "秒后重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no later tick or finish touches the views of a destroyed activity.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Returning true consumes the back key, so a forced login cannot be left with
                    // it.
                    if(forceLogin) {
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
