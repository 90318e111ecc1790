package com.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.TestStore;

import com.app.bean.LoginBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.utils.GsonUtils;
import com.app.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the app's tests: the backend stand-in runs once per sandbox on a free port of 127.0.0.1 and
 * the URL setting points at it; waitFor lets the main looper run until OkHttp's answers arrive.
 */
public abstract class AppTest {

    /** The backend stand-in behind app.url; test code may seed its Store (see backend.TestStore). */
    public static BackendServer backend;

    /** A test class with its own @Config runs in its own sandbox, so it gets its own backend and URL class. */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("app.url", "http://127.0.0.1:" + backend.getPort() + "/");
        }
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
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

    /** Waits, at most 5 s, until something is queued on the main looper (such as a server's answer), without running it. */
    public static void waitForQueued() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
    }

    /** A refresh of this layout while the endpoint at path refuses ends with its toast, so it can refresh again at once. */
    public static void refreshEndsAfterAFailure(SmartRefreshLayout refresh, String path) {
        Runnable restore = TestStore.failing(backend, path);
        try {
            int toasts = ShadowToast.shownToastCount();
            assertTrue(refresh.autoRefresh());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            restore.run();
        }
        assertTrue(refresh.autoRefresh());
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

    /** Runs one HttpManager request and waits for its answer, which must be code 0. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<HttpEngine.OnResponseCallback<T>> request) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        request.accept((c, m, d) -> answer.set(new Object[]{c, m, d}));
        waitFor(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()[1]), (int) answer.get()[0] == 0);
        return (T) answer.get()[2];
    }

    /** The texts of the visible TextViews under v, each followed by "|". */
    public static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Clicks the visible view showing exactly this text (or its nearest ancestor that listens for clicks). */
    public static void click(View root, String label) {
        View v = find(root, label);
        assertTrue("no view shows " + label, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** Clicks v and lets the main looper run: ButterKnife's @OnClick takes one click per turn of the looper. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the test left on the main looper (e.g. ButterKnife's click re-enable) before Robolectric drops it. */
    @After
    public void finishLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView child) that shows this text. */
    public static View row(View root, String label) {
        View v = find(root, label);
        assertTrue("no view shows " + label, v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
