/*
 * One page of moment posts: a per_page count and a list of QZDetailBean entries.
 */
package com.app.bean;

import java.util.List;

public class QzBean {

    private int per_page;
    private List<QZDetailBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<QZDetailBean> getData() {
        return data;
    }
}
