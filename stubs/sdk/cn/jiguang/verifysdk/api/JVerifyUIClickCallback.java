// Stand-in for JiGuang's one-click sign-in SDK (cn.jiguang.verifysdk): the click callback of a
// custom view added to the sign-in page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
