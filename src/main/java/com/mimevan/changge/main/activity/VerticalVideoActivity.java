/*
 * Started through open, which puts the url and title extras that onInit reads back to set the nav
 * title and start the player. Playback is reset when the page is destroyed.
 */
package com.mimevan.changge.main.activity;

import android.content.Intent;

import com.mimevan.changge.R;
import com.mimevan.changge.main.widget.MQVideoPlayer;

import cn.jzvd.Jzvd;
import m.query.main.MQManager;

/** Plays one video full screen, with its title in the nav bar. */
public class VerticalVideoActivity extends BaseActivity {

    public static void open(MQManager $, String url, String title) {
        open($, VerticalVideoActivity.class, url, title);
    }

    /**
     * Takes the page class so subclasses start themselves with the same extras.
     */
    protected static void open(MQManager $, Class<? extends VerticalVideoActivity> page, String url, String title) {
        $.getActivity().startActivity(new Intent($.getContext(), page).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onInit() {
        String title = getIntent().getStringExtra("title");
        showNavBar(title, true);
        MQVideoPlayer player = $.find(R.id.player).toView(MQVideoPlayer.class);
        player.setUp(getIntent().getStringExtra("url"), title, 0);
        player.startVideo();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_vertical_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and resets every Jzvd player, so the video does not outlive
        // the page.
        Jzvd.resetAllVideos();
    }
}
