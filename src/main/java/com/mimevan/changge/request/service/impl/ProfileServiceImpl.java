/*
 * An ApiRequest on the given manager implementing ProfileService, which declares no methods, so it
 * adds nothing.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.ProfileService;

import m.query.main.MQManager;

public class ProfileServiceImpl extends ApiRequest implements ProfileService {

    public ProfileServiceImpl(MQManager mq) {
        super(mq);
    }
}
