package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** Stand-in for the WeChat SDK (a billing service that can't be had here): see WXAPIFactory. */
public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * The SDK's sendReq takes any BaseReq, while this stub accepts only a PayReq.
     */
    boolean sendReq(PayReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
