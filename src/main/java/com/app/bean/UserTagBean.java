/*
 * A user tag, given as an int utt_t_id and its name utt_t_name.
 */
package com.app.bean;

public class UserTagBean {

    private int utt_t_id;
    private String utt_t_name;

    public int getUtt_t_id() {
        return utt_t_id;
    }

    public String getUtt_t_name() {
        return utt_t_name;
    }
}
