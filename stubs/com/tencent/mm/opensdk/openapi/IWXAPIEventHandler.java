package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat SDK: what the app's entry activity is told of a payment. */
public interface IWXAPIEventHandler {
    /**
     * The SDK's handler also declares onReq, while this stub declares only onResp.
     */
    void onResp(BaseResp resp);
}
