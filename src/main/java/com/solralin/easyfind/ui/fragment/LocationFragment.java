/*
 * Map tab that centres on the user's own position with a pulsing marker, shows the matching
 * address and time, and offers a field for a friend's phone number gated by VIP status. On start
 * it draws from LocationService's cached position and address; after that, type-101 EventBus
 * events carrying a Location move the markers and update the text. The camera position is kept in
 * a static field through saveCameraPosition and handed back by getInitialCameraPosition, and
 * getDefaultLatLng supplies a fixed fallback coordinate. Views are bound in onViewCreated and
 * unbound in onDestroy, after the event subscription ends.
 */
package com.solralin.easyfind.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.app.utils.DateFormatUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.KeyboardUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.StatisticsUtil;
import com.solralin.easyfind.app.utils.WeChatShare;
import com.solralin.easyfind.base.BaseMapFragment;
import com.solralin.easyfind.entity.Location;
import com.solralin.easyfind.ui.service.LocationService;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationFragment extends BaseMapFragment {

    @BindView(R.id.et_friend_phone)
    EditText etFriendPhone;
    @BindView(R.id.tv_loaction_time)
    TextView locationTime;
    @BindView(R.id.tv_get_friend_location)
    TextView tvGetFriendLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_wx_invate)
    LinearLayout llWxInvate;

    /**
     * Both markers are created together on the first drawLocation with a usable map and are only
     * moved afterwards, so one pulse animation runs.
     */
    private Marker locationMarker;
    private Marker pulseMarker;
    private Unbinder unbinder;
    /**
     * Static, so it survives recreation of the fragment; it stays null until saveCameraPosition
     * first runs.
     */
    protected static CameraPosition lastCameraPosition;
    private IWXAPI wxApi;
    /**
     * Written by the text watcher with the text trimmed and by validatePhone with it untrimmed.
     */
    private String friendPhone;
    // 11-digit mobile number starting with 1
    private String phonePattern = "[1][3456789][0-9]{9}";

    /**
     * Does nothing until the map exists. The zoom is set before centring, so the camera ends at
     * zoom 15.8 on the new point. Both markers anchor at their centres, and the pulse has the
     * higher zIndex, so it is drawn over the point.
     */
    private void drawLocation(LatLng latLng) {
        if (null != map) {
            map.moveCamera(CameraUpdateFactory.zoomTo(15.8f));
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            if (locationMarker == null) {
                locationMarker = map.addMarker(
                        new MarkerOptions().position(latLng).zIndex(1).anchor(.5f, .5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_point)));

                pulseMarker = map.addMarker(
                        new MarkerOptions().position(latLng).zIndex(2).anchor(.5f, .5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pulse)));

                // Each 2000 ms cycle fades the pulse from opaque to transparent while scaling it
                // linearly from 1x to 5x, with repeat count -1. The result is a ring that grows
                // and fades around the point.
                AnimationSet animSet = new AnimationSet(true);
                AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
                alphaAnim.setDuration(2000);
                alphaAnim.setRepeatCount(-1);
                ScaleAnimation scaleAnim = new ScaleAnimation(1, 5, 1, 5);
                scaleAnim.setDuration(2000);
                scaleAnim.setRepeatCount(-1);
                animSet.addAnimation(alphaAnim);
                animSet.addAnimation(scaleAnim);
                animSet.setInterpolator(new LinearInterpolator());
                pulseMarker.setAnimation(animSet);
                pulseMarker.startAnimation();
            } else {
                locationMarker.setPosition(latLng);
                pulseMarker.setPosition(latLng);
            }
        }
    }

    /**
     * Fixed fallback coordinate returned by getDefaultLatLng.
     */
    public static final LatLng defaultLatLng = new LatLng(39.90403, 116.407525);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * Always hides the keyboard first, then checks in order for empty text, a pattern match and
     * equality with the user's own stored mobile. Each failed check shows one toast and returns
     * false. The text is read untrimmed here, so " 13912345678" with a leading space fails the
     * pattern check even though the text watcher trims it.
     */
    private boolean validatePhone() {
        KeyboardUtil.hideKeyboard(getContext(),etFriendPhone);
        friendPhone = etFriendPhone.getText().toString();
        if (TextUtils.isEmpty(friendPhone)) {
            ToastHelper.getInstance(MainApp.getApplication()).showResource(R.string.hint_phone_number);
            return false;
        }
        if (!friendPhone.matches(phonePattern)) {
            ToastHelper.getInstance(MainApp.getApplication()).showResource(R.string.tip_phone_number_error);
            return false;
        }
        if (friendPhone.equals(AppPrefs.getInstance().getMobile())) {
            ToastHelper.getInstance(MainApp.getApplication()).showResource(R.string.permission_forbid);
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_add_address)
    public void addFriends() {
        IntentUtil.startInvitePage(getContext());
        StatisticsUtil.onOpenInvitePage();
    }

    @Override
    public CameraPosition getInitialCameraPosition() {
        return lastCameraPosition;
    }

    @OnClick(R.id.go_add_friend)
    public void goAddFriend() {
        IntentUtil.startInvitePage(getContext());
        StatisticsUtil.onOpenInvitePage();
    }

    @Override
    public LatLng getDefaultLatLng() {
        return defaultLatLng;
    }

    @Override
    public void saveCameraPosition(CameraPosition cameraPosition) {
        lastCameraPosition = cameraPosition;
    }

    @OnClick(R.id.iv_mytract)
    public void onClickMyTract() {
        if (AppPrefs.getInstance().isPhoneLogin()) {
            IntentUtil.startTrack(getContext(), AppPrefs.getInstance().getMobile());
        } else {
            LoginHelper.login(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        EventBus.getDefault().register(this);
        // The WeChat API object is created and registered with the stored app id once per fragment
        // instance; the invite share in onViewClicked uses it.
        wxApi = WXAPIFactory.createWXAPI(getContext(), AppPrefs.getInstance().getWechatAppId());
        wxApi.registerApp(AppPrefs.getInstance().getWechatAppId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbound only now: location events, which write to the bound views, come until here.
        unbinder.unbind();
    }

    /**
     * Only the status bar is reapplied on showing; the map content is kept current by events
     * instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    /**
     * Only type 101 is handled, and it requires the first argument to be a Location; its position
     * moves the markers and its address replaces the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder argsHolder) {
        if (argsHolder == null) {
            return;
        }
        if (argsHolder.getType() == 101) {
            Location location = (Location) argsHolder.getArgs()[0];
            drawLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            showAddress(location.getAddress());
        }
    }

    /**
     * Runs each time the fragment starts and redraws from the cached last reading, so the map is
     * current before the next event arrives. A null position or an empty address leaves the
     * existing marker or text as it is.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupMapUi();
        LatLng latLng = LocationService.getLastLatLng();
        if (latLng != null) {
            drawLocation(latLng);
        }
        String address = LocationService.getAddress();
        if (!TextUtils.isEmpty(address)) {
            showAddress(address);
        }
    }

    @OnClick({R.id.ll_wx_invate, R.id.tv_get_friend_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx_invate:
                WeChatShare.shareWebpage(wxApi, true);
                break;
            case R.id.tv_get_friend_location:
                // Without VIP the user is sent to the member page instead of validating the
                // number.
                if (!AppPrefs.getInstance().isVip()) {
                    IntentUtil.startMemberPage(getContext());
                } else {
                    validatePhone();
                }
                break;
        }
    }

    /**
     * Binding happens here because the view tree exists only now; the unbinder is released in
     * onDestroy.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        etFriendPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                friendPhone = s.toString().trim();
                // A valid 11-digit number with VIP swaps the lookup button for the
                // share-invite button. Any other input swaps them back.
                if (AppPrefs.getInstance().isVip() && !TextUtils.isEmpty(friendPhone) && friendPhone.matches(phonePattern) && friendPhone.length() == 11) {
                    llWxInvate.setVisibility(View.VISIBLE);
                    tvGetFriendLocation.setVisibility(View.GONE);
                } else {
                    llWxInvate.setVisibility(View.GONE);
                    tvGetFriendLocation.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The time shown is when the address was displayed, not when the position was read.
     */
    private void showAddress(String address) {
        locationTime.setText(DateFormatUtil.formatMonthDayTime(System.currentTimeMillis()));
        tvAddress.setText(address);
    }

    /**
     * Transparent status bar with dark icons and content drawn under it, so the map fills the
     * screen. keyboardEnable(false) turns off ImmersionBar's own keyboard handling.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Runs on every start; it only turns on zoom controls and does nothing while the map is null.
     */
    private void setupMapUi() {
        if (map != null) {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
        }
    }
}
