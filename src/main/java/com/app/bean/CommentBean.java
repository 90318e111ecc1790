/*
 * Carries nine String fields, each behind a plain getter and setter that do no parsing, so every
 * value stays raw text and starts as null.
 */
package com.app.bean;

public class CommentBean {

    /**
     * create_time is kept as a String, so any date comparison or ordering needs parsing by the
     * caller.
     */
    private String create_time;
    private String ntc_content;
    private String ntc_n_id;
    private String ntc_u_id;
    /**
     * The singular and plural forms (ntc_u_id and ntc_u_ids, and likewise for img and name) are
     * separate fields, and setting one never changes the other.
     */
    private String ntc_u_ids;
    private String ntc_u_img;
    private String ntc_u_imgs;
    private String ntc_u_name;
    private String ntc_u_names;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNtc_content() {
        return ntc_content;
    }

    public void setNtc_content(String ntc_content) {
        this.ntc_content = ntc_content;
    }

    public String getNtc_n_id() {
        return ntc_n_id;
    }

    public void setNtc_n_id(String ntc_n_id) {
        this.ntc_n_id = ntc_n_id;
    }

    public String getNtc_u_id() {
        return ntc_u_id;
    }

    public void setNtc_u_id(String ntc_u_id) {
        this.ntc_u_id = ntc_u_id;
    }

    public String getNtc_u_ids() {
        return ntc_u_ids;
    }

    public void setNtc_u_ids(String ntc_u_ids) {
        this.ntc_u_ids = ntc_u_ids;
    }

    public String getNtc_u_img() {
        return ntc_u_img;
    }

    public void setNtc_u_img(String ntc_u_img) {
        this.ntc_u_img = ntc_u_img;
    }

    public String getNtc_u_imgs() {
        return ntc_u_imgs;
    }

    public void setNtc_u_imgs(String ntc_u_imgs) {
        this.ntc_u_imgs = ntc_u_imgs;
    }

    public String getNtc_u_name() {
        return ntc_u_name;
    }

    public void setNtc_u_name(String ntc_u_name) {
        this.ntc_u_name = ntc_u_name;
    }

    public String getNtc_u_names() {
        return ntc_u_names;
    }

    public void setNtc_u_names(String ntc_u_names) {
        this.ntc_u_names = ntc_u_names;
    }
}
