/*
 * Built only through the static factories; success follows from the code, and every failure made
 * here carries code 0, which never equals CODE_SUCCESS.
 */
package com.mimevan.changge.request.result;

/**
 * What a request delivers: success with its data, or a failure with a message. A server's refusal
 * keeps the server's code.
 */
public class ApiResult {
    public static final int CODE_SUCCESS = 1;

    final boolean success;
    final Object data;
    final String message;
    final int code;
    /**
     * Set only by objectWithCache; the other factories leave it false.
     */
    boolean cached;

    protected ApiResult(boolean success, Object data, String message, int code) {
        this.success = success;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    public static ApiResult failure() {
        // Used when no answer arrived; like error, it sets code 0.
        return error("网络连接失败，请稍后重试");
    }

    public static ApiResult error(String message) {
        return new ApiResult(false, null, message, 0);
    }

    public static ApiResult create(Object data, String message, int code) {
        // For example code 1 gives success, while code 3 gives a failure that keeps 3 and the
        // server's message.
        return new ApiResult(code == CODE_SUCCESS, data, message, code);
    }

    public static ApiResult empty() {
        // A success with null data, so getData returns null.
        return object(null);
    }

    public static ApiResult string(String result) {
        return object(result);
    }

    public static ApiResult object(Object result) {
        return create(result, "", CODE_SUCCESS);
    }

    public static ApiResult objectWithCache(Object result, boolean cached) {
        ApiResult apiResult = object(result);
        apiResult.cached = cached;
        return apiResult;
    }

    public static ApiResult message(String message) {
        // A success carrying only text, with null data.
        return create(null, message, CODE_SUCCESS);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> clazz) {
        // clazz only fixes T; a wrong class fails with ClassCastException where the caller uses
        // the value, not here.
        return (T) data;
    }
}
