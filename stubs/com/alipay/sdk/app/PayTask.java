package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. No payment app here: every payment answers "6001"
 * (cancelled) unless a test's own call to {@link #answerNextPayment} sets the next answer.
 */
public class PayTask {

    /** resultStatus of a finished payment */
    public static final String SUCCESS = "9000";
    /** resultStatus of a payment the user cancelled */
    public static final String CANCELLED = "6001";

    private static String sNextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus of the next payment only. */
    public static synchronized void answerNextPayment(String resultStatus) {
        sNextStatus = resultStatus;
    }

    /** Pays the order; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // The activity is ignored and no payment app opens; the real payV2 hands the order to
        // Alipay and blocks until the user finishes.
        String status;
        synchronized (PayTask.class) {
            status = sNextStatus == null ? CANCELLED : sNextStatus;
            sNextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", SUCCESS.equals(status) ? orderInfo : "");
        result.put("memo", SUCCESS.equals(status) ? "" : "用户取消");
        return result;
    }
}
