/*
 * Sets up the entry screen. It turns logging off unless the config enables it, titles the bar with
 * the app name, and wires three buttons.
 */
package com.valsanor.cadedu.activity;

import com.mimevan.changge.config.AppConfig;
import com.valsanor.cadedu.R;

/** The main screen: it opens the register page and each of the two VIP pages. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onInit() {
        if (!AppConfig.loggingEnabled) {
            AppConfig.disableLogging();
        }
        showNavBar(AppConfig.appName, false);
        $.find(R.id.btn_open_register).click(e -> RegisterActivity.open($));
        // Two different PurchaseVipActivity classes open here: changge's, named in full, and this
        // package's own on the next line.
        $.find(R.id.btn_open_vip).click(e -> com.mimevan.changge.main.activity.PurchaseVipActivity.open($));
        $.find(R.id.btn_open_vip_cadedu).click(e -> PurchaseVipActivity.open($));
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_main;
    }
}
