package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.QzAdapter;
import com.app.adapter.RecommendAdapter;
import com.app.adapter.UserDatailAdapter;
import com.app.bean.LoginBean;
import com.app.bean.QZDetailBean;
import com.app.http.HttpManager;
import com.app.smyy.MainActivity;
import com.app.smyy.PushActivity;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.github.ielse.imagewatcher.ImageWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends AppTest {

    /** Posts a moment as the stored user, straight through HttpManager. */
    private static void post(String content, String images) {
        AtomicInteger code = new AtomicInteger(-1);
        HttpManager.getInstance().createNew(content, images, (c, m, d) -> code.set(c));
        waitFor(() -> code.get() == 0);
    }

    /** The moments of a user as the backend now holds them. */
    private static List<QZDetailBean> moments(String uid) {
        AtomicReference<List<QZDetailBean>> list = new AtomicReference<>();
        HttpManager.getInstance().getUserList(1, 10, uid, (c, m, d) -> list.set(d.getData().getData()));
        waitFor(() -> list.get() != null);
        return list.get();
    }

    private String author;

    /** Another user posts two moments (the second with two images); then a fresh user logs in. */
    private String[] strangerPosts(String tag) {
        author = loginNewUser().getUserInfoBean().getuId();
        post(tag + " one", "");
        post(tag + " two", "http://img.example/a.png,http://img.example/b.png");
        loginNewUser();
        return new String[]{tag + " one", tag + " two"};
    }

    private static MainActivity main(int tab, String subTab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLocation", true)).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(tab).performClick();
        if (subTab != null) text(main.getWindow().getDecorView(), subTab).performClick();
        return main;
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list whose adapter is of the given type, once it has rows, laid out so every row has a view. */
    private static RecyclerView list(View view, Class<?> adapter) {
        AtomicReference<RecyclerView> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(find(view, adapter));
            return found.get() != null && found.get().getAdapter().getItemCount() > 0;
        });
        return layout(found.get());
    }

    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row showing the given moment text. */
    private static View row(RecyclerView list, String content) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), content) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertViewerOpen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View watcher = content.getChildAt(content.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher && watcher.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recommendShowsMomentsAndOpensThem() {
        String[] posts = strangerPosts("rec" + new Random().nextInt());
        MainActivity main = main(0, "推荐");
        RecyclerView list = list(main.getWindow().getDecorView(), RecommendAdapter.class);
        View two = row(list, posts[1]);
        assertNotNull(row(list, posts[0]));
        assertEquals(2, ((RecyclerView) two.findViewById(R.id.m_pic_list)).getAdapter().getItemCount());
        two.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(QZDetailActivity.class.getName(), detail.getComponent().getClassName());
        two.findViewById(R.id.m_user_heard).performClick();
        assertEquals(UserDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView pics = layout(two.findViewById(R.id.m_pic_list));
        pics.getChildAt(1).performClick();
        assertViewerOpen(main);
    }

    @Test
    public void followFromRecommendUpdatesEveryRowOfTheAuthor() {
        String[] posts = strangerPosts("fol" + new Random().nextInt());
        RecyclerView list = list(main(0, "推荐").getWindow().getDecorView(), RecommendAdapter.class);
        row(list, posts[0]).findViewById(R.id.btn_isFollow).performClick();
        waitFor(() -> shown(row(list, posts[1]), R.id.btn_isFollow).equals("已关注"));
        assertEquals("已关注", shown(row(list, posts[0]), R.id.btn_isFollow));
        row(list, posts[1]).findViewById(R.id.btn_isFollow).performClick();
        waitFor(() -> shown(row(list, posts[0]), R.id.btn_isFollow).equals("关注"));
    }

    @Test
    public void likeFromRecommend() {
        String[] posts = strangerPosts("lik" + new Random().nextInt());
        RecyclerView list = list(main(0, "推荐").getWindow().getDecorView(), RecommendAdapter.class);
        row(list, posts[1]).findViewById(R.id.btn_live).performClick();
        waitFor(() -> shown(row(list, posts[1]), R.id.tv_live_number).equals("1"));
        assertEquals(1, moments(author).get(0).getN_upnum());
        row(list, posts[1]).findViewById(R.id.btn_live).performClick();
        waitFor(() -> shown(row(list, posts[1]), R.id.tv_live_number).equals("0"));
        assertEquals("0", shown(row(list, posts[0]), R.id.tv_live_number));
    }
}
