/*
 * Robolectric tests that drive the account screens against the AppTest backend. They cover logging
 * in, opening the agreement page, registering by phone with an SMS code and a password, resetting
 * and changing a password, and logging out. Helpers open an activity through its lifecycle, click
 * a view and drain the main looper, read the latest toast and the stored user, and wait for
 * asynchronous answers with waitFor. SMS codes are read from the backend's store through
 * TestStore, never from the screen.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.bean.LoginBean;
import com.app.http.HttpManager;
import com.app.myview.TabButtonGroup;
import com.app.smyy.ChangePwsActivity;
import com.app.smyy.LoginActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.R;
import com.app.smyy.RegistCodeActivity;
import com.app.smyy.RegistPhoneActivity;
import com.app.smyy.RegstPwdActivity;
import com.app.smyy.SettingPwsActivity;
import com.app.smyy.WebViewActivity;
import com.app.utils.SPUtils;
import com.app.view.VerifyEditText;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.TestStore;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

    /**
     * setup runs create, start and resume, so the views are attached before a test touches them.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the looper runs what the click posted, so toasts and started activities can be
        // checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into a VerifyEditText's first box; the digits spread over the following boxes. */
    private static void type(VerifyEditText v, String digits) {
        // Every box is emptied before the first one is set, so digits left over from an earlier
        // try can't mix into the new code.
        for (int i = v.getChildCount() - 1; i >= 0; i--) {
            ((EditText) v.getChildAt(i)).setText("");
        }
        ((EditText) v.getChildAt(0)).setText(digits);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code as the text message brings it, once the screen has its answer (button off); the screen must not show it. */
    static String smsCode(Activity a, int button, String phone) {
        waitFor(() -> !a.findViewById(button).isEnabled());
        String code = TestStore.smsCode(backend, phone);
        assertNotEquals(code, toast());
        return code;
    }

    private static LoginBean storedUser() {
        // The app stores the logged-in user as JSON under "user". With the empty default, Gson
        // returns null when nobody is stored, and the log-out test relies on that.
        return new Gson().fromJson((String) SPUtils.get(MyApplaction.mContext, "user", ""), LoginBean.class);
    }

    private static Intent started(Activity a) {
        // The next activity starts only after the server answers, so this waits for it instead of
        // reading it at once.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static int login(String phone, String pws) {
        // -1 means no answer yet; any code the server sends replaces it, and 0 means success.
        AtomicInteger code = new AtomicInteger(-1);
        HttpManager.getInstance().getLoginData(phone, pws, (c, m, d) -> code.set(c));
        waitFor(() -> code.get() != -1);
        return code.get();
    }

    private static void assertLoggedIn(Activity a, String phone) {
        // Finishing the screen is the success signal. The stored mobile and the IM login user are
        // then checked against the stored user.
        waitFor(a::isFinishing);
        assertEquals(phone, storedUser().getUserInfoBean().getuMobile());
        assertEquals(storedUser().getUserInfoBean().getuId(), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void logInStoresUserLogsInToImAndClosesScreen() {
        String phone = loginNewUser().getUserInfoBean().getuMobile();
        // Removing the stored user makes the login screen start logged out, while the account
        // stays registered with the password abc123.
        SPUtils.remove(MyApplaction.mContext, "user");
        LoginActivity a = open(LoginActivity.class, null);
        ImageView code = a.findViewById(R.id.m_yz_img);
        waitFor(() -> code.getDrawable() != null);
        Drawable first = code.getDrawable();
        click(a, R.id.m_yz_img);
        // Tapping the captcha image must load a new drawable; the drawables are compared by
        // identity.
        waitFor(() -> code.getDrawable() != first);
        click(a, R.id.btn_login);
        // With an empty phone, the phone prompt comes first. The agreement prompt keeps blocking
        // login until iv_agreen is tapped.
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pws, "abc123");
        click(a, R.id.btn_login);
        assertEquals("请先阅读并同意服务协议和隐私政策", toast());
        click(a, R.id.iv_agreen);
        click(a, R.id.btn_login);
        assertLoggedIn(a, phone);
    }

    @Test
    public void agreementLinkShowsPageUnderItsTitle() {
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.btn_ys);
        WebViewActivity w = open(WebViewActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("《隐私政策》", ((TextView) w.findViewById(R.id.m_title)).getText().toString());
        assertEquals("http://www.app.example/about/register.html", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void registerPhoneThenSmsCodeThenPassword() {
        RegistPhoneActivity p = open(RegistPhoneActivity.class, null);
        click(p, R.id.btn_getCode);
        assertEquals("请输入手机号", toast());
        String phone = newPhone();
        type((VerifyEditText) p.findViewById(R.id.et_phone), phone);
        click(p, R.id.btn_getCode);

        RegistCodeActivity c = open(RegistCodeActivity.class, started(p));
        String code = smsCode(c, R.id.btn_getCode, phone);
        VerifyEditText et = c.findViewById(R.id.et_code);
        // A wrong code is made by changing only the last digit: 9 becomes 0, anything else becomes
        // 9. For example, 4829 becomes 4820 and 1234 becomes 1239.
        type(et, code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : '9'));
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // No button is clicked here; filling every box with the right code is what leads to the
        // password screen.
        type(et, code);

        SettingPwsActivity s = open(SettingPwsActivity.class, started(c));
        click(s, R.id.btn_set_pws);
        assertEquals("请输入密码", toast());
        type(s, R.id.et_pws, "abc123");
        click(s, R.id.btn_set_pws);
        assertLoggedIn(s, phone);
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        String phone = loginNewUser().getUserInfoBean().getuMobile();
        SPUtils.remove(MyApplaction.mContext, "user");
        RegstPwdActivity a = open(RegstPwdActivity.class, null);
        type(a, R.id.m_phone_et, phone);
        click(a, R.id.m_getCode);
        type(a, R.id.et_yz, smsCode(a, R.id.m_getCode, phone));
        type(a, R.id.et_pws, "new123");
        type(a, R.id.et_pws_agin, "new124");
        click(a, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(a, R.id.et_pws_agin, "new123");
        click(a, R.id.btn_submit);
        assertLoggedIn(a, phone);
        // A direct HttpManager login shows that the server kept the new password, not only that
        // the screen closed.
        assertEquals(0, login(phone, "new123"));
    }

    @Test
    public void changePasswordFromOldOne() {
        String phone = loginNewUser().getUserInfoBean().getuMobile();
        ChangePwsActivity a = open(ChangePwsActivity.class, null);
        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_new_password, "xyz789");
        type(a, R.id.et_new_passwords, "xyz788");
        click(a, R.id.btn_submit);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_new_passwords, "xyz789");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertEquals(0, login(phone, "xyz789"));
    }

    @Test
    public void logOutFromMeTabGoesBackToHome() {
        LoginBean user = loginNewUser();
        Bundle extras = new Bundle();
        extras.putBoolean("isLocation", true);
        // MainActivity gets isLocation=true, the same extra that ChatTest.main passes.
        MainActivity m = open(MainActivity.class, new Intent().putExtras(extras));
        ((TabButtonGroup) m.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        ViewPager pager = m.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(user.getUserInfoBean().getuNickname(), ((TextView) m.findViewById(R.id.tv_usr_name)).getText().toString());
        click(m, R.id.login_out);
        // Logging out must clear the stored user and bring the pager back to page 0.
        waitFor(() -> storedUser() == null && pager.getCurrentItem() == 0);
    }
}
