/*
 * One page of orders: a per_page count and a list of OrderDetailBean entries.
 */
package com.app.bean;

import java.util.List;

public class OrderListBean {

    private int per_page;
    private List<OrderDetailBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<OrderDetailBean> getData() {
        return data;
    }
}
