/*
 * Base of AuthResultModel; AuthServiceImpl hands out a fresh one when logged out.
 */
package com.mimevan.changge.model.response;

/** The token that requests carry; empty when logged out. */
public class UserAuthModel {
    String token = "";

    public String getToken() {
        return token;
    }
}
