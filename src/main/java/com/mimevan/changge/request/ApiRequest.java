/*
 * Base for API clients. Each request first asks the auth service for a token, fills {TOKEN} in the
 * URL and sends it through the shared MQManager. The reply is wrapped in a ResponseApiModel and
 * handed to the caller's ResultCallback. Every deliver method funnels into deliverResult, which
 * drops the result when no callback was given. dataOf wraps a callback so it gets unpacked data
 * instead of the raw model, and successful replies can be kept in mq's properties, keyed by URL or
 * by a caller's key.
 */
package com.mimevan.changge.request;

import com.mimevan.changge.model.response.ResponseApiModel;
import com.mimevan.changge.model.response.UserAuthModel;
import com.mimevan.changge.request.result.ApiResult;
import com.mimevan.changge.request.result.callback.ResultCallback;

import java.util.HashMap;

import m.query.main.MQManager;
import m.query.manager.MQHttpRequestManager;

public class ApiRequest {

    /**
     * Needed by every request and parse helper; the no-argument constructor leaves it null and
     * skips init, so it must be set before use.
     */
    public MQManager mq;

    public ApiRequest() {}

    public ApiRequest(MQManager mq) {
        this.mq = mq;
        init();
    }

    protected void init() {}

    public void deliverResult(ResultCallback callback, ApiResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void deliverError(ResultCallback result) {
        deliverResult(result, ApiResult.failure());
    }

    public void deliverErrorMessage(ResultCallback result, String message) {
        deliverResult(result, ApiResult.error(message));
    }

    public void deliverApiError(ResultCallback callback, ResponseApiModel model) {
        deliverResult(callback, ApiResult.create(null, model.getMessage(), model.getCode()));
    }

    public void deliverEmpty(ResultCallback callback) {
        deliverResult(callback, ApiResult.empty());
    }

    public void deliverString(ResultCallback callback, String result) {
        deliverResult(callback, ApiResult.string(result));
    }

    public void deliverObject(ResultCallback callback, Object result) {
        deliverResult(callback, ApiResult.object(result));
    }


    public void deliverObjectWithCache(ResultCallback callback, Object result, boolean cached) {
        deliverResult(callback, ApiResult.objectWithCache(result, cached));
    }

    public void deliverMessage(ResultCallback callback, String message) {
        deliverResult(callback, ApiResult.message(message));
    }

    // Hands on the answer's data read as clazz (a list of clazz when list), or the refusal
    public ResultCallback dataOf(Class clazz, boolean list, ResultCallback callback) {
        // Three outcomes: a failed result, or one holding no model, passes through unchanged; a
        // reply the server marks unsuccessful becomes an error with its message and code;
        // otherwise the data is read as one clazz or as a list of them.
        return result -> {
            ResponseApiModel model = result.isSuccess() ? result.getData(ResponseApiModel.class) : null;
            if (model == null) {
                deliverResult(callback, result);
            } else if (!model.isSuccess()) {
                deliverApiError(callback, model);
            } else {
                deliverObject(callback, list ? model.getDataList(clazz) : model.getData(clazz));
            }
        };
    }

    /**
     * Reads a stored reply: on success the list is delivered flagged as cached and true is
     * returned; on false nothing is delivered, leaving the callback for the caller to complete.
     */
    public boolean parseDataList(ResultCallback callback, Class clazz, String result) {
        ResponseApiModel model = ResponseApiModel.create(mq, result);

        if (model.isSuccess()) {
            deliverObjectWithCache(callback, model.getDataList(clazz), true);

            return true;
        }

        return false;
    }

    public void handleListResult(ResultCallback callback, Class clazz, String key, boolean cached, MQHttpRequestManager.MQHttpResult result) {
        ResponseApiModel model = ResponseApiModel.create(mq, result.getResult());

        if (model.isSuccess()) {
            // The raw reply text, not the parsed list, is stored under key, so parseDataList can
            // later rebuild the list from it; cached is only passed on as a flag and does not
            // control this write.
            mq.prop(key, result.getResult());

            deliverObjectWithCache(callback, model.getDataList(clazz), cached);
        }
        else {
            deliverErrorMessage(callback, model.getMessage());
        }
    }

    public void handleListResponse(ResultCallback callback, Class clazz, MQHttpRequestManager.MQHttpResult result) {
        ResponseApiModel model = ResponseApiModel.create(mq, result.getResult());

        if (model.isSuccess()) {
            deliverObject(callback, model.getDataList(clazz));
        }
        else {
            deliverErrorMessage(callback, model.getMessage());
        }
    }


    public void get(String url, ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.GET, null, null, false, callback);
    }

