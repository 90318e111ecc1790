// Stand-in for the IM SDK's V2TIMGroupInfo: a group's settings plus, in the store, its member ids.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's V2TIMGroupInfo offers no member list, only counts such as getMemberCount.
 */
public class V2TIMGroupInfo {
    String groupID, groupName, groupType, introduction;
    final List<String> members = new ArrayList<>();

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getMemberList() {
        return new ArrayList<>(members);
    }
}
