package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK, a billing service that can't be had here. It takes no money: every
 * payment answers cancelled (6001) unless a test's own call to answerPaid(true) makes it answer
 * paid (9000).
 */
public class PayTask {
    static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * orderInfo is ignored; Alipay's payV2 also returns result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
