package com.solralin.easyfind.net;

import com.solralin.easyfind.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a call's outcome to its ApiCallback: a response body to onResult, anything else
 * (an HTTP error or no body, a network or parse error) to onFailure.
 */
public class ResponseCallback<T> implements Callback<BaseResponse<T>> {

    private final ApiCallback<T> callback;

    public ResponseCallback(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        if (body == null) {
            callback.onFailure(call, new HttpException(response));
            return;
        }
        callback.onResult(body);
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        callback.onFailure(call, t);
    }
}
