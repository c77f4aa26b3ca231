package com.solralin.easyfind.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.entity.MeInfo;
import com.solralin.easyfind.stub.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() throws IOException {
        BackendServer.ensureStarted();
    }

    private static ApiService service() {
        return ApiClient.getInstance().createService(ApiService.class);
    }

    private static RequestParams params(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    @Test
    public void loginWithSmsCodeThenAskWithToken() throws IOException {
        assertEquals(200, service().sendCode(params("mobile", "13800000001").toRequestBody()).execute().body().getCode());
        RequestParams login = params("mobile", "13800000001");
        login.put("code", BackendServer.codeFor("13800000001"));
        LoginInfo loginInfo = service().login(login.toRequestBody()).execute().body().getData();

        MeInfo me = service().getMe(params("token", loginInfo.getToken()).toRequestBody()).execute().body().getData();
        assertEquals("13800000001", me.getMobile());
        // A number that has just logged in is not a VIP.
        assertFalse(me.isIs_vip());
    }

    @Test
    public void refusesRepeatedSendWrongCodeAndUnknownToken() throws IOException {
        assertEquals(200, service().sendCode(params("mobile", "13800000002").toRequestBody()).execute().body().getCode());
        // The same number asks again right away and is refused with 605.
        assertEquals(605, service().sendCode(params("mobile", "13800000002").toRequestBody()).execute().body().getCode());

        RequestParams login = params("mobile", "13800000002");
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        login.put("code", BackendServer.codeFor("13800000002").equals("000000") ? "111111" : "000000");
        BaseResponse<LoginInfo> refused = service().login(login.toRequestBody()).execute().body();
        assertFalse(refused.isSuccess());

        assertEquals(404, service().getMe(params("token", "no-such-token").toRequestBody()).execute().body().getCode());
    }
}
