/*
 * Robolectric tests for the people screens: another user's detail page, the home follow tab, the
 * contacts tab, the phone-contacts mail list and search. Each test logs in several fresh users,
 * and the last one logged in is the viewer; as() switches the stored user without a login request,
 * so later calls act as someone else. TestStore.failing makes an endpoint fail and
 * TestStore.holding delays its answer, and each returns a Runnable that undoes the change. The
 * tests use these to check that screens recover and keep their data in order.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.LoginBean;
import com.app.dialog.GiftDialog;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.myview.TabButtonGroup;
import com.app.smyy.ChatActivity;
import com.app.smyy.MailListActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.SearchActivity;
import com.app.smyy.UserDetailActivity;
import com.app.utils.GsonUtils;
import com.app.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.TestStore;

/**
 * The expected strings below show that text() joins the visible texts of a view tree, with each
 * one followed by "|".
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends AppTest {

    /**
     * Starts the activity with one string extra and runs it through setup, so it is created,
     * started and resumed.
     */
    static <A extends Activity> A open(Class<A> type, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return Robolectric.buildActivity(type, new Intent().putExtras(extras)).setup().get();
    }

    static void as(LoginBean user) {
        // Only the stored preference changes, and later requests go out as this user.
        SPUtils.put(MyApplaction.mContext, "user", GsonUtils.toJson(user));
    }

    static String uid(LoginBean user) {
        return user.getUserInfoBean().getuId();
    }

    /**
     * The tab index is a child position in the TabButtonGroup. Tapping it switches the home screen
     * to that tab.
     */
    static MainActivity main(int tab) {
        Bundle extras = new Bundle();
        extras.putBoolean("isLocation", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup().get();
        tap(((TabButtonGroup) main.findViewById(R.id.tab_group)).getChildAt(tab));
        return main;
    }

    static String nick(LoginBean user) {
        return user.getUserInfoBean().getuNickname();
    }

    static String next(Activity activity) {
        // Robolectric removes the returned intent from its queue, so each call reads the next
        // activity that was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userPageShowsProfileAndMoments() {
        LoginBean b = loginNewUser();
        // Both moments are posted as b before the viewer logs in.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew("第一条圈子", "", cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew("第二条圈子", "", cb));
        loginNewUser();
        UserDetailActivity page = open(UserDetailActivity.class, "uid", uid(b));
        waitFor(() -> text(page.findViewById(R.id.m_list)).contains("第一条圈子"));
        assertTrue(text(page.findViewById(R.id.m_list)).contains("第二条圈子"));
        assertEquals(nick(b) + "|", text(page.findViewById(R.id.m_user_name)));
        // A user with no signature shows the 还未设置签名 placeholder.
        assertEquals("还未设置签名|", text(page.findViewById(R.id.tv_user_sing)));
        // The bottom bar and the follow button appear only on someone else's page; after as(b),
        // b's own page hides the bottom bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.m_bottom).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.is_follow).getVisibility());
        assertEquals(0f, page.findViewById(R.id.m_title_line).getAlpha(), 0f); // the header is expanded
        for (int id : new int[]{R.id.back_bg, R.id.cz_bg}) { // 返回 and 更多 show all the same
            for (View v = page.findViewById(id); v.getParent() instanceof View; v = (View) v.getParent()) {
                assertEquals(1f, v.getAlpha(), 0f);
            }
        }

        as(b);
        UserDetailActivity own = open(UserDetailActivity.class, "uid", uid(b));
        assertEquals(View.GONE, own.findViewById(R.id.m_bottom).getVisibility());
        waitFor(() -> text(own.findViewById(R.id.m_list)).contains("第二条圈子"));
    }

    @Test
    public void userPageWithAFailedRequestActsOnNoOneAndPagesOn() {
        LoginBean b = loginNewUser();
        // Eleven moments give a first page of ten and a second page of one.
        for (int i = 0; i < 11; i++) {
            String content = "圈子" + i;
            AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew(content, "", cb));
        }
        loginNewUser();
        // The profile request fails while the page opens. The moments list still loads, but the
        // page has no user to chat with.
        Runnable restore = TestStore.failing(backend, "Clientapi/User/getUserInfo");
        UserDetailActivity page;
        try {
            page = open(UserDetailActivity.class, "uid", uid(b));
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            restore.run();
        }
        tap(page.findViewById(R.id.btn_toChat));
        assertNull(shadowOf(page).getNextStartedActivity()); // not a chat with oneself

        RecyclerView list = page.findViewById(R.id.m_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = page.findViewById(R.id.m_SmartRefresh);
        ShadowToast.reset();
        // A failed load-more shows the toast. Retrying afterwards must still load the eleventh
        // moment, so the failed page is requested again.
        restore = TestStore.failing(backend, "Clientapi/user/newsList");
        try {
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            restore.run();
        }
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void userPageFollowsBefriendsRemarksAndChats() {
        LoginBean b = loginNewUser();
        loginNewUser();
        UserDetailActivity page = open(UserDetailActivity.class, "uid", uid(b));
        waitFor(() -> text(page.findViewById(R.id.m_user_name)).startsWith(nick(b)));
        tap(page.findViewById(R.id.is_follow));
        // Once the viewer follows b, the follow button is hidden.
        waitFor(() -> page.findViewById(R.id.is_follow).getVisibility() == View.GONE);

        tap(page.findViewById(R.id.cz_bg));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The remark button is hidden in the more sheet until b is a friend.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_bz).getVisibility());
        click(sheet.getWindow().getDecorView(), "添加好友");
        waitFor(() -> !sheet.isShowing());

        tap(page.findViewById(R.id.cz_bg));
        Dialog friendSheet = ShadowDialog.getLatestDialog();
        click(friendSheet.getWindow().getDecorView(), "设置备注");
        Dialog remark = ShadowDialog.getLatestDialog();
        // Submitting an empty remark is rejected with a toast. The remark that is saved shows up
        // as utf_memo in the viewer's friend list.
        tap(remark.findViewById(R.id.btn_submit));
        assertEquals("请输入备注名称", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.et_bz_name)).setText("老同学");
        tap(remark.findViewById(R.id.btn_submit));
        waitFor(() -> !remark.isShowing());
        assertEquals("备注修改成功", ShadowToast.getTextOfLatestToast());
        HttpResponse.getFirentsListData friends = call(cb -> HttpManager.getInstance().getFriendList(cb));
        assertEquals("老同学", friends.getData().get(0).getUtf_memo());

        tap(page.findViewById(R.id.cz_bg));
        // Unfollowing brings the follow button back, and deleting the friend leaves the friend
        // list empty.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注");
        waitFor(() -> page.findViewById(R.id.is_follow).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.cz_bg));
        Dialog last = ShadowDialog.getLatestDialog();
        click(last.getWindow().getDecorView(), "删除好友");
        waitFor(() -> !last.isShowing());
        friends = call(cb -> HttpManager.getInstance().getFriendList(cb));
        assertTrue(friends.getData().isEmpty());

        tap(page.findViewById(R.id.btn_toChat));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a ChatInfo whose id is b's uid, and the profile page stays open.
        assertEquals(uid(b), ((ChatInfo) chat.getSerializableExtra("ChatInfo")).getId());
        assertFalse(page.isFinishing());
    }

    @Test
    public void homeFollowTabListsFollowedUsersAndUnfollows() {
        LoginBean b = loginNewUser(), c = loginNewUser();
        // Only c gets a signature, so a row that still shows one after rebinding would be stale.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setUserUpdata(nick(c), "男", "", "c的签名", "", cb));
        List<LoginBean> more = new ArrayList<>();
        // With nine more users, the viewer follows eleven people: a page of ten, then one more.
        for (int i = 0; i < 9; i++) more.add(loginNewUser());
        loginNewUser();
        for (LoginBean m : more) AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(m), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(b), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(c), cb));
        MainActivity main = main(0);
        View screen = main.getWindow().getDecorView();
        click(screen, "关注");
        waitFor(() -> text(screen).contains(nick(b)) && text(screen).contains(nick(c) + "|[签名]c的签名|"));
        RecyclerView follows = (RecyclerView) row(screen, nick(c)).getParent();
        RecyclerView.ViewHolder signed = follows.getChildViewHolder(row(screen, nick(c)));
        // Binding c's holder to b's position must clear the signature line. The next line binds it
        // back to c.
        follows.getAdapter().onBindViewHolder(signed, follows.getChildAdapterPosition(row(screen, nick(b)))); // recycled for b
        assertFalse(text(follows).contains("[签名]"));
        follows.getAdapter().onBindViewHolder(signed, signed.getAdapterPosition());

        // A failed refresh and a failed load-more both end, and the failed page is asked for again.
        SmartRefreshLayout refresh = (SmartRefreshLayout) follows.getParent();
        // Clearing toasts first lets the counts of 1 and 2 show that refresh and load-more each
        // failed once.
        ShadowToast.reset();
        Runnable restore = TestStore.failing(backend, "Clientapi/userToUsers/index");
        try {
            assertTrue(refresh.autoRefresh());
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            restore.run();
        }
        assertTrue(refresh.autoLoadMore());
        // After the failures, one load-more brings the list to all eleven followed users.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) follows.getAdapter()).getData().size() == 11);
        click(screen, nick(c));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(uid(c), detail.getStringExtra("uid"));

        // The follow icon on c's row unfollows c, which removes only that row.
        tap(row(screen, nick(c)).findViewById(R.id.iv_isfollow));
        waitFor(() -> !text(screen).contains(nick(c)));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(text(screen).contains(nick(b)));

        tap(main.findViewById(R.id.btn_search));
        assertEquals(SearchActivity.class.getName(), next(main));
    }

    @Test
    public void contactsTabShowsFriendsByRemarkGivesPropsAndDeletes() throws Exception {
        // The viewer is a, the last to log in; b, c and d become a's friends.
        LoginBean b = loginNewUser(), c = loginNewUser(), d = loginNewUser(), a = loginNewUser();
        for (LoginBean f : new LoginBean[]{b, c, d}) AppTest.<HttpResponse.addFrientData>call(cb -> HttpManager.getInstance().addFriend(uid(f), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setBZ(uid(b), "大学室友", cb));
        MainActivity main = main(2);
        View screen = main.getWindow().getDecorView();
        click(screen, "通讯录");
        // A friend with a remark is listed under the remark instead of the nickname, so b's
        // nickname never appears.
        waitFor(() -> text(screen).contains("大学室友|") && text(screen).contains(nick(c) + "|"));
        assertFalse(text(screen).contains(nick(b)));

        tap(row(screen, nick(c)).findViewById(R.id.send_gif));
        waitFor(() -> "您暂无道具可使用,赶紧去购买吧~".equals(ShadowToast.getTextOfLatestToast()));
        // Two props are given to a, and the sheet lists both of them, 玫瑰 and then 蛋糕.
        TestStore.giveProp(backend, uid(a), 1);
        TestStore.giveProp(backend, uid(a), 3);
        tap(row(screen, nick(c)).findViewById(R.id.send_gif));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(text(gifts.getWindow().getDecorView()).contains("玫瑰|蛋糕|"));
        click(gifts.getWindow().getDecorView(), "蛋糕");
        click(gifts.getWindow().getDecorView(), "赠送");
        waitFor(() -> !gifts.isShowing());
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // c's prop list shows the 蛋糕 received from a. as(a) then switches back, so the screen and
        // later calls act as a again.
        as(c);
        HttpResponse.getPropsMeData got = call(cb -> HttpManager.getInstance().getPropListData(1, 10, 1, cb));
        assertEquals("蛋糕", got.getData().getData().get(0).getUup_pp_name());
        assertEquals(nick(a), got.getData().getData().get(0).getGet_prop().getU_nickname());
        as(a);

        row(screen, nick(c)).findViewById(R.id.ll_delete).performClick();
        waitForQueued(); // c's answer waits its turn
        row(screen, nick(d)).findViewById(R.id.ll_delete).performClick();
        waitFor(() -> !text(screen).contains(nick(c)) && !text(screen).contains(nick(d)));
        assertTrue(text(screen).contains("大学室友"));

        // The friend list answer is held while the tabs switch away and back. The row captured
        // before the reload must still delete the right friend once the reload has answered.
        Runnable release = TestStore.holding(backend, "Clientapi/Im2/friend_get_list");
        click(screen, "聊天");
        View remarked = row(screen, "大学室友");
        click(screen, "通讯录");
        release.run();
        waitForQueued(); // the reload's answer comes first
        remarked.findViewById(R.id.ll_delete).performClick();
        waitFor(() -> !text(screen).contains("大学室友"));

        // With READ_CONTACTS granted, the add-people button opens MailListActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(main.findViewById(R.id.iv_add_people));
        assertEquals(MailListActivity.class.getName(), next(main));
    }

    /** The phone's contacts as ContactUtils reads them: display name and number. */
    public static class Contacts extends ContentProvider {
        /**
         * The rows are static and shared across tests, so each test that uses the provider clears
         * them first.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI, selection and order are ignored. MatrixCursor.addRow needs each row to be
            // as long as the projection, so every query must ask for two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready to serve queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mailListMarksContactsAndAddsFriends() {
        LoginBean b = loginNewUser(), c = loginNewUser();
        loginNewUser();
        // c is already a friend, so c's row shows 已添加 while b shows 添加.
        AppTest.<HttpResponse.addFrientData>call(cb -> HttpManager.getInstance().addFriend(uid(c), cb));
        Contacts.ROWS.clear();
        // c's number carries a "+86 " prefix and Bob's has dashes. The list shows Bob as
        // 13000000001, marked 未注册.
        Contacts.ROWS.add(new String[]{"Carol", "+86 " + c.getUserInfoBean().getuMobile()});
        Contacts.ROWS.add(new String[]{"Alice", b.getUserInfoBean().getuMobile()});
        Contacts.ROWS.add(new String[]{"Bob", "130-0000-0001"});
        // Adding 23 rows, Dee to Zee, makes the list scroll. The char is added as a number: for
        // 'D' this is 68 + 1000, giving 13000001068.
        for (char letter = 'D'; letter <= 'Z'; letter++) Contacts.ROWS.add(new String[]{letter + "ee", "1300000" + (1000 + letter)});
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MailListActivity mail = Robolectric.buildActivity(MailListActivity.class).setup().get();
        View screen = mail.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Carol"));
        // Contacts are sorted by name: Alice, Bob, Carol, then Dee.
        assertTrue(text(mail.findViewById(R.id.list)).startsWith("Alice|" + b.getUserInfoBean().getuMobile() + "|添加|Bob|13000000001|未注册|Carol|"
                + c.getUserInfoBean().getuMobile() + "|已添加|Dee|"));

        View index = mail.findViewById(R.id.words);
        // The letter index uses 18 dp cells. The y value (height + 25 × cell) / 2 lies 12.5 cells
        // below the centre and scrolls to Zee; the move to (height − 25 × cell) / 2 lies 12.5
        // cells above it and returns to Alice.
        float cell = 18 * mail.getResources().getDisplayMetrics().density;
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, (index.getHeight() + 25 * cell) / 2, 0));
        waitFor(() -> text(screen).contains("Zee|"));
        assertFalse(text(screen).contains("Alice"));
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, (index.getHeight() - 25 * cell) / 2, 0));
        waitFor(() -> text(screen).contains("Alice"));
        click(screen, "添加");
        waitFor(() -> text(row(screen, "Alice")).contains("已添加"));
        // After the add, the same row is rebound: it loses its click listener and turns dark grey.
        // The viewer then has two friends, c and b.
        TextView added = row(screen, "Alice").findViewById(R.id.btn_add_status); // the same row, rebound
        assertFalse(added.hasOnClickListeners());
        assertEquals(mail.getColor(R.color.black_333333), added.getCurrentTextColor());
        HttpResponse.getFirentsListData friends = call(cb -> HttpManager.getInstance().getFriendList(cb));
        assertEquals(2, friends.getData().size());
    }

    @Test
    public void searchFindsUsersAndMoments() {
        // The last five digits of nanoTime give a key that is very unlikely to match users or
        // moments from other runs.
        String key = "搜" + System.nanoTime() % 100000;
        LoginBean b = loginNewUser();
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setUserUpdata(key + "甲", "男", "", "甲的签名", "", cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew(key + "的第一条", "", cb));
        loginNewUser();
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setUserUpdata(key + "乙", "女", "", "", "", cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew(key + "的第二条", "", cb));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        // A search for blanks sends nothing, so after a half-second wait the list is still empty.
        field.setText("  ");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("", text(search.findViewById(R.id.m_list)));

        field.setText(key);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View list = search.findViewById(R.id.m_list);
        waitFor(() -> text(list).contains("相关圈子"));
        // Users come first, with 乙 before 甲 and the unsigned 乙 showing an empty signature,
        // followed by the moments, newest first.
        assertEquals("相关用户|" + key + "乙||" + key + "甲|[签名]甲的签名|相关圈子|" + key + "的第二条|" + key + "的第一条|", text(list));
        RecyclerView users = list.findViewById(R.id.search_list);
        users.getAdapter().onBindViewHolder(users.findViewHolderForLayoutPosition(1), 0); // 甲's row recycled for 乙
        // Both rows now show 乙 with no signature, so the recycled holder kept none of 甲's. The
        // next line binds it back to 甲.
        assertEquals(key + "乙||" + key + "乙||", text(users));
        users.getAdapter().onBindViewHolder(users.findViewHolderForLayoutPosition(1), 1);
        click(list, key + "甲");
        Intent user = shadowOf(search).getNextStartedActivity();
        assertEquals(uid(b), user.getStringExtra("uid"));
        click(list, key + "的第一条");
        assertEquals(QZDetailActivity.class.getName(), next(search));
        SmartRefreshLayout refresh = search.findViewById(R.id.m_SmartRefresh);
        refreshEndsAfterAFailure(refresh, "Clientapi/User/searchUserToNews");
        // The search history is stored in preferences as a JSON array that holds the key.
        assertEquals("[\"" + key + "\"]", SPUtils.get(search, "searchHistory", ""));
        tap(search.findViewById(R.id.et_clear_iv));
        assertEquals("", field.getText().toString());
    }
}
