package com.solralin.easyfind.net.api;

import com.bytedance.applog.AppLog;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.app.utils.DeviceInfo2;
import com.solralin.easyfind.app.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    private JSONObject params;

    private MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    public RequestParams() {
        initDeviceInfo();
    }

    private void initDeviceInfo() {
        params = new JSONObject();
        try {
            params.put("", "Android");
            params.put("osvers", DeviceInfo2.getOsVersion());
            params.put("make", DeviceInfo2.getManufacturer());
            params.put("model", DeviceInfo2.getModel());
            params.put("locale", DeviceInfo2.getLocale());
            params.put("network_type", DeviceInfo2.getNetworkType());
            params.put("version", DeviceInfo2.getVersion());
            params.put("device_id", DeviceInfo2.getDeviceId());
            params.put("android_id", DeviceInfo2.getDeviceId());
            params.put("mac", AppLog.getHeaderValue("", ""));
            params.put("did", DeviceInfo2.getDeviceId());
            params.put("channel", DeviceInfo2.getChannel(MainApp.getApplication()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RequestBody toRequestBody() {
        RequestBody body = null;
        if (params != null) {
            LogUtil.debugLog("httpparam", params.toString());
            body = RequestBody.create(params.toString(), mediaType);
        }
        return body;
    }
}
