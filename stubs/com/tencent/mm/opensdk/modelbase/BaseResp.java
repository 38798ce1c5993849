package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat SDK: a payment's answer, 0 paid, -2 cancelled, else failed. */
public class BaseResp {
    /**
     * WeChat's BaseResp is abstract and also has errStr, transaction and openId; this stub keeps
     * only errCode.
     */
    public int errCode;
}
