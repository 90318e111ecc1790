/*
 * Covers the me tab's counts, menu and cache clearing, profile editing saved both locally and to
 * the server, tag editing, feedback, the about page and the order list. Backend data is prepared
 * through HttpManager calls wrapped in the inherited call helper, which hands back the callback's
 * data for the next step. Each screen is then driven by clicks and checked by its shown text, with
 * waitFor covering asynchronous loads.
 */
package com.app;

import static com.app.PeopleTest.as;
import static com.app.PeopleTest.next;
import static com.app.PeopleTest.nick;
import static com.app.PeopleTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.bean.LoginBean;
import com.app.bean.UserInfoBean;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.AboutActivity;
import com.app.smyy.ChangePwsActivity;
import com.app.smyy.FKActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.OrderDatailActivity;
import com.app.smyy.OrderListActivity;
import com.app.smyy.PropsMallActivity;
import com.app.smyy.R;
import com.app.smyy.SettingSingActivity;
import com.app.smyy.SettingUserInfoActivity;
import com.app.smyy.TagListActivity;
import com.app.smyy.UserDetailActivity;
import com.app.smyy.VipActivity;
import com.app.smyy.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    /**
     * Returns the current text of the TextView with that id.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first NumberPicker in the tree, or null when there is
     * none.
     */
    private static View findPicker(View v) {
        if (v instanceof NumberPicker) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findPicker(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void meTabShowsSummaryCountsMenuAndClearsImageCache() throws Exception {
        // These calls produce the counts the summary must show: 2 follows for b and c, 1 friend, 1
        // follower, and 1 for the setLive on a's first circle.
        LoginBean b = loginNewUser(), c = loginNewUser();
        LoginBean a = loginNewUser();
        // The explicit type witness is needed because the result is discarded, so call's type
        // cannot be inferred from an assignment.
        AppTest.<HttpResponse.addFrientData>call(cb -> HttpManager.getInstance().addFriend(uid(b), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(b), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(c), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().createNew("我的圈子", "", cb));
        // Page 1 of size 10 of a's own circles; the first entry's id is used for setLive below.
        HttpResponse.getQzData mine = call(cb -> HttpManager.getInstance().getUserList(1, 10, uid(a), cb));
        as(b);
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setFollow(uid(a), cb));
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().setLive(mine.getData().getData().get(0).getN_id(), cb));
        as(a);
        MainActivity main = PeopleTest.main(3);
        // Counts load asynchronously; the follow count is awaited and the others are read
        // afterwards.
        waitFor(() -> shown(main, R.id.tv_myFollowNum).equals("2"));
        assertEquals(nick(a), shown(main, R.id.tv_usr_name));
        assertEquals("还未设置签名", shown(main, R.id.tv_usr_sign));
        assertEquals("1", shown(main, R.id.tv_friendsNum));
        assertEquals("1", shown(main, R.id.tv_followMyNum));
        assertEquals("1", shown(main, R.id.tv_upNum));

        View screen = main.getWindow().getDecorView();
        // Each label is paired with the activity its click must start.
        String[][] menu = {{"订单管理", OrderListActivity.class.getName()}, {"完善信息", SettingUserInfoActivity.class.getName()},
                {"登录密码", ChangePwsActivity.class.getName()}, {"意见反馈", FKActivity.class.getName()}, {"关于我们", AboutActivity.class.getName()}};
        for (String[] row : menu) {
            click(screen, row[0]);
            assertEquals(row[1], next(main));
        }
        click(screen, "我的圈子");
        // The circle entry opens the detail page with a's own uid as the extra.
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(uid(a), own.getStringExtra("uid"));
        tap(main.findViewById(R.id.user_data));
        assertEquals(SettingUserInfoActivity.class.getName(), next(main));
        tap(main.findViewById(R.id.line_me_vip));
        assertEquals(VipActivity.class.getName(), next(main));
        tap(main.findViewById(R.id.line_me_dj));
        assertEquals(PropsMallActivity.class.getName(), next(main));

        // A file is placed under image_cache so clearing has something to delete. The toast
        // follows after 2 s of looper time, and the file's removal is awaited separately.
        File cached = new File(new File(main.getCacheDir(), "image_cache"), "old");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(screen, "清除缓存");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !cached.exists());
    }

    @Test
    public void profileEditSavesNameSexBirthdaySignAndAvatar() throws Exception {
        LoginBean a = loginNewUser();
        // Logs a into the IM SDK with its user signature so the saved profile can reach the IM
        // user info checked at the end; both callbacks ignore the outcome.
        V2TIMManager.getInstance().login(uid(a), a.getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        SettingUserInfoActivity edit = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.et_user_name);
        assertEquals(nick(a), name.getText().toString());
        // A blank name is refused with the nickname prompt.
        name.setText(" ");
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("新名字");

        assertEquals("女", shown(edit, R.id.tv_sex));
        tap(edit.findViewById(R.id.tv_sex_rela));
        Dialog sex = ShadowDialog.getLatestDialog();
        ((NumberPicker) findPicker(sex.getWindow().getDecorView())).setValue(0);
        click(sex.getWindow().getDecorView(), "确认");
        assertEquals("男", shown(edit, R.id.tv_sex));
        tap(edit.findViewById(R.id.tv_birthday_rela));
        // Confirming the untouched date picker yields today, formatted yyyy-MM-dd both on screen
        // and in the stored birthday.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, shown(edit, R.id.tv_birthday));

        // The sign editor is started for a result. Empty text shows a prompt; valid text finishes
        // it, and its result is handed back to the profile screen by hand.
        tap(edit.findViewById(R.id.btn_sing));
        ShadowActivity.IntentForResult sign = shadowOf(edit).getNextStartedActivityForResult();
        SettingSingActivity sing = Robolectric.buildActivity(SettingSingActivity.class, sign.intent).setup().get();
        ((EditText) sing.findViewById(R.id.et_sin)).setText("");
        tap(sing.findViewById(R.id.tv_push));
        assertEquals("请输入个人介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) sing.findViewById(R.id.et_sin)).setText("热爱生活");
        tap(sing.findViewById(R.id.tv_push));
        assertTrue(sing.isFinishing());
        shadowOf(edit).receiveResult(sign.intent, shadowOf(sing).getResultCode(), shadowOf(sing).getResultIntent());
        assertEquals("热爱生活", shown(edit, R.id.tv_sin));

        // With storage granted, the avatar click starts the picker with request code 188.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.m_user_heard));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        File photo = new File(edit.getCacheDir(), "photo.png");
        // A real 8x8 PNG is written so the returned file Uri decodes into a drawable.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> ((ImageView) edit.findViewById(R.id.m_user_heard)).getDrawable() != null);

        // Save finishes the screen. The locally stored user and the server's copy must then agree
        // on every field, and the avatar URL must point under /files/.
        tap(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        UserInfoBean stored = HttpManager.getInstance().getUserData();
        HttpResponse.getUserInfoData server = call(cb -> HttpManager.getInstance().getUserInfo("", cb));
        for (UserInfoBean user : new UserInfoBean[]{stored, server.getData()}) {
            assertEquals("新名字", user.getuNickname());
            assertEquals(1, user.getuSex());
            assertEquals("热爱生活", user.getuSign());
            assertTrue(user.getuHeadimg(), user.getuHeadimg().contains("/files/"));
        }
        assertEquals(today, stored.getBirthday());
        // The IM nickname updates asynchronously, so it is awaited before the face URL is compared
        // with the stored avatar.
        waitFor(() -> "新名字".equals(V2TIMManager.getInstance().getUserInfo(uid(a)).getNickName()));
        assertEquals(stored.getuHeadimg(), V2TIMManager.getInstance().getUserInfo(uid(a)).getFaceUrl());
    }

    @Test
    public void tagsAreAddedAndRemovedInEditMode() {
        loginNewUser();
        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class).setup().get();
        View mine = tags.findViewById(R.id.m_my_tag_list), others = tags.findViewById(R.id.m_tag_list);
        // The available tags load asynchronously; the user_tag_list view stays hidden.
        waitFor(() -> text(others).contains("游戏"));
        assertEquals(View.GONE, tags.findViewById(R.id.user_tag_list).getVisibility());
        // Outside edit mode, clicking an available tag moves it to the user's list; clicking a tag
        // already chosen changes nothing.
        click(others, "旅行");
        waitFor(() -> text(mine).equals("旅行|"));
        click(others, "美食");
        waitFor(() -> text(mine).equals("旅行|美食|") && text(others).equals("电影|音乐|运动|摄影|读书|游戏|"));
        click(mine, "旅行");
        assertEquals("旅行|美食|", text(mine));
        // In edit mode the button reads "完成", and a click on a chosen tag removes it and puts it
        // back at the head of the available list.
        tap(tags.findViewById(R.id.btn_bj));
        assertEquals("完成", shown(tags, R.id.btn_bj));
        click(mine, "旅行");
        waitFor(() -> text(mine).equals("美食|") && text(others).startsWith("旅行|电影|"));
    }

    @Test
    public void feedbackNeedsTextAndSendsWithOneCategoryChosen() {
        loginNewUser();
        FKActivity fk = Robolectric.buildActivity(FKActivity.class).setup().get();
        // The four categories are listed. Submitting with no text shows the prompt.
        assertEquals("功能建议|内容建议|Bug反馈|其他问题|", text(fk.findViewById(R.id.m_list)));
        tap(fk.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        View types = fk.findViewById(R.id.m_list);
        click(types, "Bug反馈");
        // Only the chosen category's title turns white; the others keep #555555.
        assertEquals(Color.WHITE, ((TextView) row(types, "Bug反馈").findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.parseColor("#555555"), ((TextView) row(types, "功能建议").findViewById(R.id.tv_title)).getCurrentTextColor());
        ((EditText) fk.findViewById(R.id.et_content)).setText("图片加载太慢");
        tap(fk.findViewById(R.id.btn_submit));
        waitFor(fk::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersionPhoneAndAgreements() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0", shown(about, R.id.tv_version));
        // The phone number loads asynchronously.
        waitFor(() -> shown(about, R.id.tv_number).equals("400-000-0000"));
        // The privacy button starts WebViewActivity with the page title as an extra.
        tap(about.findViewById(R.id.btn_ys));
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("《隐私政策》", web.getStringExtra("title"));
    }

    @Test
    public void ordersListUnpaidPurchasesAndOpenDetail() {
        loginNewUser();
        // Two orders are created through the API before the list opens.
        HttpResponse.saveVipData vip = call(cb -> HttpManager.getInstance().saveVip(1, 1, cb));
        HttpResponse.getOrderId prop = call(cb -> HttpManager.getInstance().saceProp(2, 1, 1, cb));
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View list = orders.findViewById(R.id.m_list);
        waitFor(() -> text(list).contains("月卡会员"));
        // The prop order, created second, is listed first. Each order contributes its number,
        // name, quantity, price, total and amount, in that order.
        assertEquals("订单编号：" + prop.getData().getPoNo() + "|爱心|x1|￥6|总计：￥6|￥6|订单编号：" + vip.getData().getMoNo()
                + "|月卡会员|x1|￥25.00|总计：￥30.00|￥25.00|", text(list));
        SmartRefreshLayout refresh = orders.findViewById(R.id.m_SmartRefresh);
        refreshEndsAfterAFailure(refresh, "Clientapi/user/userOrder");
        click(list, "月卡会员");
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDatailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page, built from the list's intent, shows the order's name, number, paid
        // amount and a creation time starting with "20".
        OrderDatailActivity page = Robolectric.buildActivity(OrderDatailActivity.class, detail).setup().get();
        waitFor(() -> shown(page, R.id.tv_po_pp_name).equals("月卡会员"));
        assertEquals("订单编号：" + vip.getData().getMoNo(), shown(page, R.id.tv_po_no));
        assertEquals("实付 ￥25.00", shown(page, R.id.tv_totolPrice));
        assertTrue(shown(page, R.id.tv_create_time).startsWith("下单时间：20"));
    }
}
