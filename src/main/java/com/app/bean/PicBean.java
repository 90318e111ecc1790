/*
 * Pairs an int ntp_n_id, which is 0 when unset, with a String ntp_pic_uri, which is null when
 * unset, through plain accessors.
 */
package com.app.bean;

public class PicBean {

    private int ntp_n_id;
    private String ntp_pic_uri;

    public int getNtp_n_id() {
        return ntp_n_id;
    }

    public void setNtp_n_id(int ntp_n_id) {
        this.ntp_n_id = ntp_n_id;
    }

    public String getNtp_pic_uri() {
        return ntp_pic_uri;
    }

    public void setNtp_pic_uri(String ntp_pic_uri) {
        this.ntp_pic_uri = ntp_pic_uri;
    }
}
