/*
 * Exercises the cadedu VIP purchase page from a logged-in main screen. After a month VIP is
 * bought, the page shows the price, the due date and the recent-order reminder, and it opens the
 * intro video page. With the Alipay app reported installed, Alipay answers cancelled, while WeChat
 * pays through WXPayEntryActivity and finishes the page. The second test checks that back asks
 * through a dialog and that a forever VIP blocks the page with a toast.
 */
package com.valsanor.cadedu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.mimevan.changge.AppTest;
import com.mimevan.changge.wxapi.WXPayEntryActivity;
import com.valsanor.cadedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class VipPageTest extends AppTest {

    static PurchaseVipActivity open(MainActivity main) {
        main.findViewById(R.id.btn_open_vip_cadedu).performClick();
        PurchaseVipActivity page = follow(main, PurchaseVipActivity.class);
        idleUntil(() -> shown(page.rlMain.toView()));
        return page;
    }

    @Test
    public void pageShowsTheVipAndPaysThroughBothApps() {
        // Orders are cleared first so that the reminder shows this test's purchase, which the
        // endsWith check relies on.
        server.orders.clear();
        MainActivity main = loggedIn();
        buyVip(main, "vip_month");
        PurchaseVipActivity page = open(main);
        assertEquals("需支付30元，点击立即下单 >>", page.btnOrder.childAt(0).text());
        idleUntil(() -> shown(page.llOrderRemind.toView()) && !page.tvVipDue.text().isEmpty() && shown(page.videoSurfaceBox.toView()));
        // Traced: a user with no VIP who buys the month option gets a due date of today plus 30
        // days.
        assertEquals("（VIP到期时间：" + LocalDate.now().plusDays(30) + "）", page.tvVipDue.text());
        assertTrue(page.tvOrderRemind.text().endsWith("【月度VIP】购买了30"));
        page.playerMainClick.click();
        assertEquals(VideoIntroActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.rlPaytypeAlipay.click();
        // The Alipay app's package is registered before ordering; PayTask has not been switched to
        // paid, so the order ends with the 取消支付 toast.
        shadowOf(page.getPackageManager()).installPackage(packageInfo("com.eg.android.AlipayGphone"));
        page.btnOrder.click();
        idleUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        page.rlPaytypeWechat.click();
        Robolectric.buildActivity(WXPayEntryActivity.class, payByWeChat(page, page.btnOrder)).create();
        assertTrue(page.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void highestLevelGetsTheToast_backAsksThroughTheExitDialog() {
        MainActivity main = loggedIn();
        PurchaseVipActivity page = open(main);
        page.findViewById(R.id.nav_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(page::isFinishing);
        buyVip(main, "vip_forever");
        main.findViewById(R.id.btn_open_vip_cadedu).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您已开通最高权限，无需再次开通", ShadowToast.getTextOfLatestToast());
    }
}
