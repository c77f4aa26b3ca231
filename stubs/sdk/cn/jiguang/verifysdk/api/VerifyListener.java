// Stand-in for JiGuang's one-click sign-in SDK (cn.jiguang.verifysdk): the result callback of
// JVerificationInterface.loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String token, String msg);
}
