/*
 * Narrows toGoldInfoView to this package's GoldInfoView. The cast throws ClassCastException if the
 * view is changge's own class.
 */
package com.valsanor.cadedu.ui;

import android.view.View;

import com.mimevan.changge.main.ProElement;
import com.valsanor.cadedu.main.view.GoldInfoView;

import m.query.main.MQManager;

/** This package's element: changge's ProElement, with this package's header view. */
public class BoundElement extends ProElement {

    public BoundElement(MQManager $, View view) {
        super($, view);
    }

    @Override
    public GoldInfoView toGoldInfoView() {
        return (GoldInfoView) super.toGoldInfoView();
    }
}
