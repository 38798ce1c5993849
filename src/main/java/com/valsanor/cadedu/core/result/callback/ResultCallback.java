/*
 * Lets package code implement onResult for its own ApiResult while changge calls the inherited
 * method. The default wraps each result and forwards it.
 */
package com.valsanor.cadedu.core.result.callback;

import com.valsanor.cadedu.core.result.ApiResult;

/** A callback that changge's request layer can deliver to: its results arrive as this package's. */
public interface ResultCallback extends com.mimevan.changge.request.result.callback.ResultCallback {

    void onResult(ApiResult result);

    @Override
    default void onResult(com.mimevan.changge.request.result.ApiResult result) {
        onResult(new ApiResult(result));
    }
}
