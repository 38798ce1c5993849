/*
 * Gives this package its own full-screen video page class. open passes that class, the url and the
 * title on to VerticalVideoActivity's open.
 */
package com.valsanor.cadedu.activity;

import com.mimevan.changge.main.activity.VerticalVideoActivity;

import m.query.main.MQManager;

/** The VIP page's intro video, full screen: changge's VerticalVideoActivity. */
public class VideoIntroActivity extends VerticalVideoActivity {

    public static void open(MQManager $, String url, String title) {
        open($, VideoIntroActivity.class, url, title);
    }
}
