package com.app.bean;

/**
 * token, userSig and userInfoBean are filled only when the openid is already bound to a user.
 */
public class WXLoginBean {

    private String openid;
    private String token;
    private String userSig;
    private UserInfoBean userInfoBean;

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
