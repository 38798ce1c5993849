/*
 * Opens customer service for the current page. It loads the app config through the page cache,
 * reads the customer-service address from it, and starts an ACTION_VIEW intent for that address on
 * the manager's activity.
 */
package com.mimevan.changge.request.service.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mimevan.changge.model.response.AppConfigModel;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.ServiceFactory;
import com.mimevan.changge.request.service.api.WalletService;

import m.query.main.MQManager;

public class WalletServiceImpl extends ApiRequest implements WalletService {

    public WalletServiceImpl(MQManager mq) {
        super(mq);
    }

    // Opens the customer-service address that the app config gives
    @Override
    public void openCustomerService() {
        // A failed config load only toasts the server's message and opens nothing.
        ServiceFactory.forManager(mq).createPageCache().loadAppConfig(true, result -> {
            if (!result.isSuccess()) {
                mq.toast(result.getMessage());
                return;
            }
            String address = result.getData(AppConfigModel.class).getCustomerServiceUrl();
            try {
                mq.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            } catch (ActivityNotFoundException e) {
                mq.toast("无法打开客服，请先安装QQ");
            }
        });
    }
}
