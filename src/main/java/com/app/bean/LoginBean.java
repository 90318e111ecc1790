/*
 * Login result with a token, a userSig and the user's UserInfoBean; only the user info can be
 * replaced afterwards, through setUserInfoBean.
 */
package com.app.bean;

public class LoginBean {

    private String token;
    private String userSig;
    private UserInfoBean userInfoBean;

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
