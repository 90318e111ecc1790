/*
 * Customizes the chat library's conversation list by overriding its default setup: it hides the
 * title bar and sets fixed text sizes, avatar rounding and unread-dot display for list items. The
 * three constructors only forward to the parent, so all styling happens when the parent invokes
 * initDefault.
 */
package com.app.im;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * 会话列表页面,这里使用父类的简单UI和功能 ConversationListLayout
 */
public class ConversationView extends ConversationLayout {
    public ConversationView(Context context) {
        super(context);
    }

    public ConversationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDefault() {
        getTitleBar().setVisibility(GONE);
        ConversationListLayout listLayout = getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(50);
        // Passing false leaves the unread dot enabled, so items with unread messages still show
        // it.
        listLayout.disableItemUnreadDot(false);
    }
}
