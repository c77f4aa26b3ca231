/*
 * Splash screen that gates app entry behind a privacy agreement and a permission request, then
 * routes the user onward. Once the base activity reports location ready, first-time users are
 * forwarded on a timer, while returning users get a splash ad whose close or error starts the same
 * timer. Navigation always goes through the shared handler, so destroying the activity cancels any
 * pending jump. When launched with the "reForeground" flag, the timer just finishes this screen
 * instead of opening the next page.
 */
package com.solralin.easyfind.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.PermissionActivity;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.view.PrivacyPolicyDialog;

import ads.sdk.core.api.AdError;
import ads.sdk.core.api.AdInfo;
import ads.sdk.splash.api.AdListener;
import ads.sdk.splash.api.AdLoader;

public class SplashActivity extends PermissionActivity implements AdListener {
    @BindView(R.id.ad_container)
    FrameLayout adContainer;
    /**
     * True when the launching intent carries "reForeground", meaning the splash was reshown over
     * an existing task and should only close itself.
     */
    private boolean returnedFromBackground;
    private AdLoader adLoader;
    private Handler handler = new Handler();
    /**
     * Set in onCreate when location is already ready, which turns the first-launch wait in
     * onLocationReady from 0 into 2000 ms.
     */
    private boolean needsDelay = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        returnedFromBackground = getIntent().getBooleanExtra("reForeground", false);
        if (isLocationReady()) {
            needsDelay = true;
        }
        showAgreementDialog();
    }

    private void jumpAfterDelay(long time) {
        // The handler is nulled in onDestroy, so a late ad callback posts nothing after
        // destruction.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!returnedFromBackground) {
                    goToNextPage();
                } else {
                    finish();
                }
            }
        }, time);
    }

    private void loadAd() {
        // Passing this activity as the listener makes the ad callbacks below decide when
        // navigation happens.
        adLoader = new AdLoader(this, adContainer, "YOUR_SPLASH_PLACEMENT_ID", this);
    }

    private void goToNextPage() {
        // First launch goes to the guide, later launches go to the main screen; finishing
        // afterwards keeps the splash off the back stack.
        if (AppPrefs.getInstance().isFirstEnter()) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        } else {
            IntentUtil.startMainActivity(this);
        }
        finish();
    }

    private void showAgreementDialog() {
        // Refusing closes the splash, and permissions are requested only once agreement is stored
        // or already on record.
        if (!AppPrefs.getInstance().isUserAgreed()) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setListener(new PrivacyPolicyDialog.PrivacyCallback() {
                @Override
                public void onRefuse() {
                    finish();
                }

                @Override
                public void onAgree() {
                    AppPrefs.getInstance().setUserAgreed(true);
                    requestPermissions();
                }
            });
            dialog.show();
        } else {
            requestPermissions();
        }
    }


    @Override
    public void onLocationReady() {
        // For example, a first launch with location ready at creation waits 2000 ms, while a later
        // launch shows an ad instead of a timer.
        if (AppPrefs.getInstance().isFirstEnter()) {
            if (needsDelay) {
                jumpAfterDelay(2000);
            } else {
                jumpAfterDelay(0);
            }
        } else {
            loadAd();
        }
    }

    @Override
    public void onAdShown(AdInfo adInfo) {

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("广告", adError.getMessage());
        // A failed ad still moves on, after the same 2000 ms wait used on first launch.
        jumpAfterDelay(2000);
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        jumpAfterDelay(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.destroy();
        }
        // Dropping every pending runnable stops a delayed jump from starting activities after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    // The back and home keys are swallowed while the splash screen is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdLoaded() {

    }
}
