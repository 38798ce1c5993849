/*
 * Keeps the session as JSON in the auth prop and reads it again on every call, with nothing held
 * in memory. A null parse means logged out; reloadUser fetches the user with the stored token,
 * writes the merged session back, then delivers it.
 */
package com.mimevan.changge.request.service.impl;

import com.google.gson.Gson;
import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.model.response.AuthResultModel;
import com.mimevan.changge.model.response.UserAuthModel;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.AuthService;
import com.mimevan.changge.request.result.callback.ResultCallback;

import java.text.MessageFormat;

import m.query.main.MQManager;

/** The session, kept in the "auth" prop: logged out when there is none. */
public class AuthServiceImpl extends ApiRequest implements AuthService {
    static final String AUTH_PROP = "auth";

    public AuthServiceImpl(MQManager mq) {
        super(mq);
    }

    protected AuthResultModel getAuthResult() {
        // A null prop makes Gson return null, which every caller here treats as logged out.
        return new Gson().fromJson(mq.prop(AUTH_PROP), AuthResultModel.class);
    }

    protected void saveAuthResult(AuthResultModel model) {
        mq.prop(AUTH_PROP, new Gson().toJson(model));
    }

    // Logged out, the token is empty: requests that need none still go through
    @Override
    public void getAuth(ResultCallback callback) {
        AuthResultModel model = getAuthResult();
        deliverObject(callback, model != null ? model : new UserAuthModel());
    }

    @Override
    public boolean checkLogin() {
        // A stored session counts even when its user is null.
        return getAuthResult() != null;
    }

    @Override
    public AuthResultModel.User getUser() {
        AuthResultModel model = getAuthResult();
        return model == null ? null : model.getUser();
    }

    // Fetches the user again and stores it; delivers the whole session
    @Override
    public void reloadUser(ResultCallback callback) {
        AuthResultModel model = getAuthResult();
        if (model == null) {
            // No request is sent without a session.
            deliverErrorMessage(callback, "请先登录");
            return;
        }
        get(MessageFormat.format(ApiUrls.userInfoUrl, model.getToken(), 0), dataOf(AuthResultModel.User.class, false, result -> {
            if (result.isSuccess()) {
                // Only the user is replaced; the stored token is kept.
                model.setUser(result.getData(AuthResultModel.User.class));
                // Saved before delivering, so a callback that calls getUser, as
                // GoldInfoView.reload does, sees the new user.
                saveAuthResult(model);
                deliverObject(callback, model);
            } else {
                // On failure the stored session stays as it was.
                deliverResult(callback, result);
            }
        }));
    }
}
