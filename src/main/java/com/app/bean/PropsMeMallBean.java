/*
 * List of props without a page count. Each DataBean row has a utp_id, an image and a name, plus a
 * check flag and a page number that only callers set.
 */
package com.app.bean;

import java.util.List;

public class PropsMeMallBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int utp_id;
        private String utp_pp_img;
        private String utp_pp_name;
        private boolean check;
        /**
         * Write-only here: setPage stores it, but the class offers no getter.
         */
        private int page;

        public int getUtp_id() {
            return utp_id;
        }

        public String getUtp_pp_img() {
            return utp_pp_img;
        }

        public String getUtp_pp_name() {
            return utp_pp_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
