/*
 * Loads VIP options and creates an order from an action, answering through callbacks.
 */
package com.mimevan.changge.request.service.api;

import com.mimevan.changge.request.result.callback.ResultCallback;

public interface WalletManager {
    void loadVipOptions(ResultCallback callback);

    void createOrder(String action, ResultCallback callback);
}
