/*
 * Base for Robolectric tests that drive the app against a local ApiServer, whose base URL is put
 * in api.base.url. Helpers pump the main looper at real pace until a condition holds, register and
 * log in fresh users, mark orders paid on the server, get a paid WeChat answer, and take the
 * server down around a body. The server and the users counter are static, so tests share server
 * state such as orders, comments and config.
 */
package com.mimevan.changge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.mimevan.changge.model.response.UserAuthModel;
import com.mimevan.changge.request.ServiceFactory;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsanor.cadedu.activity.MainActivity;
import com.valsanor.cadedu.core.AppContext;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import m.query.main.MQElement;

/** Runs the app under Robolectric against the API stand-in, started once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    /**
     * Counts the users made by loggedIn; together with nanoTime it keeps names distinct.
     */
    static int users;

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps one server across test classes that share this static field. Port 0
        // lets the system pick a free port.
        if (server == null) {
            server = new ApiServer().start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    /** Runs the main looper, its clock at the real pace, until done holds. */
    protected static void idleUntil(BooleanSupplier done) {
        // Ten seconds of wall time; past that the test fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeps 5 ms of real time, then moves the looper clock 5 ms. Answers from network
            // threads get time to arrive, and posted delays run at about real pace.
            LockSupport.parkNanos(5_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    /** Half a second of real time, for answers that show nothing when they arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        // Waits until 500 ms have passed, since there is no view change to wait on.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    protected static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    /** Orders through WeChat, which answers paid; returns the answer for WXPayEntryActivity. */
    protected static Intent payByWeChat(Activity page, MQElement orderButton) {
        // Installing the WeChat package makes the app see it. The paid switch is reset in finally,
        // so later tests don't get paid answers.
        shadowOf(page.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        WXAPIFactory.answerPaid(true);
        try {
            orderButton.click();
            // peek waits without taking the intent off the queue, so the getNextStartedActivity
            // call below still returns it.
            idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        } finally {
            WXAPIFactory.answerPaid(false);
        }
        return shadowOf(page).getNextStartedActivity();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page that from started last, checked to be a cls and brought up. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the intent off the queue, so the next follow sees the next start. The class check
        // fails the test if some other page opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The main screen, with a new user registered and logged in through the app's auth. */
    protected static MainActivity loggedIn() {
        MainActivity main = launchMain();
        // For example user3_123456789: the counter plus nanoTime keeps names unique on a server
        // that persists across tests.
        String name = "user" + (++users) + "_" + System.nanoTime();
        boolean[] done = new boolean[1];
        // Login runs in register's callback whatever register returned. done is set only when
        // login succeeds, so a failure shows up as a timeout.
        AppContext.get(main.$).getAuth().register(name, "pw123", "pw123", "昵称" + users,
                r -> AppContext.get(main.$).getAuth().login(name, "pw123", l -> done[0] = l.isSuccess()));
        idleUntil(() -> done[0]);
        return main;
    }

    protected static String token(Activity page) {
        String[] token = new String[1];
        // token is read right after the call, so getAuth must call back before returning or this
        // returns null.
        ServiceFactory.forManager(((com.mimevan.changge.main.activity.BaseActivity) page).$).createAuthService()
                .getAuth(r -> token[0] = r.getData(UserAuthModel.class).getToken());
        return token[0];
    }

    /** Gives the page's user the VIP that action buys, paid on the server, and reloads the user. */
    protected static void buyVip(com.mimevan.changge.main.activity.BaseActivity page, String action) {
        // Creates the order and marks it paid directly on the server with the page's token; no pay
        // app is involved.
        server.notifyPaid(server.createOrder(token(page), action));
        boolean[] done = new boolean[1];
        // Reloads the user so the app's stored VIP state matches the server; done is set whatever
        // the result.
        ServiceFactory.forManager(page.$).createAuthService().reloadUser(r -> done[0] = true);
        idleUntil(() -> done[0]);
    }

    /** Runs body with the API unreachable. */
    protected static void withServerDown(Runnable body) throws Exception {
        // Keeps the port so the server comes back on the same address, which api.base.url still
        // names. The restart in finally runs even if body throws.
        int port = server.port();
        server.stop();
        try {
            body.run();
        } finally {
            server.start(port);
        }
    }
}
