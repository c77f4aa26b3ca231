package com.solralin.easyfind.ui;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralin.easyfind.app.event.AppConstants;
import com.solralin.easyfind.app.utils.Md5Util;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.stub.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** For the ui tests: calls the backend stand-in as another phone would, signed as ApiClient signs. */
public class Backend {

    /** Runs the main looper until done holds (server answers come on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Posts {key: value, ...} to path and answers the reply's data. */
    public static JsonElement call(String path, Object... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        String json = body.toString();
        Request request = new Request.Builder().url(AppConstants.backendUrl + path)
                .header("sign", Md5Util.md5(json + AppConstants.signSalt))
                .post(RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"))).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** Logs mobile in with a code by SMS and answers its token. */
    public static String login(String mobile) throws IOException {
        BackendServer.ensureStarted();
        call("v2/sendCode", "mobile", mobile);
        return call("v2/login", "mobile", mobile, "code", BackendServer.codeFor(mobile))
                .getAsJsonObject().get("token").getAsString();
    }

    /** Stores mobile's login in the app, as a phone login does. */
    public static String loginApp(String mobile) throws IOException {
        String token = login(mobile);
        AppPrefs.getInstance().setUserId(token);
        AppPrefs.getInstance().setMobile(mobile);
        AppPrefs.getInstance().setPhoneLogin(true);
        return token;
    }
}
