/*
 * Wraps views for the app with typed casts; toGoldInfoView also hands the view this element's
 * manager.
 */
package com.mimevan.changge.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimevan.changge.main.view.GoldInfoView;

import m.query.main.MQElement;
import m.query.main.MQManager;

/** The app's element: MQElement with the app's own views. */
public class ProElement extends MQElement {

    public ProElement(MQManager $, View view) {
        super($, view);
    }

    public GoldInfoView toGoldInfoView() {
        GoldInfoView goldInfoView = toView(GoldInfoView.class);
        // showUserInfo and reload pass $ to ServiceFactory.forManager, so it must be set before
        // either of them runs.
        goldInfoView.$ = $;
        return goldInfoView;
    }

    public RecyclerView toRecycleView() {
        return toView(RecyclerView.class);
    }
}
