/*
 * Exposes the app config's VIP order video URL as getUrl.
 */
package com.valsanor.cadedu.data.model;

import com.mimevan.changge.model.response.AppConfigModel;

public class VideoInfo extends AppConfigModel {

    public String getUrl() {
        return getVipOrderVideoUrl();
    }
}
