/*
 * Loads VIP options as VipProduct and creates orders read as PayOrder, by passing these classes to
 * WalletManagerImpl's class-taking overloads.
 */
package com.valsanor.cadedu.core.service.presenter;

import com.mimevan.changge.request.service.impl.WalletManagerImpl;
import com.valsanor.cadedu.core.result.callback.ResultCallback;
import com.valsanor.cadedu.data.model.PayOrder;
import com.valsanor.cadedu.data.model.VipProduct;

import m.query.main.MQManager;

/** changge's WalletManager, with this package's models. */
public class VipPresenter extends WalletManagerImpl {

    public VipPresenter(MQManager mq) {
        super(mq);
    }

    public void loadProducts(ResultCallback callback) {
        loadVipOptions(VipProduct.class, callback);
    }

    public void createOrder(String productId, ResultCallback callback) {
        // productId is sent as the order's action, matching VipProduct.getId, which returns the
        // action.
        createOrder(productId, PayOrder.class, callback);
    }
}
