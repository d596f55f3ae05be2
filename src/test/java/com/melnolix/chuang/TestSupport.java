/*
 * Shared helpers for the Robolectric tests. serveConfig must run first in every test that builds
 * MainActivity, since it sets config.url, and the caller owns the returned server and must stop
 * it. waitFor drives the main looper so that posted callbacks, such as the config answer, can run
 * while it polls. showTabs and tap build on waitFor and on looper idling to reach the tabs and
 * switch between them.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: a config server on 127.0.0.1 that config.url points at, a bounded wait on the main
 * looper, and the tabs reached as a start with the agreement stored reaches them.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static HttpServer serveConfig(String page, boolean isIntent) throws IOException {
        // With page "" and isIntent false the body becomes
        // {"melnolix":{"code":"200","lingData":{"isIntent":false,"page":""},"message":"success"}}.
        byte[] body = ("{\"melnolix\":{\"code\":\"200\",\"lingData\":{\"isIntent\":" + isIntent + ",\"page\":\"" + page
                + "\"},\"message\":\"success\"}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, so parallel or repeated servers do not clash.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/db", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is fixed in advance from the body bytes, so the response is sent with a
            // Content-Length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/db");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most the given time; returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling runs everything posted to the main looper, which lets callbacks handed back
            // from the network thread take effect before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so even a wait of 0 ms checks the
            // condition once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The pause gives background threads time to post their results between polls.
            Thread.sleep(20);
        }
    }

    /** Starts MainActivity with the privacy agreement stored; a config server must be running. */
    public static MainActivity showTabs() throws InterruptedException {
        // The flag has to be stored before the activity is built, because the activity decides
        // between the prompt and the tabs while it starts.
        MMKV.defaultMMKV().putBoolean("privacyAgreement", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.findViewById(R$id.nav_view) != null, 10000));
        return activity;
    }

    /** Taps a bottom item and returns the fragment shown. */
    public static Fragment tap(MainActivity activity, int item) {
        activity.findViewById(item).performClick();
        // Navigation commits its fragment change through the looper, so the looper is idled before
        // the fragment is looked up.
        shadowOf(activity.getMainLooper()).idle();
        // The nav host's child manager tracks the current destination as its primary navigation
        // fragment.
        return activity.getSupportFragmentManager().findFragmentById(R$id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
