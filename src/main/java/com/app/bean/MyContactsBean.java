/*
 * Three public String fields with no accessors, each null until assigned.
 */
package com.app.bean;

public class MyContactsBean {
    public String name;

    public String note;

    public String phone;
}
