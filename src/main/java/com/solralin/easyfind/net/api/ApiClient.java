/*
 * Owns the app's single HTTP stack: a lazily created singleton builds one OkHttpClient and two
 * Retrofit instances on AppConstants.backendUrl, and createService hands out proxies from one of
 * them depending on the static envMode. Each call passes first the header interceptor, then
 * logging, then a check of the response JSON. When that JSON carries code 404, a message to a
 * static Handler clears the stored user id, account id and mobile. Retrofit callbacks are posted
 * to the main looper.
 */
package com.solralin.easyfind.net.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.solralin.easyfind.app.event.AppConstants;
import com.solralin.easyfind.app.utils.LogUtil;
import com.solralin.easyfind.app.utils.Md5Util;
import com.solralin.easyfind.net.session.AppPrefs;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

@SuppressLint("HandlerLeak")
public class ApiClient {

    private static Retrofit retrofit;
    private final Retrofit backendRetrofit;
    private static ApiClient instance;

    private static int envMode;

    /**
     * Each POST body's content type is compared against this, and only bodies of exactly this type
     * are signed; RequestParams produces the same type.
     */
    private MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    // A response code of 404 clears the stored login
    private static Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that first initializes
        // ApiClient, so that thread needs one, and the clearing runs on it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 404) {
                AppPrefs.getInstance().setUserId("");
                AppPrefs.getInstance().setAccountId("");
                AppPrefs.getInstance().setMobile("");
            }
        }
    };

    private ApiClient() {
        // OkHttp runs application interceptors in the order they were added, so the header
        // interceptor rewrites the request before the other two handle it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(createLogInterceptor())
                .addInterceptor(createResponseCodeInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.backendUrl)
                .client(client)
                .callbackExecutor(new Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        // Built the same way as retrofit over the same client; createService returns proxies from
        // it only when envMode is 2.
        backendRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.backendUrl)
                .client(client)
                .callbackExecutor(new Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    private Interceptor createLogInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (response.body() != null) {
                    // peekBody copies up to 10 * 1024 * 1024 = 10485760 bytes without consuming
                    // the body, so Retrofit can still read it after logging.
                    String body = response.peekBody(10 * 1024 * 1024).string();
                    LogUtil.debugLog("httplog", request.url() + body);
                }
                return response;
            }
        };
    }

    private Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder builder = request.newBuilder();

                // Only takes effect for POST: other methods proceed with the original request, so
                // a GET carries neither this header nor a sign.
                builder.addHeader("Content-Encoding", "gzip");

                if (request.method().equals("POST")) {
                    RequestBody requestBody = request.body();
                    if (requestBody.contentType().equals(mediaType)) {
                        Buffer buffer = new Buffer();
                        // The body is written into a buffer to get its text, and the sign is md5
                        // of that text followed by signSalt.
                        requestBody.writeTo(buffer);
                        String content = buffer.readUtf8();
                        builder.addHeader("sign", signParams(content));
                        buffer.close();
                    }
                    // x-auth is added to POSTs whose URL starts with backendUrl, whether or not
                    // the body was signed.
                    if (request.url().toString().startsWith(AppConstants.backendUrl)) {
                        builder.addHeader("x-auth", "");
                    }
                    return chain.proceed(builder.build());
                }
                return chain.proceed(request);
            }
        };
    }


    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the static envMode on every call, even when the instance already exists, so it
     * changes which Retrofit all later createService calls use.
     */
    public static ApiClient getInstanceWithMode(int mode) {
        envMode = mode;
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private Interceptor createResponseCodeInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                // The check reads the code field of the JSON body, not the HTTP status. A non-JSON
                // body or a missing code throws JSONException, which is printed, and the response
                // is returned unchanged in every case.
                String body = response.peekBody(20 * 1024 * 1024).string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code == 404) {
                        handler.sendEmptyMessage(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return response;
            }
        };
    }

    private String signParams(String params) {
        StringBuilder builder = new StringBuilder(params);
        builder.append(AppConstants.signSalt);
        LogUtil.debugLog("params", params);
        return Md5Util.md5(builder.toString());
    }


    /**
     * envMode is read at call time, so a service created earlier keeps the Retrofit it was built
     * from.
     */
    public <T> T createService(Class<T> serviceClass) {
        if (envMode == 2) {
            return backendRetrofit.create(serviceClass);
        }
        return retrofit.create(serviceClass);
    }
}
