/*
 * Holds an int t_id and four String fields, plus a separate boolean check, each with its own plain
 * getter and setter.
 */
package com.app.bean;

public class TagListBean {

    private int t_id;
    private String t_name;
    /**
     * The field and its accessors share the spelling cretae_time, so callers must use
     * getCretae_time and setCretae_time.
     */
    private String cretae_time;
    private String is_deleted;
    private String update_time;

    /**
     * check starts false and changes only through setCheck; none of the other fields affect it.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCretae_time() {
        return cretae_time;
    }

    public void setCretae_time(String cretae_time) {
        this.cretae_time = cretae_time;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
