package com.melnolix.chuang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers: a config server on 127.0.0.1 that config.url points at, and a bounded wait on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static HttpServer serveConfig(String page, boolean isIntent) throws IOException {
        byte[] body = ("{\"melnolix\":{\"code\":\"200\",\"lingData\":{\"isIntent\":" + isIntent + ",\"page\":\"" + page
                + "\"},\"message\":\"success\"}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/db", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
