/*
 * The login button reads the username and password fields, shows a loading indicator and logs in
 * through AppContext's auth. The callback then closes the indicator whatever the outcome.
 */
package com.valsanor.cadedu.activity;

import com.valsanor.cadedu.R;
import com.valsanor.cadedu.core.AppContext;
import com.valsanor.cadedu.core.result.ApiResult;
import com.valsanor.cadedu.core.result.callback.ResultCallback;

/** 登录: closes once logged in, else toasts the server's message. */
public class LoginActivity extends BaseActivity {

    public static void open(BaseActivity activity) {
        // Opens with the caller's page animation.
        activity.startActivityAnimate(LoginActivity.class);
    }

    @Override
    protected void onInit() {
        showNavBar("登录", true);
        $.find(R.id.btn_login).click(e -> {
            openLoading();
            String username = $.find(R.id.et_username).text();
            String password = $.find(R.id.et_password).text();
            // AppContext.get($) also points the shared context at this page, so the auth object
            // works for this page.
            AppContext.get($).getAuth().login(username, password, new ResultCallback() {
                @Override
                public void onResult(ApiResult result) {
                    // closeLoading runs before both branches, so a failed login doesn't leave the
                    // indicator showing.
                    closeLoading();
                    if (result.isSuccess()) {
                        finish();
                    } else {
                        $.toast(result.getMessage());
                    }
                }
            });
        });
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_login;
    }
}
