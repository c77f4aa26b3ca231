/*
 * Manages the account's emergency contacts. ContactAdapter supplies the list, with this activity
 * as its remove listener. The add button opens MenuDialog, and the number chosen there comes back
 * through onMessage. Adding and removing build the same token-and-mobile body and go through send,
 * which reloads the list and posts event 104 after any reply.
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
import com.solralin.easyfind.entity.EmergencyData;
import com.solralin.easyfind.net.MessageListener;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.adapter.ContactAdapter;
import com.solralin.easyfind.ui.view.MenuDialog;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-key help set-up: the account's emergency contacts; add a friend or a typed number, remove
 * one.
 */
public class OneKeySetActivity extends BaseToolbarActivity implements ContactAdapter.RemoveListener, MessageListener {
    /**
     * Given this activity as its listener, so each row shows its remove button.
     */
    private ContactAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_set;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.one_key_set);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            MenuDialog dialog = new MenuDialog(this);
            dialog.setListener(this);
            dialog.show();
        });
        adapter.load();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The mobile number picked or typed in the dialogs MenuDialog opens.
     */
    @Override
    public void onMessage(String mobile) {
        // Adds the number as a contact through setContacts.
        send(service().setContacts(contactBody(mobile)));
    }

    @Override
    public void onRemove(EmergencyData.ContactBean contact) {
        // Removal is keyed by the mobile number, not by a row id.
        send(service().clearContacts(contactBody(contact.getMobile())));
    }

    /**
     * Shared by add and remove; only the token and the number are sent.
     */
    private RequestBody contactBody(String mobile) {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        params.put("mobile", mobile);
        return params.toRequestBody();
    }

    /**
     * Reloads the contacts, and the friend list (event 104), which holds the alarm count and
     * who is a contact.
     */
    private void send(Call<BaseResponse> call) {
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // A null body shows no message but still reloads; a transport failure only shows
                // the generic hint and reloads nothing.
                if (body != null && !body.isSuccess()) {
                    ToastHelper.getInstance(OneKeySetActivity.this).showMessage(body.getMessage());
                }
                adapter.load();
                EventBus.getDefault().post(new ArgsHolder(104));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.getInstance(OneKeySetActivity.this).showResource(R.string.common_error_hint);
            }
        });
    }

    private ApiService service() {
        return ApiClient.getInstance().createService(ApiService.class);
    }
}
