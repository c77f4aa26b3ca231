/*
 * Reads an image file whole, Base64-encodes it and sends it, with the stored user id as "token",
 * through the updateAvatar call without blocking the caller. Three cases end in the same failure
 * toast: a read error, a failed call, and a reply that is not a success. Only a successful reply
 * shows the success toast and posts event 102 on the default EventBus.
 */
package com.solralin.easyfind.upload;

import android.app.Activity;
import android.util.Base64;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an image file as the user's avatar, Base64 in the JSON body under "avatar".
 */
public class ImageUploader {

    public void upload(final Activity activity, String path) {
        byte[] bytes;
        // Try-with-resources closes the file even when the read throws. The whole image is held in
        // memory, and Base64 adds a third: a 300 KB file becomes a 400 KB string.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            bytes = source.readByteArray();
        } catch (IOException e) {
            ToastHelper.getInstance(activity).showResource(R.string.avatar_upload_failed);
            // A missing or unreadable path ends here, before any request is built.
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        // NO_WRAP keeps the encoding on one line, with no newlines inside the field's value.
        params.put("avatar", Base64.encodeToString(bytes, Base64.NO_WRAP));
        ApiClient.getInstance().createService(ApiService.class).updateAvatar(params.toRequestBody()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // Retrofit gives a null body for a non-2xx status, so HTTP errors take the failure
                // branch along with replies the server marks unsuccessful.
                if (body != null && body.isSuccess()) {
                    ToastHelper.getInstance(activity).showResource(R.string.avatar_upload_success);
                    // 102 makes the mine tab reload the user info.
                    EventBus.getDefault().post(new ArgsHolder(102));
                } else {
                    ToastHelper.getInstance(activity).showResource(R.string.avatar_upload_failed);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.getInstance(activity).showResource(R.string.avatar_upload_failed);
            }
        });
    }
}
