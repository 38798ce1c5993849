/*
 * Sells VIP products to a logged-in user below the highest VIP level. The user picks a product and
 * a payment channel, an order is created, and its order info goes to the matching payment helper.
 * onInit keeps the main layout hidden behind a loading indicator until the product list arrives,
 * and through updateComments it also starts the comment list, the rotating purchase-reminder bar
 * and the intro video. payType is set by the two payment rows and read when the order reply
 * arrives; remindIndex and remindOrders drive a self-rescheduling reminder loop. finish() is
 * overridden to ask for confirmation, so paths that must close without asking call super.finish()
 * directly.
 */
package com.valsanor.cadedu.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import cn.jzvd.Jzvd;

import com.valsanor.cadedu.R;
import com.valsanor.cadedu.ui.BoundElement;
import com.valsanor.cadedu.ui.adapter.VipProductAdapter;
import com.valsanor.cadedu.ui.adapter.CommentAdapter;
import com.valsanor.cadedu.ui.dialog.ExitConfirmDialog;
import com.valsanor.cadedu.core.AppContext;
import com.valsanor.cadedu.core.result.ApiResult;
import com.valsanor.cadedu.core.result.callback.ResultCallback;
import com.valsanor.cadedu.core.service.presenter.VipPresenter;
import com.valsanor.cadedu.core.service.repository.CommentRepository;
import com.valsanor.cadedu.data.model.PayOrder;
import com.valsanor.cadedu.data.model.RemindOrder;
import com.valsanor.cadedu.data.model.UserGoldInfo;
import com.valsanor.cadedu.data.model.VideoInfo;
import com.valsanor.cadedu.data.model.VipProduct;
import com.valsanor.cadedu.pay.alipay.AliPayHelper;
import com.valsanor.cadedu.pay.alipay.AliPayResult;
import com.valsanor.cadedu.pay.wxpay.WxPayHelper;
import com.valsanor.cadedu.main.view.AngleImageView;
import com.valsanor.cadedu.main.view.GoldInfoView;
import com.valsanor.cadedu.main.widget.MQVideoPlayer;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;
import m.query.manager.MQEventManager;
import m.query.utils.ThreadUtils;

/**
 * 开通VIP页面
 */
public class PurchaseVipActivity extends BaseActivity {

    /**
     * Opens the page only for a logged-in user: below the highest level it is launched from
     * MainActivity, at the highest level a toast is shown instead, and when not logged in nothing
     * happens.
     */
    public static void open(MQManager $) {
        if (AppContext.get($).getAuth().isLogin()) {
            if (!AppContext.get($).getAuth().getVip().isHighestLevel()) {
                $.getActivity(MainActivity.class).startActivityAnimate(PurchaseVipActivity.class);
            } else {
                $.toast("您已开通最高权限，无需再次开通");
            }
        }
    }

    @MQBindElement(R.id.rl_main)
    BoundElement rlMain;

    @MQBindElement(R.id.giv_user)
    BoundElement givUser;

    @MQBindElement(R.id.rv_vip)
    BoundElement rvVip;
    /**
     * Created only inside the product-load callback, so it stays null until products arrive
     * successfully.
     */
    VipProductAdapter vipProductAdapter;

    @MQBindElement(R.id.btn_order)
    BoundElement btnOrder;

    @MQBindElement(R.id.tv_vip_due)
    BoundElement tvVipDue;

    @MQBindElement(R.id.rl_paytype_wechat)
    BoundElement rlPaytypeWechat;

    @MQBindElement(R.id.rl_paytype_alipay)
    BoundElement rlPaytypeAlipay;

    @MQBindElement(R.id.iv_angle)
    BoundElement ivAngle;

    @MQBindElement(R.id.rv_comments)
    BoundElement rvComments;
    CommentAdapter commentAdapter;

    @MQBindElement(R.id.ll_comment_box)
    BoundElement llCommentBox;

    @MQBindElement(R.id.sl_img_box)
    BoundElement slImgBox;

    @MQBindElement(R.id.ll_order_remind)
    BoundElement llOrderRemind;

    @MQBindElement(R.id.tv_order_remind)
    BoundElement tvOrderRemind;
    /**
     * Chosen payment channel: 1 uses the WeChat helper and 2 the Alipay helper; it is 1 until a
     * payment row is tapped.
     */
    int payType = 1;
    VipPresenter vipPresenter;

