/*
 * Holds two URLs from the server's config, read only through getters; PageCacheImpl loads it.
 */
package com.mimevan.changge.model.response;

public class AppConfigModel {
    String vipOrderVideoUrl;
    String customerServiceUrl;

    public String getVipOrderVideoUrl() {
        return vipOrderVideoUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }
}
