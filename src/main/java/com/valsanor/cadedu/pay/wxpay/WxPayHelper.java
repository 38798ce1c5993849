/*
 * getInstance makes a new helper for the given manager and stores it as the shared instance.
 * setFailureListener installs a static callback that ignores a cancel, forwards a failure, and
 * raises the event through the instance's manager on success.
 */
package com.valsanor.cadedu.pay.wxpay;

import m.query.main.MQManager;

/**
 * changge's WxPayHelper. Only a failure is handed to the listener; a success is raised as the
 * "order_pay_success" event, which the VIP page closes on.
 */
public class WxPayHelper extends com.mimevan.changge.pay.wxpay.WxPayHelper {

    public interface WxPayFailureListener {
        void onFailure();
    }

    public static WxPayHelper getInstance(MQManager $) {
        WxPayHelper helper = new WxPayHelper();
        helper.$ = $;
        // This must run before a success arrives, because onSuccess reads instance.$. A later
        // getInstance call changes the page that gets the event.
        instance = helper;
        return helper;
    }

    public static void setFailureListener(WxPayFailureListener listener) {
        setPayCallback(new WxPayCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onSuccess() {
                instance.$.event("order_pay_success");
            }
        });
    }
}
