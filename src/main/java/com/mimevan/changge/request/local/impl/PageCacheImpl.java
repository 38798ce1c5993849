/*
 * Loads the config from a URL built from the app's version and channel, leaving the cache choice
 * to getWithCache. A failure passes through unless cached; then the caller gets the last stored
 * answer's data or a blank config instead.
 */
package com.mimevan.changge.request.local.impl;

import com.google.gson.Gson;
import com.mimevan.changge.config.AppConfig;
import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.model.response.AppConfigModel;
import com.mimevan.changge.model.response.ResponseApiModel;
import com.mimevan.changge.request.ApiRequest;
import com.mimevan.changge.request.local.api.PageCache;
import com.mimevan.changge.request.result.callback.ResultCallback;

import java.text.MessageFormat;

import m.query.main.MQManager;

public class PageCacheImpl extends ApiRequest implements PageCache {

    public PageCacheImpl(MQManager mq) {
        super(mq);
    }

    @Override
    public void loadAppConfig(boolean cached, ResultCallback callback) {
        loadAppConfig(cached, AppConfigModel.class, callback);
    }

    // The app config read as clazz (AppConfigModel or a model built on it). When cached, a failed
    // load gives the config last cached, else an empty one
    public void loadAppConfig(boolean cached, Class<? extends AppConfigModel> clazz, ResultCallback callback) {
        // The finished URL is also the key that the fallback looks up.
        String url = MessageFormat.format(ApiUrls.appConfigUrl, AppConfig.version, AppConfig.channel);
        getWithCache(url, cached, dataOf(clazz, false, result -> {
            // Uncached loads deliver failures unchanged, so callers must handle them.
            if (result.isSuccess() || !cached) {
                deliverResult(callback, result);
                return;
            }
            String last = mq.prop(url);
            // The stored text is a full server answer, parsed again through ResponseApiModel; "{}"
            // gives a clazz with all fields null.
            deliverObject(callback, last != null ? ResponseApiModel.create(mq, last).getData(clazz) : new Gson().fromJson("{}", clazz));
        }));
    }
}
