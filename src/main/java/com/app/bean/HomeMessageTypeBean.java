/*
 * Wraps a HomeMessageBean.DataBean with an item type so that a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can choose each row's layout through getItemType.
 */
package com.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMessageTypeBean implements MultiItemEntity {
    /**
     * LEFT and RIGHT are the type values this class offers, but the constructor stores any int
     * without checking it.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private HomeMessageBean.DataBean messageBean;
    /**
     * Assigned only in the constructor and never changed afterwards, because no setter exists.
     */
    private int itemType;

    public HomeMessageTypeBean(int itemType) {
        this.itemType = itemType;
    }

    public HomeMessageBean.DataBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(HomeMessageBean.DataBean messageBean) {
        this.messageBean = messageBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
