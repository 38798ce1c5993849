/*
 * Binds the view fields of PurchaseVipActivity to views in its layout and clears them again. bind
 * looks up each layout id through the MQBinderSource, casts the result to ProElement and stores it
 * in the matching field. unBind sets the same nineteen fields back to null. Each field here also
 * carries an @MQBindElement annotation with the same id in the activity.
 */
package com.mimevan.changge.main.activity;

import com.mimevan.changge.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * The bound T extends PurchaseVipActivity lets subclasses be bound as well. The fields it writes
 * have no access modifier, so this binder has to stay in the same package as the activity.
 */
public class PurchaseVipActivity$MQBinder<T extends PurchaseVipActivity> implements MQBinderManager.MQBinder<T> {
  @Override
  public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object activity, T target) {
    // Each cast assumes the source returns a ProElement for the id; any other element type fails
    // with a ClassCastException at bind time. Every new field needs a line here and a matching
    // line in unBind.
    target.rl_main = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.rl_main);
    target.givUser = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.giv_user);
    target.rv_vip = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.rv_vip);
    target.btn_order = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.btn_order);
    target.tvVipDue = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.tv_vip_due);
    target.ll_vip_tequan = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.ll_vip_tequan);
    target.rl_paytype_wechat = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.rl_paytype_wechat);
    target.rl_paytype_alipay = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.rl_paytype_alipay);
    target.vip_image = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.vip_image);
    target.sl_img_box = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.sl_img_box);
    target.sl_img_click_bg = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.sl_img_click_bg);
    target.iv_angle = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.iv_angle);
    target.ll_comment_box = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.ll_comment_box);
    target.rv_comments = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.rv_comments);
    target.tv_order_remind = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.tv_order_remind);
    target.ll_order_remind = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.ll_order_remind);
    target.player_main = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.player_main);
    target.video_surface_box = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.video_surface_box);
    target.player_main_click = (ProElement) source.findView($, activity, com.mimevan.changge.R.id.player_main_click);
  }

  /**
   * Nulls every field set in bind, so the target stops holding references to the wrapped views; a
   * field left out here would keep its view after unbinding.
   */
  @Override
  public void unBind(T target) {
    target.rl_main = null;
    target.givUser = null;
    target.rv_vip = null;
    target.btn_order = null;
    target.tvVipDue = null;
    target.ll_vip_tequan = null;
    target.rl_paytype_wechat = null;
    target.rl_paytype_alipay = null;
    target.vip_image = null;
    target.sl_img_box = null;
    target.sl_img_click_bg = null;
    target.iv_angle = null;
    target.ll_comment_box = null;
    target.rv_comments = null;
    target.tv_order_remind = null;
    target.ll_order_remind = null;
    target.player_main = null;
    target.video_surface_box = null;
    target.player_main_click = null;
  }
}
