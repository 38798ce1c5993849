/*
 * Tests changge's PurchaseVipActivity as opened from this app's main screen. It covers who may
 * open the page, option loading and ordering, the reminder ticker and expiry header, and the intro
 * video. It also covers boxes that stay hidden for empty data, closing after a WeChat payment,
 * load failure, and the back, pay-event and customer-service handling. Pages open by clicking the
 * main button and building the intent it started; loaded also waits for rl_main to show.
 */
package com.mimevan.changge.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.mimevan.changge.AppTest;
import com.mimevan.changge.R;
import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.ServiceFactory;
import com.mimevan.changge.wxapi.WXPayEntryActivity;
import com.valsanor.cadedu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m.query.main.MQElement;

public class PurchaseVipActivityTest extends AppTest {

    static PurchaseVipActivity open(MainActivity main) {
        // btn_open_vip is the button MainActivity wires to changge's page, not this package's.
        main.findViewById(R.id.btn_open_vip).performClick();
        return follow(main, PurchaseVipActivity.class);
    }

    static PurchaseVipActivity loaded(MainActivity main) {
        PurchaseVipActivity page = open(main);
        idleUntil(() -> shown(page.rl_main.toView()));
        return page;
    }

    static int radio(MQElement row) {
        // Reads which drawable resource the row's second child shows, to tell the selected
        // pay-type radio from the unselected one.
        return shadowOf(((ImageView) row.childAt(1).toView()).getDrawable()).getCreatedFromResId();
    }

