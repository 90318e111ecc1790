package com.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.app.bean.LoginBean;
import com.app.http.HttpManager;
import com.app.utils.GsonUtils;
import com.app.utils.SPUtils;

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

    public static String newPhone() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** Registers a fresh user through HttpManager and stores it under "user" as LoginActivity does. */
    public static LoginBean loginNewUser() {
        String phone = newPhone();
        AtomicReference<String> code = new AtomicReference<>();
        HttpManager.getInstance().getCode(phone, 1, (c, m, d) -> code.set(d.getData().getVerifyCode()));
        waitFor(() -> code.get() != null);
        AtomicReference<LoginBean> user = new AtomicReference<>();
        HttpManager.getInstance().setRegister(phone, "abc123", "abc123", code.get(), (c, m, d) -> user.set(d.getData()));
        waitFor(() -> user.get() != null);
        SPUtils.put(MyApplaction.mContext, "user", GsonUtils.toJson(user.get()));
        return user.get();
    }
}
