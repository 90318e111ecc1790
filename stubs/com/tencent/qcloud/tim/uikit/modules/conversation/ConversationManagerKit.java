// Stand-in for the chat UI kit's ConversationManagerKit: loads the logged-in user's conversations and tells unread watchers the total.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static ConversationManagerKit sInstance;
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new ConversationManagerKit();
            final V2TIMConversationManager manager = V2TIMManager.getConversationManager();
            manager.addObserver(() -> sInstance.updateTotalUnreadMessageCount(manager.getTotalUnreadMessageCount()));
        }
        return sInstance;
    }

    // The whole list in one batch, whatever nextSeq is asked for.
    public void loadConversation(long nextSeq, final ILoadConversationCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            main.post(() -> callback.onError(ConversationManagerKit.class.getSimpleName(), 6014, "not logged in"));
            return;
        }
        final List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation c : V2TIMManager.getConversationManager().getConversationList()) {
            list.add(TIMConversation2ConversationInfo(c));
        }
        main.post(() -> callback.onSuccess(new ConversationProvider(list), true, 0));
    }

    public void updateTotalUnreadMessageCount(long count) {
        for (MessageUnreadWatcher watcher : new ArrayList<>(watchers)) watcher.updateUnread((int) count);
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        return new ConversationInfo(conversation);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
    }
}
