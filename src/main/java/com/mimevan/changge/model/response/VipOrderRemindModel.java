/*
 * Every field has a getter except price, which is protected so a subclass passed to
 * VipDataService.loadOrderReminds can expose it.
 */
package com.mimevan.changge.model.response;

/** A recently paid VIP order, as the purchase ticker tells of it. */
public class VipOrderRemindModel {
    String paytime;
    String nickname;
    String title;
    protected String price;

    public String getPaytime() {
        return paytime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }
}
