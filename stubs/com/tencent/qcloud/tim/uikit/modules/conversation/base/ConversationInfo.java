// Stand-in for the chat UI kit's ConversationInfo: a live view of one stored conversation of the logged-in user.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private final V2TIMConversation conversation;

    public ConversationInfo(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getConversationId() {
        return conversation.getConversationID();
    }

    public boolean isGroup() {
        return conversation.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    // The peer's user id or the group id.
    public String getId() {
        return isGroup() ? conversation.getGroupID() : conversation.getUserID();
    }

    public String getTitle() {
        return conversation.getShowName();
    }

    public List<String> getIconUrlList() {
        List<String> urls = new ArrayList<>();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) urls.add(conversation.getFaceUrl());
        return urls;
    }

    public MessageInfo getLastMessage() {
        List<MessageInfo> messages = conversation.getMessageList();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public DraftInfo getDraft() {
        return conversation.getDraftText() == null ? null : new DraftInfo(conversation.getDraftText(), conversation.getDraftTimestamp());
    }

    public int getUnRead() {
        return conversation.getUnreadCount();
    }

    // No do-not-disturb setting is kept.
    public boolean isShowDisturbIcon() {
        return false;
    }

    public boolean isTop() {
        return conversation.isPinned();
    }
}
