/*
 * Copies a changge result's success flag, data, message and code into this package's type; the
 * data is read with getData(Object.class).
 */
package com.valsanor.cadedu.core.result;

/** changge's ApiResult, as this package's callbacks receive it. */
public class ApiResult extends com.mimevan.changge.request.result.ApiResult {

    public ApiResult(com.mimevan.changge.request.result.ApiResult result) {
        super(result.isSuccess(), result.getData(Object.class), result.getMessage(), result.getCode());
    }
}
