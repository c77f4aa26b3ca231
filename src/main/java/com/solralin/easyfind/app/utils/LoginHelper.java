/*
 * Drives the app's sign-in flows. startLogin sets up and opens the JVerification one-tap login
 * page. On result code 6000 it hands the token to loginWithToken, which exchanges it through
 * RemoteApi.loginByPhone, stores the session in AppPrefs, posts EventBus events and calls
 * ActivityUtil.afterLogin. The other result codes may send the user to the phone-number login
 * screen through IntentUtil. deviceLogin is a separate login without parameters. The static
 * lastLoginTime is shared by every caller to debounce repeated attempts.
 */
package com.solralin.easyfind.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginHelper {
    /**
     * Millisecond time of the last accepted startLogin call. It starts at zero, so the first call
     * always passes the 2000 ms check.
     */
    private static long lastLoginTime;

    /**
     * Shorthand for startLogin with finishAllActivity false.
     */
    public static void login(final Context activity) {
        startLogin(activity,false);
    }

    /**
     * The activity must be an Activity instance, because it is cast for the isDestroyed checks.
     * finishAllActivity makes every fallback use IntentUtil.toPhoneLoginFinishAll instead of
     * toPhoneLogin.
     */
    public static void startLogin(final Context activity, boolean finishAllActivity) {
        long now = System.currentTimeMillis();
        // 2秒内重复调用直接忽略
        if (now - lastLoginTime < 2000) {
            return;
        }
        // The timestamp is updated only for accepted calls. After an accepted call, a call 1500 ms
        // later is dropped and a call 2100 ms later runs.
        lastLoginTime = now;

        StatisticsUtil.onEnterLoginPage();
            // The UI config is rebuilt and applied on each call, before loginAuth opens the page,
            // so the custom link's callback captures this call's activity and flag.
            JVerificationInterface.setCustomUIWithConfig(buildLoginUiConfig(activity, finishAllActivity), null);
            final LoadingDialog dialog = new LoadingDialog(activity);
            // The dialog is shown and hidden only while the activity is alive, so no window
            // operation touches a destroyed activity.
            if(!((Activity)activity).isDestroyed()) dialog.display();
            JVerificationInterface.loginAuth(activity, new VerifyListener() {
                @Override
                public void onResult(int code, String token, String msg) {
                    if(!((Activity)activity).isDestroyed()) dialog.hide();

                    LogUtil.debugLog("TAG", "onResult: code="+code);
                    if (activity == null) {
                        return;
                    }
                    // Code 6000 carries a token that is exchanged with the server. Returning here
                    // skips the fallback navigation below.
                    if (code == 6000) {
                        loginWithToken(activity, token);
                        return;
                    }
                    // Every code other than 6000 and 6002 falls back to the phone-number login
                    // screen.
                    if (code != 6002) {
                        if (finishAllActivity) {
                            IntentUtil.toPhoneLoginFinishAll(activity);
                        } else {
                            IntentUtil.toPhoneLogin(activity);
                        }
                    }
                    // For 6002, the fallback happens only when finishAllActivity is set; otherwise
                    // the user stays on the current screen.
                    if (code == 6002) {
                        if (finishAllActivity) {
                            IntentUtil.toPhoneLoginFinishAll(activity);
                        }
                    }
                }
            });
    }

    /**
     * Logs in with empty request params. On success with data, only the token is saved as the user
     * ID before afterLogin runs. Unsuccessful responses and network failures are ignored.
     */
    public static void deviceLogin() {
        RequestParams params = new RequestParams();
        Log.e("deviceLogin", System.currentTimeMillis() + "11111111111111");
        RemoteApi.login(params.toRequestBody(), new ApiCallback<LoginInfo>() {
            @Override
            public void onResult(BaseResponse<LoginInfo> response) {
                if (!response.isSuccess())
                    return;
                LoginInfo loginInfo = response.getData();
                if (loginInfo != null) {
                    AppPrefs.getInstance().setUserId(loginInfo.getToken());
                    ActivityUtil.afterLogin();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Shows its own loading dialog, separate from the one in startLogin, while the one-tap token
     * is sent as login_token.
     */
    private static void loginWithToken(final Context activity, String token) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        if(!((Activity)activity).isDestroyed()) dialog.display();

        RequestParams params = new RequestParams();
        params.put("login_token", token);
        RemoteApi.loginByPhone(params.toRequestBody(), new ApiCallback<LoginInfo>() {
            @Override
            public void onResult(BaseResponse<LoginInfo> response) {
                if(activity == null) {
                    return;
                }
                if(!((Activity)activity).isDestroyed()) dialog.hide();

                if (!response.isSuccess()) {
                    // A 401 response sends the user to the phone-number login screen. Any other
                    // failure shows the server's message as a toast.
                    if(response.getCode() == 401) {
                        IntentUtil.toPhoneLogin(activity);
                    }else{
                        ToastHelper.getInstance(MainApp.getApplication()).showMessage(response.getMessage());
                    }
                    return;
                }
                LoginInfo loginInfo = response.getData();
                // A successful response without data does nothing. Otherwise the token is saved as
                // the user ID along with the VIP and agreement flags, events 102, 104, 106 and 107
                // are posted to subscribers, and afterLogin runs before the phone-login flag is
                // set.
                if (loginInfo != null) {
                    StatisticsUtil.onLoginSuccess();
                    AppPrefs.getInstance().setUserId(loginInfo.getToken());
                    AppPrefs.getInstance().setVip(loginInfo.isIs_vip());
                    AppPrefs.getInstance().setUserAgreed(true);
                    EventBus.getDefault().post(new ArgsHolder(102));
                    EventBus.getDefault().post(new ArgsHolder(104));
                    EventBus.getDefault().post(new ArgsHolder(106));
                    EventBus.getDefault().post(new ArgsHolder(107));
                    ToastHelper.getInstance(MainApp.getApplication()).showResource(R.string.login_success);
                    ActivityUtil.afterLogin();
                    AppPrefs.getInstance().setPhoneLogin(true);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(activity == null) {
                    return;
                }
                dialog.hide();
                ToastHelper.getInstance(activity).showResource(R.string.login_failed);
            }
        });
    }

    /**
     * Converts dp to pixels, rounded to the nearest integer. With density 2.75, 350 dp gives 962.5
     * + 0.5, which is 963 px. If reading the display metrics throws, the dp value is returned
     * unscaled.
     */
    private static int dpToPx(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Builds the one-tap page's look: colours, image names, fixed vertical offsets and sizes for
     * the logo, number, slogan, button and privacy line. It also adds one custom text link whose
     * behaviour depends on finishAllActivity.
     */
    private static JVerifyUIConfig buildLoginUiConfig(final Context activity, final boolean finishAllActivity) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setStatusBarColorWithNav(true);
        builder.setStatusBarDarkMode(true);//true为状态栏字体黑色
        //公共
        builder.setNavColor(0xffffffff);
        builder.setNavReturnImgPath("icon_black_back");

        builder.setLogoOffsetY(50);//logo距离toolBar的距离
        builder.setLogoImgPath("icon_app");

        //手机号显示位置
        builder.setNumberColor(0xff222328);
        builder.setNumFieldOffsetY(160);
        builder.setNumberSize(26);

        //标语
        builder.setSloganHidden(false);
        builder.setSloganTextColor(0xff7a7a7a);
        builder.setSloganTextSize(13);
        builder.setSloganOffsetY(200);

        //登陆按钮
        builder.setPrivacyState(true);
        builder.setLogBtnImgPath("shape_login_input");
        builder.setLogBtnTextColor(0xffffffff);
        builder.setLogBtnText("免密安全登录");
        builder.setLogBtnTextSize(18);
        builder.setLogBtnOffsetY(260);
        builder.setLogBtnWidth(280);
        builder.setLogBtnHeight(48);

        //隐私协议 那一行内容
        builder.setAppPrivacyColor(0xff7a7a7a, 0xfff5a623);
        builder.setPrivacyText("登录即同意《", "", "", "》并授权易寻获取本机号码");
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);

        // An empty TextView is passed as the loading view, so it shows no content.
        View loadingView = new TextView(activity);
        builder.setLoadingView(loadingView, null);

        // 添加自定义控件

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 350 dp converted to pixels. With the two rules below, the link is
        // aligned to the parent's top and centred horizontally.
        lp.setMargins(0, dpToPx(activity, 350), 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView textView = new TextView(activity);
        textView.setText("其他手机号登录");
        textView.setTextColor(0xff3a56f5);
        textView.setTextSize(16);
        textView.setLayoutParams(lp);
        // Tapping the link navigates like a failed one-tap login: toPhoneLoginFinishAll when
        // finishAllActivity is set, otherwise toPhoneLogin.
        builder.addCustomView(textView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                if (finishAllActivity) {
                    IntentUtil.toPhoneLoginFinishAll(activity);
                } else {
                    IntentUtil.toPhoneLogin(activity);
                }
            }
        });

        return builder.build();
    }
}
