/*
 * Covers the splash agreement and start flow, tab switching for logged-out and logged-in users,
 * the centre button, repeated login events and a tab icon with a single drawable. Activities are
 * built with Robolectric, and dialog() drains the main looper before returning the latest dialog,
 * so dialogs shown from posted work are seen. Coarse location is granted before each test because
 * MainActivity can locate itself on start.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.dialog.InputDialog;
import com.app.dialog.IsLoginDialog;
import com.app.dialog.XYDialog;
import com.app.myview.TabButton;
import com.app.myview.TabButtonGroup;
import com.app.smyy.LoginActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.PushActivity;
import com.app.smyy.R;
import com.app.smyy.RegistPhoneActivity;
import com.app.smyy.StartActivity;
import com.app.utils.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import backend.TestStore;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static MainActivity main() {
        // isLocation true marks the fix as already taken at the splash.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup().get();
    }

    private static Dialog dialog() {
        // The looper is drained first; calling dialog() twice in a row returns the same latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startButtonOpensMainAtOnceAndOnlyOnce() {
        // agree is preset so the agreement dialog is skipped.
        SPUtils.put(RuntimeEnvironment.getApplication(), "agree", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first start must happen immediately. After four seconds of looper time, no delayed
        // start may fire a second one.
        tap(start.findViewById(R.id.btn_statr));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void firstStartAsksAgreementThenOpensHomeTab() {
        // With agree unset the agreement dialog shows; closing it finishes the splash and leaves
        // agree false.
        StartActivity declined = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(dialog() instanceof XYDialog && dialog().isShowing());
        dialog().findViewById(R.id.btn_close).performClick();
        assertTrue(declined.isFinishing());
        assertFalse((boolean) SPUtils.get(declined, "agree", false));

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Accepting hides the dialog and stores agree. After three seconds the splash starts main
        // with an isLocation extra and finishes.
        dialog().findViewById(R.id.btn_open).performClick();
        assertFalse(dialog().isShowing());
        assertTrue((boolean) SPUtils.get(start, "agree", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("isLocation"));
        assertTrue(start.isFinishing());

        // The splash's own intent is reused, so main sees the same extra.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // Child 0 of the outer pager is the home tab; it must be populated with its indicator
        // visible.
        ViewGroup home = (ViewGroup) ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0);
        assertTrue(home.getChildCount() > 0);
        assertTrue(main.findViewById(R.id.indicator).isShown());
    }

    @Test
    public void loggedOutCirclesHeaderAndMeTabAskForLogin() {
        MainActivity main = main();
        TabButtonGroup tabs = main.findViewById(R.id.tab_group);
        // Tab 1 shows a header that reads the login prompt when no user is stored; clicking it
        // opens a dialog whose login button starts LoginActivity.
        tabs.getChildAt(1).performClick();
        TextView name = main.findViewById(R.id.m_user_name);
        assertEquals("登录/注册", name.getText().toString());
        main.findViewById(R.id.headLayout).performClick();
        dialog().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Tab 3 needs a login: IsLoginDialog appears and the pager stays on page 1, so the switch
        // is refused. Its register button starts RegistPhoneActivity.
        tabs.getChildAt(3).performClick();
        assertTrue(dialog() instanceof IsLoginDialog && dialog().isShowing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        dialog().findViewById(R.id.btn_regist).performClick();
        assertEquals(RegistPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void centreButtonOpensInputOnNearElsePush() {
        // When logged in, the centre button opens InputDialog on the default page. After the
        // recommend tab is chosen, it starts PushActivity instead.
        loginNewUser();
        MainActivity main = main();
        main.findViewById(R.id.m_center_input).performClick();
        assertTrue(dialog() instanceof InputDialog && dialog().isShowing());
        dialog().dismiss();
        ArrayList<View> recommend = new ArrayList<>();
        // The recommend tab is found by its text across the whole window.
        main.getWindow().getDecorView().findViewsWithText(recommend, "推荐", View.FIND_VIEWS_WITH_TEXT);
        recommend.get(0).performClick();
        main.findViewById(R.id.m_center_input).performClick();
        assertEquals(PushActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginEventsKeepTheHomeTabAndLoadEachPageOnce() {
        loginNewUser();
        MainActivity main = main();
        ViewGroup home = (ViewGroup) ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0);
        // Selects the recommend tab, which is inner pager index 2; two login events must leave the
        // inner pager there.
        click(home.findViewById(R.id.indicator), "推荐");
        LiveEventBus.get("login").post("");
        LiveEventBus.get("login").post("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());

        ShadowToast.reset();
        // failing makes that backend path fail and returns a Runnable that undoes it. The finally
        // block restores the path even if an assertion throws.
        Runnable restore = TestStore.failing(backend, "Clientapi/userToUsers/index");
        try {
            click(home.findViewById(R.id.indicator), "关注");
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            // After the first toast, 700 ms more of wall-clock time pass. Exactly one toast means
            // the failing page was loaded once, not once per login event or selection.
            long end = System.currentTimeMillis() + 700;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            restore.run();
        }
    }

    @Test
    public void loggedInTabsOpenAndUnreadShowsOnMessageTab() {
        String uid = loginNewUser().getUserInfoBean().getuId();
        MainActivity main = main();
        TabButtonGroup tabs = main.findViewById(R.id.tab_group);
        // Tab 3 shows the logout button and tab 2 the add-people icon, with no dialog, so both
        // accept the logged-in user.
        tabs.getChildAt(3).performClick();
        assertTrue(main.findViewById(R.id.login_out).isShown());
        tabs.getChildAt(2).performClick();
        assertTrue(main.findViewById(R.id.iv_add_people).isShown());
        assertNull(dialog());
        // A message from "peer" + uid to uid through the conversation manager must raise the
        // message tab's badge to 1 once the looper runs.
        V2TIMManager.getConversationManager().sendMessage("peer" + uid, V2TIMConversation.V2TIM_C2C, uid, "hi");
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = main.findViewById(R.id.btn_message).findViewById(R.id.m_count);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void tabWithSingleIconChecks() {
        Context app = RuntimeEnvironment.getApplication();
        // These Resources return a one-entry array holding icon_tab_check from every
        // obtainTypedArray call, so TabButton sees a single icon.
        Resources oneIcon = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public TypedArray obtainTypedArray(int id) { // the icon array holds icon_tab_check only
                return obtainAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@mipmap/icon_tab_check").build(), new int[]{android.R.attr.src});
            }
        };
        // The wrapping context hands those resources to TabButton.
        Context ctx = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return oneIcon;
            }
        };
        // The instance initializer calls onFinishInflate right after construction; checking must
        // still leave a drawable in m_img with one icon only.
        TabButton tab = new TabButton(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.drawableArray, "@array/main_tab").build()) {{
            onFinishInflate();
        }};
        tab.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ImageView) tab.findViewById(R.id.m_img)).getDrawable() != null);
    }
}
