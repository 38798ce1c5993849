/*
 * Keeps app-wide static settings that request code can read, and turns off the query library's
 * logging.
 */
package com.mimevan.changge.config;

import m.query.main.MQUtility;

public class AppConfig {

    public static String appName = "YP";

    // What the API is told of this app: its id, version and distribution channel
    public static String appId = "17";

    public static String version = "1.0";

    public static String channel = "official";

    public static boolean loggingEnabled = true;

    /**
     * Leaves loggingEnabled untouched; only the library log is switched.
     */
    public static void disableLogging() {
        MQUtility.instance().log().enable(false);
    }

}
