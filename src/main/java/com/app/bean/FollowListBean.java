/*
 * One page of followed users: a per_page count and a list of DataBean rows, each with an id,
 * nickname, signature, head image and utu_id. Nothing inside the class sets any field, so every
 * getter returns what was filled in from outside, or null and 0.
 */
package com.app.bean;

import java.util.List;

public class FollowListBean {

    private int per_page;
    private List<DataBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String u_id;
        private String u_nickname;
        private String u_sign;
        private String u_headimg;
        private int utu_id;

        public String getU_id() {
            return u_id;
        }

        public String getU_nickname() {
            return u_nickname;
        }

        public String getU_sign() {
            return u_sign;
        }

        public String getU_headimg() {
            return u_headimg;
        }

        public int getUtu_id() {
            return utu_id;
        }
    }
}
