/*
 * Binds MineFragment to its inflated layout. The constructor looks up each required view under
 * source, stores it into the matching fragment field, and attaches a debouncing click listener
 * that calls the matching handler. The views that get listeners are also kept in this object's own
 * fields, so unbind can remove their listeners after the fragment's fields are cleared. unbind is
 * valid once: it clears the target, the fields and the listeners, and any later call throws.
 */
package com.solralin.easyfind.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Not null from the constructor until unbind; null means the bindings are cleared, and unbind
     * checks for this.
     */
    private MineFragment   target;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // A required lookup throws if the layout lacks the id or the view has another type, and
        // the quoted description names the field in the error.
        target.tv_invalid_time = Utils.findRequiredViewAsType(source, R.id.tv_invalid_time, "field 'tv_invalid_time'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        View viewSource = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tv_unlock' and method 'clickUnlockVip'");
        target.tv_unlock = Utils.castView(viewSource, R.id.tv_unlock, "field 'tv_unlock'", TextView.class);
        // Kept here so unbind can still remove the listener after target.tv_unlock is set to null.
        unlockVipView = viewSource;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
        // runs clickUnlockVip once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUnlockVip();
            }
        });
        // tv_tip_unlock and banner are bound without a click handler; the banner's listener is set
        // later by loadBanner.
        target.tv_tip_unlock = Utils.findRequiredViewAsType(source, R.id.tv_tip_unlock, "field 'tv_tip_unlock'", TextView.class);
        View viewSource2 = Utils.findRequiredView(source, R.id.tv_name, "field 'tvNickName' and method 'clickUserInfo'");
        target.tvNickName = Utils.castView(viewSource2, R.id.tv_name, "field 'tvNickName'", TextView.class);
        nickNameView = viewSource2;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserInfo();
            }
        });
        View viewSource3 = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'clickUserIcon'");
        target.userImg = Utils.castView(viewSource3, R.id.user_img, "field 'userImg'", ImageView.class);
        userImgView = viewSource3;
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserIcon();
            }
        });
        View viewSource4 = Utils.findRequiredView(source, R.id.rl_night_feedback, "field 'rlNightFeedback' and method 'clickNightFeedback'");
        target.rlNightFeedback = Utils.castView(viewSource4, R.id.rl_night_feedback, "field 'rlNightFeedback'", RelativeLayout.class);
        nightFeedbackView = viewSource4;
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNightFeedback();
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        // Views that only have a handler get no fragment field, so this object's field is their
        // only reference.
        shareView = Utils.findRequiredView(source, R.id.rl_share, "method 'clickShare'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        myTractView = Utils.findRequiredView(source, R.id.rl_my_tract, "method 'clickMyTract'");
        myTractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyTract();
            }
        });
        oneKeySetView = Utils.findRequiredView(source, R.id.rl_oneKey_phone, "method 'clickOneKeySet'");
        oneKeySetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOneKeySet();
            }
        });
        permissionSetView = Utils.findRequiredView(source, R.id.rl_permission_set, "method 'clickPermissionSet'");
        permissionSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPermissionSet();
            }
        });
        useTeachView = Utils.findRequiredView(source, R.id.rl_use_teach, "method 'clickUseTeach'");
        useTeachView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUseTeach();
            }
        });
        contactView = Utils.findRequiredView(source, R.id.contact, "method 'clickContact'");
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContact();
            }
        });
        settingView = Utils.findRequiredView(source, R.id.setting, "method 'clickSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting();
            }
        });
        // The setting row and the iv_setting icon are wired to two separate methods that open the
        // same screen.
        settingImgView = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickSettingImg'");
        settingImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSettingImg();
            }
        });
        qrCodeView = Utils.findRequiredView(source, R.id.qr_code, "method 'clickQrCode'");
        qrCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQrCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind call fails here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is marked cleared before any field is reset.
        this.target = null;

        // Clearing the fragment's fields drops its references to views of a layout that may be
        // discarded.
        target.tv_invalid_time = null;
        target.tv_unlock = null;
        target.tv_tip_unlock = null;
        target.tvNickName = null;
        target.userImg = null;
        target.rlNightFeedback = null;
        target.banner = null;

        // Listeners are removed through the stored views, because the fragment's fields are
        // already null and some of these views never had a field.
        unlockVipView.setOnClickListener(null);
        unlockVipView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        userImgView.setOnClickListener(null);
        userImgView = null;
        nightFeedbackView.setOnClickListener(null);
        nightFeedbackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        myTractView.setOnClickListener(null);
        myTractView = null;
        oneKeySetView.setOnClickListener(null);
        oneKeySetView = null;
        permissionSetView.setOnClickListener(null);
        permissionSetView = null;
        useTeachView.setOnClickListener(null);
        useTeachView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        settingImgView.setOnClickListener(null);
        settingImgView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
    /**
     * These hold click-only views for unbind and are set only in the constructor.
     */
    private View contactView;
    private View myTractView;
    private View nickNameView;
    private View nightFeedbackView;
    private View oneKeySetView;
    private View permissionSetView;
    private View qrCodeView;
    private View settingImgView;
    private View settingView;
    private View shareView;
    private View unlockVipView;
    private View useTeachView;
    private View userImgView;
}
