/*
 * Loads the order reminders as RemindOrder through VipDataService. getInstance returns a new
 * object bound to the given manager on every call; it never returns a shared one.
 */
package com.valsanor.cadedu.core.service.repository;

import com.mimevan.changge.request.service.data.VipDataService;
import com.valsanor.cadedu.core.result.callback.ResultCallback;
import com.valsanor.cadedu.data.model.RemindOrder;

import m.query.main.MQManager;

/** changge's VipDataService, with this package's reminder model. */
public class CommentRepository extends VipDataService {

    public CommentRepository(MQManager mq) {
        super(mq);
    }

    public static CommentRepository getInstance(MQManager $) {
        return new CommentRepository($);
    }

    public void loadRemindOrders(ResultCallback callback) {
        loadOrderReminds(RemindOrder.class, callback);
    }
}
