/*
 * Renames a VIP option's cost as its price and its action as its id.
 */
package com.valsanor.cadedu.data.model;

import com.mimevan.changge.model.response.CoinChangeModel;

public class VipProduct extends CoinChangeModel {

    public String getPrice() {
        return getCost();
    }

    public String getId() {
        return getAction();
    }
}
