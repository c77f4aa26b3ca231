/*
 * Shows a three-page image guide in a ViewPager2 and then leaves it for the main screen. initData
 * gives the shared drawable list to a GuideAdapter, fills dotViews in page order and registers a
 * page callback. That callback moves the highlighted dot and hides the skip button on the last
 * page. Skip, the adapter's next request on the last page, an ad error and an ad close all exit
 * through goToMainAndFinish. Back and home key-downs are consumed, so those keys do not leave the
 * guide.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.base.adapter.GuideAdapter;
import com.solralin.easyfind.net.session.AppPrefs;

import ad.sdk.model.bean.AdItem;
import ad.sdk.model.bean.AdError;
import ad.sdk.loader.api.AdManager;
import ad.sdk.loader.api.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页面
 */
public class GuideActivity extends BaseToolbarActivity implements GuideAdapter.Listener, AdListener {

    @BindView(R.id.adsView)
    FrameLayout adContainer;
    @BindView(R.id.vp_guide_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.btn_skip_guide)
    View btnSkip;

    @BindView(R.id.ac_guide_dot1)
    View dotView1;
    @BindView(R.id.ac_guide_dot2)
    View dotView2;
    @BindView(R.id.ac_guide_dot3)
    View dotView3;

    /**
     * Dots in page order, filled in initData. Index i must match pager position i, because
     * onPageSelected compares the two directly.
     */
    private List<View> dotViews = new ArrayList<>();
    private AdManager adManager;

    /**
     * Drawable ids of the pages, held statically and filled once by the static block. Their order
     * is the order shown, and the three entries match the three dots and the last index 2 used
     * below.
     */
    private static List<Integer> guideImageIds = new ArrayList<>();

    static {
        guideImageIds.add(R.drawable.guide_1);
        guideImageIds.add(R.drawable.guide_2);
        guideImageIds.add(R.drawable.guide_3);
    }

    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        GuideAdapter mAdapter = new GuideAdapter(this);
        mAdapter.setData(guideImageIds);
        mAdapter.setListener(this);
        viewPager2.setAdapter(mAdapter);

        dotViews.add(dotView1);
        dotViews.add(dotView2);
        dotViews.add(dotView3);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 is the last of the three pages. The skip button is hidden there
                // because moving forward from that page already leaves the guide.
                if (position == 2) {
                    btnSkip.setVisibility(View.GONE);
                } else {
                    btnSkip.setVisibility(View.VISIBLE);
                }

                // Only the dot at the selected position gets the selected background. For example,
                // position 1 marks dot 1 selected and dots 0 and 2 unselected.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position) {
                        dotViews.get(i).setBackgroundResource(R.drawable.pronunciation_guide_dot);
                    } else {
                        dotViews.get(i).setBackgroundResource(R.drawable.pronunciation_guide_dot_unselected);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_skip_guide)
    public void clickSkip() {
        goToMainAndFinish();
    }

    /**
     * Called by the adapter with the current page index. Indices 0 and 1 scroll, animated, to
     * index + 1, and index 2 or higher leaves the guide.
     */
    @Override
    public void onGuidePageNext(int index) {
        if (index < 2) {
            viewPager2.setCurrentItem(index + 1, true);
        } else {
            goToMainAndFinish();
        }
    }

    /**
     * Shared exit path for the skip, last-page and ad callbacks. It starts the main screen, sets
     * the first-enter flag to false, then closes this screen.
     */
    private void goToMainAndFinish() {
        IntentUtil.startMainActivity(this);
        AppPrefs.getInstance().setFirstEnter(false);
        finish();
    }

    /**
     * An ad error leaves the guide the same way a skip does.
     */
    @Override
    public void onAdError(AdError adError) {
        goToMainAndFinish();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked(AdItem adItem) {

    }

    @Override
    public void onAdRewarded(AdItem adItem) {

    }

    /**
     * Closing an ad also leaves for the main screen.
     */
    @Override
    public void onAdClosed(AdItem adItem) {
        goToMainAndFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adManager may be null, so it is released only when set.
        if (adManager != null) {
            adManager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key-down events, so the guide closes only through
        // goToMainAndFinish.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
