/*
 * Static entry points for the server requests. Each one builds an ApiService from ApiClient,
 * obtains the Retrofit call for one endpoint and enqueues it with the caller's ApiCallback wrapped
 * in a ResponseCallback. Every method returns immediately, and results arrive through the
 * callback; the Call is not returned, so callers cannot cancel it.
 */
package com.solralin.easyfind.net.session;

import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.DeviceList;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.ResponseCallback;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 所有的接口
 */

public class RemoteApi {

    /**
     * Declared with a raw ApiCallback, so the response body is an untyped BaseResponse.
     */
    public static void respondInvite(RequestBody requestBody, ApiCallback callback) {
        ApiService service = ApiClient.getInstance()
                .createService(ApiService.class);
        Call<BaseResponse> call = service.respondInvite(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * Goes to ApiService.loginDevice, whereas loginByPhone goes to ApiService.login; check which
     * endpoint is meant before changing either method.
     */
    public static void login(RequestBody requestBody, ApiCallback<LoginInfo> callback) {
        ApiService service = ApiClient.getInstance()
                .createService(ApiService.class);
        Call<BaseResponse<LoginInfo>> call = service.loginDevice(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }
    public static void invite(RequestBody requestBody, ApiCallback callback) {
        ApiService service = ApiClient.getInstance()
                .createService(ApiService.class);
        Call<BaseResponse> call = service.invite(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * Maps to ApiService.login and, like login, yields a LoginInfo on success.
     */
    public static void loginByPhone(RequestBody requestBody, ApiCallback<LoginInfo> callback) {
        ApiService service = ApiClient.getInstance()
                .createService(ApiService.class);
        Call<BaseResponse<LoginInfo>> call = service.login(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * Unlike every other call in this class, the device search goes through
     * ApiClient.getInstanceWithMode(2) instead of getInstance(). Keep that distinction when editing.
     */
    public static void fetchDevices(RequestBody requestBody, ApiCallback<DeviceList> callback) {
        ApiService service = ApiClient.getInstanceWithMode(2)
                .createService(ApiService.class);
        Call<BaseResponse<DeviceList>> call = service.searchDevices(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }

    /**
     * Like respondInvite and invite, uses a raw ApiCallback over an untyped BaseResponse.
     */
    public static void sendCode(RequestBody requestBody, ApiCallback callback) {
        ApiService service = ApiClient.getInstance()
                .createService(ApiService.class);
        Call<BaseResponse> call = service.sendCode(requestBody);
        call.enqueue(new ResponseCallback<>(callback));
    }

}
