/*
 * Binds the register page's form views into its fields. bind looks up each layout id through the
 * binder source and casts the element to BoundElement. unBind nulls the same twelve fields. A
 * lookup that returns another element type fails the cast with ClassCastException. When a field or
 * id is added, both methods must change together.
 */
package com.valsanor.cadedu.activity;

import com.valsanor.cadedu.ui.BoundElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class RegisterActivity$MQBinder<T extends RegisterActivity> implements MQBinderManager.MQBinder<T> {
  @Override
  public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object activity, T target) {
    target.cbAgree = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.cb_agree);
    // Some field names don't match their ids: agreementText reads textView1 and agreeHint reads
    // gouxuantongyi. Look ids up here by field, not by name.
    target.agreementText = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.textView1);
    target.llFormBox = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.ll_form_box);
    target.agreeHint = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.gouxuantongyi);
    target.rlPrivacy = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rl_privacy);
    target.btnRegister = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.btn_register);
    // The four text fields hold the form's input; rule and user further down read the ids of the
    // same names.
    target.etUsername = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.et_username);
    target.etNickname = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.et_nickname);
    target.etPassword = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.et_password);
    target.etRepassword = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.et_repassword);
    target.rule = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.rule);
    target.user = (BoundElement) source.findView($, activity, com.valsanor.cadedu.R.id.user);
  }

  @Override
  public void unBind(T target) {
    // Mirrors bind: every field set there is cleared here.
    target.cbAgree = null;
    target.agreementText = null;
    target.llFormBox = null;
    target.agreeHint = null;
    target.rlPrivacy = null;
    target.btnRegister = null;
    target.etUsername = null;
    target.etNickname = null;
    target.etPassword = null;
    target.etRepassword = null;
    target.rule = null;
    target.user = null;
  }
}