    static void idleSeconds(int seconds) {
        // Moves only the looper clock, with no real waiting, so only posted timers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void opensOnlyForLoggedInUsersBelowForeverVip() {
        MainActivity out = launchMain();
        // A logged-out user's click starts nothing.
        out.findViewById(R.id.btn_open_vip).performClick();
        assertNull(shadowOf(out).getNextStartedActivity());
        MainActivity main = loggedIn();
        // After the forever level is bought, the click only toasts and opens no page.
        buyVip(main, "vip_forever");
        main.findViewById(R.id.btn_open_vip).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您已开通最高权限，无需再次开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsLoadThenAnOrderGoesToThePayApp() {
        MainActivity main = loggedIn();
        PurchaseVipActivity page = open(main);
        idleUntil(() -> shown(page.rl_main.toView()));
        // The first dialog shown is the loading one. It is a plain Dialog, not an AlertDialog, and
        // it is closed by the time rl_main shows.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertFalse(loading instanceof AlertDialog || loading.isShowing());
        // Three options come from the server and the first is preselected, so the button shows its
        // 30 yuan price.
        assertEquals(3, page.vipAdapter.getItemCount());
        assertEquals("需支付30元，点击立即下单 >>", page.btn_order.childAt(0).text());
        // Gives the list a second of looper time before its second row is clicked.
        idleSeconds(1);
        page.rv_vip.toRecycleView().getChildAt(1).performClick();
        assertEquals("需支付198元，点击立即下单 >>", page.btn_order.childAt(0).text());
        assertEquals("vip_year", page.vipAdapter.getSelectModel().getAction());
        // Comments and the header load on their own, so this waits for the comment box and the
        // header's ordinary-user text.
        idleUntil(() -> shown(page.ll_comment_box.toView()) && page.givUser.toGoldInfoView().getText().toString().contains("普通用户"));
        assertEquals(3, page.rv_comments.toRecycleView().getAdapter().getItemCount());
        // A user without VIP gets an empty expiry text.
        assertEquals("", page.tvVipDue.text());

        page.rl_paytype_alipay.click();
        // The chosen row shows radio_button_yes, and the other shows radio_button_no.
        assertEquals(R.mipmap.radio_button_yes, radio(page.rl_paytype_alipay));
        assertEquals(R.mipmap.radio_button_no, radio(page.rl_paytype_wechat));
        // Orders are counted first to check that a blocked pay attempt creates none.
        int orders = server.orders.size();
        page.btn_order.click();
        // Without the Alipay package installed, an alert explains this, and no order reaches the
        // server even after a second of looper time.
        assertEquals("检测到您没有安装支付宝，无法使用支付宝付款。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        idleSeconds(1);
        assertEquals(orders, server.orders.size());

        // With Alipay installed, an order for the selected yearly option is created. The pay
        // answer toasts a cancel, so the page stays open, the loading dialog stays closed and the
        // order stays unpaid.
        shadowOf(page.getPackageManager()).installPackage(packageInfo("com.eg.android.AlipayGphone"));
        page.btn_order.click();
        idleUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("年度VIP", server.orders.get(orders).get("title"));
        assertFalse(page.isFinishing());
        assertFalse(loading.isShowing());
        assertEquals(false, server.orders.get(orders).get("paid"));
    }

    @Test
    public void tickerShowsEveryReminderInTurnAndTheHeaderTheExpiry() {
        // Clears the shared orders so the ticker cycles only this test's reminders.
        server.orders.clear();
        MainActivity main = loggedIn();
        buyVip(main, "vip_month");
        PurchaseVipActivity page = loaded(main);
        idleUntil(() -> shown(page.ll_order_remind.toView()) && !page.tvVipDue.text().isEmpty());
        // A month of VIP bought today expires 30 days later, shown inside the bracketed label.
        assertEquals("（VIP到期时间：" + LocalDate.now().plusDays(30) + "）", page.tvVipDue.text());
        assertTrue(page.tv_order_remind.text().endsWith("】购买了月度VIP"));
        // A second purchase adds a reminder. The ticker must show the new yearly order and then
        // come round to the monthly one again.
        buyVip(main, "vip_year");
        idleUntil(() -> page.tv_order_remind.text().endsWith("】购买了年度VIP"));
        idleUntil(() -> page.tv_order_remind.text().endsWith("】购买了月度VIP"));
    }

    @Test
    public void introVideoPlaysAndOpensFullScreen() {
        PurchaseVipActivity page = loaded(loggedIn());
        idleUntil(() -> shown(page.video_surface_box.toView()));
        String url = server.baseUrl() + "static/vip_intro.mp4";
        // The player gets the config's video path joined to the server's base URL.
        assertEquals(url, page.videoPlayer.url);
        // Clicking opens the full-screen page with the same url and title, shrinks the surface box
        // to $.px(50) wide and drops the page's player.
        page.player_main_click.click();
        Intent intro = shadowOf(page).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(url, intro.getStringExtra("url"));
        assertEquals("APP视频简介", intro.getStringExtra("title"));
        assertEquals(page.$.px(50), page.video_surface_box.toView().getLayoutParams().width);
        assertNull(page.videoPlayer);
    }

    @Test
    public void noCommentsAndNoHttpVideoLeaveTheirBoxesHidden() {
        // Comments and the video URL are restored in finally, because later tests share this
        // server.
        List<Map<String, Object>> comments = new ArrayList<>(server.comments);
        server.comments.clear();
        // put returns the old URL, kept for the restore. An ftp URL is not http, so the video box
        // must stay hidden.
        String video = server.config.put("vipOrderVideoUrl", "ftp://127.0.0.1/intro.mp4");
        try {
            PurchaseVipActivity page = loaded(loggedIn());
            // Nothing becomes visible to wait on, so settle gives the answers time to arrive.
            settle();
            assertFalse(shown(page.video_surface_box.toView()) || shown(page.ll_comment_box.toView()));
        } finally {
            server.comments.addAll(comments);
            server.config.put("vipOrderVideoUrl", video);
        }
    }

    @Test
    public void paidThroughWeChat_closesAndTheUserIsVip() {
        MainActivity main = loggedIn();
        PurchaseVipActivity page = loaded(main);
        // The order id is taken from the latest order the server holds.
        Intent answer = payByWeChat(page, page.btn_order);
        String order = (String) server.orders.get(server.orders.size() - 1).get("orderid");
        boolean[] notified = new boolean[1];
        // Sends the server's WeChat notify for that order, so it is paid before the answer is
        // delivered.
        new ApiRequest(page.$).post(ApiUrls.wxPayCoinOrderNotifyUrl + "?orderid=" + order, null, r -> notified[0] = true);
        idleUntil(() -> notified[0]);
        // Creating the entry page with the answer drives WxPayHelper. The page must then finish
        // with a success toast, the user must be VIP, and no alert may be shown.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        idleUntil(page::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ServiceFactory.forManager(page.$).createAuthService().getUser().isVip());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedLoadToastsAndCloses() throws Exception {
        MainActivity main = loggedIn();
        withServerDown(() -> {
            // With the server stopped, the page's load fails, so it toasts the network error and
            // closes.
            PurchaseVipActivity page = open(main);
            idleUntil(page::isFinishing);
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void backAsksFirst_paidEventClosesAtOnce_navOpensService() {
        MainActivity main = loggedIn();
        PurchaseVipActivity page = loaded(main);
        // The nav bar's right button opens the customer-service URL from the server config.
        page.findViewById(R.id.nav_right_button).performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(server.config.get("customerServiceUrl"), shadowOf(page).getNextStartedActivity().getDataString());

        page.findViewById(R.id.nav_back).performClick();
        // Back asks first: the positive button keeps the page open, while the negative one closes
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleSeconds(0);
        assertFalse(page.isFinishing());
        page.findViewById(R.id.nav_back).performClick();
        AlertDialog giveUp = ShadowAlertDialog.getLatestAlertDialog();
        giveUp.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleSeconds(0);
        assertTrue(page.isFinishing());

        PurchaseVipActivity again = loaded(main);
        // The pay-success event closes a fresh page at once without a new alert; the latest alert
        // is still the earlier one.
        again.$.event("order_pay_success");
        assertTrue(again.isFinishing());
        assertEquals(giveUp, ShadowAlertDialog.getLatestAlertDialog());
    }
}
