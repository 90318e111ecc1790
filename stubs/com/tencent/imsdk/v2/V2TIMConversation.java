// Stand-in for the IM SDK's V2TIMConversation: one user's live conversation with a user (C2C) or a group, held in the store.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final int type;
    final String id;
    final List<MessageInfo> messages = new ArrayList<>();
    int unread;
    boolean pinned;
    String draft;
    long draftTime, seq;

    V2TIMConversation(int type, String id) {
        this.type = type;
        this.id = id;
    }

    // "c2c_" + user id or "group_" + group id.
    public static String conversationID(int type, String id) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + id;
    }

    public String getConversationID() {
        return conversationID(type, id);
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_GROUP ? null : id;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? id : null;
    }

    // The peer's nickname or the group's name, else its id.
    public String getShowName() {
        String name = V2TIMManager.getInstance().showName(type, id);
        return name == null || name.isEmpty() ? id : name;
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo user = type == V2TIM_GROUP ? null : V2TIMManager.getInstance().getUserInfo(id);
        return user == null ? null : user.faceUrl;
    }

    public int getUnreadCount() {
        return unread;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getDraftText() {
        return draft;
    }

    // Seconds.
    public long getDraftTimestamp() {
        return draftTime;
    }

    // Oldest first.
    public List<MessageInfo> getMessageList() {
        return new ArrayList<>(messages);
    }
}
