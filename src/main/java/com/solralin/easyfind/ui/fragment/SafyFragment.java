/*
 * A screen of four entry points that all go through one click handler, which switches on the
 * clicked view's id. The first entry needs a phone login, then the VIP flag that MineFragment
 * stores from the profile reply, and then reads FriendFragment.hasAlarm to pick the alarm screen
 * or one-key setup. The others open the usual page, the camera page or a web page. Views are bound
 * in onViewCreated, and the transparent status bar is applied on create and again whenever the
 * fragment is unhidden.
 */
package com.solralin.easyfind.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.base.BaseFragment;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.activity.WebActivity;

public class SafyFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_safy;
    }

    /**
     * One handler serves four ids; the binding passes the tapped view, and its id picks the case.
     */
    @OnClick({R.id.iv_one, R.id.layout_usually, R.id.layout_night, R.id.iv_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one:

                // Needs a phone login, then the VIP flag. FriendFragment.hasAlarm then chooses
                // between the alarm screen and one-key setup.
                if (AppPrefs.getInstance().isPhoneLogin()){
                    if (AppPrefs.getInstance().isVip()){
                        if (FriendFragment.hasAlarm) {
                            IntentUtil.startAlarmActivity(getActivity());
                        } else {
                            IntentUtil.startOneKeySet(getActivity());
                        }
                    } else {
                        IntentUtil.startMemberPage(getActivity());
                    }
                }else{
                    LoginHelper.login(getActivity());
                }

                break;
            case R.id.layout_usually:
                IntentUtil.startUsually(getActivity());
                break;
            case R.id.layout_night:
                // The layout_night entry opens the camera page, not a web page.
                IntentUtil.openCameraPage(getActivity());
                break;
            case R.id.iv_four:
                IntentUtil.openWebPage(getActivity(),WebActivity.MODE_PREVENT_SHOOTING);
                break;
            // Any other id does nothing.
            default:
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // MineFragment sets a white status bar on the same activity, so the transparent style
            // is applied again when this fragment shows.
            setupStatusBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here wires the four click targets to onViewClicked through
        // SafyFragment_ViewBinding.
        ButterKnife.bind(this, view);
    }
    @Override
    public void initViews() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private void setupStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }



}
