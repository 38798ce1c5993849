/*
 * An ApiRequest on the given manager for SlideService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.SlideService;

import m.query.main.MQManager;

public class SlideServiceImpl extends ApiRequest implements SlideService {

    public SlideServiceImpl(MQManager mq) {
        super(mq);
    }
}
