/*
 * Shows the signed-in user's IM conversations in a pull-to-refresh list and keeps that list
 * current. init styles the IM kit's own conversation layout, registers a conversation listener
 * with the SDK, and binds a separate RecyclerView to a MessageChatAdapter. The list is filled in
 * pages through getMessageList, which shares the page cursor with the refresh and load-more
 * handlers. Between loads, SDK callbacks push new or changed conversations into the same adapter
 * through updateConversation. Tapping a row opens a one-to-one chat with that conversation.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.MessageChatAdapter;
import com.app.base.BaseViewHolder;
import com.app.smyy.ChatActivity;
import com.app.smyy.R;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;

import java.util.List;

public class HomeMessageChatListViewHolder extends BaseViewHolder {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mList;
    /**
     * The kit's paging cursor: 0 for the first load and a refresh, then the nextSeq of the last
     * page loaded.
     */
    private long page = 0;

    /**
     * Holds ConversationInfo rows. getMessageList replaces its whole list, while
     * updateConversation patches or appends single rows, so both paths must keep the same item
     * type.
     */
    private MessageChatAdapter messageChatAdapter;

    public HomeMessageChatListViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_main_near_view;
    }

    @Override
    public void init() {
        // 会话界面
        ConversationLayout conversationLayout = findViewById(R.id.conversation_layout);
        // 初始化聊天面板
        conversationLayout.initDefault();
        // The kit's list is only restyled here: titles 16, subtitles 12, dates 10, avatar radius
        // 50. The rows the user taps come from mList below.
        ConversationListLayout conversationList = conversationLayout.getConversationList();
        conversationList.setItemTopTextSize(16);
        conversationList.setItemBottomTextSize(12);
        conversationList.setItemDateTextSize(10);
        conversationList.setItemAvatarRadius(50);
        conversationList.disableItemUnreadDot(false);//开启未读小红点
        // The SDK reports conversation events to this listener. The sync callbacks only defer to
        // the superclass and change nothing.
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onSyncServerStart() {
                super.onSyncServerStart();
            }

            @Override
            public void onSyncServerFinish() {
                super.onSyncServerFinish();
            }

            @Override
            public void onSyncServerFailed() {
                super.onSyncServerFailed();
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // New and changed conversations take the same path, because updateConversation
                // decides per item whether to replace a row or append one.
                updateConversation(conversationList);
                Log.e("AAA", "走了");
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                updateConversation(conversationList);
                Log.e("AAA", "走了");
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                // The SDK's unread total is handed to the kit, so any kit view that shows the
                // total stays in step with this list.
                ConversationManagerKit.getInstance().updateTotalUnreadMessageCount(totalUnreadCount);
            }
        });
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        mList = findViewById(R.id.m_list);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        messageChatAdapter = new MessageChatAdapter();
        mList.setAdapter(messageChatAdapter);
        messageChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens as a one-to-one (C2C) chat, using the conversation's id and
                // title. The ChatInfo travels as a Serializable under the key "ChatInfo".
                ConversationInfo item = (ConversationInfo) adapter.getItem(position);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(item.getId());
                chatInfo.setChatName(item.getTitle());
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                IntentUtils.startActivity(mContext, ChatActivity.class, bundle);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts the cursor again at 0 and ends any pending load-more, so the
                // two indicators never spin at once.
                page = 0;
                mSmartRefresh.finishLoadMore();
                getMessageList("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already holds the nextSeq that the last load returned.
                mSmartRefresh.finishRefresh();
                getMessageList("NETWORK_LOAD_MORE");
            }
        });
        // The first page is requested as soon as the views are wired, with the cursor set to 0.
        page = 0;
        getMessageList("NETWORK_REFRESH");
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * A successful load replaces the adapter's whole list with the provider's data source. Either
     * way the refresh and load-more indicators end. The type argument is not read.
     */
    public void getMessageList(String type) {
        // The kit pages by sequence, not by page number. The cursor passed here comes either from
        // a reset to 0 or from the previous success.
        ConversationManagerKit.getInstance().loadConversation(page, new ILoadConversationCallback() {
            @Override
            public void onSuccess(ConversationProvider dataSource, boolean isEnd, long nextSeq) {
                messageChatAdapter.setNewData(dataSource.getDataSource());
                mSmartRefresh.finishRefresh();
                // At the end, page is not advanced, and load-more is switched off until a refresh
                // re-enables it.
                if (isEnd) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // The cursor moves only on success, so after an error the next load-more asks
                    // for the same page again.
                    page = nextSeq;
                    mSmartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show(errMsg);
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
        });
    }

    // 已有的会话就地刷新，新会话追加到列表末尾
    private void updateConversation(List<V2TIMConversation> list) {
        // Each incoming conversation is matched by id against every adapter row, which takes list
        // size times adapter size steps. For example, 2 changed conversations against 30 rows take
        // at most 60 comparisons.
        for (int i = 0; i < list.size(); i++) {
            ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(list.get(i));
            boolean isThisConversation = false;
            for (int j = 0; j < messageChatAdapter.getData().size(); j++) {
                if (messageChatAdapter.getData().get(j).getId().equals(info.getId())) {
                    // The stored item is replaced, so a later full rebind shows the update too.
                    messageChatAdapter.getData().set(j, info);
                    messageChatAdapter.notifyItemChanged(j, info);
                    isThisConversation = true;
                    break;
                }
            }
            if (!isThisConversation){
                // When no row has the same id, the conversation goes at the end, whatever its time
                // or order in the SDK.
                messageChatAdapter.addData(info);
            }
        }
    }
}
