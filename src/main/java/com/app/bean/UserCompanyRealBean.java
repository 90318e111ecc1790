/*
 * Holds six rcn-prefixed values, two ints and four Strings, each behind a plain getter and setter
 * with no validation.
 */
package com.app.bean;

public class UserCompanyRealBean {

    private int rcn_id;
    private String rcn_name;
    private String rcn_code;
    private String rcn_peoplename;
    /**
     * rcn_idcard and rcn_code are Strings, so leading zeros and letters are kept as given; nothing
     * here checks their format.
     */
    private String rcn_idcard;
    /**
     * rcn_id and rcn_u_id are ints that read 0 when unset, so 0 cannot show whether a value was
     * ever assigned.
     */
    private int rcn_u_id;

    public String getRcn_code() {
        return rcn_code;
    }

    public void setRcn_code(String rcn_code) {
        this.rcn_code = rcn_code;
    }

    public int getRcn_id() {
        return rcn_id;
    }

    public void setRcn_id(int rcn_id) {
        this.rcn_id = rcn_id;
    }

    public String getRcn_idcard() {
        return rcn_idcard;
    }

    public void setRcn_idcard(String rcn_idcard) {
        this.rcn_idcard = rcn_idcard;
    }

    public String getRcn_name() {
        return rcn_name;
    }

    public void setRcn_name(String rcn_name) {
        this.rcn_name = rcn_name;
    }

    public String getRcn_peoplename() {
        return rcn_peoplename;
    }

    public void setRcn_peoplename(String rcn_peoplename) {
        this.rcn_peoplename = rcn_peoplename;
    }

    public int getRcn_u_id() {
        return rcn_u_id;
    }

    public void setRcn_u_id(int rcn_u_id) {
        this.rcn_u_id = rcn_u_id;
    }
}
