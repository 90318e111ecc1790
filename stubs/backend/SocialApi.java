// Stand-in for the app's backend: follows, friends and remarks, contacts, tags and search endpoints.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.check;
import static backend.BackendServer.done;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class SocialApi {

    private final Store db;

    SocialApi(BackendServer s, Store db) {
        this.db = db;
        s.on("Clientapi/UserToUsers/save", this::follow);
        s.on("Clientapi/UserToUsers/delete", this::unfollow);
        s.on("Clientapi/userToUsers/index", this::following);
        s.on("Clientapi/Im2/friend_get_list", this::friends);
        s.on("Clientapi/Im2/friend_add", this::addFriend);
        s.on("Clientapi/UserToFriends/delete", this::removeFriend);
        s.on("Clientapi/UserToFriends/save", this::remark);
        s.on("Clientapi/User/getPhoneIsRegister", this::phones);
        s.on("Clientapi/User/getUserToTag", this::myTags);
        s.on("Clientapi/Tag/getTagList", q -> ok(tags()));
        s.on("Clientapi/User/userToTagAdd", this::addTag);
        s.on("Clientapi/User/userToTagDel", this::removeTag);
        s.on("Clientapi/User/searchUserToNews", this::search);
    }

    /** The other user named by a form field; never the caller. */
    private Store.User other(BackendServer.Req q, String key, Store.User me) {
        Store.User u = db.users.get(q.i(key));
        check(u != null, "用户不存在");
        check(u != me, "不能对自己操作");
        return u;
    }

    private Map<String, Object> follow(BackendServer.Req q) {
        Store.User me = q.user(), u = other(q, "userId", me);
        if (!db.follows(me.id, u.id)) db.follows.add(new int[]{me.id, u.id});
        return done("关注成功");
    }

    private Map<String, Object> unfollow(BackendServer.Req q) {
        Store.User me = q.user(), u = other(q, "userId", me);
        check(db.follows.removeIf(f -> f[0] == me.id && f[1] == u.id), "您还没有关注对方");
        return done("已取消关注");
    }

    /** The users I follow, newest first; utu_id 1 when they follow me back. */
    private Map<String, Object> following(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] f : db.follows) {
            Store.User u = db.users.get(f[1]);
            if (f[0] == me.id) list.add(0, m("u_id", String.valueOf(u.id), "u_nickname", u.nickname, "u_sign", u.sign, "u_headimg", u.headimg,
                    "utu_id", db.follows(u.id, me.id) ? 1 : 0));
        }
        return ok(page(list, q));
    }

    private Map<String, Object> friends(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : db.friendsOf(me.id).entrySet()) {
            Store.User u = db.users.get(e.getKey());
            list.add(m("utf_memo", e.getValue(), "u_id", String.valueOf(u.id), "u_nickname", u.nickname, "u_headimg", u.headimg, "u_mobile", u.mobile,
                    "u_sex", u.sex, "u_birthday", u.birthday, "u_sign", u.sign, "u_auth_tyope", u.auth, "u_is_member", u.isMember,
                    "is_deleted", "0", "create_time", u.time));
        }
        return ok(list);
    }

    /** Friendship is made at once, both ways; the reply has the shape of an IM friend_add answer. */
    private Map<String, Object> addFriend(BackendServer.Req q) {
        Store.User me = q.user(), u = other(q, "To_Account", me);
        db.friendsOf(me.id).putIfAbsent(u.id, "");
        db.friendsOf(u.id).putIfAbsent(me.id, "");
        return ok(m("ActionStatus", "OK", "ErrorInfo", "", "ErrorCode", 0, "ErrorDisplay", "",
                "ResultItem", List.of(m("To_Account", String.valueOf(u.id), "ResultCode", 0, "ResultInfo", "")), "Fail_Account", List.of()));
    }

    private Map<String, Object> removeFriend(BackendServer.Req q) {
        Store.User me = q.user(), u = other(q, "userId", me);
        check(db.friendsOf(me.id).remove(u.id) != null, "对方不是您的好友");
        db.friendsOf(u.id).remove(me.id);
        return done("已删除好友");
    }

    private Map<String, Object> remark(BackendServer.Req q) {
        Store.User me = q.user(), u = other(q, "uIds", me);
        check(db.friendsOf(me.id).containsKey(u.id), "对方不是您的好友");
        db.friendsOf(me.id).put(u.id, q.s("memo"));
        return done("备注修改成功");
    }

    /** One row per submitted number, echoed as sent; matched on its last 11 digits. */
    private Map<String, Object> phones(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String phone : q.s("phones").split(",")) {
            if (phone.trim().isEmpty()) continue;
            String digits = phone.replaceAll("\\D", "");
            Store.User u = db.byMobile(digits.length() > 11 ? digits.substring(digits.length() - 11) : digits);
            list.add(m("mobile", phone, "uId", u == null ? "" : String.valueOf(u.id), "isFriends", u != null && db.friendsOf(me.id).containsKey(u.id), "name", ""));
        }
        return ok(list);
    }

    private List<Store.Tag> tags() {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : db.seed.tags) if ("0".equals(t.is_deleted)) list.add(t);
        return list;
    }

    private Set<Integer> tagsOf(Store.User u) {
        return db.userTags.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private Map<String, Object> myTags(BackendServer.Req q) {
        Set<Integer> mine = tagsOf(q.user());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Tag t : tags()) if (mine.contains(t.t_id)) list.add(m("utt_t_id", t.t_id, "utt_t_name", t.t_name));
        return ok(list);
    }

    private Map<String, Object> addTag(BackendServer.Req q) {
        Store.User me = q.user();
        check(tags().stream().anyMatch(t -> t.t_id == q.i("tId")), "标签不存在");
        check(tagsOf(me).add(q.i("tId")), "已添加该标签");
        return done("添加成功");
    }

    private Map<String, Object> removeTag(BackendServer.Req q) {
        check(tagsOf(q.user()).remove(q.i("tId")), "您没有该标签");
        return done("删除成功");
    }

    /** Users whose nickname and posts whose text contain the keywords, newest first, paged together. */
    private Map<String, Object> search(BackendServer.Req q) {
        String key = q.s("keywords");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Store.User> users = new ArrayList<>(db.users.values());
        Collections.reverse(users);
        for (Store.User u : users)
            if (u.nickname.contains(key)) list.add(m("type", "user", "id", String.valueOf(u.id), "data", m("u_nickname", u.nickname, "u_sign", u.sign, "u_headimg", u.headimg)));
        List<Store.Post> posts = new ArrayList<>(db.posts.values());
        Collections.reverse(posts);
        for (Store.Post p : posts)
            if (!p.deleted && p.content.contains(key)) list.add(m("type", "news", "id", String.valueOf(p.id), "data", m("n_content", p.content, "pic", db.pics(p))));
        return ok(page(list, q));
    }
}
