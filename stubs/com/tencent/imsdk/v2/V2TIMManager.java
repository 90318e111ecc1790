// Stand-in for the IM SDK's V2TIMManager: an in-process IM service (one JVM) holding the logged-in user, profiles and groups.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class V2TIMManager {
    public static final String GROUP_TYPE_MEETING = "Meeting";
    static final int ERR_INVALID_PARAMETERS = 6017, ERR_NOT_LOGGED_IN = 6014, ERR_ALREADY_MEMBER = 10013;

    private static final V2TIMManager sInstance = new V2TIMManager();
    private static final V2TIMGroupManager sGroupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager sConversationManager = new V2TIMConversationManager();
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return sGroupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return sConversationManager;
    }

    private static void post(V2TIMCallback callback, int code, String desc) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, desc);
        });
    }

    // Any non-empty id and sig is accepted; the user's conversations become the current ones.
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        post(callback, 0, null);
        sConversationManager.changed(null, false);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback, 0, null);
        sConversationManager.changed(null, false);
    }

    // The logged-in user id, or null.
    public String getLoginUser() {
        return loginUser;
    }

    // The stored profile, or null.
    public V2TIMUserFullInfo getUserInfo(String userID) {
        return users.get(userID);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            post(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = users.get(loginUser);
        if (self == null) users.put(loginUser, self = new V2TIMUserFullInfo());
        if (info.faceUrl != null) self.faceUrl = info.faceUrl;
        if (info.nickname != null) self.nickname = info.nickname;
        if (info.selfSignature != null) self.selfSignature = info.selfSignature;
        // allowType is copied even when setAllowType was never called, so an unset 0 overwrites
        // the stored value, while the SDK's setSelfInfo changes only the fields whose setters were
        // called.
        self.allowType = info.allowType;
        post(callback, 0, null);
        sConversationManager.changed(null, false);
    }

    // A group made outside this process (e.g. by the app's server) is added on first join.
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            post(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMGroupInfo group = sGroupManager.groups.get(groupID);
        if (group == null) {
            sGroupManager.groups.put(groupID, group = new V2TIMGroupInfo());
            group.groupID = groupID;
        }
        if (group.members.contains(loginUser)) {
            post(callback, ERR_ALREADY_MEMBER, "already group member");
            return;
        }
        group.members.add(loginUser);
        post(callback, 0, null);
    }

    // Names a user or group the store knows no name for yet (the chat screen passes the name it was opened with).
    public void setShowName(int type, String id, String name) {
        if (type == V2TIMConversation.V2TIM_GROUP) {
            V2TIMGroupInfo group = sGroupManager.groups.get(id);
            if (group != null && TextUtils.isEmpty(group.groupName)) group.groupName = name;
        } else {
            V2TIMUserFullInfo user = users.get(id);
            if (user == null) users.put(id, user = new V2TIMUserFullInfo());
            if (TextUtils.isEmpty(user.nickname)) user.nickname = name;
        }
    }

    String showName(int type, String id) {
        if (type == V2TIMConversation.V2TIM_GROUP) {
            V2TIMGroupInfo group = sGroupManager.groups.get(id);
            return group == null ? null : group.groupName;
        }
        V2TIMUserFullInfo user = users.get(id);
        return user == null ? null : user.nickname;
    }
}
