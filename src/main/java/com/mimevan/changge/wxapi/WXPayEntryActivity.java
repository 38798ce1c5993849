/*
 * Receives WeChat's pay answer in a page that never shows. handleIntent parses the launching
 * intent and dispatches the answer to onResp on this object, which passes only errCode on.
 */
package com.mimevan.changge.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mimevan.changge.pay.wxpay.WxPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat starts this page with a payment's answer; it hands it to WxPayHelper and closes. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id argument is null; the intent alone carries the answer.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayHelper.onPayResult(resp.errCode);
    }
}
