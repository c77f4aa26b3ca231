/*
 * The account tab: it shows the current user's name, avatar and membership status, and routes taps
 * to the other features. loadUserInfo posts the stored user id to getMe. It fills the views from
 * the reply and writes the VIP flag, account id and mobile back into AppPrefs, where other screens
 * and this class's click handlers read them. The profile is fetched again when the tab is unhidden
 * and on an ArgsHolder event of type 102. Picking a gender in the avatar dialog sets the avatar
 * icon. The picked-image results go through cropping and then upload. Taps that need an account
 * send the user to LoginHelper.login; some features also need the VIP flag and otherwise open the
 * member page.
 */
package com.solralin.easyfind.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.PhotoCropUtil;
import com.solralin.easyfind.app.utils.WeChatShare;
import com.solralin.easyfind.base.BaseFragment;
import com.solralin.easyfind.entity.AdsBean;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.MeInfo;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.activity.WebActivity;
import com.solralin.easyfind.ui.view.TypeSelectDialog;
import com.solralin.easyfind.ui.view.ToastHelper;
import com.solralin.easyfind.upload.ImageUploader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {
    /**
     * Created in initData and used only when a crop result arrives under request code 10002.
     */
    private ImageUploader imageUploader;
    @BindView(R.id.tv_invalid_time)
    TextView tv_invalid_time;
    @BindView(R.id.tv_unlock)
    TextView tv_unlock;
    @BindView(R.id.tv_tip_unlock)
    TextView tv_tip_unlock;
    @BindView(R.id.tv_name)
    TextView tvNickName;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.rl_night_feedback)
    RelativeLayout rlNightFeedback;
    @BindView(R.id.banner)
    ImageView banner;
    /**
     * Built on the first avatar tap and then reused, so its listener is attached only once.
     */
    private TypeSelectDialog avatarDialog;


    /**
     * Created and registered in initData with the app id stored in AppPrefs; clickShare hands it
     * to WeChatShare.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        // loadUserInfo returns at once after queueing its request, so the banner loads without
        // waiting for the profile.
        loadUserInfo();
        loadBanner();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Unregistered in onDestroy rather than when the view goes, so the subscription lasts as
        // long as the fragment object.
        EventBus.getDefault().register(this);
        setupStatusBar();
        // createWXAPI and registerApp take the same stored id; a share through wxApi depends on
        // both calls.
        wxApi = WXAPIFactory.createWXAPI(getContext(), AppPrefs.getInstance().getWechatAppId());
        // Keeps the unlock label hidden until a profile reply or showLoggedOutState sets its
        // visibility.
        tv_unlock.setVisibility(View.INVISIBLE);
        wxApi.registerApp(AppPrefs.getInstance().getWechatAppId());
        // This only ever reveals the row. When the refund flag is off, the layout's own visibility
        // stays.
        if (AppPrefs.getInstance().isRefundShown()) {
            rlNightFeedback.setVisibility(View.VISIBLE);
        }
        imageUploader = new ImageUploader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: an image was picked and is sent to cropping; 10002: cropping is done
        switch (requestCode) {
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    // Any result code other than RESULT_OK, such as a cancelled crop, uploads
                    // nothing.
                    imageUploader.upload(getActivity(), PhotoCropUtil.cropPath);
                }
                break;
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imgUri = data.getData();
                    if (imgUri != null) {
                        // The crop screen reports back under 10002, which takes the upload branch
                        // above.
                        startActivityForResult(PhotoCropUtil.buildCropIntent(imgUri), 10002);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The profile is fetched again each time the tab comes back, so VIP changes made on
            // other screens show up here.
            setupStatusBar();
            loadUserInfo();
        }
    }
    ///load Data Event

    private void loadUserInfo() {
        // With no stored user id no request is made; the views get the logged-out defaults
        // instead.
        if (!AppPrefs.getInstance().hasUserId()) {
            showLoggedOutState();
            return;
        }

        RequestParams requestParams = new RequestParams();
        // The request's token field carries the stored user id.
        requestParams.put("token", AppPrefs.getInstance().getUserId());

        // enqueue runs the call off the main thread; Retrofit on Android delivers both callbacks
        // on the main thread, so they can touch views.
        ApiClient.getInstance().createService(ApiService.class).getMe(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<MeInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure only a toast is shown, and the views keep whatever they showed
                // before.
                ToastHelper.getInstance(getContext()).showResource(R.string.login_failed);
            }

            @Override
            public void onResponse(Call<BaseResponse<MeInfo>> call, Response<BaseResponse<MeInfo>> response) {
                // The fragment may have been detached while the request was in flight; getString
                // and the views need an attached fragment.
                if (getActivity() == null) return;
                BaseResponse<MeInfo> responseBody = response.body();
                // Retrofit gives a null body for a non-success HTTP status. That case, like a
                // reply without data, leaves the views unchanged.
                if (responseBody == null) return;
                final MeInfo meInfo = responseBody.getData();
                if (meInfo == null) return;
                // is_vip is stored as the VIP flag. clickOneKeySet and SafyFragment read
                // that flag to choose between the feature and the unlock-VIP screen.
                AppPrefs.getInstance().setVip(meInfo.isIs_vip());
                // The numeric id is turned into text by concatenation; an id of 42 is stored as
                // "42".
                AppPrefs.getInstance().setAccountId(meInfo.getId() + "");
                // The avatar follows the gender stored on the device, not the server reply: 0
                // gives the male drawable and any other value the other one.
                if (AppPrefs.getInstance().getGender() == 0) {
                    userImg.setImageResource(R.drawable.male);
                } else {
                    userImg.setImageResource(R.drawable.winman);
                }
                // For phone logins, the mobile number becomes both the shown name and the stored
                // mobile. clickContact and clickMyTract later read it.
                if (AppPrefs.getInstance().isPhoneLogin()) {
                    tvNickName.setText(meInfo.getMobile());
                    AppPrefs.getInstance().setMobile(meInfo.getMobile());
                } else {
                    tvNickName.setText(R.string.unset_nick_name);
                }
                // vip_state picks one of four displays: 1, then 2 or 99, then 3, then any other
                // value.
                int state = meInfo.getVip_state();

                if (state == 1) {
                    tv_unlock.setVisibility(View.INVISIBLE);
                    tv_invalid_time.setText(R.string.unlocked_tips);
                } else if (state == 2 || state == 99) {
                    tv_unlock.setVisibility(View.VISIBLE);
                    tv_unlock.setText(R.string.already);
                    String time = meInfo.getVip_expire_at();
                    // With an empty expiry time the label above has already changed, but the time
                    // text keeps its earlier value.
                    if (TextUtils.isEmpty(time)) return;

                    // Only the text before the first T is kept, so a date-time stamp shows just
                    // its date part. A value without a T is shown unchanged.
                    if (time.contains("T")) {
                        int indexOf = time.indexOf("T");
                        String substring = time.substring(0, indexOf);
                        String string = String.format(getString(R.string.account_info_member_expires_), substring);
                        // State 2 uses the original_during format instead; state 99 keeps the
                        // member-expires format.
                        if (state == 2) {
                            string = String.format(getString(R.string.original_during), substring);
                        }
                        tv_invalid_time.setText(string);
                    } else {
                        tv_invalid_time.setText(time);
                    }

                } else if (state == 3) {
                    tv_unlock.setVisibility(View.VISIBLE);
                    tv_invalid_time.setText(R.string.unlock_tips);
                    tv_unlock.setText(R.string.vip_lose);
                } else {
                    tv_unlock.setVisibility(View.VISIBLE);
                    tv_invalid_time.setText(R.string.unlock_tips);
                    tv_unlock.setText(R.string.unlock_vip);
                }


            }
        });
    }


    private void loadBanner() {
        // With ads turned off the banner view stays as the layout defines it.
        if (!AppPrefs.getInstance().isAdEnabled()) {
            return;
        }
        // Returns null when no banner ad is stored, and then nothing is loaded and no click
        // listener is set.
        final AdsBean bean = AppPrefs.getInstance().getRandomBannerAd();
        if (bean == null) {
            return;
        }
        Glide.with(getContext()).load(bean.getImg()).into(banner);
        // The in_app flag decides whether the same click URL opens in WebActivity or in the
        // external browser.
        banner.setOnClickListener(view -> {
            if (bean.isIn_app()) {
                IntentUtil.startWebPage(getContext(), WebActivity.MODE_CUSTOM_URL, bean.getClick());
            } else {
                IntentUtil.openBrowser(getContext(), bean.getClick());
            }
        });
    }

    private void setupStatusBar() {
        // It applies a white bar with dark text to the whole activity. SafyFragment sets a
        // transparent bar, so this is applied again whenever this tab is unhidden.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Shows the same texts as the last vip_state branch of loadUserInfo, and also resets the name
     * and shows the app icon as the avatar.
     */
    private void showLoggedOutState() {
        tv_unlock.setVisibility(View.VISIBLE);
        tv_invalid_time.setText(R.string.unlock_tips);
        tv_unlock.setText(R.string.unlock_vip);
        tvNickName.setText(R.string.unset_nick_name);
        tvNickName.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(R.drawable.icon).into(userImg);
    }

    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new TypeSelectDialog(getContext());
            avatarDialog.setListener(new TypeSelectDialog.TypeSelectListener() {
                @Override
                public void onTypeSelected(int type) {
                    // The chosen type is stored as the gender and read by loadUserInfo, so the
                    // choice is kept after the next refetch; 0 selects the male drawable here too.
                    AppPrefs.getInstance().setGender(type);
                    if (type == 0) {
                        userImg.setImageResource(R.drawable.male);
                    } else {
                        userImg.setImageResource(R.drawable.winman);
                    }
                }
            });
        }
        avatarDialog.show();
    }

    /**
     * 反馈
     */
    @OnClick(R.id.contact)
    public void clickContact() {
        try {
            // The contact passed on is the stored mobile number.
            FeedbackAPI.setDefaultUserContactInfo(AppPrefs.getInstance().getMobile());
            FeedbackAPI.openFeedbackActivity();
        } catch (Exception e) {
        }
    }

    /**
     * 我的好友
     */
    @OnClick(R.id.rl_my_tract)
    public void clickMyTract() {
        // Tracking needs a phone login, because the stored mobile number is passed to it.
        if (AppPrefs.getInstance().isPhoneLogin()) {
            IntentUtil.startTrack(getContext(), AppPrefs.getInstance().getMobile());
        } else {
            LoginHelper.login(getActivity());
        }
    }
    /// INTENT ACTION /////

    /**
     * 夜间反馈
     */
    @OnClick(R.id.rl_night_feedback)
    public void clickNightFeedback() {
        IntentUtil.openWebPage(getActivity(), WebActivity.MODE_FEEDBACK);
    }

    /**
     * 一键选号
     */
    @OnClick(R.id.rl_oneKey_phone)
    public void clickOneKeySet() {
        if (AppPrefs.getInstance().isPhoneLogin()) {
            // The VIP flag comes from is_vip in loadUserInfo.
            if (AppPrefs.getInstance().isVip()) {
                IntentUtil.startOneKeySet(getActivity());
            } else {
                IntentUtil.startMemberPage(getActivity());
            }
        } else {
            LoginHelper.login(getActivity());
        }
    }


    /**
     * 权限设置
     */
    @OnClick(R.id.rl_permission_set)
    public void clickPermissionSet() {
        IntentUtil.startPermissionSet(getActivity());
    }

    /**
     * 二维码界面
     */
    @OnClick(R.id.qr_code)
    public void clickQrCode() {
        // The QR code needs only a stored user id, whereas the other gated actions check for a
        // phone login.
        if (AppPrefs.getInstance().hasUserId()) {
            IntentUtil.startQrCode(getContext());
        } else {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * 设置界面
     */
    @OnClick(R.id.setting)
    public void clickSetting() {
        IntentUtil.startSetting(getActivity());
    }

    /**
     * 设置界面
     */
    @OnClick(R.id.iv_setting)
    public void clickSettingImg() {
        // The iv_setting icon and the setting row open the same screen.
        IntentUtil.startSetting(getActivity());
    }

    /**
     * 分享
     */
    @OnClick(R.id.rl_share)
    public void clickShare() {
        // Needs wxApi as set up and registered in initData.
        WeChatShare.shareWebpage(wxApi, false);
    }

    /**
     * 解锁VIP
     */
    @OnClick(R.id.tv_unlock)
    public void clickUnlockVip() {
        IntentUtil.startMemberPage(getActivity());
    }

    /**
     * 头像修改
     */
    @OnClick(R.id.user_img)
    public void clickUserIcon() {
        showAvatarDialog();
    }

    /**
     * 用户信息
     */
    @OnClick(R.id.tv_name)
    public void clickUserInfo() {
        // With a phone login, tapping the name does nothing.
        if (!AppPrefs.getInstance().isPhoneLogin()) {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * 使用教程
     */
    @OnClick(R.id.rl_use_teach)
    public void clickUseTeach() {
        IntentUtil.openWebPage(getActivity(), WebActivity.MODE_TUTORIAL);
    }

    /**
     * Delivered on the main thread, so loadUserInfo can update views directly. Only type 102
     * starts a refetch; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder args) {
        if (args == null) return;
        if (args.getType() == 102) {
            loadUserInfo();
        }
    }
}
