/*
 * Robolectric tests that drive the moments screens (recommend feed, nearby and friends feeds,
 * posting screen, detail screen and a user's page) against the test backend held in backend.
 * Helpers first create users, moments and comments directly through HttpManager. Then they build
 * an activity and find the list by its adapter type. The list is laid out at a fixed large size so
 * its rows exist, rows are found by their text, and the test clicks views and waits until the
 * screen shows the backend's new state. strangerPosts fills the author, authorName, postTwo and me
 * fields, so a test must call it before any assertion that reads them. Each stretch run under
 * TestStore.failing for a backend path ends by running the returned Runnable in a finally block,
 * so it runs even when a step throws.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.ImChatFaceAdapter;
import com.app.adapter.QzAdapter;
import com.app.adapter.QzDetailAdapter;
import com.app.adapter.QzDetailCommentsAdapter;
import com.app.adapter.UpImgAdapter;
import com.app.adapter.RecommendAdapter;
import com.app.adapter.UserDatailAdapter;
import com.app.bean.LoginBean;
import com.app.bean.QZDetailBean;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.MainActivity;
import com.app.smyy.PushActivity;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.url.URL;
import com.app.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.TestStore;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends AppTest {

    /** Posts a moment as the stored user, straight through HttpManager. */
    private static void post(String content, String images) {
        // Acts as whichever user is logged in at the moment of the call; images is one string of
        // image URLs joined by commas, or empty for a text-only moment.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew(content, images, cb));
    }

    /** The moments of a user as the backend now holds them, newest first. */
    private static List<QZDetailBean> moments(String uid) {
        // Asks for page 1 with a page size of 10, so at most ten moments come back; callers treat
        // get(0) as the user's latest post.
        return AppTest.<HttpResponse.getQzData>call(cb -> HttpManager.getInstance().getUserList(1, 10, uid, cb)).getData().getData();
    }

    private static String tag() {
        // A random tag keeps these moment texts apart from those of other tests sharing the
        // backend; nextInt with a bound gives 0 to MAX_VALUE minus 1, so a tag reads like "m48213"
        // and never has a minus sign.
        return "m" + new Random().nextInt(Integer.MAX_VALUE);
    }

    /**
     * Set by strangerPosts: author is the posting user's id, authorName that user's name as
     * HttpManager reports it, postTwo the id of the second moment and me the nickname of the user
     * logged in afterwards.
     */
    private String author;
    private String authorName;
    private int postTwo;
    private String me;

    /**
     * Another user posts two moments (the second with two images) and comments on each, which puts
     * them ahead of the uncommented ones in the recommended feed; then a fresh user logs in.
     */
    private String[] strangerPosts(String tag) {
        // The first new login becomes the author, so the two posts and both comments below are
        // made as that user.
        author = loginNewUser().getUserInfoBean().getuId();
        authorName = HttpManager.getInstance().getUserName();
        post(tag + " one", "");
        post(tag + " two", URL.URL_PROJECT + "files/a.png," + URL.URL_PROJECT + "files/b.png");
        List<QZDetailBean> posted = moments(author);
        // The list is newest first, so index 0 is the "two" moment, the one with two images.
        postTwo = posted.get(0).getN_id();
        for (QZDetailBean p : posted) {
            // Each comment goes through HttpManager as the author, so every moment ends up with
            // one comment whose text ends in " first".
            AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setQzCommentData(p.getN_id(), "", tag + " first", cb));
        }
        // A second login switches HttpManager to a fresh user, so later likes, follows and
        // comments come from me rather than from the author.
        me = loginNewUser().getUserInfoBean().getuNickname();
        return new String[]{tag + " one", tag + " two"};
    }

    /** A stored location of the user's own, so the nearby feed puts moments posted here first. */
    private static void locate() {
        Random random = new Random();
        // Latitude falls in [20, 40) and longitude in [100, 120), so each call stores a different
        // point, read later through SPUtils by key.
        SPUtils.put(MyApplaction.mContext, "locationLat", String.valueOf(20 + random.nextDouble() * 20));
        SPUtils.put(MyApplaction.mContext, "locationLng", String.valueOf(100 + random.nextDouble() * 20));
        SPUtils.put(MyApplaction.mContext, "locationCityId", "110100");
    }

    /** The detail screen the given screen has just asked for. */
    private static QZDetailActivity detailFrom(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the detail screen
        // is built from the most recent unread start request of that activity.
        return Robolectric.buildActivity(QZDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static MainActivity main(int tab, String subTab) {
        // The isLocation extra is set to true on every launch; tab is a child index of tab_group
        // (0 and 1 here), and subTab, when given, is clicked by its visible text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLocation", true)).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(tab).performClick();
        if (subTab != null) click(main.getWindow().getDecorView(), subTab);
        return main;
    }

    /** The last list (in view order) whose adapter is of the given type, once it has rows, laid out. */
    private static RecyclerView list(View view, Class<?> adapter) {
        List<RecyclerView> found = new ArrayList<>();
        // waitFor polls this check; found is cleared on each pass so lists from earlier passes
        // don't pile up, and the check holds only once the last matching list's adapter has data.
        waitFor(() -> {
            found.clear();
            find(view, adapter, found);
            // The adapter is cast to BaseQuickAdapter to read its data, so this helper only fits
            // lists whose adapters extend that class.
            return !found.isEmpty() && !((BaseQuickAdapter<?, ?>) found.get(found.size() - 1).getAdapter()).getData().isEmpty();
        });
        return layout(found.get(found.size() - 1));
    }

    /**
     * Depth-first and parents before children, so found ends up in view order and its last entry
     * is the list nested deepest or placed last.
     */
    private static void find(View view, Class<?> adapter, List<RecyclerView> found) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), adapter, found);
        }
    }

    private static RecyclerView layout(RecyclerView list) {
        // An exact 1080 by 20000 size lets the RecyclerView bind every row of these short lists,
        // not only those that fit on one screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of the list showing the given moment text, or null. */
    private static View rowOf(RecyclerView list, String content) {
        // Laying out again first makes the children reflect any adapter change since the last
        // pass.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match needs a "|" right after the content in the string text returns for the
            // row, so a text that merely starts with content does not count.
            if (text(list.getChildAt(i)).contains(content + "|")) return list.getChildAt(i);
        }
        return null;
    }

    private static String shown(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertViewerOpen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child of the content frame is checked, so the image viewer has to sit on
        // top of everything else there.
        View watcher = content.getChildAt(content.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher && watcher.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recommendShowsMomentsAndOpensThem() {
        // Tab 0 and its "推荐" sub-tab show the recommended feed, where the commented stranger posts
        // are expected to appear.
        String[] posts = strangerPosts(tag());
        MainActivity main = main(0, "推荐");
        RecyclerView list = list(main.getWindow().getDecorView(), RecommendAdapter.class);
        View two = rowOf(list, posts[1]);
        assertNotNull(rowOf(list, posts[0]));
        // The "two" moment was posted with two image URLs, so its picture list should hold two
        // items.
        assertEquals(2, ((RecyclerView) two.findViewById(R.id.m_pic_list)).getAdapter().getItemCount());
        two.performClick();
        // Reading the started intent here removes it, so the avatar click below is checked against
        // its own intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(QZDetailActivity.class.getName(), detail.getComponent().getClassName());
        two.findViewById(R.id.m_user_heard).performClick();
        assertEquals(UserDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView pics = layout(two.findViewById(R.id.m_pic_list));
        // Index 1 clicks the second image, so the viewer opens at a position other than the first.
        pics.getChildAt(1).performClick();
        assertViewerOpen(main);

        // A failed refresh ends, so the next pull refreshes again.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refreshEndsAfterAFailure(refresh, "Clientapi/common/recommendList");
    }

    @Test
    public void followFromRecommendUpdatesEveryRowOfTheAuthor() {
        String[] posts = strangerPosts(tag());
        RecyclerView list = list(main(0, "推荐").getWindow().getDecorView(), RecommendAdapter.class);
        // Both rows belong to the same author, so following from the "one" row must flip the label
        // on the "two" row too.
        rowOf(list, posts[0]).findViewById(R.id.btn_isFollow).performClick();
        waitFor(() -> shown(rowOf(list, posts[1]), R.id.btn_isFollow).equals("已关注"));
        assertEquals("已关注", shown(rowOf(list, posts[0]), R.id.btn_isFollow));
        // Unfollowing from the other row checks that the change spreads back to the first row.
        rowOf(list, posts[1]).findViewById(R.id.btn_isFollow).performClick();
        waitFor(() -> shown(rowOf(list, posts[0]), R.id.btn_isFollow).equals("关注"));
    }

    @Test
    public void likeFromRecommend() {
        String[] posts = strangerPosts(tag());
        RecyclerView list = list(main(0, "推荐").getWindow().getDecorView(), RecommendAdapter.class);
        rowOf(list, posts[1]).findViewById(R.id.btn_live).performClick();
        waitFor(() -> shown(rowOf(list, posts[1]), R.id.tv_live_number).equals("1"));
        // moments(author).get(0) is the "two" moment, so the backend's like count must agree with
        // the row.
        assertEquals(1, moments(author).get(0).getN_upnum());
        rowOf(list, posts[1]).findViewById(R.id.btn_live).performClick();
        waitFor(() -> shown(rowOf(list, posts[1]), R.id.tv_live_number).equals("0"));
        // The like touched only the "two" moment, so the "one" row still shows zero.
        assertEquals("0", shown(rowOf(list, posts[0]), R.id.tv_live_number));
    }

    @Test
    public void nearShowsNearestFirstAndOpensMoments() {
        // The stored location is set before the posts are made, which is what lets the nearby feed
        // rank them first.
        locate();
        String[] posts = strangerPosts(tag());
        MainActivity main = main(1, null);
        RecyclerView list = list(main.getWindow().getDecorView(), QzAdapter.class);
        List<QZDetailBean> rows = ((QzAdapter) list.getAdapter()).getData();
        // Both moments share one place, so the newer "two" is expected ahead of "one".
        assertEquals(posts[1], rows.get(0).getN_content());
        assertEquals(posts[0], rows.get(1).getN_content());
        rowOf(list, posts[0]).performClick();
        // getIntExtra falls back to 0 when no "id" was put, so a missing extra fails this check
        // rather than throwing.
        assertEquals(rows.get(1).getN_id(), shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        layout(rowOf(list, posts[1]).findViewById(R.id.m_pic_list)).getChildAt(0).performClick();
        assertViewerOpen(main);
    }

    @Test
    public void likeFromTheFeedThroughTheDialog() {
        locate();
        String[] posts = strangerPosts(tag());
        RecyclerView list = list(main(1, null).getWindow().getDecorView(), QzAdapter.class);
        // m_cz_btn opens a dialog whose btn_live label follows the moment's state: "点赞" before a
        // like and "取消点赞" after.
        rowOf(list, posts[0]).findViewById(R.id.m_cz_btn).performClick();
        Dialog like = ShadowDialog.getLatestDialog();
        assertEquals("点赞", ((TextView) like.findViewById(R.id.btn_live)).getText().toString());
        like.findViewById(R.id.btn_live).performClick();
        waitFor(() -> !like.isShowing());
        // After a like, tv_live lists the liker's nickname after a space.
        assertEquals(" " + me, shown(rowOf(list, posts[0]), R.id.tv_live));
        rowOf(list, posts[0]).findViewById(R.id.m_cz_btn).performClick();
        Dialog unlike = ShadowDialog.getLatestDialog();
        assertEquals("取消点赞", ((TextView) unlike.findViewById(R.id.btn_live)).getText().toString());
        unlike.findViewById(R.id.btn_live).performClick();
        waitFor(() -> !unlike.isShowing());
        // With no likes left, tv_live is hidden rather than emptied.
        assertEquals(View.GONE, rowOf(list, posts[0]).findViewById(R.id.tv_live).getVisibility());
    }

    @Test
    public void friendsFeedShowsOwnAndFriendsMomentsOnly() {
        String tag = tag();
        // The friend logs in and posts before strangerPosts switches users, so that moment belongs
        // to the friend.
        String friend = loginNewUser().getUserInfoBean().getuId();
        post(tag + " friend", "");
        strangerPosts(tag);
        // addFriend runs as me, the last user strangerPosts logged in.
        AppTest.<HttpResponse.addFrientData>call(cb -> HttpManager.getInstance().addFriend(friend, cb));
        post(tag + " mine", "");
        RecyclerView list = list(main(1, "好友圈子").getWindow().getDecorView(), QzAdapter.class);
        List<QZDetailBean> rows = ((QzAdapter) list.getAdapter()).getData();
        // The stranger's two moments must be left out, so exactly two rows: me's own and the
        // friend's.
        assertEquals(2, rows.size());
        assertEquals(tag + " mine", rows.get(0).getN_content());
        assertEquals(tag + " friend", rows.get(1).getN_content());
    }

    @Test
    public void feedsEndAFailedLoadAndAskForTheSamePageAgain() {
        loginNewUser();
        locate();
        String tag = tag();
        // Eleven moments with a page size of 10 put "tag 10" through "tag 1" on page one and only
        // "tag 0" on page two.
        for (int i = 0; i < 11; i++) post(tag + " " + i, "");
        MainActivity main = main(1, null);
        View screen = main.getWindow().getDecorView();
        loadMoreAfterFailures(list(screen, QzAdapter.class), "Clientapi/common/newsList", tag);
        // The friends tab makes its own request, so it gets the same failing-path checks against
        // its own endpoint.
        click(screen, "好友圈子");
        QzAdapter friends = (QzAdapter) loadMoreAfterFailures(list(screen, QzAdapter.class), "Clientapi/news/newsList", tag).getAdapter();
        // Leaving for the nearby tab and coming back makes the friends list load again.
        click(screen, "附近圈子");
        click(screen, "好友圈子");
        // While the list still holds the eleven rows loaded earlier, the reload has not landed;
        // once it does, only page one's ten rows are left, newest first.
        waitFor(() -> friends.getData().size() != 11);
        assertEquals(tag + " 10", friends.getData().get(0).getN_content());
        assertEquals(10, friends.getData().size());
    }

    /** A refresh and then a load-more of the list fail; the next load-more brings the second page. */
    private static RecyclerView loadMoreAfterFailures(RecyclerView list, String path, String tag) {
        // The list's parent is cast to SmartRefreshLayout, so this only fits lists placed straight
        // inside one.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        QzAdapter adapter = (QzAdapter) list.getAdapter();
        Runnable restore = TestStore.failing(backend, path);
        try {
            // Toasts are counted before any failure, so each wait below needs one more toast:
            // first for the failed refresh, then for the failed load-more.
            int toasts = ShadowToast.shownToastCount();
            // autoRefresh and autoLoadMore return true only when the layout starts the action, so
            // a refresh or load-more left running by the failure would fail these asserts.
            assertTrue(refresh.autoRefresh());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        } finally {
            restore.run();
        }
        // This load-more runs after the failing path is restored and must bring page two, so the
        // failed load-more must not have moved the page on.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> adapter.getData().size() > 10);
        // Index 10 is the first row of page two, which holds only the oldest moment, "tag 0".
        assertEquals(tag + " 0", adapter.getData().get(10).getN_content());
        return list;
    }

    @Test
    public void pushPostsTextFaceAndImagesAtTheStoredPlace() {
        String uid = loginNewUser().getUserInfoBean().getuId();
        locate();
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        // With empty text and no images, the push button must refuse and show a toast.
        tap(push.findViewById(R.id.m_push));
        assertEquals("请输入发布内容或者选择图片", ShadowToast.getTextOfLatestToast());

        EditText text = push.findViewById(R.id.et_count);
        text.setText("hello ");
        // Offset 6 is the length of "hello ", so the face is inserted at the end of the text.
        text.setSelection(6);
        tap(push.findViewById(R.id.iv_bq));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        List<RecyclerView> faces = new ArrayList<>();
        find(push.getFaceView(), ImChatFaceAdapter.class, faces);
        // The first face in the panel inserts "[微笑]" at the cursor.
        layout(faces.get(0)).getChildAt(0).performClick();
        assertEquals("hello [微笑]", text.getText().toString());

        // Storage permissions are granted before the image button is tapped, so the picker is
        // started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(push.findViewById(R.id.iv_img_select));
        Intent pick = shadowOf(push).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        // Three content URIs each get a byte stream that differs in its last byte, and all three
        // go into one ClipData as a multi-pick result.
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse("content://gallery.example/picked/" + i);
            shadowOf(push.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, (byte) i}));
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(push).receiveResult(pick, Activity.RESULT_OK, picked);
        RecyclerView grid = list(push.getWindow().getDecorView(), UpImgAdapter.class);
        // The grid shows three children for three picked images.
        assertEquals(3, grid.getChildCount());
        // Deleting the third image leaves two, and layout is needed for the grid's children to
        // show that.
        grid.getChildAt(2).findViewById(R.id.m_delete).performClick();
        assertEquals(2, layout(grid).getChildCount());

        push.findViewById(R.id.m_push).performClick();
        // The screen finishing is taken as the sign that posting worked.
        waitFor(push::isFinishing);
        QZDetailBean posted = moments(uid).get(0);
        assertEquals("hello [微笑]", posted.getN_content());
        assertEquals("北京市", posted.getDistrict_name());
        assertEquals(2, posted.getPic().size());
        // Images are stored by the backend, so their URIs start with the base URL in the app.url
        // system property.
        assertTrue(posted.getPic().get(1).getNtp_pic_uri().startsWith(System.getProperty("app.url")));
    }

    @Test
    public void failedPushEndsAndLeavesNoImagesForTheNext() {
        String uid = loginNewUser().getUserInfoBean().getuId();
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(push.findViewById(R.id.iv_img_select));
        Uri uri = Uri.parse("content://gallery.example/picked/one");
        shadowOf(push.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1}));
        // A single pick comes back through setData rather than ClipData.
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        ((EditText) push.findViewById(R.id.et_count)).setText("words");
        // The upload and the create call fail in turn, and each failed push must close its
        // progress dialog.
        for (String path : new String[]{"Index/Upload/upload", "Clientapi/news/createNews"}) {
            Runnable restore = TestStore.failing(backend, path);
            try {
                tap(push.findViewById(R.id.m_push));
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            } finally {
                restore.run();
            }
        }
        // The only picked image is deleted before the last push, so the moment must be posted with
        // no images.
        list(push.getWindow().getDecorView(), UpImgAdapter.class).getChildAt(0).findViewById(R.id.m_delete).performClick();
        tap(push.findViewById(R.id.m_push));
        waitFor(push::isFinishing);
        // Zero pictures shows that neither failed attempt left an image attached to the next push.
        assertEquals(0, moments(uid).get(0).getPic().size());
    }

    @Test
    public void detailShowsTheMomentItsCommentsAndImages() {
        String[] posts = strangerPosts(tag());
        // Opening the detail by postTwo shows the "two" moment with its two images.
        QZDetailActivity detail = Robolectric.buildActivity(QZDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZDetailActivity.class).putExtra("id", postTwo)).setup().get();
        View top = list(detail.getWindow().getDecorView(), QzDetailAdapter.class).getChildAt(0);
        assertEquals(authorName, shown(top, R.id.m_user_name));
        assertEquals(posts[1], shown(top, R.id.tv_count));
        // strangerPosts left one comment on each moment.
        assertEquals("1", shown(top, R.id.tv_comments_number));
        View comment = list(detail.getWindow().getDecorView(), QzDetailCommentsAdapter.class).getChildAt(0);
        // The comment came from the moment's author, so its name field shows "楼主".
        assertEquals("楼主", shown(comment, R.id.m_user_name));
        assertTrue(shown(comment, R.id.tv_count).endsWith(" first"));
        layout(top.findViewById(R.id.m_pic_list)).getChildAt(1).performClick();
        assertViewerOpen(detail);
    }

    @Test
    public void commentWhileTheDetailIsMissingDoesNotCrash() {
        loginNewUser();
        // The detail request fails, so the screen has no moment loaded when the comment is sent.
        Runnable restore = TestStore.failing(backend, "Clientapi/news/readNews");
        try {
            QZDetailActivity detail = Robolectric.buildActivity(QZDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZDetailActivity.class).putExtra("id", 1)).setup().get();
            // The test waits for the failure toast, so the send below happens after the load has
            // failed.
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            EditText input = detail.findViewById(R.id.et_commernt);
            input.setText("nice");
            // The test passes as long as sending here throws nothing.
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        } finally {
            restore.run();
        }
    }

    @Test
    public void likeInTheDetailReachesTheFeed() {
        locate();
        String[] posts = strangerPosts(tag());
        MainActivity main = main(1, null);
        RecyclerView feed = list(main.getWindow().getDecorView(), QzAdapter.class);
        rowOf(feed, posts[1]).performClick();
        QZDetailActivity detail = detailFrom(main);
        RecyclerView list = list(detail.getWindow().getDecorView(), QzDetailAdapter.class);
        list.getChildAt(0).findViewById(R.id.isLive).performClick();
        // Each wait lays the detail list out again so its first row rebinds with the new count.
        waitFor(() -> shown(layout(list).getChildAt(0), R.id.tv_live_number).equals("1"));
        // The feed row must change from the detail's like alone, without reloading the feed.
        assertEquals(" " + me, shown(rowOf(feed, posts[1]), R.id.tv_live));
        list.getChildAt(0).findViewById(R.id.isLive).performClick();
        waitFor(() -> shown(layout(list).getChildAt(0), R.id.tv_live_number).equals("0"));
        assertEquals(View.GONE, rowOf(feed, posts[1]).findViewById(R.id.tv_live).getVisibility());
    }

    @Test
    public void commentAndReplyInTheDetailReachTheFeed() {
        String[] posts = strangerPosts(tag());
        MainActivity main = main(0, "推荐");
        RecyclerView feed = list(main.getWindow().getDecorView(), RecommendAdapter.class);
        rowOf(feed, posts[1]).performClick();
        QZDetailActivity detail = detailFrom(main);
        list(detail.getWindow().getDecorView(), QzDetailAdapter.class);
        RecyclerView comments = list(detail.getWindow().getDecorView(), QzDetailCommentsAdapter.class);
        EditText input = detail.findViewById(R.id.et_commernt);
        // Sending with empty input must be refused with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("nice");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The author's "first" comment is row 0, so the new comment makes two rows.
        waitFor(() -> layout(comments).getChildCount() == 2);
        assertEquals("nice", shown(comments.getChildAt(1), R.id.tv_count));
        // Clicking the author's comment turns the next send into a reply, shown in the hint.
        comments.getChildAt(0).performClick();
        assertEquals("回复" + authorName, input.getHint().toString());
        input.setText("thanks");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> layout(comments).getChildCount() == 3);
        // A reply's text is prefixed with "回复" and the author's name.
        assertEquals("回复" + authorName + ":thanks", shown(comments.getChildAt(2), R.id.tv_count));
        // The feed row counts all three comments: the author's, the new one and the reply.
        assertEquals("3", shown(rowOf(feed, posts[1]), R.id.tv_comments_number));
        // get(0) is the "two" moment, and the reply's third comment records the author's id in
        // ntc_u_ids.
        assertEquals(author, moments(author).get(0).getComments().get(2).getNtc_u_ids());
    }

    @Test
    public void ownMomentPopupLikesOpensCommentAndDeletes() {
        LoginBean user = loginNewUser();
        String tag = tag();
        post(tag + " one", "");
        post(tag + " two", "");
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserDetailActivity.class).putExtra("uid", user.getUserInfoBean().getuId())).setup().get();
        RecyclerView list = list(page.getWindow().getDecorView(), UserDatailAdapter.class);
        // iv_cz opens a popup menu, and on the user's own moment it includes a delete button.
        rowOf(list, tag + " one").findViewById(R.id.iv_cz).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = pop.getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_delete).getVisibility());
        menu.findViewById(R.id.btn_live).performClick();
        waitFor(() -> !pop.isShowing());
        assertEquals(" " + user.getUserInfoBean().getuNickname(), shown(rowOf(list, tag + " one"), R.id.tv_live));

        // The test keeps using menu from the first popup, so it relies on the same content view
        // being shown again.
        rowOf(list, tag + " one").findViewById(R.id.iv_cz).performClick();
        menu.findViewById(R.id.btn_comments).performClick();
        QZDetailActivity detail = detailFrom(page);
        list(detail.getWindow().getDecorView(), QzDetailAdapter.class);
        EditText input = detail.findViewById(R.id.et_commernt);
        input.setText("mine");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The comment made on the detail screen must show up in this page's row.
        waitFor(() -> rowOf(list, tag + " one").findViewById(R.id.m_comments_view).getVisibility() == View.VISIBLE);

        rowOf(list, tag + " one").findViewById(R.id.iv_cz).performClick();
        menu.findViewById(R.id.btn_delete).performClick();
        // Deleting removes the row, and the backend keeps only the "two" moment.
        waitFor(() -> rowOf(list, tag + " one") == null);
        assertEquals(1, moments(user.getUserInfoBean().getuId()).size());
    }
}
