package com.solralin.easyfind.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.ActivityUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.session.AppPrefs;

/**
 * Settings: the user agreement and privacy pages, account removal and log out.
 */
public class SettingActivity extends BaseToolbarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.setting_title);
        findViewById(R.id.tv_agreement).setOnClickListener(v -> IntentUtil.openWebPage(this, WebActivity.MODE_AGREEMENT));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> IntentUtil.openWebPage(this, WebActivity.MODE_PRIVACY));
        findViewById(R.id.tv_destroy).setOnClickListener(v -> IntentUtil.openWebPage(this, WebActivity.MODE_DESTROY));
        findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Clears what ApiClient's 404 handler clears, and the phone-login flag.
     */
    private void logout() {
        AppPrefs.getInstance().setUserId("");
        AppPrefs.getInstance().setAccountId("");
        AppPrefs.getInstance().setMobile("");
        AppPrefs.getInstance().setPhoneLogin(false);
        // The screens reload as after a login, now in the logged-out state.
        ActivityUtil.afterLogin();
        IntentUtil.startMainActivity(this);
        finish();
    }
}
