// Stand-in for the IM SDK's conversation manager: the in-process store of every user's conversations, messages and unread counts.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the data in this process, for every user keyed by user id, with nothing sent to a server,
 * unlike the SDK, where conversations live on its service and each client sees only its own
 * user's.
 */
public class V2TIMConversationManager {
    private final Map<String, Map<String, V2TIMConversation>> byOwner = new HashMap<>();
    private final Set<Runnable> observers = new LinkedHashSet<>();
    private V2TIMConversationListener listener;
    private long lastSeq;

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    // Runs on the main thread after every change to the logged-in user's conversations (used by the kit's views).
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private Map<String, V2TIMConversation> of(String owner) {
        Map<String, V2TIMConversation> map = byOwner.get(owner);
        if (map == null) byOwner.put(owner, map = new HashMap<>());
        return map;
    }

    // The logged-in user's conversations: pinned first, then the latest first.
    public List<V2TIMConversation> getConversationList() {
        // Returns the whole list at once, where the SDK's getConversationList pages by seq and
        // count and answers through a callback.
        List<V2TIMConversation> list = new ArrayList<>(of(V2TIMManager.getInstance().getLoginUser()).values());
        Collections.sort(list, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.seq, a.seq));
        return list;
    }

    // The logged-in user's conversation, or null.
    public V2TIMConversation getConversation(String conversationID) {
        return of(V2TIMManager.getInstance().getLoginUser()).get(conversationID);
    }

    /**
     * Returned directly, where the SDK delivers the total through a callback.
     */
    public long getTotalUnreadMessageCount() {
        long total = 0;
        for (V2TIMConversation c : of(V2TIMManager.getInstance().getLoginUser()).values()) total += c.unread;
        return total;
    }

    // Text from one user to a user (type 1) or group (V2TIM_GROUP): kept in the sender's and every receiver's
    // conversation, counted unread for the receivers. Null when the sender is not in the group.
    public MessageInfo sendMessage(String from, int type, String to, String text) {
        boolean group = type == V2TIMConversation.V2TIM_GROUP;
        Set<String> owners = new LinkedHashSet<>();
        owners.add(from);
        if (group) {
            V2TIMGroupInfo info = V2TIMManager.getGroupManager().groups.get(to);
            if (info == null || !info.members.contains(from)) return null;
            owners.addAll(info.members);
        } else {
            owners.add(to);
        }
        MessageInfo message = new MessageInfo(from, group, text);
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMConversation mine = null;
        boolean isNew = false;
        lastSeq++;
        for (String owner : owners) {
            int t = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            String peer = group || owner.equals(from) ? to : from;
            Map<String, V2TIMConversation> map = of(owner);
            V2TIMConversation c = map.get(V2TIMConversation.conversationID(t, peer));
            boolean created = c == null;
            if (created) map.put(V2TIMConversation.conversationID(t, peer), c = new V2TIMConversation(t, peer));
            c.messages.add(message);
            c.seq = lastSeq;
            if (!owner.equals(from)) c.unread++;
            if (owner.equals(self)) {
                mine = c;
                isNew = created;
            }
        }
        if (mine != null) changed(mine, isNew);
        return message;
    }

    public void markConversationRead(String conversationID) {
        V2TIMConversation c = getConversation(conversationID);
        if (c == null || c.unread == 0) return;
        c.unread = 0;
        changed(c, false);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c = getConversation(conversationID);
        Handler main = new Handler(Looper.getMainLooper());
        if (c == null) {
            main.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no such conversation"));
            return;
        }
        c.pinned = isPinned;
        main.post(callback::onSuccess);
        changed(c, false);
    }

    // An empty draft clears it.
    public void setConversationDraft(String conversationID, String draftText) {
        V2TIMConversation c = getConversation(conversationID);
        if (c == null) return;
        c.draft = draftText == null || draftText.isEmpty() ? null : draftText;
        c.draftTime = System.currentTimeMillis() / 1000;
        changed(c, false);
    }

    public void clearHistoryMessage(String conversationID) {
        V2TIMConversation c = getConversation(conversationID);
        if (c == null) return;
        c.messages.clear();
        c.unread = 0;
        changed(c, false);
    }

    /**
     * Deletes with no callback, where the SDK's deleteConversation reports its result through one.
     */
    public void deleteConversation(String conversationID) {
        if (of(V2TIMManager.getInstance().getLoginUser()).remove(conversationID) != null) changed(null, false);
    }

    // Tells the listener and the observers, on the main thread, about a change to the logged-in user's conversations.
    void changed(final V2TIMConversation c, final boolean isNew) {
        final long total = getTotalUnreadMessageCount();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                if (c != null && isNew) listener.onNewConversation(Collections.singletonList(c));
                else if (c != null) listener.onConversationChanged(Collections.singletonList(c));
                listener.onTotalUnreadMessageCountChanged(total);
            }
            for (Runnable observer : new ArrayList<>(observers)) observer.run();
        });
    }
}
