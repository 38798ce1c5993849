/*
 * Read-only holder of the id of an order from the server.
 */
package com.mimevan.changge.model.response;

public class OrderModel {
    String orderid;

    public String getOrderid() {
        return orderid;
    }
}
