// Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask). Paying needs the Alipay app or its
// servers, neither of which is here, so every payment ends unpaid: a resultStatus other than
// "9000" with a memo saying why.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment not completed: Alipay is not available on this device");
        return result;
    }
}
