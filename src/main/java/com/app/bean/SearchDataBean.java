/*
 * One page of search results: a per_page count and a list of SearchBean hits.
 */
package com.app.bean;

import java.util.List;

public class SearchDataBean {

    private int per_page;
    private List<SearchBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<SearchBean> getData() {
        return data;
    }
}
