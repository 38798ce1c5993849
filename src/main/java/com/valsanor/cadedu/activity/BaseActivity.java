/*
 * Makes every page in this package wrap its views as BoundElement, by overriding the element class
 * that BaseMainActivity's $ builds.
 */
package com.valsanor.cadedu.activity;

import com.mimevan.changge.main.activity.BaseMainActivity;
import com.valsanor.cadedu.ui.BoundElement;

import m.query.main.MQElement;

/** A page of this package: the changge page, with "$" wrapping views in BoundElement. */
public abstract class BaseActivity extends BaseMainActivity {

    @Override
    protected Class<? extends MQElement> elementClass() {
        return BoundElement.class;
    }
}
