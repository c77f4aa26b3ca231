/*
 * Hosts four tab fragments under a bottom navigation bar and extra tab buttons, and runs start-up
 * work: permission requests, forced or device login, and fetching remote settings. Fragments are
 * looked up by tag so those restored after recreation are reused. showFragment hides the current
 * fragment and shows the chosen one, adding it if needed, while currentTab tracks it across saved
 * state. On the first location callback two server configs are fetched, their values are stored in
 * AppPrefs, and a newer app version brings up an update dialog.
 */
package com.solralin.easyfind.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.ActivityUtil;
import com.solralin.easyfind.app.utils.DeviceUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.VersionUtil;
import com.solralin.easyfind.base.PermissionActivity;
import com.solralin.easyfind.entity.AdsBean;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.Configs;
import com.solralin.easyfind.entity.LocalConfig;
import com.solralin.easyfind.entity.Trajectory;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.fragment.FriendFragment;
import com.solralin.easyfind.ui.fragment.LocationFragment;
import com.solralin.easyfind.ui.fragment.MineFragment;
import com.solralin.easyfind.ui.fragment.SafyFragment;
import com.solralin.easyfind.ui.view.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页面容器 用于放 4 个 Tab 页面
 */
public class MainActivity extends PermissionActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.bottom_nav_view)
    BottomNavigationView bottomNavView;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    /**
     * Position in this array is the fragment index: 0 friend, 1 location, 2 safy, 3 mine;
     * showFragment and the navigation handler use the same index.
     */
    private static final String[] TAB_TAGS = {
            "friend",
            "location",
            "safy",
            "mine",
    };

    /**
     * Index into fragments of the visible tab; saved as "lastIndex" and restored in initFragments.
     */
    private int currentTab;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Makes onLocationReady fetch remote configs only once per activity instance.
     */
    private boolean firstLaunch = true; //首次启动

    //延迟检测用户id，没有则登录
    private void checkUserIdDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppPrefs.getInstance().hasUserId()) {
                    LoginHelper.deviceLogin();
                }
            }
        }, 1000);
    }


    /**
     * A reply after the activity is finishing, a null body or a failed call changes nothing.
     */
    private void fetchConfigs() {
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.getConfig(DeviceUtil.getVersionName()).enqueue(new Callback<BaseResponse<Configs>>() {
            @Override
            public void onResponse(Call<BaseResponse<Configs>> call, Response<BaseResponse<Configs>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<Configs> baseBean = response.body();
                if (baseBean != null) {
                    applyConfigs(baseBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Configs>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends RequestParams with nothing added; a null body or a failed call is ignored.
     */
    private void fetchLocalConfigs() {
        RequestParams params = new RequestParams();
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.getLocalConfig(params.toRequestBody()).enqueue(new Callback<BaseResponse<LocalConfig>>() {
            @Override
            public void onResponse(Call<BaseResponse<LocalConfig>> call, Response<BaseResponse<LocalConfig>> response) {
                BaseResponse<LocalConfig> baseBean = response.body();
                if (baseBean != null) {
                    applyLocalConfigs(baseBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LocalConfig>> call, Throwable t) {

            }
        });
    }


    /**
     * Acts only on a success response with non-null data. Gson turns the trajectory list into a
     * JSON string, e.g. an empty list becomes "[]". The update dialog appears when
     * VersionUtil.isNewerVersion reports the server's latest version as newer than the installed
     * one.
     */
    private void applyConfigs(BaseResponse<Configs> configs) {
        if (configs.isSuccess()) {
            Configs bean = configs.getData();
            if (bean == null) {
                return;
            }
            AppPrefs.getInstance().setOffsetMeters(bean.getOffset_m());
            AppPrefs.getInstance().setReportTime(bean.getMust_report_time());
            AppPrefs.getInstance().setLocationTime(bean.getMinimum_position_time());
            AppPrefs.getInstance().setWechatAppId(bean.getWechat_pay_appid());
            AppPrefs.getInstance().setRefundShown(bean.isRefund());
            List<Trajectory> trajectories = bean.getTrajectory();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The trajectory list is stored as a JSON string through setRecentTracks.
            String jsonArray = gson.toJson(trajectories);
            AppPrefs.getInstance().setRecentTracks(jsonArray);
            if (VersionUtil.isNewerVersion(bean.getLatest_version(), DeviceUtil.getVersionName())) {
                //有新版本更新的弹框
                showUpdateDialog(this, bean);
            }
        }
    }

    /**
     * Only a success response with data is stored; Gson writes a null ad list as the string
     * "null".
     */
    private void applyLocalConfigs(BaseResponse<LocalConfig> configs) {
        if (configs.isSuccess()) {
            LocalConfig bean = configs.getData();
            if (bean == null) {
                return;
            }
            String ad_switch = bean.getAd_switch();
            String privacy = bean.getPrivacy();
            List<AdsBean> ads = bean.getAds();
            List<AdsBean> ads_index = bean.getAds_index();

            com.google.gson.Gson gson = new com.google.gson.Gson();
            String ads_list = gson.toJson(ads);
            String ads_index_list = gson.toJson(ads_index);
            AppPrefs.getInstance().setBannerAds(ads_list);
            AppPrefs.getInstance().setAdsIndex(ads_index_list);
            AppPrefs.getInstance().setAdSwitch(ad_switch);
            AppPrefs.getInstance().setPrivacyUrl(privacy); //隐私链接
        }
    }

    /**
     * The love and mine buttons keep their selected states opposite; choosing one starts the
     * rotate_forever animation on its icon and shows fragment 0 for love or 3 for mine.
     */
    private void selectLoveTab() {
        llLove.setSelected(true);
        llMine.setSelected(false);
        //执行动画开始即可
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
        ivLove.startAnimation(animation);
        showFragment(0);
    }

    /**
     * Location has no selected state of its own, so both other buttons are cleared.
     */
    private void selectLocationTab() {
        llLove.setSelected(false);
        llMine.setSelected(false);
        showFragment(1);
    }


    private void selectMineTab() {
        llLove.setSelected(false);
        llMine.setSelected(true);
        //执行动画开始即可
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
        ivMine.startAnimation(animation);
        showFragment(3);
    }


    /**
     * Returns without a dialog when context is null; otherwise the dialog is built on this
     * activity.
     */
    private void showUpdateDialog(Context context, Configs bean) {
        if (context == null) {
            return;
        }
        new UpdateDialog(this, bean).show();
    }

    //显示tab fragment
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        Fragment current = fragments.get(currentTab);
        currentTab = index;
        //隐藏当前fragment
        if (current.isAdded()) {
            transaction.hide(current);
        }
        // 显示新fragment
        if (!fragment.isAdded()) {
            // The tag lets initFragments find this fragment again after recreation.
            transaction.add(R.id.fragment_parent_layout, fragment, TAB_TAGS[index]
            );
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onLocationReady() {
        if (firstLaunch) {
            firstLaunch = false;
            fetchRemoteConfigs();
        }
        IntentUtil.handleAlarm();
    }


    public void fetchRemoteConfigs() {
        fetchConfigs(); //获取参数配置
        fetchLocalConfigs(); //获取本地配置
    }

    //初始化fragment
    public void initFragments(@Nullable Bundle savedInstanceState) {
        //去除图标染色布局
        bottomNavView.setItemIconTintList(null);
        bottomNavView.setOnNavigationItemSelectedListener(this); //底部导航监听
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("lastIndex");
        }
        Fragment fragmentFriend = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[0]);
        if (fragmentFriend == null) {
            fragmentFriend = new FriendFragment(); //找不到时才会一个一个的创建
        }
        Fragment fragmentLocation = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
        if (fragmentLocation == null) {
            fragmentLocation = new LocationFragment(); //找不到时才会一个一个的创建
        }
        Fragment fragmentSafy = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[2]);
        if (fragmentSafy == null) {
            fragmentSafy = new SafyFragment(); //找不到时才会一个一个的创建
        }
        Fragment fragmentMine = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
        if (fragmentMine == null) {
            fragmentMine = new MineFragment(); //找不到时才会一个一个的创建
        }
        fragments.add(fragmentFriend);
        fragments.add(fragmentLocation);
        fragments.add(fragmentSafy);
        fragments.add(fragmentMine);
        // Selecting the second menu item makes BottomNavigationView call onNavigationItemSelected,
        // which shows that item's fragment.
        bottomNavView.setSelectedItemId(bottomNavView.getMenu().getItem(1).getItemId());
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Menu ids map to fragment indexes as page_1 to 0, page_2 to 1, page_3 to 2 and page_4 to
        // 3; returning true marks the item as selected, and an unknown id returns false.
        switch (menuItem.getItemId()) {
            //朋友
            case R.id.page_1:
                showFragment(0);
                return true;
            //定位
            case R.id.page_2:
                showFragment(1);
                return true;
            //我
            case R.id.page_4:
                showFragment(3);
                return true;
            //安全
            case R.id.page_3:
                showFragment(2);
                return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initFragments(savedInstanceState);
        bottomNavView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED); //显示底部4个标签
        requestPermissions();
        if (AppPrefs.getInstance().isNeedForceLogin()) {
            //需要强制登录时跳转到登录界面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // The wait is off the main thread; the login, which shows a dialog, is on it.
                        runOnUiThread(() -> LoginHelper.startLogin(MainActivity.this, true));
                    }
                }
            }).start();
        }
        checkUserIdDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.release();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastIndex", currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityUtil.init();
    }

    /**
     * These buttons switch tabs through their own handlers; ll_location has no bound field but
     * still receives clicks.
     */
    @OnClick({R.id.ll_love, R.id.ll_mine,R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                selectLocationTab();
                break;
            case R.id.ll_love:
                selectLoveTab();
                break;
            case R.id.ll_mine:
                selectMineTab();
                break;
        }
    }

}
