// Stand-in for the chat UI kit's TUIKitListenerManager: the registered conversation listeners (none unless added to the list).
package com.tencent.qcloud.tim.uikit.base;

import java.util.ArrayList;
import java.util.List;

public class TUIKitListenerManager {
    private static final TUIKitListenerManager sInstance = new TUIKitListenerManager();
    private final List<TUIConversationControllerListener> conversationListeners = new ArrayList<>();

    public static TUIKitListenerManager getInstance() {
        return sInstance;
    }

    public List<TUIConversationControllerListener> getTUIConversationListeners() {
        return conversationListeners;
    }
}
