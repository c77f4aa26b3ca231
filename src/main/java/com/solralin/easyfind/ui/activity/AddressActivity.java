/*
 * Edits one usual address. initData reads the optional address extra and derives id, where 0 marks
 * a new address. initViews then fills the name, takes either the saved position or the device's
 * last fix, and loads the per-friend switches for that id into SwitchAdapter. Save checks the name
 * and position, then posts the name, place, coordinates and the adapter's switch rows as one
 * request; clear posts only the id. Both requests go through send, which posts the address-list
 * reload event and closes the screen on success.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.MyAddress;
import com.solralin.easyfind.entity.SwitchData;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.adapter.SwitchAdapter;
import com.solralin.easyfind.ui.service.LocationService;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits a usual address (extra "address"; none, or one without an id, makes a new one): its name,
 * its place and each friend's welcome and goodbye switches; save or clear it.
 */
public class AddressActivity extends BaseToolbarActivity {
    /**
     * The address being edited, or null when the screen was opened without one.
     */
    private MyAddress address;
    /**
     * Server id of the address; it is 0 both when no extra came and when the extra had no id, and
     * it decides whether the screen creates or edits.
     */
    private int id;
    private EditText nameView;
    private TextView addressView;
    private SwitchAdapter adapter;
    /**
     * Position to save; it stays null until a fix or a saved address supplies one, and save
     * refuses to send while it is null.
     */
    private LatLng latLng;
    private String place;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.safety_usually);
        nameView = findViewById(R.id.et_name);
        addressView = findViewById(R.id.tv_address);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_locate).setOnClickListener(v -> useCurrentPlace());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        View clearView = findViewById(R.id.btn_clear);
        clearView.setOnClickListener(v -> clear());
        if (address != null) {
            nameView.setText(address.getName());
        }
        // A new address starts at the device's current place and hides the clear button; an
        // existing one shows its stored coordinates and text. id is non-zero only when address is
        // non-null, so the else branch can read address.
        if (id == 0) {
            clearView.setVisibility(View.GONE);
            useCurrentPlace();
        } else {
            latLng = new LatLng(address.getLatitude(), address.getLongitude());
            place = address.getAddress();
            addressView.setText(place);
        }
        // Also runs for new addresses, with id 0, so the friend switches appear before the first
        // save.
        loadSwitches();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        address = (MyAddress) getIntent().getSerializableExtra("address");
        id = address == null ? 0 : address.getId();
    }

    /**
     * Takes the device's last fix and its address; without a fix yet the place stays unset.
     */
    private void useCurrentPlace() {
        latLng = LocationService.getLastLatLng();
        place = LocationService.getAddress();
        addressView.setText(place);
    }

    private void loadSwitches() {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        params.put("id", id);
        service().getSwitches(params.toRequestBody()).enqueue(new Callback<BaseResponse<SwitchData>>() {
            @Override
            public void onResponse(Call<BaseResponse<SwitchData>> call, Response<BaseResponse<SwitchData>> response) {
                // Rows are replaced only when the reply carries a list; a missing body or a failed
                // call leaves the current rows as they are.
                BaseResponse<SwitchData> body = response.body();
                if (body != null && body.getData() != null && body.getData().getList() != null) {
                    adapter.clear();
                    adapter.addItems(body.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SwitchData>> call, Throwable t) {
            }
        });
    }

    private void save() {
        // Trimmed, so a name made only of spaces counts as empty and is refused.
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance(this).showResource(R.string.address_name_empty);
            return;
        }
        if (latLng == null) {
            ToastHelper.getInstance(this).showResource(R.string.address_no_location);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        // id 0 goes out for a new address and the stored id for an edit.
        params.put("id", id);
        params.put("name", name);
        params.put("address", place);
        params.put("latitude", latLng.latitude);
        params.put("longitude", latLng.longitude);
        try {
            // Gson turns the rows into a JSON string, which is parsed back into a JSONArray so the
            // value put is an array object rather than a string; if parsing throws, the request
            // goes out without switches.
            params.put("switches", new JSONArray(new Gson().toJson(adapter.getItems())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(service().setAddress(params.toRequestBody()));
    }

    /**
     * Reachable only for saved addresses, since initViews hides the button when id is 0.
     */
    private void clear() {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        params.put("id", id);
        send(service().clearAddress(params.toRequestBody()));
    }

    /**
     * On success the address list reloads (event 106) and the editor closes.
     */
    private void send(Call<BaseResponse> call) {
        // On a refused reply or a failed call the screen stays open and only the hint is shown.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    EventBus.getDefault().post(new ArgsHolder(106));
                    finish();
                } else {
                    ToastHelper.getInstance(AddressActivity.this).showResource(R.string.common_error_hint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.getInstance(AddressActivity.this).showResource(R.string.common_error_hint);
            }
        });
    }

    /**
     * A new service is created on each call from ApiClient.getInstance().
     */
    private ApiService service() {
        return ApiClient.getInstance().createService(ApiService.class);
    }
}
