package com.evrivex.biodynamics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Points the app at the stand-in server of stubs/server for the tests. Call start() before the
 * app first touches HttpURL, which reads biocal.server once when its class is set up.
 */
public final class TestServer {
    private static String url;
    private static HttpServer server;
    private static boolean offline;

    /**
     * Starts the server once per class loader (Robolectric may load tests in a sandbox of its own)
     * on a free loopback port, sets biocal.server and geonames.server to it and returns its URL.
     */
    public static synchronized String start() {
        if (url == null) {
            try {
                server = StubServer.start("127.0.0.1", 0);
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("biocal.server", url);
        System.setProperty("geonames.server", url);
        return url;
    }

    /** Runs the main looper until done holds (replies from the server arrive on other threads), 5 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Answers the next request for path (e.g. "/v4/note/del.php") with a bare HTTP 500; the flag turns true once it has. */
    public static AtomicBoolean failNext(String path) {
        AtomicBoolean answered = new AtomicBoolean();
        server.createContext(path, ex -> {
            server.removeContext(path);
            ex.sendResponseHeaders(500, -1);
            ex.close();
            answered.set(true);
        });
        return answered;
    }

    /**
     * Takes the device off the network (false) or back on (true): the connectivity service reports
     * no active network and the server's requests are dropped unanswered, so the app's calls fail.
     */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        if (on == offline) {
            offline = !on;
            for (String path : new String[]{"/v4/", "/getdata/", "/admin/"}) {
                if (on) {
                    server.removeContext(path);
                } else {
                    server.createContext(path, HttpExchange::close);
                }
            }
        }
    }
}
