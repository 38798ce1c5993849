/*
 * Handles the registration form. Tapping register hides the keyboard and requires the agreement
 * checkbox. It then registers and, on success, logs in with the same username and password,
 * closing the page only if that login succeeds. The nav bar's right text swaps this page for the
 * login page, and the agreement texts open the rules and privacy pages or toggle the checkbox.
 */
package com.valsanor.cadedu.activity;

import android.view.View;
import android.widget.CheckBox;

import com.valsanor.cadedu.R;
import com.valsanor.cadedu.ui.BoundElement;
import com.valsanor.cadedu.core.AppContext;
import com.valsanor.cadedu.core.result.ApiResult;
import com.valsanor.cadedu.core.result.callback.ResultCallback;
import com.valsanor.cadedu.core.service.presenter.RegisterPresenter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    /**
     * The auth service doubles as the register presenter and handles both the registration and the
     * follow-up login.
     */
    RegisterPresenter presenter;

    public static void open(MQManager $) {
        $.getActivity(MainActivity.class).startActivityAnimate(RegisterActivity.class);
    }

    @Override
    protected void onInit() {
        presenter = AppContext.get($).getAuth();
        showNavBar("", true);
        getNavBar().setRightText("登录");
        getNavBar().setRightTextClickListener(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                // This page is closed first, and then the login page is opened from MainActivity.
                finish();
                LoginActivity.open($.getActivity(MainActivity.class));
            }
        });
        rlPrivacy.visible(View.VISIBLE);
        agreeHint.visible(View.GONE);
        btnRegister.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                $.inputHide(llFormBox);
                // While the box is unchecked the hint is shown and no request is sent.
                if (!cbAgree.toView(CheckBox.class).isChecked()) {
                    agreeHint.visible(View.VISIBLE);
                } else {
                    // The loading indicator stays open across both calls, and each ending branch
                    // closes it.
                    openLoading();
                    String username = etUsername.text();
                    String password = etPassword.text();
                    String repassword = etRepassword.text();
                    String nickname = etNickname.text();
                    presenter.register(username, password, repassword, nickname, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                            if (result.isSuccess()) {
                                // The auto-login reuses the entered credentials. If it fails, the
                                // account already exists, but the page stays open and shows the
                                // message.
                                presenter.login(username, password, new ResultCallback() {
                                    @Override
                                    public void onResult(ApiResult loginResult) {
                                        if (loginResult.isSuccess()) {
                                            finish();
                                        } else {
                                            $.toast(loginResult.getMessage());
                                        }
                                        closeLoading();
                                    }
                                });
                            } else {
                                closeLoading();
                                $.toast(result.getMessage());
                            }
                        }
                    });
                }
            }
        });
        rule.click(e-> AppContext.get($).getCommon().showRule());
        user.click(e-> AppContext.get($).getCommon().showPrivacy());
        agreementText.click(e->{
            agreeHint.visible(View.GONE);
            // Tapping the agreement text toggles the checkbox by simulating a click and hides the
            // hint.
            cbAgree.click();
        });
        // Any tap on the checkbox hides the hint, whether it checks or unchecks the box.
        cbAgree.click(e-> agreeHint.visible(View.GONE));
    }

    @MQBindElement(R.id.cb_agree)
    BoundElement cbAgree;

    @MQBindElement(R.id.textView1)
    BoundElement agreementText;

    @MQBindElement(R.id.ll_form_box)
    BoundElement llFormBox;

    @MQBindElement(R.id.gouxuantongyi)
    BoundElement agreeHint;

    @MQBindElement(R.id.rl_privacy)
    BoundElement rlPrivacy;

    @MQBindElement(R.id.btn_register)
    BoundElement btnRegister;

    @MQBindElement(R.id.et_username)
    BoundElement etUsername;

    @MQBindElement(R.id.et_nickname)
    BoundElement etNickname;

    @MQBindElement(R.id.et_password)
    BoundElement etPassword;

    @MQBindElement(R.id.et_repassword)
    BoundElement etRepassword;

    @MQBindElement(R.id.rule)
    BoundElement rule;

    @MQBindElement(R.id.user)
    BoundElement user;

    @Override
    protected int onLayout() {
        return R.layout.activity_register;
    }
}
