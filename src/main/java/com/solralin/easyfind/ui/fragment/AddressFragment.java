/*
 * Shows the user's saved addresses in a list. Signed-out users see three placeholder entries;
 * signed-in users get the list fetched from the server with their user id sent as "token". The
 * list reloads when views are set up, whenever the fragment is shown again, and on an EventBus
 * event of type 106. Tapping an entry or the add button goes through one check chain in
 * handleAddressClick: sign-in, then a non-empty friend list, then VIP status.
 */
package com.solralin.easyfind.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.ui.adapter.AddressAdapter;
import com.solralin.easyfind.base.BaseFragment;
import com.solralin.easyfind.entity.AddressList;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.MyAddress;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.view.HintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends BaseFragment implements AddressAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddressAdapter adapter;
    private HintDialog tipDialog;
    /**
     * The list is static, so all instances share it, and loadDefaultAddresses rebuilds it on each
     * call.
     */
    private static List<MyAddress> addressList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public void initViews() {
        // loadAddressList writes into adapter, which initData creates, so this needs initData to
        // have run first.
        this.loadAddressList();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.initImmersionBar();
        // This registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The reload runs only when the fragment becomes visible, not when it is hidden.
        if (hidden == false) {
            this.initImmersionBar();
            loadAddressList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder holder) {
        if (holder == null) {
            return;
        }
        // Only events of type 106 trigger a reload; every other type is ignored.
        if (holder.getType() == 106) {
            this.loadAddressList();
        }
    }

    private void loadAddressList() {
        if (!AppPrefs.getInstance().hasUserId()) {
            this.loadDefaultAddresses();
        } else {
            RequestParams params = new RequestParams();
            params.put("token", AppPrefs.getInstance().getUserId());
            ApiService service = ApiClient.getInstance().createService(ApiService.class);
            service.getAddressList(params.toRequestBody()).enqueue(new Callback<BaseResponse<AddressList>>() {
                @Override
                public void onResponse(Call<BaseResponse<AddressList>> call, Response<BaseResponse<AddressList>> response) {
                    // A null activity means the fragment is no longer attached, so the reply is
                    // dropped. Retrofit delivers enqueue callbacks on the Android main thread, so
                    // the adapter can be changed here.
                    if (getActivity() == null || response == null) {
                        return;
                    }
                    BaseResponse<AddressList> baseResponse = response.body();
                    if (baseResponse == null) {
                        return;
                    }
                    AddressList data = baseResponse.getData();
                    if (data != null) {
                        List<MyAddress> addresses = data.getLocations();
                        if (addresses != null) {
                            // Clearing before adding makes the server list replace the shown
                            // entries. A missing body, data or locations value leaves the current
                            // entries on screen.
                            adapter.clear();
                            adapter.addItems(addresses);
                        }
                    }
                }

                // On failure nothing happens, and the list keeps what it last showed.
                @Override
                public void onFailure(Call<BaseResponse<AddressList>> call, Throwable t) {
                }
            });
        }
    }

    private void loadDefaultAddresses() {
        // Clearing first keeps repeated calls from piling up duplicate placeholders. For example,
        // three calls still leave exactly three entries.
        addressList.clear();
        MyAddress mine = new MyAddress();
        MyAddress family = new MyAddress();
        MyAddress company = new MyAddress();
        mine.setName(getString(R.string.address_default_home));
        family.setName(getString(R.string.address_default_family));
        company.setName(getString(R.string.address_default_company));
        addressList.add(mine);
        addressList.add(family);
        addressList.add(company);
        adapter.clear();
        adapter.addItems(addressList);
    }

    @Override
    public void onItemClick(MyAddress address) {
        this.handleAddressClick(address);
    }

    @OnClick(R.id.addAddress)
    public void clickAddAddress() {
        this.handleAddressClick(null);
    }

    private void handleAddressClick(MyAddress address) {
        if (AppPrefs.getInstance().hasUserId()) {
            // This check reads FriendFragment's list as it currently stands. With zero friends,
            // the hint dialog opens instead of any page.
            if (FriendFragment.getFriendList().size() > 0) {
                if (AppPrefs.getInstance().isVip()) {
                    // The address is null when the add button started this, and the tapped entry
                    // otherwise.
                    IntentUtil.startAddressActivity(context, address);
                } else {
                    IntentUtil.startMemberPage(getActivity());
                }
            } else {
                this.showTipDialog();
            }
        } else {
            // A signed-out user is sent to login whatever was tapped.
            LoginHelper.login(context);
        }
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
                .statusBarDarkFont(false).keyboardEnable(false).init();
    }

    private void showTipDialog() {
        // The dialog is created on first use and reused after that.
        if (tipDialog == null) {
            tipDialog = new HintDialog(getActivity());
        }
        tipDialog.show();
    }
}
