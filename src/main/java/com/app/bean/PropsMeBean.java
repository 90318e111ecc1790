/*
 * One page of prop records: a per_page count and a list of DataBean rows. Each row gives the
 * prop's image, name, price and creation time, and nests two objects: get_prop, with a head image
 * and nickname, and give_prop, with a nickname only. No field is assigned inside these classes.
 */
package com.app.bean;

import java.util.List;

public class PropsMeBean {

    private int per_page;
    private List<DataBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ppImg;
        private String uup_pp_name;
        private String uup_pp_price;
        private String create_time;
        /**
         * Stays null unless filled from outside, so a chained call such as
         * getGet_prop().getU_nickname() needs a null check first; give_prop behaves the same.
         */
        private GetPropBean get_prop;
        private GivePropBean give_prop;

        public String getPpImg() {
            return ppImg;
        }

        public String getUup_pp_name() {
            return uup_pp_name;
        }

        public String getUup_pp_price() {
            return uup_pp_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public GetPropBean getGet_prop() {
            return get_prop;
        }

        public GivePropBean getGive_prop() {
            return give_prop;
        }

        public static class GetPropBean {

            private String u_headimg;
            private String u_nickname;

            public String getU_headimg() {
                return u_headimg;
            }

            public String getU_nickname() {
                return u_nickname;
            }
        }

        public static class GivePropBean {

            private String u_nickname;

            public String getU_nickname() {
                return u_nickname;
            }
        }
    }
}
