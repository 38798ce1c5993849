/*
 * Adds the user to the token; AuthServiceImpl saves and restores the whole object as JSON.
 */
package com.mimevan.changge.model.response;

/** The logged-in session: the token and its user. */
public class AuthResultModel extends UserAuthModel {
    User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        public static final int VIP_NONE = 0;
        public static final int VIP_TIME_LIMITED = 1;
        public static final int VIP_FOREVER = 2;

        String username;
        String nickname;
        int vip;
        String vipTime;

        public String getNickname() {
            return nickname;
        }

        public boolean isVip() {
            // Any value but VIP_NONE counts, so time-limited and forever both give true.
            return vip != VIP_NONE;
        }

        public boolean isForeverVip() {
            // Only value 2 qualifies, so callers test this before isVip.
            return vip == VIP_FOREVER;
        }

        public String getVipTime() {
            return vipTime;
        }
    }
}
