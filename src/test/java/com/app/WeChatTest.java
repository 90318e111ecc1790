/*
 * Exercises WeChat login, phone binding and sharing, with WeChat's answers arriving as started
 * WXEntryActivity intents that the tests build themselves. started waits until the application has
 * recorded a start and consumes it, and next checks that start's target and builds it; ShopTest
 * uses both as well. After a login the tests read the account back from the "user" preference
 * through storedUser and compare its id with the IM SDK's logged-in user. The first test binds a
 * new phone via SMS code and password, the second binds an already registered phone with its
 * password, and the third checks share answers from the list and detail screens.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.LoginBean;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.smyy.BindingPhoneActivity;
import com.app.smyy.LoginActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.WXBindCodeActivity;
import com.app.smyy.WXBindPwsActivity;
import com.app.smyy.wxapi.WXEntryActivity;
import com.app.utils.SPUtils;
import com.app.view.VerifyEditText;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.TestStore;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest extends AppTest {

    /** Builds the activity the app started last, as Android would launch it. */
    static Activity next(Class<? extends Activity> type) {
        Intent next = started();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Intent started() {
        // peekNextStartedActivity leaves the queue untouched while waiting; getNextStartedActivity
        // then removes the intent it returns.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The code input keeps its EditText as first child, so digits are set there.
     */
    private static void type(VerifyEditText v, String digits) {
        ((EditText) v.getChildAt(0)).setText(digits);
    }

    private static LoginBean storedUser() {
        // Gson returns null for the empty-string default, so storedUser is null once no user is
        // stored.
        return new Gson().fromJson((String) SPUtils.get(MyApplaction.mContext, "user", ""), LoginBean.class);
    }

    private static LoginActivity wechatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wx_login).performClick();
        // The WXEntryActivity started by the login button finishes as soon as it is built.
        assertTrue(next(WXEntryActivity.class).isFinishing());
        return login;
    }

    @Test
    public void wechatLoginBindsNewPhoneThenLogsInDirectly() {
        wechatLogin();
        BindingPhoneActivity bind = (BindingPhoneActivity) next(BindingPhoneActivity.class);
        String phone = newPhone();
        type(bind.findViewById(R.id.et_phone), phone);
        TextView button = bind.findViewById(R.id.btn_getCode);
        // The button turns white once the typed number is taken; for an unregistered number its
        // label stays "获取验证码".
        waitFor(() -> button.getCurrentTextColor() == bind.getResources().getColor(R.color.white));
        assertEquals("获取验证码", button.getText().toString());
        button.performClick();

        WXBindCodeActivity code = (WXBindCodeActivity) next(WXBindCodeActivity.class);
        // AccountsTest.smsCode supplies the code sent to this phone; typing it moves on to the
        // password screen.
        type(code.findViewById(R.id.et_code), AccountsTest.smsCode(code, R.id.btn_getCode, phone));

        WXBindPwsActivity pws = (WXBindPwsActivity) next(WXBindPwsActivity.class);
        ((EditText) pws.findViewById(R.id.et_pws)).setText("abc123");
        ((EditText) pws.findViewById(R.id.et_pws_agin)).setText("abc124");
        pws.findViewById(R.id.btn_submit).performClick();
        // abc123 and abc124 differ, so submit only shows the mismatch toast.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pws.findViewById(R.id.et_pws_agin)).setText("abc123");
        pws.findViewById(R.id.btn_submit).performClick();
        waitFor(pws::isFinishing);
        String uid = storedUser().getUserInfoBean().getuId();
        assertEquals(phone, storedUser().getUserInfoBean().getuMobile());
        assertEquals(uid, V2TIMManager.getInstance().getLoginUser());
        // Finishing the bind closes every screen of the flow.
        assertTrue(bind.isFinishing() && code.isFinishing());

        TUIKitUtils.loginOut(MyApplaction.mContext);
        // Logout clears both the stored user and the IM login.
        waitFor(() -> storedUser() == null && V2TIMManager.getInstance().getLoginUser() == null);
        LoginActivity login = wechatLogin();
        // The WeChat account is now bound, so login finishes without a binding screen, which the
        // null check below confirms.
        waitFor(login::isFinishing);
        assertEquals(uid, storedUser().getUserInfoBean().getuId());
        assertEquals(uid, V2TIMManager.getInstance().getLoginUser());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatLoginBindsRegisteredPhoneWithItsPassword() {
        String phone = loginNewUser().getUserInfoBean().getuMobile();
        // Removing the stored user logs the account out on this device while it stays registered
        // with the backend.
        SPUtils.remove(MyApplaction.mContext, "user");
        wechatLogin();
        BindingPhoneActivity bind = (BindingPhoneActivity) next(BindingPhoneActivity.class);
        type(bind.findViewById(R.id.et_phone), phone);
        TextView button = bind.findViewById(R.id.btn_getCode);
        // For a registered number the button reads "下一步" and leads to the password screen instead
        // of an SMS code.
        waitFor(() -> "下一步".contentEquals(button.getText()));
        Runnable restore = TestStore.failing(backend, "Clientapi/login/checkPhone");
        try {
            // A new number is typed while the phone check fails; the failure shows as "请求失败".
            type(bind.findViewById(R.id.et_phone), newPhone());
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            restore.run();
        }
        button.performClick(); // the other number's check failed, so nothing opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(bind.findViewById(R.id.et_phone), phone);
        // Pressed until a start is queued, since the retyped number is checked again first.
        waitFor(() -> {
            button.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });

        WXBindPwsActivity pws = (WXBindPwsActivity) next(WXBindPwsActivity.class);
        ((EditText) pws.findViewById(R.id.et_pws)).setText("abc999");
        ((EditText) pws.findViewById(R.id.et_pws_agin)).setText("abc999");
        pws.findViewById(R.id.btn_submit).performClick();
        // abc999 is not this account's password, so the server answers "密码错误".
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pws.findViewById(R.id.et_pws)).setText("abc123");
        ((EditText) pws.findViewById(R.id.et_pws_agin)).setText("abc123");
        pws.findViewById(R.id.btn_submit).performClick();
        waitFor(pws::isFinishing);
        assertEquals(phone, storedUser().getUserInfoBean().getuMobile());
        assertEquals(storedUser().getUserInfoBean().getuId(), V2TIMManager.getInstance().getLoginUser());
    }

    /** The WeChat stand-in answers a share by opening WXEntryActivity with a done share answer, which only closes. */
    private static void assertShared() {
        Intent next = started();
        // The started intent carries a send-message command and an errcode of 0.
        assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, next.getIntExtra("_wxapi_command_type", 0));
        assertEquals(0, next.getIntExtra("_wxapi_baseresp_errcode", -1));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sharesMomentFromRecommendListAndDetail() {
        String uid = loginNewUser().getUserInfoBean().getuId();
        // Putting the user id in the post text tells this post apart from others in the recommend
        // list.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew("分享" + uid, "", cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup().get();
        click(main.getWindow().getDecorView(), "推荐");
        waitFor(() -> text(main.getWindow().getDecorView()).contains("分享" + uid));
        main.findViewById(R.id.btn_share).performClick();
        assertShared();

        HttpResponse.getQzData mine = call(cb -> HttpManager.getInstance().getUserList(1, 10, uid, cb));
        // The detail screen is opened by the post's n_id, taken from the first entry of this
        // user's list.
        Intent open = new Intent().putExtra("id", mine.getData().getData().get(0).getN_id());
        QZDetailActivity detail = Robolectric.buildActivity(QZDetailActivity.class, open).setup().get();
        // The detail's share button exists only after its content loads.
        waitFor(() -> detail.findViewById(R.id.btn_share) != null);
        detail.findViewById(R.id.btn_share).performClick();
        assertShared();
    }
}
