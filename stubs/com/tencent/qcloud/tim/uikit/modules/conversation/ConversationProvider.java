// Stand-in for the chat UI kit's ConversationProvider: one loaded batch of conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> dataSource;

    public ConversationProvider(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
    }

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }
}
