/*
 * Holds a record made up of Strings, two nullable Integer fields and several int counters, all
 * behind plain accessors with no checks. Most accessors follow a getuX pattern that matches their
 * fields. getBirthday and setBirthday instead reach uBirthday, so anything that maps JavaBean
 * property names sees birthday rather than uBirthday.
 */
package com.app.bean;

public class UserInfoBean {

    private String uId;
    private String uHeadimg;
    private String uIsMember;
    private String uMobile;
    private String uNickname;
    private String uProvinceId;
    private String uCityId;
    private String uAreaId;
    /**
     * uAuthTyope and uCompanyAuth are Integer, not int, so their getters return null when unset,
     * and assigning that result to an int unboxes it and throws NullPointerException.
     */
    private Integer uAuthTyope;
    private Integer uCompanyAuth;

    private String uMemberendtime;
    private String uSign;
    /**
     * uSex is a primitive int and reads 0 when unset.
     */
    private int uSex;
    private String uBirthday;
    /**
     * isFriend is an int rather than a boolean, so callers compare it as a number, and it reads 0
     * until set.
     */
    private int isFriend;

    public Integer getuCompanyAuth() {
        return uCompanyAuth;
    }

    public void setuCompanyAuth(Integer uCompanyAuth) {
        this.uCompanyAuth = uCompanyAuth;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Named without the u prefix that the other accessors use, although it reads and writes
     * uBirthday.
     */
    public String getBirthday() {
        return uBirthday;
    }

    public void setBirthday(String birthday) {
        this.uBirthday = birthday;
    }

    /**
     * These counters and isFollow are declared after some methods, which Java allows; as ints they
     * read 0 until set, so a 0 cannot show whether a count was ever filled in.
     */
    private int friendsNum;
    private int myFollowNum;
    private int followMyNum;
    private int upNum;
    private int isFollow;

    public int getFriendsNum() {
        return friendsNum;
    }

    public void setFriendsNum(int friendsNum) {
        this.friendsNum = friendsNum;
    }

    public int getMyFollowNum() {
        return myFollowNum;
    }

    public void setMyFollowNum(int myFollowNum) {
        this.myFollowNum = myFollowNum;
    }

    public int getFollowMyNum() {
        return followMyNum;
    }

    public void setFollowMyNum(int followMyNum) {
        this.followMyNum = followMyNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * uId is kept as a String, so comparing it with a numeric id needs a conversion.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuHeadimg() {
        return uHeadimg;
    }

    public void setuHeadimg(String uHeadimg) {
        this.uHeadimg = uHeadimg;
    }

    public String getuIsMember() {
        return uIsMember;
    }

    public void setuIsMember(String uIsMember) {
        this.uIsMember = uIsMember;
    }

    public String getuMobile() {
        return uMobile;
    }

    public void setuMobile(String uMobile) {
        this.uMobile = uMobile;
    }

    public String getuNickname() {
        return uNickname;
    }

    public void setuNickname(String uNickname) {
        this.uNickname = uNickname;
    }

    public String getuProvinceId() {
        return uProvinceId;
    }

    public void setuProvinceId(String uProvinceId) {
        this.uProvinceId = uProvinceId;
    }

    public String getuCityId() {
        return uCityId;
    }

    public void setuCityId(String uCityId) {
        this.uCityId = uCityId;
    }

    public String getuAreaId() {
        return uAreaId;
    }

    public void setuAreaId(String uAreaId) {
        this.uAreaId = uAreaId;
    }

    public Integer getuAuthTyope() {
        return uAuthTyope;
    }

    public void setuAuthTyope(Integer uAuthTyope) {
        this.uAuthTyope = uAuthTyope;
    }

    /**
     * uMemberendtime is raw text; nothing here parses it or compares it with any time.
     */
    public String getuMemberendtime() {
        return uMemberendtime;
    }

    public void setuMemberendtime(String uMemberendtime) {
        this.uMemberendtime = uMemberendtime;
    }

    public String getuSign() {
        return uSign;
    }

    public void setuSign(String uSign) {
        this.uSign = uSign;
    }

    public int getuSex() {
        return uSex;
    }

    public void setuSex(int uSex) {
        this.uSex = uSex;
    }
}
