/*
 * Tags a list of SearchBean with an item type, which a multi-type adapter reads through
 * getItemType to pick a layout for each entry.
 */
package com.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchResultBean implements MultiItemEntity {
    /**
     * TOP_LIST and BOTTOM_LIST are the offered values, but the constructor stores any int, and
     * itemType has no setter.
     */
    public static final int TOP_LIST = 1;
    public static final int BOTTOM_LIST = 2;
    private List<SearchBean> searchData;

    public List<SearchBean> getSearchData() {
        return searchData;
    }

    public void setSearchData(List<SearchBean> searchData) {
        this.searchData = searchData;
    }

    public SearchResultBean(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
