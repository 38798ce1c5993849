/*
 * Drives the Alipay and WeChat pay helpers with orders made on the test server and appends every
 * answer to one shared buffer, so each test checks the whole order of answers with one string.
 * Each pay call first records the buffer length and then idles until an answer arrives, so answers
 * land in call order. The stub payment SDKs answer unpaid until a test switches them to paid, and
 * the @After hook switches both back before the next test.
 */
package com.mimevan.changge.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.mimevan.changge.AppTest;
import com.mimevan.changge.pay.alipay.AliPayHelper;
import com.mimevan.changge.pay.wxpay.WxPayHelper;
import com.mimevan.changge.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsanor.cadedu.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayHelperTest extends AppTest {
    final StringBuilder answers = new StringBuilder();

    @After
    public void unpaid() {
        PayTask.answerPaid(false);
        WXAPIFactory.answerPaid(false);
    }

    static String order(MainActivity main) {
        return server.createOrder(token(main), "vip_month");
    }

    void aliPay(MainActivity main, String orderId) {
        int length = answers.length();
        AliPayHelper helper = new AliPayHelper(main.$);
        helper.setPayCallback((result, aliPayResult) -> answers.append(result).append(' '));
        helper.pay(orderId);
        idleUntil(() -> answers.length() > length);
    }

    @Test
    public void aliPayAnswersPaidCancelledOrFailed() {
        MainActivity main = loggedIn();
        aliPay(main, order(main));
        PayTask.answerPaid(true);
        aliPay(main, order(main));
        aliPay(main, "no-such-order");
        // Traced: the first order is paid while PayTask still answers cancelled, giving -1; after
        // answerPaid(true) a new order gives 1; an unknown order id gives 0 even though PayTask
        // now answers paid.
        assertEquals("-1 1 0 ", answers.toString());
    }

    void wxPay(MainActivity main, String orderId) {
        int length = answers.length();
        WxPayHelper.getInstance(main.$).pay(orderId);
        // WeChat delivers its answer through a started activity rather than the callback. The wait
        // therefore ends either when the helper starts an activity or when the callback answers
        // directly. Any started intent is then handed to WXPayEntryActivity, which delivers the
        // answer.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null || answers.length() > length);
        Intent answer = shadowOf(main).getNextStartedActivity();
        if (answer != null) {
            Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        }
    }

    @Test
    public void weChatAnswersThroughTheEntryActivity() {
        MainActivity main = loggedIn();
        WxPayHelper.setPayCallback(new WxPayHelper.WxPayCallback() {
            @Override
            public void onCancel() {
                answers.append("cancel ");
            }

            @Override
            public void onFailure() {
                answers.append("failure ");
            }

            @Override
            public void onSuccess() {
                answers.append("success ");
            }
        });
        wxPay(main, order(main));
        WXAPIFactory.answerPaid(true);
        wxPay(main, order(main));
        wxPay(main, "no-such-order");
        assertEquals("cancel success failure ", answers.toString());
    }
}
