/*
 * Menu entry pairing an int image value with a title, both fixed at construction.
 */
package com.app.bean;

public class MeClassBean {

    private int img;
    private String title;

    public MeClassBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
