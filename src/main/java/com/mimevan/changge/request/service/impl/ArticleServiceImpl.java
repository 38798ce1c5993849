/*
 * An ApiRequest on the given manager implementing ArticleService, which declares no methods, so it
 * adds nothing.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.ArticleService;

import m.query.main.MQManager;

public class ArticleServiceImpl extends ApiRequest implements ArticleService {

    public ArticleServiceImpl(MQManager mq) {
        super(mq);
    }
}
