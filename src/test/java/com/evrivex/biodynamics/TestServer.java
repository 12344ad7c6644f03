package com.evrivex.biodynamics;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Points the app at the stand-in server of stubs/server for the tests. Call start() before the
 * app first touches HttpURL, which reads biocal.server once when its class is set up.
 */
public final class TestServer {
    private static String url;

    /**
     * Starts the server once per class loader (Robolectric may load tests in a sandbox of its own)
     * on a free loopback port, sets biocal.server and geonames.server to it and returns its URL.
     */
    public static synchronized String start() {
        if (url == null) {
            try {
                url = "http://127.0.0.1:" + StubServer.start("127.0.0.1", 0).getAddress().getPort() + "/";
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
}
