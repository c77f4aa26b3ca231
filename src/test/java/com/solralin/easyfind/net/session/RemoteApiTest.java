package com.solralin.easyfind.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.stub.BackendServer;
import com.solralin.easyfind.ui.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class RemoteApiTest {

    /** What reached the callback: a BaseResponse from onResult or a Throwable from onFailure. */
    private Object outcome;

    /**
     * JUnit makes a new test instance for each test, so outcome starts as null every time.
     */
    private final ApiCallback<LoginInfo> callback = new ApiCallback<LoginInfo>() {
        @Override
        public void onResult(BaseResponse<LoginInfo> response) {
            outcome = response;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            outcome = t;
        }
    };

    @Before
    public void startServer() throws IOException {
        // A real device always has an ANDROID_ID (the device login's key); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        BackendServer.ensureStarted();
    }

    private Object awaitOutcome() throws InterruptedException {
        // Backend.waitFor fails with "timed out" after 15 s if neither callback runs.
        Backend.waitFor(() -> outcome != null);
        assertNotNull("the callback was never called", outcome);
        return outcome;
    }

    @Test
    public void deviceLoginReachesOnResultWithTheServersAccount() throws Exception {
        RemoteApi.login(new RequestParams().toRequestBody(), callback);

        // The cast assumes onResult ran; a Throwable stored here would fail the test with a
        // ClassCastException.
        BaseResponse<LoginInfo> response = (BaseResponse<LoginInfo>) awaitOutcome();
        assertEquals(200, response.getCode());
        assertTrue(response.isSuccess());
        // A fresh device account gets a non-empty token and no VIP status.
        assertFalse(response.getData().getToken().isEmpty());
        assertFalse(response.getData().isIs_vip());
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        BackendServer.stop();
        try {
            RemoteApi.login(new RequestParams().toRequestBody(), callback);

            assertTrue(awaitOutcome() instanceof IOException);
        } finally {
            BackendServer.ensureStarted();
        }
    }
}
