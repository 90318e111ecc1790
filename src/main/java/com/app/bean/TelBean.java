/*
 * Read-only holder for one phone number string.
 */
package com.app.bean;

public class TelBean {

    private String tel;

    public String getTel() {
        return tel;
    }
}
