/*
 * Adds register and log-in calls on top of AuthServiceImpl, plus thin forwards for login state,
 * VIP state and user reload. register puts the app's first-install time into the register URL and
 * posts the form. login posts the credentials to an auth URL built from the app id and channel. On
 * success it saves the auth result, then hands the result to the caller either way.
 */
package com.valsanor.cadedu.core.service.presenter;

import android.content.pm.PackageManager;

import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.config.AppConfig;
import com.mimevan.changge.model.response.AuthResultModel;
import com.mimevan.changge.request.result.callback.ResultCallback;
import com.mimevan.changge.request.service.impl.AuthServiceImpl;
import com.valsanor.cadedu.data.model.UserGoldInfo;

import java.text.MessageFormat;
import java.util.HashMap;

import m.query.main.MQManager;

/** The app's auth: changge's AuthService, with register and log-in. */
public class RegisterPresenter extends AuthServiceImpl {

    public RegisterPresenter(MQManager mq) {
        super(mq);
    }

    public boolean isLogin() {
        return checkLogin();
    }

    public UserGoldInfo.Vip getVip() {
        // The stored user is wrapped afresh on each call, so the Vip reflects that user at the
        // moment of the call.
        return new UserGoldInfo(getUser()).getVip();
    }

    public void refresh(ResultCallback callback) {
        reloadUser(callback);
    }

    public void register(String username, String password, String repassword, String nickname, ResultCallback callback) {
        long installTime;
        try {
            // firstInstallTime is epoch milliseconds, taken from the package manager's entry for
            // the app's own package.
            installTime = mq.getContext().getPackageManager().getPackageInfo(mq.getContext().getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, 0 goes into the URL instead.
            installTime = 0;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        body.put("repassword", repassword);
        body.put("nickname", nickname);
        // The time is passed as a String, so MessageFormat inserts plain digits: 1700000000000,
        // not the grouped 1,700,000,000,000 that a long argument would produce.
        post(MessageFormat.format(ApiUrls.userRegisterUrl, String.valueOf(installTime)), body, dataOf(Object.class, false, callback));
    }

    // Stores the session that every page of both packages reads
    public void login(String username, String password, ResultCallback callback) {
        HashMap<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        post(MessageFormat.format(ApiUrls.userAuthUrl, AppConfig.appId, AppConfig.channel), body, dataOf(AuthResultModel.class, false, result -> {
            // Saving comes before deliverResult, so code run by the callback already finds the
            // session stored.
            if (result.isSuccess()) {
                saveAuthResult(result.getData(AuthResultModel.class));
            }
            deliverResult(callback, result);
        }));
    }
}
