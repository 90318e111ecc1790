/*
 * One search hit: type gives its kind, id identifies it, and data holds the fields for either
 * kind. A user row uses the nickname, signature and head image, while a post uses n_content and
 * pic, so each kind reads only part of DataBean.
 */
package com.app.bean;

import java.util.List;

public class SearchBean {

    /**
     * "user" for a user row; any other value is a post.
     */
    private String type;
    private String id;
    private DataBean data;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String u_nickname;
        private String u_sign;
        private String u_headimg;
        private String n_content;
        private List<PicBean> pic;

        public String getU_nickname() {
            return u_nickname;
        }

        public String getU_sign() {
            return u_sign;
        }

        public String getU_headimg() {
            return u_headimg;
        }

        public String getN_content() {
            return n_content;
        }

        public List<PicBean> getPic() {
            return pic;
        }
    }
}
