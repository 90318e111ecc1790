/*
 * One moment post with its author, place, time, pictures, comments and like state. Identity and
 * content fields are read-only. The comment list, liker nicknames, up_count, users_count and
 * n_upnum have setters, so callers can change the like, follow and comment state in place.
 */
package com.app.bean;

import java.util.List;

public class QZDetailBean {

    private int n_id;
    private String n_u_id;
    private String n_content;
    private String create_time;
    private String district_name;
    private String u_nickname;
    private String u_headimg;
    private List<PicBean> pic;
    private List<CommentBean> comments;
    /**
     * Nicknames of the users who liked the post.
     */
    private List<String> comments_nickname;
    /**
     * 1 when I liked the post.
     */
    private int up_count;
    /**
     * 1 when I follow the author.
     */
    private int users_count;
    /**
     * Total like count, kept apart from up_count, which is only the current user's 0-or-1 flag; it
     * has a setter, while n_commentnum has none.
     */
    private int n_upnum;
    /**
     * Read-only count: setComments replaces the comment list but leaves this number as it was, so
     * the two can differ.
     */
    private int n_commentnum;

    public int getN_id() {
        return n_id;
    }

    public String getN_u_id() {
        return n_u_id;
    }

    public String getN_content() {
        return n_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public List<String> getComments_nickname() {
        return comments_nickname;
    }

    public void setComments_nickname(List<String> comments_nickname) {
        this.comments_nickname = comments_nickname;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getUsers_count() {
        return users_count;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }

    public int getN_upnum() {
        return n_upnum;
    }

    public void setN_upnum(int n_upnum) {
        this.n_upnum = n_upnum;
    }

    public int getN_commentnum() {
        return n_commentnum;
    }
}
