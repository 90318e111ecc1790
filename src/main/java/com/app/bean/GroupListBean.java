/*
 * One page of groups: per_page plus DataBean rows with each group's g_im_id, title and memo. All
 * fields are read-only here and stay null or 0 unless filled from outside.
 */
package com.app.bean;

import java.util.List;

public class GroupListBean {

    private int per_page;
    private List<DataBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String g_im_id;
        private String g_title;
        private String g_memo;

        public String getG_im_id() {
            return g_im_id;
        }

        public String getG_title() {
            return g_title;
        }

        public String getG_memo() {
            return g_memo;
        }
    }
}
