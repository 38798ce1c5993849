/*
 * Smoke tests for app start. The labels of the main screen's three buttons are printed for a
 * reader, and the register button is followed to its page. A second test shows that
 * AppConfig.loggingEnabled decides whether ApiRequest writes MQuery log lines.
 */
package com.valsanor.cadedu.activity;

import static org.junit.Assert.*;

import android.widget.Button;

import com.mimevan.changge.AppTest;
import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.config.AppConfig;
import com.mimevan.changge.request.ApiRequest;
import com.valsanor.cadedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import m.query.main.MQUtility;

public class StartTest extends AppTest {

    @Test
    public void mainScreenOpensRegister() {
        MainActivity main = launchMain();
        StringBuilder screen = new StringBuilder("Main screen:");
        for (int id : new int[]{R.id.btn_open_register, R.id.btn_open_vip, R.id.btn_open_vip_cadedu}) {
            screen.append(" [").append(((Button) main.findViewById(id)).getText()).append(']');
        }
        System.out.println(screen);
        main.findViewById(R.id.btn_open_register).performClick();
        follow(main, RegisterActivity.class);
    }

    @Test
    public void loggingSettingTurnsMQueryLogOff() {
        AppConfig.loggingEnabled = false;
        try {
            MainActivity main = launchMain();
            ShadowLog.clear();
            new ApiRequest(main.$).get(ApiUrls.coinChangeUrl, null);
            assertTrue(ShadowLog.getLogsForTag("MQuery").isEmpty());
        } finally {
            // The flag is static, so finally restores it even when the assertion fails. The MQuery
            // logger is also switched back on directly, and the request after the block checks
            // that lines are logged again.
            AppConfig.loggingEnabled = true;
            MQUtility.instance().log().enable(true);
        }
        new ApiRequest(launchMain().$).get(ApiUrls.coinChangeUrl, null);
        assertFalse(ShadowLog.getLogsForTag("MQuery").isEmpty());
    }
}
