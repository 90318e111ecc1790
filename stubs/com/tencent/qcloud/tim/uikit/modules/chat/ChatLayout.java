// Stand-in for the chat UI kit's ChatLayout: title bar, the chat's messages and an input bar that sends into the in-process IM store.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import java.util.Collections;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private final Runnable mRefresh = this::refresh;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInputLayout.getSendButton().setOnClickListener(v -> send());
    }

    // The title bar's left side closes the hosting activity.
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    // Shows the conversation's messages (kept current while shown), marks it read and restores its draft.
    public void setChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) return;
        mChatInfo = chatInfo;
        mTitleBar.getMiddleTitle().setText(chatInfo.getChatName());
        V2TIMManager.getInstance().setShowName(chatInfo.getType(), chatInfo.getId(), chatInfo.getChatName());
        V2TIMConversation c = manager().getConversation(conversationID());
        if (c != null && c.getDraftText() != null) mInputLayout.getInputText().setText(c.getDraftText());
        manager().addObserver(mRefresh);
        refresh();
    }

    private static V2TIMConversationManager manager() {
        return V2TIMManager.getConversationManager();
    }

    private String conversationID() {
        return V2TIMConversation.conversationID(mChatInfo.getType(), mChatInfo.getId());
    }

    private void refresh() {
        V2TIMConversation c = manager().getConversation(conversationID());
        mMessageLayout.setMessages(c == null ? Collections.emptyList() : c.getMessageList());
        manager().markConversationRead(conversationID());
    }

    /**
     * Sends only the typed text as a plain message, while the kit's chat screen can also send
     * images, files and voice.
     */
    private void send() {
        String text = mInputLayout.getInputText().getText().toString();
        String self = V2TIMManager.getInstance().getLoginUser();
        if (mChatInfo == null || self == null || text.trim().isEmpty()) return;
        if (manager().sendMessage(self, mChatInfo.getType(), mChatInfo.getId(), text) == null) return;
        mInputLayout.getInputText().setText("");
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatInfo != null) setChatInfo(mChatInfo);
    }

    // Unsent text is kept as the conversation's draft.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatInfo == null) return;
        manager().removeObserver(mRefresh);
        V2TIMConversation c = manager().getConversation(conversationID());
        String text = mInputLayout.getInputText().getText().toString();
        if (c != null && (c.getDraftText() != null || !text.isEmpty())) manager().setConversationDraft(conversationID(), text);
    }
}
