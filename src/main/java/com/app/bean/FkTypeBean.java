/*
 * A titled option with a checked flag; the title is fixed at construction, while setCheck can
 * toggle the flag later.
 */
package com.app.bean;

public class FkTypeBean {

    private String title;
    private boolean check;

    public FkTypeBean(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
