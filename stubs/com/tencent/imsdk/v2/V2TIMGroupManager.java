// Stand-in for the IM SDK's group manager: the in-process store of groups and their members.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    private int lastId;

    // The creator and the listed users become members; onSuccess gets the new group id.
    public void createGroup(final V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, final V2TIMValueCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            main.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        info.groupID = "group" + (++lastId);
        info.members.add(self);
        for (V2TIMCreateGroupMemberInfo m : memberList) {
            if (!info.members.contains(m.getUserID())) info.members.add(m.getUserID());
        }
        groups.put(info.groupID, info);
        main.post(() -> callback.onSuccess(info.groupID));
    }

    // The stored group, or null.
    public V2TIMGroupInfo getGroupInfo(String groupID) {
        return groups.get(groupID);
    }
}
