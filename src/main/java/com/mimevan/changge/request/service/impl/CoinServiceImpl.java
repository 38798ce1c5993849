/*
 * An ApiRequest on the given manager for CoinService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.CoinService;

import m.query.main.MQManager;

public class CoinServiceImpl extends ApiRequest implements CoinService {

    public CoinServiceImpl(MQManager mq) {
        super(mq);
    }
}
