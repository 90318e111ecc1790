/*
 * Holds one search key, which can be set but is never read here.
 */
package com.app.bean;

public class SearchHistoryBean {

    private String searchKey;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
