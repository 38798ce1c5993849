/*
 * Session contract: checkLogin and getUser read stored state at once, while getAuth and reloadUser
 * answer through callbacks.
 */
package com.mimevan.changge.request.service.api;

import com.mimevan.changge.model.response.AuthResultModel;
import com.mimevan.changge.request.result.callback.ResultCallback;

public interface AuthService {
    void getAuth(ResultCallback callback);

    boolean checkLogin();

    AuthResultModel.User getUser();

    void reloadUser(ResultCallback callback);
}
