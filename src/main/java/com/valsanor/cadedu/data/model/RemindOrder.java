/*
 * Gives a reminder's nickname, title and price under the names this package reads; the price comes
 * straight from the inherited field.
 */
package com.valsanor.cadedu.data.model;

import com.mimevan.changge.model.response.VipOrderRemindModel;

public class RemindOrder extends VipOrderRemindModel {

    public String getUserName() {
        return getNickname();
    }

    public String getProductName() {
        return getTitle();
    }

    public String getPrice() {
        return price;
    }
}
