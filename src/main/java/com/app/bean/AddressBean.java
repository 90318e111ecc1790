/*
 * Serializable pair of a district id and name; both are fixed by the constructor and only read
 * afterwards, since no setters exist.
 */
package com.app.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private int id;
    private String district_name;

    public AddressBean(int id, String district_name) {
        this.id = id;
        this.district_name = district_name;
    }

    public int getId() {
        return id;
    }

    public String getDistrict_name() {
        return district_name;
    }
}
