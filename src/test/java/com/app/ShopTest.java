/*
 * Drives the VIP purchase screen and the prop mall through ordering and paying, checking what the
 * screens show, which order the server lists first and how the gift logs read for sender and
 * receiver. Both tests reach WeChat pay the same way: a button starts WXPayEntryActivity,
 * wechatAnswersUnpaid builds that screen and waits for the failure toast, and lastOrder then reads
 * the server's order list. A paid answer can also arrive as a PayResp posted on the "pay"
 * LiveEventBus channel, which the mall test uses for its second payment.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.bean.LoginBean;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.PropsMallActivity;
import com.app.smyy.R;
import com.app.smyy.VipActivity;
import com.app.smyy.wxapi.WXPayEntryActivity;
import com.app.utils.GsonUtils;
import com.app.utils.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestStore;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    /** WeChat (the stand-in) answers the pay request through WXPayEntryActivity: never paid. */
    private static void wechatAnswersUnpaid() {
        // Consumes the started intent, which must target WXPayEntryActivity, and builds that
        // screen; it has to finish as soon as it is set up.
        Activity entry = WeChatTest.next(WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String lastOrder() {
        // Reads page 1 with 10 rows and returns the goods name of its first row; callers compare
        // it with what they just ordered, so they count on the newest order coming first.
        HttpResponse.getOrderData orders = call(cb -> HttpManager.getInstance().getOrderList(1, 10, cb));
        return orders.getData().getData().get(0).getGoodsName();
    }

    @Test
    public void vipPlansOrderAndWechatPayAnswer() {
        String name = loginNewUser().getUserInfoBean().getuNickname();
        // The price list endpoint fails until restore runs; the finally block puts it back even
        // when an assertion inside throws, so the second VipActivity below loads real plans.
        Runnable restore = TestStore.failing(backend, "Clientapi/MemberPrice/getMemberPriceList");
        try {
            VipActivity none = Robolectric.buildActivity(VipActivity.class).setup().get();
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            tap(none.findViewById(R.id.btn_save)); // no plan to order yet
        } finally {
            restore.run();
        }
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        View root = vip.getWindow().getDecorView();
        // Waiting for both the status line and the last plan makes sure the whole list is loaded
        // before exact strings are compared.
        waitFor(() -> text(root).contains("尚未开通VIP服务") && text(root).contains("年卡会员"));
        assertTrue(text(root).contains(name + "|"));
        // The expected text runs plan name, price, list price and the saving, separated by |; the
        // first plan starts selected and shows its saving, 30.00 − 25.00 = 5.00.
        assertTrue(text(root).contains("月卡会员|25.00|30.00|立省5.00元|季卡会员|68.00|90.00|年"));
        click(root, "季卡会员");
        // After choosing 季卡会员 the saving moves to that row, 90.00 − 68.00 = 22.00, and the monthly
        // row no longer shows one.
        assertTrue(text(root).contains("月卡会员|25.00|30.00|季卡会员|68.00|90.00|立省22.00元|"));
        vip.findViewById(R.id.btn_save).performClick();
        wechatAnswersUnpaid();
        // Even an unpaid answer leaves an order on the server, named after the chosen plan.
        assertEquals("季卡会员", lastOrder());
    }

    @Test
    public void propMallOrderPayAnswersAndGiftLogs() {
        // me is logged in last and is the user the first mall screen runs as; friend receives the
        // gift.
        LoginBean friend = loginNewUser();
        LoginBean me = loginNewUser();
        TestStore.giveProp(backend, me.getUserInfoBean().getuId(), 3);
        // Page size 1000 fetches all of my props at once; the first one's utp_id is sent to
        // friend, which creates the entries both gift logs show below.
        HttpResponse.getPropsMeMallData mine = call(cb -> HttpManager.getInstance().getMePropData(1, 1000, cb));
        String prop = String.valueOf(mine.getData().getData().get(0).getUtp_id());
        AppTest.<HttpResponse.Strings>call(cb -> HttpManager.getInstance().sendGif(friend.getUserInfoBean().getuId(), prop, cb));

        PropsMallActivity mall = Robolectric.buildActivity(PropsMallActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        // Waiting for an early and a late item makes sure the list is loaded before one is
        // clicked.
        waitFor(() -> text(root).contains("玫瑰|1元|") && text(root).contains("跑车|66元|"));
        click(root, "蛋糕");
        mall.findViewById(R.id.btn_pay).performClick();
        wechatAnswersUnpaid();
        assertEquals("蛋糕", lastOrder());
        // A second payment from the same screen: its (test-posted) paid answer is reported once.
        mall.findViewById(R.id.btn_pay).performClick();
        // Consumes the pay start without building WXPayEntryActivity, so no unpaid answer arrives
        // for this payment.
        WeChatTest.started();
        int toasts = ShadowToast.shownToastCount();
        // A new PayResp keeps errCode at the int default 0, which this screen takes as a paid
        // answer.
        LiveEventBus.get("pay").post(new PayResp());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The count is taken just before posting, so toasts + 1 means this single answer produced
        // exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        click(root, "我收到的");
        // me has sent a gift but received none, so the received log shows its empty text.
        waitFor(() -> text(root).contains("您暂无收到礼物"));
        click(root, "我送出的");
        waitFor(() -> text(root).contains("蛋糕送给" + friend.getUserInfoBean().getuNickname() + "|"));
        refreshAfterAFailure(row(root, "蛋糕送给" + friend.getUserInfoBean().getuNickname()));

        // Replacing the stored user makes the next mall screen run as friend.
        SPUtils.put(MyApplaction.mContext, "user", GsonUtils.toJson(friend));
        PropsMallActivity friendMall = Robolectric.buildActivity(PropsMallActivity.class).setup().get();
        View friendRoot = friendMall.getWindow().getDecorView();
        click(friendRoot, "我收到的");
        // From the receiver's side a row reads sender nickname, then prop name.
        waitFor(() -> text(friendRoot).contains(me.getUserInfoBean().getuNickname() + "|蛋糕|"));
        refreshAfterAFailure(row(friendRoot, me.getUserInfoBean().getuNickname()));
    }

    /** A refresh of the gift log holding this row fails; the list can be refreshed again at once. */
    private static void refreshAfterAFailure(View row) {
        // The row sits in a list whose parent is the refresh layout, so this grandparent cast
        // holds only for that nesting.
        refreshEndsAfterAFailure((SmartRefreshLayout) row.getParent().getParent(), "Clientapi/userUseProp/getLog");
    }
}
