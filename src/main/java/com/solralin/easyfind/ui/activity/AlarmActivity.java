/*
 * Lists the account's emergency contacts through ContactAdapter, which loads them from the server,
 * and sends a help alarm when the button is pressed. The alarm takes LocationService's last fix
 * and address, packs the coordinates into a JSON object and posts them with the token; the outcome
 * is shown as a toast. The set-up link opens the screen where contacts are changed.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.adapter.ContactAdapter;
import com.solralin.easyfind.ui.service.LocationService;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-key help: sends the alarm with the device's last position to the emergency contacts listed.
 */
public class AlarmActivity extends BaseToolbarActivity {
    /**
     * Filled by its own load call. It gets no remove listener, so rows on this screen show no
     * remove button.
     */
    private ContactAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.safety_one_key_help);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_help).setOnClickListener(v -> sendAlarm());
        findViewById(R.id.tv_set).setOnClickListener(v -> IntentUtil.startOneKeySet(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on the way back from the set-up screen.
        adapter.load();
    }

    private void sendAlarm() {
        LatLng latLng = LocationService.getLastLatLng();
        // Without a fix nothing is sent; the user only sees the no-location hint.
        if (latLng == null) {
            ToastHelper.getInstance(this).showResource(R.string.address_no_location);
            return;
        }
        // The coordinates go as a nested object; if a put throws, the object is sent with whatever
        // was already set.
        JSONObject location = new JSONObject();
        try {
            location.put("latitude", latLng.latitude);
            location.put("longitude", latLng.longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        // The address text is read from LocationService at send time, next to the fix.
        params.put("address", LocationService.getAddress());
        params.put("location", location);
        ApiService service = ApiClient.getInstance().createService(ApiService.class);
        service.sendAlarm(params.toRequestBody()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // There are three outcomes: no body gives the generic hint, success gives the sent
                // hint, and a server refusal shows the server's own message.
                BaseResponse body = response.body();
                if (body == null) {
                    ToastHelper.getInstance(AlarmActivity.this).showResource(R.string.common_error_hint);
                } else if (body.isSuccess()) {
                    ToastHelper.getInstance(AlarmActivity.this).showResource(R.string.alarm_sent);
                } else {
                    ToastHelper.getInstance(AlarmActivity.this).showMessage(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.getInstance(AlarmActivity.this).showResource(R.string.common_error_hint);
            }
        });
    }
}
