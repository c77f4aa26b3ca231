/*
 * Receives either the parsed response envelope through onResult, or the call and its error through
 * onFailure.
 */
package com.solralin.easyfind.net;

import com.solralin.easyfind.entity.BaseResponse;

import retrofit2.Call;

public interface ApiCallback<T> {

    void onResult(BaseResponse<T> response);

    void onFailure(Call call, Throwable t);
}
