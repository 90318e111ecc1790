package com.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs once per JVM on a free port of 127.0.0.1 and
 * the URL setting points at it; waitFor lets the main looper run until OkHttp's answers arrive.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("app.url") == null) {
            System.setProperty("app.url", "http://127.0.0.1:" + BackendServer.start(0).getPort() + "/");
        }
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
