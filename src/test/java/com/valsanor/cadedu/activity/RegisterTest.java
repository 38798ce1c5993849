/*
 * Walks the register and login pages from the main screen using typed form values. It checks what
 * the user sees (toasts, the agreement hint, dialog titles) and what leaves the app (login state
 * and the MQuery log). The first test registers a fresh name and proves the login by opening the
 * VIP page. It then registers the same name again to get the taken-name toast, moves to login,
 * fails with a wrong password and succeeds with the right one. The second test checks that the
 * agreement box gates submission.
 */
package com.valsanor.cadedu.activity;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mimevan.changge.AppTest;
import com.valsanor.cadedu.R;
import com.valsanor.cadedu.core.AppContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    static RegisterActivity registerPage(MainActivity main) {
        main.findViewById(R.id.btn_open_register).performClick();
        return follow(main, RegisterActivity.class);
    }

    static void type(android.app.Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    static void submit(RegisterActivity page, String name) {
        type(page, R.id.et_username, name);
        type(page, R.id.et_nickname, "小明");
        type(page, R.id.et_password, "secret");
        type(page, R.id.et_repassword, "secret");
        page.btnRegister.click();
    }

    @Test
    public void registerLogsIn_theNameIsThenTaken_loginPageLogsIn() {
        MainActivity main = launchMain();
        RegisterActivity page = registerPage(main);
        // nanoTime makes the name unique within the run, so the first registration is never
        // refused as already taken.
        String name = "reg" + System.nanoTime();
        page.cbAgree.click();
        submit(page, name);
        idleUntil(page::isFinishing);
        assertTrue(AppContext.get(main.$).getAuth().isLogin());
        main.findViewById(R.id.btn_open_vip).performClick();
        follow(main, com.mimevan.changge.main.activity.PurchaseVipActivity.class);

        // Clears every value in the mq_prop preferences before the second round; the
        // wrong-password check below expects isLogin() to be false.
        main.getSharedPreferences("mq_prop", 0).edit().clear().commit();
        RegisterActivity again = registerPage(main);
        again.cbAgree.click();
        submit(again, name);
        idleUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        again.findViewById(R.id.nav_right_text).performClick();
        assertTrue(again.isFinishing());
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing() || AppContext.get(main.$).getAuth().isLogin());
        type(login, R.id.et_password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        assertTrue(AppContext.get(main.$).getAuth().isLogin());
        // secret is the password typed by submit, so no MQuery log line may echo it.
        assertFalse(ShadowLog.getLogsForTag("MQuery").stream().anyMatch(log -> log.msg.contains("secret")));
    }

    @Test
    public void unticked_showsHintAndSendsNothing_agreementTextTicks() {
        RegisterActivity page = registerPage(launchMain());
        // The log is cleared after the page opens, so only what submit causes is counted; an empty
        // MQuery log then means no request was sent.
        ShadowLog.clear();
        submit(page, "nobody");
        assertTrue(shown(page.agreeHint.toView()));
        assertTrue(ShadowLog.getLogsForTag("MQuery").isEmpty());
        page.agreementText.click();
        assertTrue(page.cbAgree.toView(CheckBox.class).isChecked());
        assertFalse(shown(page.agreeHint.toView()));
        page.rule.click();
        assertEquals("用户协议", shadowOfTitle());
        page.user.click();
        assertEquals("隐私政策", shadowOfTitle());
    }

    static String shadowOfTitle() {
        return String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
