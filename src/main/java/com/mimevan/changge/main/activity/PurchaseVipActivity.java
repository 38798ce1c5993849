/*
 * Screen where a logged-in user picks a VIP option and a payment method, then places an order.
 * onInit hides the content behind a loading indicator and loads the options through WalletManager.
 * Once they arrive it wires the order button, whose created order id goes to WxPayHelper or
 * AliPayHelper according to payType; a successful payment reloads the user and closes the screen.
 * updateComments, run at the end of onInit, also starts the rotating purchase notices and the
 * intro video, and each stays hidden until its server data arrives. The overridden finish routes
 * ordinary closing through VipTequanFangqiDialog, while internal exits call super.finish directly
 * to bypass it.
 */
package com.mimevan.changge.main.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import cn.jzvd.Jzvd;

import com.mimevan.changge.R;
import com.mimevan.changge.pay.alipay.AliPayHelper;
import com.mimevan.changge.pay.alipay.AliPayResult;
import com.mimevan.changge.pay.wxpay.WxPayHelper;
import com.mimevan.changge.request.ServiceFactory;
import com.mimevan.changge.request.result.ApiResult;
import com.mimevan.changge.request.result.callback.ResultCallback;
import com.mimevan.changge.request.service.api.WalletManager;
import com.mimevan.changge.request.service.data.VipDataService;
import com.mimevan.changge.main.ProElement;
import com.mimevan.changge.main.adapter.VipAdapter;
import com.mimevan.changge.main.adapter.VipUserCommentAdapter;
import com.mimevan.changge.main.dialog.VipTequanFangqiDialog;
import com.mimevan.changge.main.view.AngleImageView;
import com.mimevan.changge.main.view.GoldInfoView;
import com.mimevan.changge.main.widget.MQVideoPlayer;
import com.mimevan.changge.model.response.AppConfigModel;
import com.mimevan.changge.model.response.AuthResultModel;
import com.mimevan.changge.model.response.CoinChangeModel;
import com.mimevan.changge.model.response.OrderModel;
import com.mimevan.changge.model.response.VipOrderRemindModel;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;
import m.query.manager.MQEventManager;
import m.query.utils.ThreadUtils;

public class PurchaseVipActivity extends BaseMainActivity {
    /**
     * 1 sends the order to WxPayHelper and 2 to AliPayHelper. The value starts at 1 and only
     * changes when one of the two payment rows is tapped.
     */
    int payType = 1;
    @MQBindElement(R.id.rl_main)
    ProElement rl_main;
    @MQBindElement(R.id.giv_user)
    ProElement givUser;
    @MQBindElement(R.id.rv_vip)
    ProElement rv_vip;
    @MQBindElement(R.id.btn_order)
    ProElement btn_order;
    @MQBindElement(R.id.tv_vip_due)
    ProElement tvVipDue;
    @MQBindElement(R.id.ll_vip_tequan)
    ProElement ll_vip_tequan;
    @MQBindElement(R.id.rl_paytype_wechat)
    ProElement rl_paytype_wechat;
    @MQBindElement(R.id.rl_paytype_alipay)
    ProElement rl_paytype_alipay;
    @MQBindElement(R.id.vip_image)
    ProElement vip_image;

    WalletManager walletManager;
    /**
     * Created only when loadVipOptions succeeds. The order button's click handler is registered
     * inside that same block, so the handler never runs before it exists.
     */
    VipAdapter vipAdapter;
    @MQBindElement(R.id.sl_img_box)
    ProElement sl_img_box;
    @MQBindElement(R.id.sl_img_click_bg)
    ProElement sl_img_click_bg;
    @MQBindElement(R.id.iv_angle)
    ProElement iv_angle;
    @MQBindElement(R.id.ll_comment_box)
    ProElement ll_comment_box;
    @MQBindElement(R.id.rv_comments)
    ProElement rv_comments;
    @MQBindElement(R.id.tv_order_remind)
    ProElement tv_order_remind;
    @MQBindElement(R.id.ll_order_remind)
    ProElement ll_order_remind;
    @MQBindElement(R.id.player_main)
    ProElement player_main;
    @MQBindElement(R.id.video_surface_box)
    ProElement video_surface_box;
    @MQBindElement(R.id.player_main_click)
    ProElement player_main_click;


