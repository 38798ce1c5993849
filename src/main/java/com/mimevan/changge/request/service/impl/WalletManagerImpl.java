/*
 * Wraps three wallet endpoints from ApiUrls: a GET of the VIP options, and POSTs that create an
 * order and fetch its pay parameters. Each method builds its form map, picks the URL and hands the
 * answer to dataOf with the model class the caller asks for. Subclasses can therefore read richer
 * models. The shorter overloads default to CoinChangeModel and OrderModel.
 */
package com.mimevan.changge.request.service.impl;

import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.model.response.CoinChangeModel;
import com.mimevan.changge.model.response.OrderModel;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.result.callback.ResultCallback;
import com.mimevan.changge.request.service.api.WalletManager;

import java.util.HashMap;

import m.query.main.MQManager;

public class WalletManagerImpl extends ApiRequest implements WalletManager {

    public WalletManagerImpl(MQManager mq) {
        super(mq);
    }

    @Override
    public void loadVipOptions(ResultCallback callback) {
        // The options call passes true to dataOf, while both order calls pass false.
        loadVipOptions(CoinChangeModel.class, callback);
    }

    // The VIP options read as clazz: CoinChangeModel or a model built on it
    public void loadVipOptions(Class<? extends CoinChangeModel> clazz, ResultCallback callback) {
        get(ApiUrls.coinChangeUrl, dataOf(clazz, true, callback));
    }

    @Override
    public void createOrder(String action, ResultCallback callback) {
        createOrder(action, OrderModel.class, callback);
    }

    // A VIP order of the logged-in user for the option's action, read as clazz
    public void createOrder(String action, Class<? extends OrderModel> clazz, ResultCallback callback) {
        HashMap<String, String> body = new HashMap<>();
        body.put("action", action);
        // The order is keyed only by the option's action string. The answer is parsed into clazz
        // and then passed to callback.
        post(ApiUrls.createVipOrderUrl, body, dataOf(clazz, false, callback));
    }

    // An order's pay parameters for payType, read as clazz
    public void unifiedOrder(String orderId, String payType, Class clazz, ResultCallback callback) {
        HashMap<String, String> body = new HashMap<>();
        body.put("orderid", orderId);
        body.put("paytype", payType);
        // clazz is a raw Class here, so any model can be asked for. orderid and paytype are the
        // form keys that the server reads.
        post(ApiUrls.unifiedCoinOrderUrl, body, dataOf(clazz, false, callback));
    }
}
