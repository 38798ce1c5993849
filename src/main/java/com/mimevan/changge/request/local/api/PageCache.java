/*
 * Loads the app config; cached decides whether a failed load falls back.
 */
package com.mimevan.changge.request.local.api;

import com.mimevan.changge.request.result.callback.ResultCallback;

public interface PageCache {
    void loadAppConfig(boolean cached, ResultCallback callback);
}
