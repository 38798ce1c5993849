/*
 * getOrderInfo returns the order id unchanged; no separate order string is built.
 */
package com.valsanor.cadedu.data.model;

import com.mimevan.changge.model.response.OrderModel;

/** A created order; its order info is the order id that the pay helpers take. */
public class PayOrder extends OrderModel {

    public String getOrderInfo() {
        return getOrderid();
    }
}