    /**
     * cached decides whether a successful reply is written to the store, not whether a stored copy
     * is read.
     */
    public void getWithCache(String url, boolean cached, ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.GET, null, null, cached, callback);
    }

    public void post(String url, HashMap<String, String> params, ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.POST, null, params, false, callback);
    }

    public void request(String url, MQHttpRequestManager.MQHttpRequestMethod method, HashMap<String, String> params, HashMap<String, String> body, boolean cache, ResultCallback callback) {
        // A new factory and auth service are made per call, and the actual send waits until
        // getAuth answers the AuthenticatedRequest.
        ServiceFactory.forManager(mq).createAuthService().getAuth(new AuthenticatedRequest(url, cache, callback, method, params, body));
    }

    // Resolves the auth token, then sends the request with {TOKEN} replaced
    class AuthenticatedRequest implements ResultCallback {
        final String url;
        final ResultCallback callback;
        final boolean cache;
        final MQHttpRequestManager.MQHttpRequestMethod method;
        final HashMap params;
        final HashMap body;

        AuthenticatedRequest(String url, boolean cache, ResultCallback callback, MQHttpRequestManager.MQHttpRequestMethod method, HashMap params, HashMap body) {
            this.url = url;
            this.cache = cache;
            this.callback = callback;
            this.method = method;
            this.params = params;
            this.body = body;
        }

        @Override
        public void onResult(ApiResult result) {

            if (result.isSuccess()) {
                UserAuthModel userAuthModel = result.getData(UserAuthModel.class);
                String token = userAuthModel.getToken();

                // Every occurrence of {TOKEN} is replaced; positional slots such as {0} must
                // already be filled by the caller.
                String reqUrl = url.replace("{TOKEN}", token);

                ResultListener resultListener = new ResultListener();

                // Only GET, POST and PUT are sent; for any other method nothing goes out and the
                // callback is not called. GET sends params but not body.
                if (method == MQHttpRequestManager.MQHttpRequestMethod.GET) {
                    mq.get(reqUrl, params, resultListener);
                }

                if (method == MQHttpRequestManager.MQHttpRequestMethod.POST) {
                    mq.post(reqUrl, params, body, resultListener);
                }

                if (method == MQHttpRequestManager.MQHttpRequestMethod.PUT) {
                    mq.put(reqUrl, params, body, resultListener);
                }
            }
            else {
                // An auth failure ends the request here with the auth message, and nothing is
                // sent.
                deliverErrorMessage(callback, result.getMessage());
            }
        }

        class ResultListener implements MQHttpRequestManager.MQHttpRequestListener {
            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult result) {
                ResponseApiModel apiModel = ResponseApiModel.create(mq, result.getResult());

                if (cache) {
                    if (apiModel.isSuccess()) {
                        // Keyed by the URL template still holding {TOKEN}, not the filled URL, so
                        // one stored copy serves whatever the token; only successful replies are
                        // kept.
                        mq.prop(url, result.getResult());
                    }
                }

                // The whole model is delivered, success or not, so a caller wanting the data alone
                // wraps its callback with dataOf.
                deliverObject(callback, apiModel);
            }

            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult result) {
                deliverError(callback);
            }
        }
    }
}
