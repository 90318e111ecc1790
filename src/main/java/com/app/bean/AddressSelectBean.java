/*
 * Holds two independent AddressBean lists, weight and region, each stored and returned as the same
 * object with no copying or null checks.
 */
package com.app.bean;

import java.util.List;

public class AddressSelectBean {
    private List<AddressBean> weight;
    private List<AddressBean> region;

    public List<AddressBean> getWeight() {
        return weight;
    }

    public void setWeight(List<AddressBean> weight) {
        this.weight = weight;
    }

    public List<AddressBean> getRegion() {
        return region;
    }

    public void setRegion(List<AddressBean> region) {
        this.region = region;
    }
}
