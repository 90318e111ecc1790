/*
 * Carries one int id that callers can only read; the class never assigns it.
 */
package com.app.bean;

public class AddressIdBean {

    private int id;

    public int getId() {
        return id;
    }
}
