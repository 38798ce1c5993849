/*
 * An ApiRequest on the given manager for OrderService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.OrderService;

import m.query.main.MQManager;

public class OrderServiceImpl extends ApiRequest implements OrderService {

    public OrderServiceImpl(MQManager mq) {
        super(mq);
    }
}