    @Override
    protected void onInit() {
        showNavBar("开通VIP特权", true);
        showNavBarRightButton(R.mipmap.nav_icon_service_dark, v -> {
            AppContext.get($).getService().openService();
        });

        AngleImageView aiv = ivAngle.toView(AngleImageView.class);
        aiv.initRoundAngle($.px(6), $.px(6), $.px(6), $.px(6));
        slImgBox.visible(View.GONE);

        vipPresenter = AppContext.get($).getVipPresenter();

        givUser.toGoldInfoView().showUserInfo();
        givUser.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {

            @Override
            public void onLoad(UserGoldInfo info) {
                // The gold-info load finishes asynchronously, so views are left alone if the
                // activity is already closing.
                if ($.getActivity().isFinishing()) {
                    return;
                }
                // The expiry text appears only for an active VIP below the highest level; null
                // info, a non-VIP or the highest level all clear it.
                if (info != null && !info.getVip().isHighestLevel() && info.getVip().isVip()) {
                    tvVipDue.text("（VIP到期时间：" + info.getVip().getExpireDate() + "）");
                } else {
                    tvVipDue.text("");
                }
            }
        });

        // A payment-success event closes the page through super.finish(), so the exit confirmation
        // dialog is skipped.
        $.setEvent("order_pay_success", new MQEventManager.MQEventListener() {
            @Override
            public void onEvent(MQEventManager.MQEventOption option) {
                PurchaseVipActivity.super.finish();
            }
        });

        // The content stays hidden until the product callback either reveals it or closes the
        // page.
        rlMain.visible(View.GONE);
        $.openLoading();

        // Each row sets payType and swaps the image of child 1 in both rows, so only the tapped
        // row shows as selected.
        rlPaytypeWechat.click(e -> {
            payType = 1;
            rlPaytypeWechat.childAt(1).image(R.mipmap.radio_button_yes);
            rlPaytypeAlipay.childAt(1).image(R.mipmap.radio_button_no);
        });

        rlPaytypeAlipay.click(e -> {
            payType = 2;
            rlPaytypeWechat.childAt(1).image(R.mipmap.radio_button_no);
            rlPaytypeAlipay.childAt(1).image(R.mipmap.radio_button_yes);
        });

