/*
 * Builds every page in onCreate in a fixed order: the manager $ first, then the shared base
 * layout, then the subclass layout, then binding and onInit. The nav bar helpers and NavBar reach
 * the shared nav views through $, so they work only after onCreate has set it. onDestroy closes
 * loading and unbinds before the platform teardown.
 */
package com.mimevan.changge.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mimevan.changge.R;
import com.mimevan.changge.main.ProElement;

import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * A page: its layout from onLayout() below the nav bar, its @MQBindElement fields bound, then
 * onInit(). "$" wraps views in elementClass().
 */
public abstract class BaseActivity extends Activity {
    public MQManager $;

    protected abstract void onInit();

    protected abstract int onLayout();

    protected Class<? extends MQElement> elementClass() {
        return ProElement.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else, since binding and onInit both use it.
        $ = new MQManager(this, elementClass());
        setContentView(R.layout.activity_base);
        // The subclass layout goes inside base_content, so the base layout's nav bar stays around
        // it.
        getLayoutInflater().inflate(onLayout(), findViewById(R.id.base_content));
        // Binding follows inflation so the bound views exist; onInit runs last so it sees the
        // bound fields.
        MQBinderManager.bind($, this);
        onInit();
    }

    @Override
    protected void onDestroy() {
        $.closeLoading();
        MQBinderManager.unBind(this);
        super.onDestroy();
    }

    public void startActivityAnimate(Class<? extends Activity> page) {
        startActivity(new Intent(this, page));
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void openLoading() {
        $.openLoading();
    }

    public void closeLoading() {
        $.closeLoading();
    }

    public void showNavBar(String title, boolean showBack) {
        $.find(R.id.nav_bar).visible(View.VISIBLE);
        $.find(R.id.nav_title).text(title);
        // The back button always finishes the page; showBack only hides or shows it.
        $.find(R.id.nav_back).visible(showBack ? View.VISIBLE : View.GONE).click(element -> finish());
    }

    public void showNavBarRightButton(int icon, MQElement.MQOnClickListener listener) {
        $.find(R.id.nav_right_button).image(icon).visible(View.VISIBLE).click(listener);
    }

    /**
     * NavBar holds no state, so a fresh one per call is enough.
     */
    public NavBar getNavBar() {
        return new NavBar();
    }

    public class NavBar {
        public void setRightText(String text) {
            $.find(R.id.nav_right_text).text(text).visible(View.VISIBLE);
        }

        public void setRightTextClickListener(MQElement.MQOnClickListener listener) {
            $.find(R.id.nav_right_text).click(listener);
        }
    }
}
