/*
 * Two GET requests for the VIP page, each wrapped by dataOf with its model class and the flag
 * true, which the single-object config and user loads set to false.
 */
package com.mimevan.changge.request.service.data;

import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.model.response.VipCommentModel;
import com.mimevan.changge.model.response.VipOrderRemindModel;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.result.callback.ResultCallback;

import m.query.main.MQManager;

/** What the VIP page shows beside the options: users' comments and recently paid orders. */
public class VipDataService extends ApiRequest {

    public VipDataService(MQManager mq) {
        super(mq);
    }

    public static VipDataService create(MQManager $) {
        // Same as the constructor; a new service on each call.
        return new VipDataService($);
    }

    public void loadComments(ResultCallback callback) {
        get(ApiUrls.vipCommentsUrl, dataOf(VipCommentModel.class, true, callback));
    }

    public void loadOrderReminds(ResultCallback callback) {
        loadOrderReminds(VipOrderRemindModel.class, callback);
    }

    /**
     * Lets callers parse into a subclass, such as one exposing price.
     */
    public void loadOrderReminds(Class<? extends VipOrderRemindModel> clazz, ResultCallback callback) {
        get(ApiUrls.remindOrdersUrl, dataOf(clazz, true, callback));
    }
}
