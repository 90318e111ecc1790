// Stand-in for the chat UI kit's DraftInfo: unsent text left in a conversation.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class DraftInfo {
    private final String draftText;
    private final long draftTime;

    public DraftInfo(String draftText, long draftTime) {
        this.draftText = draftText;
        this.draftTime = draftTime;
    }

    public String getDraftText() {
        return draftText;
    }

    // Seconds.
    public long getDraftTime() {
        return draftTime;
    }
}
