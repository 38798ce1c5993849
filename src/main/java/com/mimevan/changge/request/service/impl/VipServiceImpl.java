/*
 * An ApiRequest on the given manager for VipService, whose contract is empty, so nothing is added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.VipService;

import m.query.main.MQManager;

public class VipServiceImpl extends ApiRequest implements VipService {

    public VipServiceImpl(MQManager mq) {
        super(mq);
    }
}
