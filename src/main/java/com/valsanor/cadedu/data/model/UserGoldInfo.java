/*
 * Wraps an AuthResultModel user once in a Vip view whose methods read that user on every call.
 */
package com.valsanor.cadedu.data.model;

import com.mimevan.changge.model.response.AuthResultModel;

/** A user's VIP state as this package reads it; the highest level is changge's forever VIP. */
public class UserGoldInfo {
    final Vip vip;

    public UserGoldInfo(AuthResultModel.User user) {
        vip = new Vip(user);
    }

    public Vip getVip() {
        return vip;
    }

    public static class Vip {
        final AuthResultModel.User user;

        /**
         * Package-private, so only code in this package builds a Vip.
         */
        Vip(AuthResultModel.User user) {
            this.user = user;
        }

        public boolean isHighestLevel() {
            // The highest level means forever VIP; isVip below reads a separate flag of the user.
            return user.isForeverVip();
        }

        public boolean isVip() {
            return user.isVip();
        }

        public String getExpireDate() {
            return user.getVipTime();
        }
    }
}
