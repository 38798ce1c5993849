/*
 * An ApiRequest on the given manager for LessonService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.LessonService;

import m.query.main.MQManager;

public class LessonServiceImpl extends ApiRequest implements LessonService {

    public LessonServiceImpl(MQManager mq) {
        super(mq);
    }
}
