// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback): called when the feedback
// screen is created.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;

public interface IActivityCallback {
    void onCreate(Activity activity);
}
