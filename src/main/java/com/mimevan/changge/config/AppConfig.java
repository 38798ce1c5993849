package com.mimevan.changge.config;

import m.query.main.MQUtility;

public class AppConfig {

    public static String appName = "YP";

    public static boolean loggingEnabled = true;

    public static void disableLogging() {
        MQUtility.instance().log().enable(false);
    }

}
