/*
 * Builds the JSON body for API calls: the constructor fills a JSONObject with device fields, put
 * adds or replaces keys, and toRequestBody serializes the current object with the same JSON media
 * type that ApiClient signs.
 */
package com.solralin.easyfind.net.api;

import com.bytedance.applog.AppLog;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.app.utils.DeviceUtil;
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
            params.put("osvers", DeviceUtil.getOsVersion());
            params.put("make", DeviceUtil.getManufacturer());
            params.put("model", DeviceUtil.getModel());
            params.put("locale", DeviceUtil.getLocale());
            params.put("network_type", DeviceUtil.getNetworkType());
            params.put("version", DeviceUtil.getVersion());
            params.put("device_id", DeviceUtil.getDeviceId());
            // The same DeviceUtil.getDeviceId value is sent under device_id, android_id and did.
            params.put("android_id", DeviceUtil.getDeviceId());
            params.put("mac", AppLog.getHeaderValue("", ""));
            params.put("did", DeviceUtil.getDeviceId());
            params.put("channel", DeviceUtil.getChannel(MainApp.getApplication()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A repeated key replaces the earlier value, device fields included. Under org.json a null
     * value removes the key, and a JSONException is printed, leaving the key as it was.
     */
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
            // Serializes on each call, so keys added later appear in later bodies.
            body = RequestBody.create(params.toString(), mediaType);
        }
        return body;
    }
}
