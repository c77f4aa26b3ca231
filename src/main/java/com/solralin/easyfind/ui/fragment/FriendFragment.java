/*
 * Shows the signed-in user's own card (remark, address, time and gender icon), a friend list
 * fetched from the server and an optional home ad. Its entry buttons route to login, member,
 * scanner, alarm or help pages depending on login and VIP state. initData builds the list adapter
 * and fills the card, initViews loads the list and the ad, and onHiddenChanged repeats all of this
 * whenever the fragment is shown again. The friend request callback writes the static friendList
 * and hasAlarm, which oneKeyHelp and outside callers read. EventBus events trigger card or list
 * refreshes.
 */
package com.solralin.easyfind.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.app.utils.DateFormatUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LogUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.StatisticsUtil;
import com.solralin.easyfind.base.BaseFragment;
import com.solralin.easyfind.entity.AdsBean;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.entity.FriendData;
import com.solralin.easyfind.ui.activity.WebActivity;
import com.solralin.easyfind.ui.adapter.FriendAdapter;
import com.solralin.easyfind.ui.service.LocationService;
import com.solralin.easyfind.ui.view.CountdownDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendFragment extends BaseFragment {

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_friend)
    RecyclerView recyclerView;
    @BindView(R.id.fl_free_use)
    View freeUseLayout;
    @BindView(R.id.going_text)
    TextView userRemark;
    @BindView(R.id.tv_loaction_time)
    TextView tvLocationTime;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.dot)
    ImageView dotView;
    @BindView(R.id.home_ad)
    ImageView homeAd;
    @BindView(R.id.home_tip_container)
    ViewGroup homeTipContainer;
    @BindView(R.id.iv_tip_img_close)
    ImageView ivTipClose;
    @BindView(R.id.iv_mainicon)
    ImageView ivUserImg;
    private FriendAdapter adapter;
    /**
     * Static, so the list outlives this fragment instance and is shared with callers of
     * getFriendList, who receive this same list object.
     */
    private static List<Friend> friendList = new ArrayList<>();
    /**
     * Set from the friend response: true when it reports a positive alarm count. It keeps its
     * previous value when a response arrives after the fragment has left its activity, and
     * oneKeyHelp reads it to choose the alarm page.
     */
    public static boolean hasAlarm = false;

    /**
     * Fills the header card from cached state, not from the server. The address comes from
     * LocationService and falls back to a default string when null or empty, and the time shown is
     * the moment of this call, not of the location reading. Gender 0 selects the male icon and any
     * other value the female one.
     */
    private void updateUserInfo() {
        userRemark.setText(R.string.tip_main);
        String address = LocationService.getAddress();
        tvUserAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.tip_location_default) : address);
        tvLocationTime.setText(DateFormatUtil.formatMonthDayTime(System.currentTimeMillis()));
        if (AppPrefs.getInstance().getGender() == 0) {
            ivUserImg.setImageResource(R.drawable.icon_male);
        } else {
            ivUserImg.setImageResource(R.drawable.icon_female);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /**
     * On API 23 and above camera access is granted at runtime, so the scanner opens at once only
     * if already granted. Otherwise the request goes out with code 1003 and
     * onRequestPermissionsResult opens the scanner when it returns granted. Below API 23 the
     * permission comes with the install, so the scanner opens directly.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1003);
            } else {
                IntentUtil.startScanner(getActivity());
            }
        } else
            IntentUtil.startScanner(getActivity());
    }

    /**
     * Without phone login no request is sent: the dot is hidden and both the static list and the
     * adapter are emptied so no earlier entries stay visible. Otherwise it posts the user id as
     * the token and fills both from the asynchronous response. Both branches can call
     * adapter.clear(), so the adapter from initData must already exist.
     */
    private void loadFriendList() {
        if (!AppPrefs.getInstance().isPhoneLoggedIn()) {
            dotView.setVisibility(View.INVISIBLE);
            friendList.clear();
            adapter.clear();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        ApiClient.getInstance().createService(ApiService.class).getFriends(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse<FriendData>>() {
            @Override
            public void onFailure(Call<BaseResponse<FriendData>> call, Throwable t) {
                LogUtil.debugLog("friend", "onFailure = " + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse<FriendData>> call, Response<BaseResponse<FriendData>> response) {
                // The callback can arrive after the fragment is detached; returning here keeps it
                // from touching views or hasAlarm.
                if (getActivity() == null) {
                    return;
                }
                // Reset before the null checks so an empty body or missing data leaves no alarm
                // from an earlier response.
                hasAlarm = false;
                BaseResponse<FriendData> dataBaseResponse = response.body();
                if (dataBaseResponse == null) {
                    return;
                }
                FriendData friendData = dataBaseResponse.getData();
                if (friendData == null) {
                    return;
                }
                if (friendData.getAlarmcnt() > 0) {
                    hasAlarm = true;
                } else {
                    hasAlarm = false;
                }
                // Every response carrying the prompt flag shows the dot and the countdown dialog
                // again. The dot is hidden only by the new-friend or message buttons, or by a
                // logged-out load.
                if (friendData.isPrompt()) {
                    dotView.setVisibility(View.VISIBLE);
                    showTipDialog();
                }
                // Both lists are cleared before refilling so repeated loads do not append
                // duplicates. Example: a response listing A, B and C leaves friendList and the
                // adapter holding B and C; a one-entry response leaves both empty.
                friendList.clear();
                adapter.clear();
                List<Friend> list = friendData.getFriendlist();
                if (list != null && list.size() > 0) {
                    // the first entry is not shown in the list
                    list.remove(0);
                    friendList.addAll(list);
                    adapter.addItems(friendList);
                }
            }
        });
    }

    /**
     * Returns the live static list, not a copy, so it reflects the last successful load and is
     * empty after a logged-out load.
     */
    public static List<Friend> getFriendList() {
        return friendList;
    }

    @OnClick(R.id.ll_add)
    public void clickAddFriend() {
        IntentUtil.startInvitePage(getContext());
        StatisticsUtil.onOpenInvitePage();
    }

    @OnClick(R.id.iv_tip_img_close)
    public void closeHomeTip() {
        homeTipContainer.setVisibility(View.GONE);
    }

    /**
     * Network-backed content is loaded here, once the views exist.
     */
    @Override
    public void initViews() {
        loadFriendList();
        loadHomeAd();
    }

    @OnClick(R.id.fl_free_use)
    public void goFreeUseTrack() {
        IntentUtil.startFreeTrack(getContext(), true);
    }

    @OnClick(R.id.ll_add_new_friend)
    public void goNewFriendPage() {
        if (AppPrefs.getInstance().isPhoneLogin()) {
            // Opening the new-friends page counts as seeing the prompt, so the dot is hidden
            // first.
            if (dotView.getVisibility() == View.VISIBLE) {
                dotView.setVisibility(View.INVISIBLE);
            }
            IntentUtil.startNewFriends(getActivity());
        } else {
            LoginHelper.login(getActivity());
        }
    }

    @OnClick(R.id.ll_scanner)
    public void goScanner() {
        // Without VIP the user is sent to the member page instead of the camera.
        if (AppPrefs.getInstance().hasUserId()) {
            if (!AppPrefs.getInstance().isVip()) {
                IntentUtil.startMemberPage(getActivity());
            } else {
                requestCameraPermission();
            }
        } else {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * Nested scrolling is off because the RecyclerView sits inside a NestedScrollView, which then
     * scrolls the whole page including the list. The adapter is created here, and loadFriendList
     * relies on it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatisticsUtil.onEnterMainPage();
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        updateUserInfo();
    }

    @OnClick(R.id.ll_mylocation)
    public void locationMeLayout() {
        if (AppPrefs.getInstance().isPhoneLoggedIn()) {
            IntentUtil.startTrack(getContext(), AppPrefs.getInstance().getMobile());
        } else {
            LoginHelper.login(getActivity());
        }
    }

    @OnClick(R.id.iv_msg)
    public void messageImgClick() {
        if (AppPrefs.getInstance().isPhoneLoggedIn()) {
            if (dotView.getVisibility() == View.VISIBLE) {
                dotView.setVisibility(View.INVISIBLE);
            }
            IntentUtil.startNewFriends(getActivity());
        } else {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps events arriving for the
     * fragment's whole lifetime, including while it is hidden.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The activity's status bar is shared with LocationFragment, which styles it differently, so
     * it is reapplied whenever this fragment becomes visible. The list, ad and card are refreshed
     * at the same time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
            loadFriendList();
            loadHomeAd();
            updateUserInfo();
        }
    }

    /**
     * Types 101 and 108 both refresh only the header card, 104 reloads the friend list, and any
     * other type is ignored. Delivery is on the main thread, so the view updates need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder argsHolder) {
        if (argsHolder == null) {
            return;
        }
        if (argsHolder.getType() == 101) {
            updateUserInfo();
        } else if (argsHolder.getType() == 104) {
            loadFriendList();
        } else if (argsHolder.getType() == 108) {
            updateUserInfo();
        }
    }

    /**
     * The scanner opens only for request code 1003 with the first result granted. A denial, or an
     * empty result from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1003)
            IntentUtil.startScanner(getActivity());
    }

    @OnClick(R.id.ll_onekey_help)
    public void oneKeyHelp() {
        // Not logged in goes to login, and without VIP it goes to the member page. Otherwise a
        // pending alarm opens the alarm page instead of one-key help.
        if (AppPrefs.getInstance().isPhoneLogin()) {
            if (AppPrefs.getInstance().isVip()) {
                if (hasAlarm) {
                    IntentUtil.startAlarmActivity(getActivity());
                } else {
                    IntentUtil.startOneKeySet(getActivity());
                }
            } else {
                IntentUtil.startMemberPage(getActivity());
            }
        } else {
            LoginHelper.login(getActivity());
        }
    }

    /**
     * Returns early once an ad is visible, so the first ad drawn stays in place across later
     * refreshes instead of being picked again. If ads are disabled or none is available, the view
     * stays as it was. A click opens the ad's URL in the in-app web page when its in-app flag is
     * true, and in an external browser otherwise.
     */
    private void loadHomeAd() {
        if (homeAd.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!AppPrefs.getInstance().isAdEnabled()) {
            return;
        }
        final AdsBean adsBean = AppPrefs.getInstance().getRandomAd();
        if (adsBean == null) {
            return;
        }
        homeAd.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(adsBean.getImg())
                .transform(new CenterCrop()).into(homeAd);
        homeAd.setOnClickListener(view -> {
            if (adsBean.isIn_app()) {
                IntentUtil.startWebPage(getContext(), WebActivity.MODE_CUSTOM_URL, adsBean.getClick());
            } else {
                IntentUtil.openBrowser(getContext(), adsBean.getClick());
            }
        });
    }

    /**
     * White status bar with dark icons, and content laid out below it. LocationFragment applies a
     * transparent style instead, which is why onHiddenChanged reapplies this one.
     */
    private void initStatusBar() {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();
    }

    /**
     * Confirm opens the new-friends page; the cancel callback does nothing here.
     */
    private void showTipDialog() {
        CountdownDialog count = new CountdownDialog(getActivity(), 1);
        count.setListener(new CountdownDialog.CountListener() {
            @Override
            public void onConfirm() {
                IntentUtil.startNewFriends(getActivity());
            }

            @Override
            public void onCancel() {
            }
        });
        count.show();
    }
}
