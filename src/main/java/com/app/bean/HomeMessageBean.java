/*
 * One page of home-screen messages: a per_page count and a list of DataBean rows. Each row holds
 * the sender's uId, head image, nickname and city, plus one message whose content is read
 * according to messageType. Unlike the outer class, a row can be rewritten through setters for the
 * id, head image, type, content and mContentTime, while nickname and city stay read-only.
 */
package com.app.bean;

import java.util.List;

public class HomeMessageBean {

    private int per_page;
    private List<DataBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uId;
        private String headimg;
        private String nickname;
        private String city;
        /**
         * 1 text, 2 image URL, 3 voice URL.
         */
        private int messageType;
        private String content;
        /**
         * Plain int with no unit given here; it stays 0 until setmContentTime assigns it.
         */
        private int mContentTime;

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getmContentTime() {
            return mContentTime;
        }

        public void setmContentTime(int mContentTime) {
            this.mContentTime = mContentTime;
        }
    }
}
