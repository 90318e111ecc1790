// Stand-in for the IM SDK's V2TIMCreateGroupMemberInfo: one initial member of a group to create.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
