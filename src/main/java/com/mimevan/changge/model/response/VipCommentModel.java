/*
 * One comment filled from JSON, shown by VipUserCommentAdapter in one row.
 */
package com.mimevan.changge.model.response;

public class VipCommentModel {
    String nickname;
    String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
