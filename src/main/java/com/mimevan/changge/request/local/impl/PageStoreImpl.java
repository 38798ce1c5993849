/*
 * An ApiRequest on the given manager that fulfils the empty PageStore contract.
 */
package com.mimevan.changge.request.local.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.local.api.PageStore;

import m.query.main.MQManager;

public class PageStoreImpl extends ApiRequest implements PageStore {

    public PageStoreImpl(MQManager mq) {
        super(mq);
    }
}
