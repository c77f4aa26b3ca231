// Stand-in for JiGuang's one-click sign-in SDK (cn.jiguang.verifysdk). There is no carrier to
// vouch for the number here, so loginAuth answers "not signed in" (code 6001) unless a test's own
// call has set a token with setToken; such a token is used once, as the carrier's tokens are.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static Context appContext;
    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;
    private static String token;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
        uiConfig = portraitConfig;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    /** For tests only: the token the next loginAuth hands over. */
    public static void setToken(String loginToken) {
        token = loginToken;
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        final String loginToken = token;
        token = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loginToken == null) {
                    listener.onResult(6001, null, "fetch loginToken failed");
                } else {
                    listener.onResult(6000, loginToken, "fetch loginToken success");
                }
            }
        });
    }

    public static void dismissLoginAuthActivity() {
        // No sign-in page is ever shown here, so there is none to close.
    }
}
