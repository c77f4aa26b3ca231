/*
 * Shows the invitations the account received and sends each answer to the server. initViews sets
 * up RequestAdapter with this activity as its answer listener and loads the list. onAnswer posts
 * the request id and the choice through RemoteApi. After any reply it reloads the list and posts
 * event 104, the friend-list reload.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.RequestData;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.ui.adapter.RequestAdapter;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The invitations the account received; each is accepted or refused.
 */
public class NewFriendsActivity extends BaseToolbarActivity implements RequestAdapter.AnswerListener {
    private RequestAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.new_friends_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RequestAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        loadRequests();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The rows are cleared before the reply is checked, so a missing or empty list leaves the
     * screen empty; only a failed call keeps the old rows.
     */
    private void loadRequests() {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        ApiService service = ApiClient.getInstance().createService(ApiService.class);
        service.getInviteRequests(params.toRequestBody()).enqueue(new Callback<BaseResponse<RequestData>>() {
            @Override
            public void onResponse(Call<BaseResponse<RequestData>> call, Response<BaseResponse<RequestData>> response) {
                BaseResponse<RequestData> body = response.body();
                adapter.clear();
                if (body != null && body.getData() != null && body.getData().getList() != null) {
                    adapter.addItems(body.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RequestData>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onAnswer(RequestData.RequestBean request, boolean accept) {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        params.put("id", request.getId());
        params.put("accept", accept);
        RemoteApi.respondInvite(params.toRequestBody(), new ApiCallback() {
            @Override
            public void onResult(BaseResponse response) {
                // Even when the server refuses the answer, the list reloads and event 104 is
                // posted; only a transport failure skips both and shows the generic hint instead.
                if (!response.isSuccess()) {
                    ToastHelper.getInstance(NewFriendsActivity.this).showMessage(response.getMessage());
                }
                loadRequests();
                EventBus.getDefault().post(new ArgsHolder(104));
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastHelper.getInstance(NewFriendsActivity.this).showResource(R.string.common_error_hint);
            }
        });
    }
}
