/*
 * Holds seven rn-prefixed values, three ints and four Strings, behind plain getters and setters
 * with no checks.
 */
package com.app.bean;

public class UserRealBean {

    private int rn_id;
    private String rn_name;
    private String rn_idcard;
    /**
     * rn_idcard_pic1 and rn_idcard_pic2 are separate String fields, so setting one leaves the
     * other unchanged, and neither is checked for content.
     */
    private String rn_idcard_pic1;
    private String rn_idcard_pic2;
    /**
     * rn_type is a plain int with no range check, and it reads 0 when unset.
     */
    private int rn_type;
    /**
     * rn_u_id is an int, so it reads 0 until set and cannot be null.
     */
    private int rn_u_id;

    public int getRn_id() {
        return rn_id;
    }

    public void setRn_id(int rn_id) {
        this.rn_id = rn_id;
    }

    public String getRn_name() {
        return rn_name;
    }

    public void setRn_name(String rn_name) {
        this.rn_name = rn_name;
    }

    public String getRn_idcard() {
        return rn_idcard;
    }

    public void setRn_idcard(String rn_idcard) {
        this.rn_idcard = rn_idcard;
    }

    public String getRn_idcard_pic1() {
        return rn_idcard_pic1;
    }

    public void setRn_idcard_pic1(String rn_idcard_pic1) {
        this.rn_idcard_pic1 = rn_idcard_pic1;
    }

    public String getRn_idcard_pic2() {
        return rn_idcard_pic2;
    }

    public void setRn_idcard_pic2(String rn_idcard_pic2) {
        this.rn_idcard_pic2 = rn_idcard_pic2;
    }

    public int getRn_type() {
        return rn_type;
    }

    public void setRn_type(int rn_type) {
        this.rn_type = rn_type;
    }

    public int getRn_u_id() {
        return rn_u_id;
    }

    public void setRn_u_id(int rn_u_id) {
        this.rn_u_id = rn_u_id;
    }
}
