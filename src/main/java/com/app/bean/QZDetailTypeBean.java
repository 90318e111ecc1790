/*
 * Holds a QZDetailBean, a list of CommentBean and a fixed item type; a multi-type list adapter
 * reads getItemType to pick the layout for each entry.
 */
package com.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QZDetailTypeBean implements MultiItemEntity {
    /**
     * TOP_DETAIL and BOTTOM_COMMENT are the offered type values, but nothing links the chosen type
     * to which of the two data fields is filled.
     */
    public static final int TOP_DETAIL = 1;
    public static final int BOTTOM_COMMENT = 2;
    private QZDetailBean qzDetailBean;
    private List<CommentBean> comments;

    /**
     * The accessors are named QzDetailTopBean, but they read and write the qzDetailBean field.
     */
    public QZDetailBean getQzDetailTopBean() {
        return qzDetailBean;
    }

    public void setQzDetailTopBean(QZDetailBean qzDetailBean) {
        this.qzDetailBean = qzDetailBean;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public QZDetailTypeBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Declared after the constructor that assigns it, which Java allows; there is no setter, so
     * the type stays fixed.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
