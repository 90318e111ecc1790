// Stand-in for the IM SDK's V2TIMUserFullInfo: a user's profile; fields left null are not changed by setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String faceUrl, nickname, selfSignature;
    int allowType;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickname;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getAllowType() {
        return allowType;
    }
}
