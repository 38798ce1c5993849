/*
 * An ApiRequest on the given manager for UserService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.UserService;

import m.query.main.MQManager;

public class UserServiceImpl extends ApiRequest implements UserService {

    public UserServiceImpl(MQManager mq) {
        super(mq);
    }
}
