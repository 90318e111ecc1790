/*
 * Holds a name, a mobile string, a uId string and a boolean isFriends, each read and written
 * directly with no checks.
 */
package com.app.bean;

public class PhoneBean {

    private String name;
    private boolean isFriends;
    private String mobile;
    private String uId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is named isIsFriends because the boolean-getter prefix is added to a field
     * already starting with is; the field defaults to false.
     */
    public boolean isIsFriends() {
        return isFriends;
    }

    public void setIsFriends(boolean isFriends) {
        this.isFriends = isFriends;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
