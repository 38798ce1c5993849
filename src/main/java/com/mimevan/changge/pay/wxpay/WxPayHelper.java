/*
 * Each getInstance replaces the static instance, and the static callback serves every page until
 * it is replaced; onPayResult is static so the result handler can reach both without a reference.
 * pay sends the server-built request to WeChat, and the answer arrives later through onPayResult.
 */
package com.mimevan.changge.pay.wxpay;

import com.mimevan.changge.request.service.impl.WalletManagerImpl;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import m.query.main.MQManager;

/**
 * Pays an order through the WeChat SDK. WeChat answers through the app's WXPayEntryActivity,
 * which hands errCode on to onPayResult: 0 success, -2 cancel, anything else failure.
 */
public class WxPayHelper {
    public static final String PAY_TYPE = "1";

    protected static WxPayHelper instance;
    static WxPayCallback payCallback;

    public MQManager $;

    public interface WxPayCallback {
        void onCancel();

        void onFailure();

        void onSuccess();
    }

    public static WxPayHelper getInstance(MQManager $) {
        // The newest helper wins: onPayResult closes loading on the manager given last.
        instance = new WxPayHelper();
        instance.$ = $;
        return instance;
    }

    public static void setPayCallback(WxPayCallback callback) {
        payCallback = callback;
    }

    public void pay(String orderId) {
        new WalletManagerImpl($).unifiedOrder(orderId, PAY_TYPE, PayReq.class, result -> {
            if (!result.isSuccess()) {
                // A server refusal is reported like an SDK failure, through onFailure.
                onPayResult(-1);
                return;
            }
            PayReq req = result.getData(PayReq.class);
            // appId comes from the server's request, so the API is registered with the same app
            // the request is for.
            IWXAPI api = WXAPIFactory.createWXAPI($.getActivity(), req.appId);
            api.registerApp(req.appId);
            api.sendReq(req);
        });
    }

    public static void onPayResult(int errCode) {
        if (instance != null) {
            instance.$.closeLoading();
        }
        // With no callback set, only the loading view is closed.
        if (payCallback == null) {
            return;
        }
        if (errCode == 0) {
            payCallback.onSuccess();
        } else if (errCode == -2) {
            payCallback.onCancel();
        } else {
            payCallback.onFailure();
        }
    }
}
