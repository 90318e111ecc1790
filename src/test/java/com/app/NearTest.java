/*
 * Robolectric tests that drive the Near feed on MainActivity's home screen against the test
 * backend, covering list loading and paging, polling for other users' messages, voice playback,
 * text and emoji input, photo and voice uploads, and props. The helpers share one pattern. main()
 * starts the activity and waits a fixed time for its first requests. send() posts as another user
 * by swapping the stored "user" preference and then putting it back. The newest() method reads the
 * server's latest message so that each test can check what actually reached the backend. Each test
 * logs in fresh users and tags its content with newPhone(), so rows from earlier tests never match
 * its assertions.
 */
package com.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.adapter.NewHomeNearAdapter;
import com.app.bean.HomeMessageBean;
import com.app.bean.LoginBean;
import com.app.dialog.GiftDialog;
import com.app.dialog.InputDialog;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.MainActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.url.Constants;
import com.app.utils.GsonUtils;
import com.app.utils.MD5Util;
import com.app.utils.SPUtils;
import com.app.view.HelperEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.TestStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The loginNewUser, call, waitFor, text, click and backend members used without a prefix are
 * inherited from AppTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NearTest extends AppTest {

    /**
     * Runs before every test, so location, camera, storage and audio code paths find their
     * permissions already granted and never stop at a prompt.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Main on Home › Near, once its first loads have answered. */
    private static MainActivity main() {
        // Every test here starts MainActivity with the boolean extra isLocation set to true.
        Bundle extras = new Bundle();
        extras.putBoolean("isLocation", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup().get();
        // There is no single view change that marks the first loads as finished, so a fixed delay
        // is used before assertions read the list.
        settle();
        return main;
    }

    private static void settle() {
        // A wall-clock deadline is used here rather than a condition; waitFor simply polls until
        // 700 ms have passed.
        long end = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static List<HomeMessageBean.DataBean> rows(MainActivity main) {
        // Reads the adapter's data model instead of the laid-out children, so the checks hold even
        // for rows that are off screen.
        return ((NewHomeNearAdapter) ((RecyclerView) main.findViewById(R.id.m_list)).getAdapter()).getData();
    }

    private static List<String> contents(MainActivity main) {
        List<String> list = new ArrayList<>();
        for (HomeMessageBean.DataBean row : rows(main)) list.add(row.getContent());
        return list;
    }

    private static View lastRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.m_list);
        // Idling the main looper runs any pending layout and binding first, so the last child
        // reflects the adapter's latest data.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static HomeMessageBean.DataBean newest() {
        // Passes 1, 1 to getMessageList and keeps only the first entry. An empty list yields a
        // blank bean, so waitFor callers comparing content keep polling instead of throwing.
        HttpResponse.HomeMessageData d = call(cb -> HttpManager.getInstance().getMessageList(1, 1, cb));
        List<HomeMessageBean.DataBean> list = d.getData().getData();
        return list.isEmpty() ? new HomeMessageBean.DataBean() : list.get(0);
    }

    private static void send(LoginBean as, String content, int type, int seconds) {
        // The previous user is kept so that the screen under test goes on acting as the test's own
        // user after the post.
        Object me = SPUtils.get(MyApplaction.mContext, "user", "");
        SPUtils.put(MyApplaction.mContext, "user", GsonUtils.toJson(as));
        // Calls made while the preference holds the other user's JSON go out as that user.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().sendMessage(content, type, "", seconds, cb));
        SPUtils.put(MyApplaction.mContext, "user", me);
    }

    private static InputDialog openInput(MainActivity main) {
        // Tapping the bottom input bar opens the InputDialog; idling lets it show before it is
        // fetched as the latest dialog.
        main.findViewById(R.id.m_center_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (InputDialog) ShadowDialog.getLatestDialog();
    }

    private static byte[] fetch(String url) throws Exception {
        // A plain GET of the uploaded file returns its raw bytes, so the tests can compare uploads
        // byte for byte.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private static void touch(View v, int action) {
        // The event is sent at coordinate (0, 0) with the given action; idling runs any handlers
        // the view posts.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nearListsNewestLastPagesOlderAndPollsOthers() {
        LoginBean other = loginNewUser();
        String tag = "near" + newPhone() + "-";
        // Another user posts twelve text messages, tag0 to tag11, before the viewer logs in, so
        // none of them count as the viewer's own.
        for (int i = 0; i < 12; i++) send(other, tag + i, 1, 0);
        loginNewUser();
        MainActivity main = main();
        // The first page holds the ten newest messages, oldest first: rows 0 to 9 are tag2 to
        // tag11, so the newest message sits last.
        assertEquals(10, rows(main).size());
        assertEquals(tag + 2, contents(main).get(0));
        assertEquals(tag + 11, contents(main).get(9));
        assertTrue(AppTest.text(lastRow(main)).contains(tag + 11));

        // Toasts are cleared so that the count below sees only the toast caused by the failing
        // list request.
        ShadowToast.reset();
        // TestStore.failing makes the named endpoint fail and returns a Runnable that undoes it;
        // the finally block makes sure later steps run against a working backend.
        Runnable restore = TestStore.failing(backend, "Clientapi/Message/getMessageList");
        try {
            ((SmartRefreshLayout) main.findViewById(R.id.m_SmartRefresh)).autoRefresh();
            waitFor(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            restore.run();
        }
        ((SmartRefreshLayout) main.findViewById(R.id.m_SmartRefresh)).autoRefresh();
        waitFor(() -> rows(main).size() > 10);
        List<String> c = contents(main);
        for (int i = 0; i < 12; i++) assertEquals(tag + i, c.get(c.size() - 12 + i));

        send(other, tag + "new", 1, 0);
        // This message is sent as the viewer, and polling must not add it to the list.
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().sendMessage(tag + "mine", 1, "", 0, cb));
        // Advancing the main looper clock by five seconds fires the polling timer; waitFor then
        // lets its answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> contents(main).contains(tag + "new"));
        assertFalse(contents(main).contains(tag + "mine"));
        assertEquals(tag + "new", contents(main).get(rows(main).size() - 1));
        // A failing poll must raise the 请求失败 toast, and the later send shows that polling still
        // continues afterwards.
        restore = TestStore.failing(backend, "Clientapi/Message/getTimeMessageList");
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            settle();
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        } finally {
            restore.run();
        }
        send(other, tag + "later", 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> contents(main).contains(tag + "later"));

        // The avatar on the newest row belongs to the other user, and tapping it opens
        // UserDetailActivity with that user's uid.
        lastRow(main).findViewById(R.id.m_user_heard).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(other.getUserInfoBean().getuId(), detail.getStringExtra("uid"));
    }

    @Test
    public void voiceRowDownloadsItsClipThenPlaysIt() throws Exception {
        LoginBean other = loginNewUser();
        // The bytes are unique per run, so the cached download can only match this upload.
        byte[] clip = ("clip" + newPhone()).getBytes();
        File file = new File(MyApplaction.mContext.getCacheDir(), "clip.m4a");
        Files.write(file.toPath(), clip);
        HttpResponse.getUpLoadData up = call(cb -> HttpManager.getInstance().upMp3Load(file.getPath(), cb));
        String url = up.getData().getUrl();
        // The uploaded URL becomes the message content, with message type 3 and a length of 3
        // seconds.
        send(other, url, 3, 3);
        loginNewUser();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer the row creates, so the test can tell when
        // playback begins.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The clip is expected under MUSIC_PATH, named by the MD5 of its URL. Registering a 3000
        // ms duration for that path lets the shadow player prepare it.
        File cached = new File(Constants.MUSIC_PATH, MD5Util.getMD5(url));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = main();
        View voice = lastRow(main).findViewById(R.id.voice_layout);
        assertEquals("3\"|", AppTest.text(voice));

        voice.performClick();
        // A player appears only once the download has finished, and the cached file must then hold
        // exactly the uploaded bytes.
        waitFor(() -> !players.isEmpty());
        assertArrayEquals(clip, Files.readAllBytes(cached.toPath()));
        // After one second of playback the label counts down from 3" to 2". After three more
        // seconds the clip has ended and the label shows 3" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals("2\"|", AppTest.text(voice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3\"|", AppTest.text(voice));
    }

    @Test
    public void textWithFaceIsEchoedAndSentAndBlankIsIgnored() {
        String me = loginNewUser().getUserInfoBean().getuId();
        MainActivity main = main();
        InputDialog input = openInput(main);
        EditText text = input.findViewById(R.id.m_count);
        // The send-message button stays hidden until a prop has been chosen, as
        // chosenPropGoesWithTheNextMessage shows.
        assertFalse(input.findViewById(R.id.btn_send_message).isShown());
        input.findViewById(R.id.btn_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A text of only spaces is not sent, so the dialog stays open.
        text.setText("   ");
        input.findViewById(R.id.btn_send).performClick();
        assertTrue(input.isShowing());

        String tag = "hi" + newPhone();
        text.setText(tag);
        // The caret goes to the end, so each face is inserted after the tag.
        text.setSelection(tag.length());
        // The first page of the face ViewPager is a RecyclerView of face cells.
        RecyclerView faces = (RecyclerView) ((ViewPager) input.findViewById(R.id.viewPager)).getChildAt(0);
        faces.getChildAt(0).performClick();
        faces.getChildAt(0).performClick();
        // Two taps on cell 0 insert two faces, yet only one remains, so the tap on cell 20 removes
        // the face before the caret.
        faces.getChildAt(20).performClick();
        assertEquals(tag + "[微笑]", text.getText().toString());
        input.findViewById(R.id.btn_send).performClick();
        assertFalse(input.isShowing());
        // The row is appended locally as soon as the message is sent, before the server confirms
        // it; waitFor then checks that it reached the backend as the viewer.
        assertEquals(tag + "[微笑]", contents(main).get(rows(main).size() - 1));
        assertTrue(AppTest.text(lastRow(main)).contains(tag + "[微笑]"));
        waitFor(() -> (tag + "[微笑]").equals(newest().getContent()));
        assertEquals(me, newest().getUId());
    }

    @Test
    public void helperEditTextDeletesWhatTheKeyboardAsks() {
        HelperEditText field = new HelperEditText(RuntimeEnvironment.getApplication());
        field.setText("abcdef");
        field.setSelection(6);
        InputConnection connection = field.onCreateInputConnection(new EditorInfo());
        // A zero-length delete leaves the text unchanged; deleting three characters before the
        // caret at 6 turns "abcdef" into "abc".
        connection.deleteSurroundingText(0, 0);
        assertEquals("abcdef", field.getText().toString());
        connection.deleteSurroundingText(3, 0);
        assertEquals("abc", field.getText().toString());
    }

    @Test
    public void photoFromGalleryOrCameraIsUploadedAndSent() throws Exception {
        loginNewUser();
        MainActivity main = main();
        byte[] photo = ("photo" + newPhone()).getBytes();
        File file = new File(main.getCacheDir(), "picked.png");
        Files.write(file.toPath(), photo);
        // Picking from the gallery launches ACTION_GET_CONTENT for a result, and the file URI is
        // fed back as that result.
        openInput(main).findViewById(R.id.iv_select_img).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A photo row has message type 2, and its content is the URL of the uploaded image.
        waitFor(() -> rows(main).get(rows(main).size() - 1).getMessageType() == 2);
        String url = contents(main).get(rows(main).size() - 1);
        waitFor(() -> url.equals(newest().getContent()));
        assertEquals(2, newest().getMessageType());
        assertArrayEquals(photo, fetch(url));
        assertTrue(lastRow(main).findViewById(R.id.iv_count).isShown());

        byte[] shot = ("shot" + newPhone()).getBytes();
        openInput(main).findViewById(R.id.iv_cream).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the EXTRA_OUTPUT URI, so the stream registered there stands in for
        // the captured picture. The result intent is null because the photo arrives through that
        // URI.
        shadowOf(main.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(shot));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the last row's content is no longer the first photo's URL, which means the
        // second upload has been added.
        waitFor(() -> !url.equals(contents(main).get(rows(main).size() - 1)));
        String url2 = contents(main).get(rows(main).size() - 1);
        waitFor(() -> url2.equals(newest().getContent()));
        assertArrayEquals(shot, fetch(url2));
    }

    @Test
    public void heldRecordingIsUploadedAndSentWithItsLength() throws Exception {
        loginNewUser();
        MainActivity main = main();
        InputDialog input = openInput(main);
        input.findViewById(R.id.btn_face).performClick();
        input.findViewById(R.id.btn_video).performClick();
        input.findViewById(R.id.btn_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the face button and two taps on the voice button, view_group holds exactly one
        // child.
        assertEquals(1, ((ViewGroup) input.findViewById(R.id.view_group)).getChildCount());
        View record = input.findViewById(R.id.btn_record);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        // Pressing and releasing at once is rejected with the too-short toast.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        touch(record, MotionEvent.ACTION_DOWN);
        // Pressing down starts recording into a single voice_ file in the cache directory.
        // Overwriting that file with unique bytes lets the test recognise it after upload.
        File[] files = main.getCacheDir().listFiles((dir, name) -> name.startsWith("voice_"));
        assertEquals(1, files.length);
        byte[] clip = ("voice" + newPhone()).getBytes();
        Files.write(files[0].toPath(), clip);
        // Holding for two seconds of looper time gives the 2" label and a content time of 2 on the
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(record, MotionEvent.ACTION_UP);
        waitFor(() -> rows(main).get(rows(main).size() - 1).getMessageType() == 3);
        String url = contents(main).get(rows(main).size() - 1);
        assertEquals("2\"|", AppTest.text(lastRow(main).findViewById(R.id.voice_layout)));
        waitFor(() -> url.equals(newest().getContent()));
        assertEquals(3, newest().getMessageType());
        assertEquals(2, newest().getmContentTime());
        assertArrayEquals(clip, fetch(url));
    }

    @Test
    public void chosenPropGoesWithTheNextMessage() {
        String me = loginNewUser().getUserInfoBean().getuId();
        MainActivity main = main();
        InputDialog input = openInput(main);
        input.findViewById(R.id.btn_gift).performClick();
        // A new user owns no props, so the gift button only shows the toast.
        waitFor(() -> "您暂无道具可使用,赶紧去购买吧~".equals(ShadowToast.getTextOfLatestToast()));

        // The backend gives prop 1 to the viewer, so the gift sheet now opens.
        TestStore.giveProp(backend, me, 1);
        input.findViewById(R.id.btn_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        GiftDialog gifts = (GiftDialog) ShadowDialog.getLatestDialog();
        View sheet = gifts.getWindow().getDecorView();
        click(sheet, "使用");
        // Tapping 使用 with nothing selected is rejected with a toast, and the sheet stays open.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        click(sheet, "玫瑰");
        click(sheet, "使用");
        assertFalse(gifts.isShowing());

        String tag = "prop" + newPhone();
        ((EditText) input.findViewById(R.id.m_count)).setText(tag);
        // The chosen prop travels with this message through btn_send_message.
        input.findViewById(R.id.btn_send_message).performClick();
        waitFor(() -> tag.equals(newest().getContent()));
        // Toasts are reset so that the wait below cannot match the identical toast from earlier;
        // the single prop has now been used up.
        ShadowToast.reset();
        openInput(main).findViewById(R.id.btn_gift).performClick();
        waitFor(() -> "您暂无道具可使用,赶紧去购买吧~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
