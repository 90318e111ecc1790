/*
 * Drives the HTTP layer against the test backend for three cases: a refused login, a token the
 * server rejects with code 110, and a request whose body cannot be parsed or whose connection
 * fails. Each test sends a request through HttpManager or HttpEngine. The callback's arguments go
 * into an atomic holder, and the test polls with the inherited waitFor until the holder is filled.
 * Every assertion therefore reads values that a callback already delivered.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.bean.LoginBean;
import com.app.dialog.IsLoginDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.ChangePwsActivity;
import com.app.smyy.MainActivity;
import com.app.utils.GsonUtils;
import com.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/** HttpManager and HttpEngine against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest extends AppTest {

    @Test
    public void refusedLoginReachesCallbackWithServerCodeAndMessage() {
        // A freshly registered account with a wrong password gives code 1, and the server's own
        // message reaches the callback unchanged. Data stays null.
        String phone = loginNewUser().getUserInfoBean().getuMobile();
        AtomicReference<Object[]> reply = new AtomicReference<>();
        HttpManager.getInstance().getLoginData(phone, "wrong123", (code, msg, data) -> reply.set(new Object[]{code, msg, data}));
        waitFor(() -> reply.get() != null);
        assertEquals(1, reply.get()[0]);
        assertEquals("密码错误", reply.get()[1]);
        assertNull(reply.get()[2]);
    }

    @Test
    public void code110ClearsUserAndAsksLoginOffMainOnly() {
        LoginBean user = loginNewUser();
        // Only the token inside the serialized user is replaced, so the stored login still parses
        // but the backend refuses it.
        String expired = GsonUtils.toJson(user).replace(user.getToken(), "expired");
        AtomicBoolean called = new AtomicBoolean();

        SPUtils.put(MyApplaction.mContext, "user", expired);
        // In the first round MainActivity is in front: the stored user must be cleared and no
        // IsLoginDialog may appear.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup();
        HttpManager.getInstance().getUserInfo("", (code, msg, data) -> called.set(true));
        waitFor(() -> SPUtils.get(MyApplaction.mContext, "user", "").equals(""));
        // The main looper is drained so a dialog show that was posted after the clear would
        // already have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof IsLoginDialog);

        SPUtils.put(MyApplaction.mContext, "user", expired);
        // The second round uses another screen: the same rejection now also shows IsLoginDialog.
        Robolectric.buildActivity(ChangePwsActivity.class).setup();
        HttpManager.getInstance().getUserInfo("", (code, msg, data) -> called.set(true));
        waitFor(() -> SPUtils.get(MyApplaction.mContext, "user", "").equals(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IsLoginDialog && ShadowDialog.getLatestDialog().isShowing());
        // called stays false across both rounds, so the request's own callback is never reached on
        // a 110.
        assertFalse(called.get());
    }

    @Test
    public void requestExecuteAnswersBadBodyAndNetworkFailureOnMainThread() {
        // There are two failures: a backend file path whose body is not an HttpResponse, and port
        // 1 on loopback, where the connection is refused. Both must give code 1 and the generic
        // message.
        for (String url : new String[]{System.getProperty("app.url") + "files/none", "http://127.0.0.1:1/"}) {
            AtomicReference<Object[]> reply = new AtomicReference<>();
            new HttpEngine().requestExecute(new Request.Builder().url(url).build(), HttpResponse.class,
                    (code, msg, data) -> reply.set(new Object[]{code, msg, Looper.myLooper()}));
            waitFor(() -> reply.get() != null);
            assertEquals(1, reply.get()[0]);
            assertEquals("出了点小问题，请稍后重试", reply.get()[1]);
            assertEquals(Looper.getMainLooper(), reply.get()[2]);
        }
    }
}