    /**
     * Returns silently when checkLogin fails. A forever-VIP user gets a toast instead of the
     * screen, so open only starts it for users who can still upgrade.
     */
    public static void open(MQManager $) {
        if(!ServiceFactory.forManager($).createAuthService().checkLogin()) {
            return;
        }

        if(!ServiceFactory.forManager($).createAuthService().getUser().isForeverVip()) {
            $.getActivity(BaseActivity.class).startActivityAnimate(PurchaseVipActivity.class);
        } else {
            $.toast("您已开通最高权限，无需再次开通");
        }

    }

    /**
     * Closing through this.finish() first shows VipTequanFangqiDialog, and the activity closes
     * only when the dialog reports onFinish. Paths that must close without the dialog call
     * PurchaseVipActivity.super.finish() instead.
     */
    @Override
    public void finish() {
        VipTequanFangqiDialog vipTequanFangqiDialog = new VipTequanFangqiDialog($);
        vipTequanFangqiDialog.setOnFinishListener(new VipTequanFangqiDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                PurchaseVipActivity.super.finish();
            }
        });
        vipTequanFangqiDialog.show();

    }

    /**
     * Non-null only after a valid video URL has been set up and before the user taps through to
     * the full-screen player. The Jzvd calls in onPause, onResume and onDestroy run only while it
     * is set.
     */
    MQVideoPlayer videoPlayer;

    void initVideo() {
        video_surface_box.visible(View.GONE);

        ServiceFactory.forManager($).createPageCache().loadAppConfig(true, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                AppConfigModel model = result.getData(AppConfigModel.class);
                String vipOrderVideo = model.getVipOrderVideoUrl();

                if(!$.util().str().isNotBlank(vipOrderVideo) || vipOrderVideo.indexOf("http") != 0) {
                    return;
                }

                videoPlayer = player_main.toView(MQVideoPlayer.class);
                videoPlayer.setRecyclePlay(true);
                videoPlayer.setUp(vipOrderVideo, "", 0);
                videoPlayer.startVideo();
                Jzvd.setVideoImageDisplayType(0);

                video_surface_box.visible(View.VISIBLE);

                // Tapping opens VerticalVideoActivity with the same URL, shrinks the box to
                // $.px(50) square and resets all Jzvd videos. Nulling videoPlayer first makes the
                // lifecycle hooks skip Jzvd from then on.
                player_main_click.click(element -> {

                    videoPlayer = null;

                    VerticalVideoActivity.open($, vipOrderVideo, "APP视频简介");

                    video_surface_box.height($.px(50));
                    video_surface_box.width($.px(50));

                    Jzvd.resetAllVideos();
                });
            }
        });
    }

    /**
     * Hides the notice bar until playRemindOrder shows the first entry of a freshly loaded list.
     */
    void loadRemindOrder() {
        ll_order_remind.visible(View.GONE);
        updateRemindOrder();
    }

    /**
     * Jzvd is reset only if a video was started here and not handed off to the full-screen player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(videoPlayer != null) {
            Jzvd.resetAllVideos();
        }
    }

    @Override
    protected void onInit() {
        showNavBar("开通VIP特权", true);

        // The right-hand navigation button opens customer service through the wallet service.
        showNavBarRightButton(R.mipmap.nav_icon_service_dark, element -> {
            ServiceFactory.forManager($).createWalletService().openCustomerService();
        });

        iv_angle.toView(AngleImageView.class).initRoundAngle($.px(6), $.px(6), $.px(6), $.px(6));

        sl_img_box.visible(View.GONE);

        // Both the VIP option list and order creation go through the WalletManager.
        walletManager = ServiceFactory.forManager($).createWalletManager();


        // The listener below fills tvVipDue only for a timed VIP, meaning a non-null result whose
        // user is VIP but not forever VIP. Forever VIPs, non-VIPs and a null result all get an
        // empty string.
        givUser.toGoldInfoView().showUserInfo();
        givUser.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {
            @Override
            public void onLoad(AuthResultModel authResultModel) {
                // User info can arrive after the screen started finishing; returning early avoids
                // writing to its views.
                if($.getActivity().isFinishing()) {
                    return;
                }

                if(authResultModel != null && !authResultModel.getUser().isForeverVip() && authResultModel.getUser().isVip()) {
                    tvVipDue.text("（VIP到期时间：" + authResultModel.getUser().getVipTime() + "）");
                } else {
                    tvVipDue.text("");
                }
            }
        });

        // A received "order_pay_success" event closes the screen through super.finish, so
        // VipTequanFangqiDialog is not shown.
        $.setEvent("order_pay_success", new MQEventManager.MQEventListener() {
            @Override
            public void onEvent(MQEventManager.MQEventOption mqEventOption) {
                PurchaseVipActivity.super.finish();
            }
        });

        // The content stays hidden behind the loading indicator until loadVipOptions answers.
        // Success reveals rl_main; failure shows the message and closes the screen without the
        // dialog.
        rl_main.visible(View.GONE);
        $.openLoading();

        // Child index 1 of each payment row is its radio image. Both rows are updated on every tap
        // so only the chosen one shows radio_button_yes.
        rl_paytype_wechat.click(element -> {
            payType = 1;
            rl_paytype_wechat.childAt(1).image(R.mipmap.radio_button_yes);
            rl_paytype_alipay.childAt(1).image(R.mipmap.radio_button_no);
        });

        rl_paytype_alipay.click(element -> {
            payType = 2;
            rl_paytype_wechat.childAt(1).image(R.mipmap.radio_button_no);
            rl_paytype_alipay.childAt(1).image(R.mipmap.radio_button_yes);
        });

        walletManager.loadVipOptions(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if($.getActivity().isFinishing()) {
                    return;
                }

                $.closeLoading();
                if(result.isSuccess()) {
                    vipAdapter = new VipAdapter($, true);
                    // The raw list from getData is used as CoinChangeModel items without a
                    // per-element check.
                    List<CoinChangeModel> dataSource = result.getData(List.class);

                    vipAdapter.setDataSource(dataSource);

                    rv_vip.toView(RecyclerView.class).setAdapter(vipAdapter);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager($.getContext());
                    rv_vip.toView(RecyclerView.class).setLayoutManager(linearLayoutManager);
                    rv_vip.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                    vipAdapter.setOnItemClickListener(new MQRecyclerViewAdapter.OnItemClickListener<CoinChangeModel>() {
                        @Override
                        public void onItemClick(int position, CoinChangeModel coinChangeModel) {
                            // The adapter keeps the selection. The button label is rebuilt from
                            // the clicked model's cost.
                            vipAdapter.setSelect(position);
                            btn_order.childAt(0).text("需支付" + coinChangeModel.getCost() + "元，点击立即下单 >>");
                        }
                    });


                    // The initial label uses the adapter's preselected model; a cost of 30 gives
                    // "需支付30元，点击立即下单 >>".
                    btn_order.childAt(0).text("需支付" + vipAdapter.getSelectModel().getCost() + "元，点击立即下单 >>");
                    btn_order.click(element -> {
                        // The matching payment app is checked before any loading or order request,
                        // so a missing app costs no server call.
                        if(payType == 1 && !isWeixinAvilible($.getContext())) {
                            $.alert("检测到您没有安装微信，无法使用微信付款。");
                            return;
                        }

                        if(payType == 2 && !checkAliPayInstalled($.getContext())) {
                            $.alert("检测到您没有安装支付宝，无法使用支付宝付款。");
                            return;
                        }

                        // On success the loading indicator stays open while the payment helper
                        // runs. It is closed in the failure branch below or after reloadUser
                        // finishes.
                        $.openLoading();
                        // The order is created for the selected option's action. payType is read
                        // again when the response arrives, so the row chosen at that moment
                        // decides which helper receives the order id.
                        walletManager.createOrder(vipAdapter.getSelectModel().getAction(), new ResultCallback() {
                            @Override
                            public void onResult(ApiResult result) {
                                if (result.isSuccess()) {
                                    OrderModel orderModel = result.getData(OrderModel.class);
                                    String orderId = orderModel.getOrderid();
                                    if(payType == 1) {
                                        payWXPay(orderId);
                                    }
                                    if(payType == 2) {
                                        payAliPay(orderId);
                                    }
                                } else {
                                    $.closeLoading();
                                    $.toast(result.getMessage());
                                }
                            }
                        });

                    });

                    rl_main.visible(View.VISIBLE);
                } else {
                    $.toast(result.getMessage());
                    PurchaseVipActivity.super.finish();
                }
            }
        });


        updateComments();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_purchase_vip;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoPlayer != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * Gold info is reloaded every time the screen returns to the foreground, for example after
     * switching back from a payment app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadGoldInfo();

        if(videoPlayer != null) {
            Jzvd.goOnPlayOnResume();
        }
    }

    /**
     * Result codes are 1 for success, 0 for failure and -1 for cancellation; any other value is
     * ignored. On success the user is reloaded before closing, and the close bypasses the
     * retention dialog.
     */
    void payAliPay(String orderId) {
        AliPayHelper aliPayHelper = new AliPayHelper($);
        aliPayHelper.pay(orderId);
        aliPayHelper.setPayCallback(new AliPayHelper.AliPayCallback() {
            @Override
            public void onFinish(int result, AliPayResult aliPayResult) {
                if(result == 1) {
                    $.openLoading();
                    ServiceFactory.forManager($).createAuthService().reloadUser(new ResultCallback() {
                        @Override
                        public void onResult(ApiResult apiResult) {
                            $.closeLoading();
                            $.toast("支付成功");
                            PurchaseVipActivity.super.finish();
                        }
                    });
                } else if(result == 0) {
                    $.toast("支付失败，请重试");
                } else if(result == -1) {
                    $.toast("取消支付");
                }
            }
        });

    }

    /**
     * The callback is registered through the static setPayCallback before pay is called on the
     * instance from getInstance. On success it reloads the user and closes the screen, as in
     * payAliPay.
     */
    void payWXPay(String orderId) {
        WxPayHelper wxPayHelper = WxPayHelper.getInstance($);

        WxPayHelper.setPayCallback(new WxPayHelper.WxPayCallback() {
            @Override
            public void onCancel() {
                $.toast("取消支付");
            }

            @Override
            public void onFailure() {
                $.toast("支付失败，请重试");
            }

            @Override
            public void onSuccess() {
                $.openLoading();
                ServiceFactory.forManager($).createAuthService().reloadUser(new ResultCallback() {
                    @Override
                    public void onResult(ApiResult apiResult) {
                        $.closeLoading();
                        $.toast("支付成功");
                        PurchaseVipActivity.super.finish();
                    }
                });

            }
        });


        wxPayHelper.pay(orderId);
    }

    /**
     * orderRemindModels is replaced on every successful refetch. showOrderRemindIndex is -1 until
     * the first notice is shown and afterwards holds the index of the next entry to display.
     */
    List<VipOrderRemindModel> orderRemindModels;
    int showOrderRemindIndex = -1;

    /**
     * Rotates purchase notices every 5 s. Example with 3 entries: item 0 appears at once and the
     * index becomes 1. After 5 s item 1 fades in and the index becomes 2, after another 5 s item 2
     * and the index becomes 3. After 5 s more, 3 equals the size, so the index resets to 0 and the
     * list is fetched again.
     */
    void playRemindOrder() {
        // Stops the chain once the screen is finishing; otherwise each pending 5 s delay would
        // schedule another round.
        if(isFinishing()) {
            return;
        }

        // A null or empty list schedules no timer, so the rotation ends here.
        if(orderRemindModels == null || orderRemindModels.size() <= 0) {
            return;
        }

        // First pass: show the bar and entry 0 at once, with no fade animation.
        if(showOrderRemindIndex == -1) {
            showOrderRemindIndex = 0;
            ll_order_remind.visible(View.VISIBLE);

            VipOrderRemindModel remindModel = orderRemindModels.get(showOrderRemindIndex);
            tv_order_remind.text(remindModel.getPaytime() + "【" + remindModel.getNickname() + "】购买了" + remindModel.getTitle());

            showOrderRemindIndex++;

            $.util().thread().delayed(5000, new ThreadUtils.MQThreadDelayedListener() {
                @Override
                public void onFinish() {
                    playRemindOrder();
                }
            });
        } else {
            // Once every entry has been shown, the list is refreshed from the server, and the next
            // call then starts again from entry 0.
            if(showOrderRemindIndex == orderRemindModels.size()) {
                // Resetting to 0 rather than -1 sends the next call into the fading branch, so
                // after the refetch entry 0 fades in and the bar stays visible.
                showOrderRemindIndex = 0;

                updateRemindOrder();

                return;
            }

            // The text is swapped only when the 500 ms fade-out ends, then it fades back in. The
            // next call is scheduled 5000 ms after the fade-in ends, so each later entry stays
            // about 6 s.
            tv_order_remind.fadeOut(0, 500, new MQElement.MQAnimationListener() {
                @Override
                public void onAnimationStart(MQElement element, Animation animation) {

                }

                @Override
                public void onAnimationEnd(MQElement element, Animation animation) {
                    VipOrderRemindModel remindModel = orderRemindModels.get(showOrderRemindIndex);
                    tv_order_remind.text(remindModel.getPaytime() + "【" + remindModel.getNickname() + "】购买了" + remindModel.getTitle());

                    showOrderRemindIndex++;

                    tv_order_remind.fadeIn(1, 500, new MQElement.MQAnimationListener() {
                        @Override
                        public void onAnimationStart(MQElement element, Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(MQElement element, Animation animation) {

                            $.util().thread().delayed(5000, new ThreadUtils.MQThreadDelayedListener() {
                                @Override
                                public void onFinish() {
                                    playRemindOrder();
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(MQElement element, Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(MQElement element, Animation animation) {

                }
            });

        }

    }

    /**
     * givUser is null before binding and after unBind; the check keeps onResume from failing at
     * those times.
     */
    public void reloadGoldInfo() {
        if(givUser != null) {
            givUser.toGoldInfoView().reload();
        }
    }

    VipUserCommentAdapter vipUserCommentAdapter;
    /**
     * The adapter and layout manager are created only on the first call. The comment box appears
     * only for a successful, non-empty list. This method also starts the notice rotation and the
     * video load, so each call restarts both.
     */
    @SuppressLint("NotifyDataSetChanged")
    void updateComments() {
        ll_comment_box.visible(View.GONE);

        if(vipUserCommentAdapter == null) {
            vipUserCommentAdapter = new VipUserCommentAdapter($);
            rv_comments.toRecycleView().setAdapter(vipUserCommentAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager($.getContext());
            rv_comments.toRecycleView().setLayoutManager(linearLayoutManager);
        }


        VipDataService.create($).loadComments(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.isSuccess()) {
                    List dataSource =  result.getData(List.class);
                    if(dataSource != null && dataSource.size() > 0) {
                        ll_comment_box.visible(View.VISIBLE);
                        vipUserCommentAdapter.setDataSource(dataSource);
                        vipUserCommentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        loadRemindOrder();

        initVideo();
    }

    /**
     * A successful result replaces the list and calls playRemindOrder. On failure nothing is
     * scheduled, so the rotation stops after its last shown entry.
     */
    void updateRemindOrder() {
        VipDataService.create($).loadOrderReminds(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.isSuccess()) {
                    orderRemindModels = result.getData(List.class);

                    playRemindOrder();
                }
            }
        });
    }
}
