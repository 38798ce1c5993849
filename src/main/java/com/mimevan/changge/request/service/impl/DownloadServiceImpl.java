/*
 * An ApiRequest on the given manager implementing DownloadService, which declares no methods, so
 * it adds nothing.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.DownloadService;

import m.query.main.MQManager;

public class DownloadServiceImpl extends ApiRequest implements DownloadService {

    public DownloadServiceImpl(MQManager mq) {
        super(mq);
    }
}
