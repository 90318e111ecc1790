/*
 * Home chat tab built on the Tencent IM UIKit conversation list. init sets the ConversationLayout
 * up with defaults, hides its title bar, opens ChatActivity for a tapped item, removes items
 * through the layout's delete button, styles the rows and builds the popup menu actions.
 * showItemPopMenu turns those actions into a popup for one conversation, relabels the pin action
 * from the conversation's pinned state and closes the popup after ten seconds. startPopShow works
 * out from an item view the point where the popup appears. loadData adds nothing to the base
 * class.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.base.BaseViewHolder;
import com.app.smyy.ChatActivity;
import com.app.smyy.R;
import com.app.utils.IntentUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页聊天
 */
public class HomeChatMessageListViewHolder extends BaseViewHolder {


    /**
     * Root view, used as the popup's anchor and to post its delayed dismiss.
     */
    private View mBaseView;
    private ConversationLayout conversationView;
    private ConversationListLayout conversationList;


    /**
     * The list, adapter and window are rebuilt each time the popup is shown, so these fields point
     * at the latest popup.
     */
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    /**
     * Built once by init through initPopMenuAction; its order is the row order in the popup.
     */
    private List<PopMenuAction> mConversationPopActions;


    public HomeChatMessageListViewHolder(Context mContext, ViewGroup viewGroup) {
        super(mContext, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_view;
    }

    @Override
    public void init() {

        // Must exist before initPopMenuAction fills it at the end of init.
        mConversationPopActions = new ArrayList<>();

        mBaseView = findViewById(R.id.m_root);
        conversationView = findViewById(R.id.conversation_layout);

        conversationView.initDefault();
        conversationView.getTitleBar().setVisibility(View.GONE);

        conversationList = conversationView.getConversationList();
        conversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Null items are ignored. The chat is opened with its type (one-to-one or group) and
                // the "ChatInfo" bundle key, as HomeFirentViewHolder does for friends.
                if (messageInfo != null) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(messageInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(messageInfo.getId());
                    chatInfo.setChatName(messageInfo.getTitle());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ChatInfo", chatInfo);
                    IntentUtils.startActivity(mContext, ChatActivity.class, bundle);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position, ConversationInfo messageInfo) {
                // Deletion goes through the layout, which gets both the row position and the
                // conversation.
                conversationView.deleteConversation(position, messageInfo);
            }
        });
        conversationList.setItemTopTextSize(16);
        conversationList.setItemBottomTextSize(12);
        conversationList.setItemDateTextSize(10);
        conversationList.setItemAvatarRadius(150);

        conversationList.disableItemUnreadDot(false);

        initPopMenuAction();

    }

    @Override
    public void loadData() {
        super.loadData();

    }


    /**
     * Builds three actions in this order: pin, delete, clear. Each handler casts data to
     * ConversationInfo, which is what showItemPopMenu passes as data.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> menuAction = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(mContext.getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ConversationInfo info = (ConversationInfo) data;
                // Errors are shown as a long toast with module, code and message; success does
                // nothing here.
                conversationView.setConversationTop(info, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        ToastUtil.toastLongMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }

                });
            }
        });
        menuAction.add(action);
        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ConversationInfo info = (ConversationInfo) data;
                conversationView.deleteConversation(position, info);
            }
        });
        delAction.setActionName(mContext.getResources().getString(R.string.chat_delete));
        menuAction.add(delAction);
        PopMenuAction clearAction = new PopMenuAction();
        clearAction.setActionName(mContext.getResources().getString(R.string.clear_conversation_message));
        clearAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ConversationInfo info = (ConversationInfo) data;
                conversationView.clearConversationMessage(position, info);
            }
        });
        menuAction.add(clearAction);
        // Clearing first means a second call replaces the actions instead of adding copies.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(menuAction);
    }

    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        // With no actions, no popup is inflated or shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mConversationPopActions directly, which matches the rows because the
                // adapter is given that same list. The handler gets the position and conversation
                // captured when the popup was built, and the popup closes after any tap, even for
                // an action without a listener.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // The pin action is found by its current label, since an earlier showing may have
            // renamed it. A pinned conversation gets the unpin label, any other gets the pin
            // label, and the click handler stays the same either way.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(mContext.getResources().getString(R.string.chat_top))) {
                    action.setActionName(mContext.getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(mContext.getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(mContext.getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // x and y are cut to int before being handed to PopWindowUtil along with mBaseView.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mBaseView, (int) x, (int) y);
        // The runnable reads mConversationPopWindow when it runs, 10000 ms after showing, and
        // dismisses the popup stored there at that moment.
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        float x = view.getX();
        // y is the item's vertical centre, found with integer halving: a view at y 200 with height
        // 101 gives 200 + 50 = 250.
        float y = view.getY() + view.getHeight() / 2;

        showItemPopMenu(position, messageInfo, x, y);
    }

}
