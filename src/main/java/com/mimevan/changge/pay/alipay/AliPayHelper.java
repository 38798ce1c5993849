/*
 * Asks the server for signed order info with PAY_TYPE, runs the SDK call on a new thread, then
 * returns to the UI thread to report. Every path ends in finish, including a server refusal.
 */
package com.mimevan.changge.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.mimevan.changge.request.service.impl.WalletManagerImpl;

import java.util.Map;

import m.query.main.MQManager;

/**
 * Pays an order through the Alipay SDK and answers on the main thread: 1 paid, 0 failed, -1
 * cancelled. The loading view is closed first.
 */
public class AliPayHelper {
    public static final String PAY_TYPE = "2";

    final MQManager $;
    AliPayCallback payCallback;

    public interface AliPayCallback {
        void onFinish(int result, AliPayResult aliPayResult);
    }

    public AliPayHelper(MQManager $) {
        this.$ = $;
    }

    public void setPayCallback(AliPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void pay(String orderId) {
        new WalletManagerImpl($).unifiedOrder(orderId, PAY_TYPE, String.class, result -> {
            if (!result.isSuccess()) {
                // A server refusal reports 0 with no AliPayResult, so callbacks must accept null.
                finish(0, null);
                return;
            }
            String orderInfo = result.getData(String.class);
            new Thread(() -> {
                // payV2 runs on this worker thread, and its answer is handed back to the UI thread
                // for reporting.
                Map<String, String> answer = new PayTask($.getActivity()).payV2(orderInfo, true);
                $.getActivity().runOnUiThread(() -> {
                    AliPayResult aliPayResult = new AliPayResult(answer);
                    String status = aliPayResult.getResultStatus();
                    // For example resultStatus 6001 reports -1; a missing or any other status
                    // reports 0.
                    finish("9000".equals(status) ? 1 : "6001".equals(status) ? -1 : 0, aliPayResult);
                });
            }).start();
        });
    }

    void finish(int result, AliPayResult aliPayResult) {
        $.closeLoading();
        if (payCallback != null) {
            payCallback.onFinish(result, aliPayResult);
        }
    }
}