        vipPresenter.loadProducts(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // Returning here when finishing also leaves the loading indicator open, since the
                // activity is going away anyway.
                if ($.getActivity().isFinishing()) return;
                $.closeLoading();
                if (result.isSuccess()) {
                    vipProductAdapter = new VipProductAdapter($, true);
                    List<VipProduct> products = result.getData(List.class);
                    vipProductAdapter.setDataSource(products);
                    rvVip.toView(RecyclerView.class).setAdapter(vipProductAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager($.getContext());
                    rvVip.toView(RecyclerView.class).setLayoutManager(manager);
                    rvVip.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                    // A tap marks the product as selected in the adapter and rewrites the price
                    // label on the order button.
                    vipProductAdapter.setOnItemClickListener(new MQRecyclerViewAdapter.OnItemClickListener<VipProduct>() {
                        @Override
                        public void onItemClick(int position, VipProduct item) {
                            vipProductAdapter.setSelect(position);
                            btnOrder.childAt(0).text("需支付" + item.getPrice() + "元，点击立即下单 >>");
                        }
                    });
                    // The first label comes from getSelected() right after the data is set, before
                    // any item has been tapped.
                    btnOrder.childAt(0).text("需支付" + vipProductAdapter.getSelected().getPrice() + "元，点击立即下单 >>");
                    btnOrder.click(e -> {
                        // The chosen payment app must be installed; otherwise an alert is shown
                        // and no order is created.
                        if (payType == 1 && !PurchaseVipActivity.isWeixinAvilible($.getContext())) {
                            $.alert("检测到您没有安装微信，无法使用微信付款。");
                        } else if (payType == 2 && !PurchaseVipActivity.checkAliPayInstalled($.getContext())) {
                            $.alert("检测到您没有安装支付宝，无法使用支付宝付款。");
                        } else {
                            $.openLoading();
                            // The loading indicator opened above stays open on success while the
                            // payment helper takes over; on failure it is closed and the server
                            // message is toasted.
                            vipPresenter.createOrder(vipProductAdapter.getSelected().getId(), new ResultCallback() {
                                @Override
                                public void onResult(ApiResult result) {
                                    if (result.isSuccess()) {
                                        PayOrder payOrder = result.getData(PayOrder.class);
                                        String orderInfo = payOrder.getOrderInfo();
                                        // payType is read when the reply arrives, so it reflects
                                        // the selection at that moment, not at the time of the
                                        // tap.
                                        if (payType == 1) {
                                            payWXPay(orderInfo);
                                        }
                                        if (payType == 2) {
                                            payAliPay(orderInfo);
                                        }
                                    } else {
                                        $.closeLoading();
                                        $.toast(result.getMessage());
                                    }
                                }
                            });
                        }

                    });
                    rlMain.visible(View.VISIBLE);
                } else {
                    // Without products there is nothing to buy, so the page closes directly and
                    // skips the confirmation dialog.
                    $.toast(result.getMessage());
                    PurchaseVipActivity.super.finish();
                }
            }
        });
        updateComments();
    }

    /**
     * Result 1 refreshes the auth state so the new VIP level is loaded, then toasts and closes
     * without confirmation; results 0 and -1 only toast, and the page stays open for another
     * attempt.
     */
    void payAliPay(String orderInfo) {
        AliPayHelper aliPayHelper = new AliPayHelper($);
        aliPayHelper.setOrderInfo(orderInfo);
        aliPayHelper.pay(new AliPayHelper.AliPayCallback() {
            @Override
            public void onResult(int result, AliPayResult payResult) {
                // 1: success, 0: failure, -1: cancelled
                if (result == 1) {
                    $.openLoading();
                    AppContext.get($).getAuth().refresh(new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                            $.closeLoading();
                            $.toast("支付成功");
                            PurchaseVipActivity.super.finish();
                        }
                    });
                } else if (result == 0) {
                    $.toast("支付失败，请重试");
                } else if (result == -1) {
                    $.toast("取消支付");
                }
            }
        });
    }

    /**
     * Only a failure listener is set here; the method itself installs no success handling.
     */
    void payWXPay(String orderInfo) {
        WxPayHelper wxPayHelper = WxPayHelper.getInstance($);
        WxPayHelper.setFailureListener(new WxPayHelper.WxPayFailureListener() {
            @Override
            public void onFailure() {
                $.toast("支付失败，请重试");
            }
        });
        wxPayHelper.pay(orderInfo);
    }

    @Override
    public void finish() {
        ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog($);
        exitConfirmDialog.setExitListener(new ExitConfirmDialog.ExitListener() {
            @Override
            public void onFinish() {
                PurchaseVipActivity.super.finish();
            }
        });
        exitConfirmDialog.show();
    }

    @MQBindElement(R.id.player_main)
    BoundElement playerMain;

    @MQBindElement(R.id.video_surface_box)
    BoundElement videoSurfaceBox;

    @MQBindElement(R.id.player_main_click)
    BoundElement playerMainClick;

    /**
     * Set only while a valid video is playing; the Jzvd calls in onPause, onResume and onDestroy
     * are gated on it being non-null.
     */
    MQVideoPlayer videoPlayer;

    void initVideo() {
        videoSurfaceBox.visible(View.GONE);
        AppContext.get($).getCommon().loadVideo(true, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                VideoInfo videoInfo = result.getData(VideoInfo.class);
                String url = videoInfo.getUrl();
                if ($.util().str().isNotBlank(url) && url.indexOf("http") == 0) {
                    videoPlayer = playerMain.toView(MQVideoPlayer.class);
                    videoPlayer.setRecyclePlay(true);
                    videoPlayer.setUp(url, "", 0);
                    videoPlayer.startVideo();
                    Jzvd.setVideoImageDisplayType(0);
                    videoSurfaceBox.visible(View.VISIBLE);
                    playerMainClick.click(e -> {
                        openIntro(url, e);
                    });
                }
            }

            // Clears videoPlayer so the lifecycle hooks stop driving Jzvd, opens the full intro
            // page, shrinks the inline box to 50 by 50 and resets every video.
            private void openIntro(String videoUrl, MQElement e) {
                videoPlayer = null;
                VideoIntroActivity.open($, videoUrl, "APP视频简介");
                videoSurfaceBox.height($.px(50));
                videoSurfaceBox.width($.px(50));
                Jzvd.resetAllVideos();
            }
        });
    }

    void loadRemindOrder() {
        // The bar stays hidden until playRemindOrder shows the first reminder.
        llOrderRemind.visible(View.GONE);
        updateRemindOrder();
    }

    /**
     * -1 means the loop has not started; otherwise it is the index of the next reminder to show.
     */
    int remindIndex = -1;
    List<RemindOrder> remindOrders;

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null)
            Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gold info is reloaded on every resume, so a balance or VIP change made elsewhere shows
        // up when the user returns.
        reloadGoldInfo();
        if (videoPlayer != null)
            Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            Jzvd.resetAllVideos();
        }
    }

    /**
     * Trace with two reminders: the first call sees -1, shows item 0, sets the index to 1 and
     * waits 5000. The next call fades to item 1 and sets the index to 2. After that, 2 equals the
     * size, so the index resets to 0 and the list is reloaded; the reload callback calls back in,
     * and item 0 fades in because the index is no longer -1.
     */
    void playRemindOrder() {
        // Stops the loop once the activity is closing, so no delayed callback keeps rescheduling.
        if (isFinishing()) return;
        // A null or empty list, including one from a reload, ends the loop without scheduling
        // another call.
        if (remindOrders == null || remindOrders.size() <= 0) {
            return;
        }
        if (remindIndex == -1) {
            remindIndex = 0;
            llOrderRemind.visible(View.VISIBLE);
            RemindOrder order = remindOrders.get(remindIndex);
            tvOrderRemind.text(order.getUserName() + "【" + order.getProductName() + "】购买了" + order.getPrice());
            remindIndex++;
            $.util().thread().delayed(5000, new ThreadUtils.MQThreadDelayedListener() {
                @Override
                public void onFinish() {
                    playRemindOrder();
                }
            });
        } else {
            // remindIndex points at the next reminder; reload once all have been shown
            if (remindIndex == remindOrders.size()) {
                // No delay is scheduled on this branch; the loop goes on only if updateRemindOrder
                // succeeds.
                remindIndex = 0;
                updateRemindOrder();
            } else {
                // The text changes only after the fade-out ends, and the next 5000 wait starts
                // only after the fade-in ends, so each reminder stays up for the delay plus both
                // animations.
                tvOrderRemind.fadeOut(0, 500, new MQElement.MQAnimationListener() {
                    @Override
                    public void onAnimationStart(MQElement e, Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(MQElement e, Animation animation) {
                        RemindOrder order = remindOrders.get(remindIndex);
                        tvOrderRemind.text(order.getUserName() + "【" + order.getProductName() + "】购买了" + order.getPrice());
                        remindIndex++;
                        tvOrderRemind.fadeIn(1, 500, new MQElement.MQAnimationListener() {
                            @Override
                            public void onAnimationStart(MQElement e, Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(MQElement e, Animation animation) {
                                $.util().thread().delayed(5000, new ThreadUtils.MQThreadDelayedListener() {
                                    @Override
                                    public void onFinish() {
                                        playRemindOrder();
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(MQElement e, Animation animation) {
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(MQElement e, Animation animation) {
                    }
                });
            }
        }
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_purchase_vip;
    }

    public void reloadGoldInfo() {
        // Guards the bound element in case this runs before binding.
        if (givUser != null) {
            givUser.toGoldInfoView().reload();
        }
    }

    /**
     * Builds the comment adapter and layout manager once; later calls reuse them and only reload
     * the data. It also starts the reminder loop and the intro video, so a call from onInit starts
     * all three.
     */
    @SuppressLint("NotifyDataSetChanged")
    void updateComments() {
        llCommentBox.visible(View.GONE);
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter($);
            rvComments.toRecycleView().setAdapter(commentAdapter); //设置Adapter
            LinearLayoutManager manager = new LinearLayoutManager($.getContext());
            rvComments.toRecycleView().setLayoutManager(manager);  //设置RecyclerView 布局
        }

        CommentRepository.getInstance($).loadComments(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.isSuccess()) {
                    List comments = result.getData(List.class);
                    // A failed or empty load leaves the comment box hidden.
                    if (comments != null && comments.size() > 0) {
                        llCommentBox.visible(View.VISIBLE);
                        commentAdapter.setDataSource(comments);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        loadRemindOrder();
        initVideo();
    }

    /**
     * On success the reminder list is replaced and the loop resumes; on failure the loop stays
     * stopped until this is called again.
     */
    void updateRemindOrder() {
        CommentRepository.getInstance($).loadRemindOrders(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.isSuccess()) {
                    remindOrders = result.getData(List.class);
                    playRemindOrder();
                }
            }
        });
    }
}
