/*
 * setOrderInfo must come before pay. pay registers the wrapped callback and then starts payment
 * with the stored order. A null changge result reaches the callback as null.
 */
package com.valsanor.cadedu.pay.alipay;

import m.query.main.MQManager;

/** changge's AliPayHelper, given its order first and its callback with pay(). */
public class AliPayHelper extends com.mimevan.changge.pay.alipay.AliPayHelper {
    String orderInfo;

    public interface AliPayCallback {
        void onResult(int result, AliPayResult payResult);
    }

    public AliPayHelper(MQManager $) {
        super($);
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void pay(AliPayCallback callback) {
        setPayCallback((result, aliPayResult) -> callback.onResult(result, aliPayResult == null ? null : new AliPayResult(aliPayResult)));
        // The callback is set before paying, so any answer finds it registered.
        pay(orderInfo);
    }
}
