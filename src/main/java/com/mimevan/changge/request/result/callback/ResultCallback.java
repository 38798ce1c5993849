/*
 * Single callback through which every request here delivers its ApiResult.
 */
package com.mimevan.changge.request.result.callback;

import com.mimevan.changge.request.result.ApiResult;

public interface ResultCallback {
    void onResult(ApiResult result);
}
