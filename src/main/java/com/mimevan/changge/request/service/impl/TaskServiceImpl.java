/*
 * An ApiRequest on the given manager for TaskService, whose contract is empty, so nothing is
 * added.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.service.api.TaskService;

import m.query.main.MQManager;

public class TaskServiceImpl extends ApiRequest implements TaskService {

    public TaskServiceImpl(MQManager mq) {
        super(mq);
    }
}
