/*
 * Holds a single int, return_status, which reads 0 until setReturn_status assigns it.
 */
package com.app.bean;

public class WXLoginCheckPhoneBean {

    private int return_status;

    public int getReturn_status() {
        return return_status;
    }

    public void setReturn_status(int return_status) {
        this.return_status = return_status;
    }
}
