/*
 * Contact entry that pairs a user id, phone number and name with a friend flag and a one-letter
 * header for grouping; only the friend flag can change later.
 */
package com.app.bean;

import com.app.utils.PinYinUtils;

public class IsReGgistBean {

    private String uId;
    private boolean friends;
    private String mobile;
    private String name;
    private String headerWord;

    public IsReGgistBean(String uId, boolean friends, String mobile, String name) {
        this.uId = uId;
        this.friends = friends;
        this.mobile = mobile;
        this.name = name;
        // Computed once from the name through PinYinUtils.getFirstChar and upper-cased, so
        // getHeaderWord does no work of its own.
        this.headerWord = PinYinUtils.getFirstChar(name).toUpperCase();
    }

    public String getuId() {
        return uId;
    }

    public boolean isFriends() {
        return friends;
    }

    public void setFriends(boolean friends) {
        this.friends = friends;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getHeaderWord() {
        return headerWord;
    }
}
