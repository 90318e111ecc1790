/*
 * Read-only result holding the url string of an upload.
 */
package com.app.bean;

public class UpLoadBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
