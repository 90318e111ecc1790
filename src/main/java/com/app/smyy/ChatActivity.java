/*
 * Shows a chat with one user. The ChatInfo passed in the launching intent is handed to the
 * IMChatLayout along with a callback that handles back navigation and the two header actions
 * heardleft and heardRight. Without a ChatInfo the screen shows a toast and closes.
 */
package com.app.smyy;

import android.os.Bundle;

import butterknife.BindView;

import com.app.base.BaseActivity;
import com.app.http.HttpManager;
import com.app.im.IMChatLayout;
import com.app.interfaces.IMCallBack;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.chatLayout)
    IMChatLayout chatLayout;
    private  ChatInfo chatInfo;

    @Override
    public void initData() {
        super.initData();
        // Read from the extras key "ChatInfo"; if no such extra exists, getSerializable yields
        // null and initView turns that into a toast and finish.
        chatInfo=(ChatInfo) getIntent().getExtras().getSerializable("ChatInfo");

    }
    @Override
    public void initView() {
        super.initView();
        // Registered before the null check, so ActivityManager tracks this activity even when it
        // closes straight away.
        ActivityManager.getInstance().addActivity(this);
        if (chatInfo==null){
            ToastUtil.show("该用户不存在");
            finish();
            // The return keeps the layout from being set up with a null chatInfo, which heardleft
            // would otherwise dereference.
            return;
        }
        chatLayout.initDefault(new IMCallBack() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void rightClick() {

            }

            @Override
            public void heardleft() {
                Bundle bundle=new Bundle();
                // Opens the chat partner's profile, using the id stored in ChatInfo.
                bundle.putString("uid",chatInfo.getId());
                IntentUtils.startActivity(ChatActivity.this,UserDetailActivity.class,bundle);
            }

            @Override
            public void heardRight() {
                Bundle bundle=new Bundle();
                // Opens the same profile screen, but for the logged-in user's own uid taken from
                // HttpManager.
                bundle.putString("uid", HttpManager.getInstance().getUId());
                IntentUtils.startActivity(ChatActivity.this,UserDetailActivity.class,bundle);
            }
        });
        chatLayout.setLeftTitle("1");
        chatLayout.setChatInfo(chatInfo);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_chat;
    }
}
