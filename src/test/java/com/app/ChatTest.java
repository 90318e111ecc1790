/*
 * Robolectric tests of chat through the IM SDK. They cover the conversation list with its unread
 * badge and delete, a friend chat with sending, receiving and avatar clicks, and topic groups that
 * one user creates and another joins. Each test registers fresh users with loginNewUser and opens
 * MainActivity through main. Messages from other users are sent by calling V2TIMManager directly.
 * idle drains the main looper after each step, so posted UI updates are visible before the
 * asserts.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.LoginBean;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.IMChatLayout;
import com.app.im.TUIKitUtils;
import com.app.myview.TabButtonGroup;
import com.app.smyy.ChatActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /**
     * Runs everything currently queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as the splash opens it; a stored user is logged in to IM. */
    private static MainActivity main() {
        // idle lets the work queued while the activity was created run before the caller looks at
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup().get();
        idle();
        return main;
    }

    private static String uid(LoginBean user) {
        return user.getUserInfoBean().getuId();
    }

    private static ChatActivity openStarted() {
        ChatActivity chat = (ChatActivity) WeChatTest.next(ChatActivity.class);
        idle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        IMChatLayout layout = chat.findViewById(R.id.chatLayout);
        // Sets the input text and clicks send as a user would; idle then lets the new message
        // appear.
        layout.getInputLayout().getInputText().setText(text);
        layout.getInputLayout().getSendButton().performClick();
        idle();
    }

    private static String messages(ChatActivity chat) {
        // Messages are compared as the joined visible texts of the message list, such as "a|b|"
        // for two text messages.
        return text(((IMChatLayout) chat.findViewById(R.id.chatLayout)).getMessageLayout());
    }

    @Test
    public void conversationListShowsUnreadOpensChatsAndDeletes() {
        MainActivity main = main();
        LoginBean user = loginNewUser();
        // The other senders' ids are built from this user's id, so they are new each run; user 42,
        // for example, hears from b42 and c42.
        String me = uid(user), b = "b" + me, c = "c" + me;
        // main() ran before this user was stored, so the IM login is done here by hand.
        TUIKitUtils.login(me, user.getUserSig());
        idle();
        V2TIMManager.getConversationManager().sendMessage(b, V2TIMConversation.V2TIM_C2C, me, "你好");
        V2TIMManager.getConversationManager().sendMessage(b, V2TIMConversation.V2TIM_C2C, me, "在吗");
        V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
        member.setUserID(c);
        // A one-element array lets the anonymous callback hand out the new group id; the idle
        // below runs that callback.
        String[] group = new String[1];
        V2TIMManager.getGroupManager().createGroup(new V2TIMGroupInfo(), Collections.singletonList(member), new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                group[0] = id;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle();
        V2TIMManager.getConversationManager().sendMessage(c, V2TIMConversation.V2TIM_GROUP, group[0], "晚上见");
        idle();
        TextView badge = main.findViewById(R.id.btn_message).findViewById(R.id.m_count);
        // Two messages from b plus one in the group add up to 3 on the messages tab badge.
        assertEquals("3", badge.getText().toString());

        ((TabButtonGroup) main.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        idle();
        ConversationListLayout list = ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
        // The group conversation, which has the newest message, is listed first.
        assertTrue(text(list).startsWith(group[0] + "|晚上见|"));
        assertTrue(text(list).contains(b + "|在吗|"));
        // Opening the group chat reads its single message, so the badge drops from 3 to 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = openStarted();
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("ChatInfo");
        assertEquals(V2TIMConversation.V2TIM_GROUP, info.getType());
        assertEquals("晚上见|", messages(chat));
        assertEquals("2", badge.getText().toString());

        ViewGroup bRow = (ViewGroup) list.getChildAt(1);
        // The row's last child is its delete control. Removing b's conversation removes its 2
        // unread messages too, so the badge hides at zero.
        bRow.getChildAt(bRow.getChildCount() - 1).performClick();
        idle();
        assertFalse(text(list).contains(b));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void friendChatSendsReceivesAndOpensProfiles() {
        // The friend registers first and then self, so self is the stored user that main() logs in
        // to IM.
        LoginBean friend = loginNewUser();
        LoginBean self = loginNewUser();
        String me = uid(self);
        // The friend is added through the API before the screen loads, so the contacts list shows
        // them.
        AppTest.<HttpResponse.addFrientData>call(cb -> HttpManager.getInstance().addFriend(uid(friend), cb));
        MainActivity main = main();
        ((TabButtonGroup) main.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        click(main.getWindow().getDecorView(), "通讯录");
        String name = friend.getUserInfoBean().getuNickname();
        waitFor(() -> text(main.getWindow().getDecorView()).contains(name));
        main.findViewById(R.id.chat_line).performClick();
        ChatActivity chat = openStarted();
        IMChatLayout layout = chat.findViewById(R.id.chatLayout);
        // The chat title shows the friend's nickname.
        assertEquals(name, layout.getTitleBar().getMiddleTitle().getText().toString());

        send(chat, "周末有空吗");
        send(chat, "一起吃饭");
        V2TIMManager.getConversationManager().sendMessage(uid(friend), V2TIMConversation.V2TIM_C2C, me, "好的");
        idle();
        // Both own sends and the friend's reply appear in the order they were sent.
        assertEquals("周末有空吗|一起吃饭|好的|", messages(chat));
        assertEquals(self.getUserInfoBean().getuNickname(), V2TIMManager.getInstance().getUserInfo(me).getNickName());
        // While the chat is open, incoming messages count as read, so the total unread count is
        // zero.
        assertEquals(0, V2TIMManager.getConversationManager().getTotalUnreadMessageCount());

        // Rows 0 and 1 are own messages and row 2 is the friend's reply. Clicking an avatar starts
        // a profile screen for that sender's uid.
        clickAvatar(layout, 2);
        assertEquals(uid(friend), shadowOf(chat).getNextStartedActivity().getStringExtra("uid"));
        clickAvatar(layout, 0);
        Intent own = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(me, own.getStringExtra("uid"));
    }

    /**
     * Clicks every child of a message row that is not a TextView, so the avatar is hit without
     * knowing its position in the row.
     */
    private static void clickAvatar(IMChatLayout layout, int row) {
        ViewGroup r = (ViewGroup) layout.getMessageLayout().getChildAt(row);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (!(r.getChildAt(i) instanceof TextView)) r.getChildAt(i).performClick();
        }
    }

    @Test
    public void topicsAreCreatedListedAndJoined() {
        String owner = uid(loginNewUser());
        MainActivity main = main();
        click(main.getWindow().getDecorView(), "话题");
        main.findViewById(R.id.add_work).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText("  ");
        ((EditText) dialog.findViewById(R.id.et_group_count)).setText("周末一起爬山");
        // A blank name with a filled intro must be refused with a toast, and the dialog must stay
        // open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入话题名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The title contains the owner's uid, so topics left by other runs can't match it.
        String title = "爬山" + owner;
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(title);
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        View topics = main.findViewById(R.id.m_group_list);
        // The new topic is expected at the top of the list, showing its name and its intro.
        waitFor(() -> text(topics).startsWith("话题名称：" + title + "|话题介绍：周末一起爬山|"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) topics.getParent();
        // A refresh that fails must still end, so a new refresh can start at once.
        refreshEndsAfterAFailure(refresh, "Clientapi/Group/index");

        String joiner = uid(loginNewUser());
        // A second MainActivity for the joiner, who is now the stored user and so the IM login
        // user.
        MainActivity other = main();
        assertEquals(joiner, V2TIMManager.getInstance().getLoginUser());
        click(other.getWindow().getDecorView(), "话题");
        View list = other.findViewById(R.id.m_group_list);
        waitFor(() -> text(list).contains(title));
        click(list, "话题名称：" + title);
        ChatActivity chat = openStarted();
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("ChatInfo");
        assertEquals(V2TIMConversation.V2TIM_GROUP, info.getType());
        assertEquals(title, info.getChatName());
        // The opened group is the owner's topic: its member list includes the owner.
        assertTrue(V2TIMManager.getGroupManager().getGroupInfo(info.getId()).getMemberList().contains(owner));
        send(chat, "我来了");
        V2TIMManager.getConversationManager().sendMessage(owner, V2TIMConversation.V2TIM_GROUP, info.getId(), "欢迎");
        idle();
        // The joiner's message and the owner's reply appear in order in the group chat.
        assertEquals("我来了|欢迎|", messages(chat));

        // Opening the same topic again must lead to the same group id rather than a new group.
        click(list, "话题名称：" + title);
        assertEquals(info.getId(), ((ChatInfo) openStarted().getIntent().getSerializableExtra("ChatInfo")).getId());
    }
}
