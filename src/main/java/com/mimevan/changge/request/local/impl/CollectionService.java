/*
 * An ApiRequest on the given manager, declaring no requests of its own.
 */
package com.mimevan.changge.request.local.impl;

import com.mimevan.changge.request.ApiRequest;

import m.query.main.MQManager;

public class CollectionService extends ApiRequest {

    public CollectionService(MQManager mq) {
        super(mq);
    }
}
