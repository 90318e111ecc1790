// Stand-in for the chat UI kit's MessageInfo: one text message of the in-process store; its text is the extra.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

public class MessageInfo {
    private final String fromUser;
    private final boolean group;
    private final long msgTime;
    private Object extra;

    public MessageInfo(String fromUser, boolean group, String text) {
        this.fromUser = fromUser;
        this.group = group;
        this.extra = text;
        this.msgTime = System.currentTimeMillis() / 1000;
    }

    // Always a normal sent message: the stand-in has no revoking.
    public int getStatus() {
        return 0;
    }

    // Sent by the logged-in user.
    public boolean isSelf() {
        return fromUser.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public boolean isGroup() {
        return group;
    }

    // No group name cards are kept.
    public String getGroupNameCard() {
        return null;
    }

    public String getFromUser() {
        return fromUser;
    }

    // Always text (type 0).
    public int getMsgType() {
        return 0;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    // Seconds.
    public long getMsgTime() {
        return msgTime;
    }
}
