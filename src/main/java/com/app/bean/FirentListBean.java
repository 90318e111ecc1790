/*
 * Flat record of eighteen fields, sixteen Strings and two ints. Each field has one getter and one
 * setter that read or write it directly, with no validation, no defaults beyond Java's and no
 * derived values.
 */
package com.app.bean;

public class FirentListBean {

    private String utf_memo;
    private String u_nickname;
    private String u_headimg;
    private String u_mobile;
    private String u_id;
    private String u_type;
    /**
     * u_sex is an int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int u_sex;
    private String u_birthday;
    private String u_sign;
    /**
     * is_deleted is a String rather than a boolean, so any check against it is a text comparison.
     */
    private String is_deleted;
    /**
     * u_auth_tyope is an int that defaults to 0, and its spelling also appears in the accessor
     * names, so a rename has to change all three together.
     */
    private int u_auth_tyope;
    private String u_is_member;
    private String u_user_sig;
    /**
     * u_password, u_token and u_salt are plain String fields that the getters return as they were
     * set.
     */
    private String u_password;
    private String u_token;
    private String u_salt;
    /**
     * create_time and update_time are raw strings; nothing here parses, compares or updates them.
     */
    private String create_time;
    private String update_time;

    public String getUtf_memo() {
        return utf_memo;
    }

    public void setUtf_memo(String utf_memo) {
        this.utf_memo = utf_memo;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public int getU_sex() {
        return u_sex;
    }

    public void setU_sex(int u_sex) {
        this.u_sex = u_sex;
    }

    public String getU_birthday() {
        return u_birthday;
    }

    public void setU_birthday(String u_birthday) {
        this.u_birthday = u_birthday;
    }

    public String getU_sign() {
        return u_sign;
    }

    public void setU_sign(String u_sign) {
        this.u_sign = u_sign;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getU_auth_tyope() {
        return u_auth_tyope;
    }

    public void setU_auth_tyope(int u_auth_tyope) {
        this.u_auth_tyope = u_auth_tyope;
    }

    public String getU_is_member() {
        return u_is_member;
    }

    public void setU_is_member(String u_is_member) {
        this.u_is_member = u_is_member;
    }

    public String getU_user_sig() {
        return u_user_sig;
    }

    public void setU_user_sig(String u_user_sig) {
        this.u_user_sig = u_user_sig;
    }

    public String getU_password() {
        return u_password;
    }

    public void setU_password(String u_password) {
        this.u_password = u_password;
    }

    public String getU_token() {
        return u_token;
    }

    public void setU_token(String u_token) {
        this.u_token = u_token;
    }

    public String getU_salt() {
        return u_salt;
    }

    public void setU_salt(String u_salt) {
        this.u_salt = u_salt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
