/*
 * Binds the VIP page's views into its fields. bind looks up each layout id through the binder
 * source and casts the result to BoundElement. unBind sets the same sixteen fields back to null.
 * The cast needs findView to return a BoundElement for every id; any other element type throws
 * ClassCastException. bind and unBind must list the same fields, or a field keeps its view after
 * unbinding.
 */
package com.valsanor.cadedu.activity;

import com.valsanor.cadedu.ui.BoundElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * T may be any subclass of PurchaseVipActivity, so a subclass page can reuse this binder. The
 * target's fields must be reachable from this package.
 */
public class PurchaseVipActivity$MQBinder<T extends PurchaseVipActivity> implements MQBinderManager.MQBinder<T> {
  @Override
  public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object activity, T target) {
    // Each id comes from this package's R, so it must be present in the layout that activity
    // inflated.
    target.rlMain = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rl_main);
    target.givUser = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.giv_user);
    target.rvVip = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rv_vip);
    target.btnOrder = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.btn_order);
    target.tvVipDue = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.tv_vip_due);
    target.rlPaytypeWechat = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rl_paytype_wechat);
    target.rlPaytypeAlipay = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rl_paytype_alipay);
    target.ivAngle = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.iv_angle);
    target.rvComments = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rv_comments);
    target.llCommentBox = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.ll_comment_box);
    target.slImgBox = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.sl_img_box);
    target.llOrderRemind = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.ll_order_remind);
    target.tvOrderRemind = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.tv_order_remind);
    target.playerMain = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.player_main);
    target.videoSurfaceBox = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.video_surface_box);
    target.playerMainClick = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.player_main_click);
  }

  @Override
  public void unBind(T target) {
    // Clearing drops the page's references to its views, so they aren't held once the page is
    // unbound.
    target.rlMain = null;
    target.givUser = null;
    target.rvVip = null;
    target.btnOrder = null;
    target.tvVipDue = null;
    target.rlPaytypeWechat = null;
    target.rlPaytypeAlipay = null;
    target.ivAngle = null;
    target.rvComments = null;
    target.llCommentBox = null;
    target.slImgBox = null;
    target.llOrderRemind = null;
    target.tvOrderRemind = null;
    target.playerMain = null;
    target.videoSurfaceBox = null;
    target.playerMainClick = null;
  }
}
