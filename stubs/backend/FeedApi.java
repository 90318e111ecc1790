// Stand-in for the app's backend: moments (posts, likes, comments), the nearby message stream and groups.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.check;
import static backend.BackendServer.done;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class FeedApi {

    private final Store db;

    FeedApi(BackendServer s, Store db) {
        this.db = db;
        s.on("Clientapi/news/createNews", this::create);
        s.on("Clientapi/news/deleteNews", this::delete);
        s.on("Clientapi/news/newsList", q -> {
            Store.User me = q.user();
            return posts(q, p -> p.uid == me.id || db.friendsOf(me.id).containsKey(p.uid), null);
        });
        s.on("Clientapi/common/newsList", q -> posts(q, p -> true, nearest(q.s("lat"), q.s("lng"))));
        s.on("Clientapi/common/recommendList", q -> posts(q, p -> true, Comparator.comparingInt(p -> -(p.likes.size() + p.comments.size()))));
        s.on("Clientapi/user/newsList", q -> posts(q, p -> String.valueOf(p.uid).equals(q.s("uId")), null));
        s.on("Clientapi/news/readNews", q -> ok(db.post(post(q.i("id")), q.me())));
        s.on("Clientapi/news/commentNews", this::comment);
        s.on("Clientapi/NewsToUp/save", q -> {
            Store.User me = q.user();
            check(post(q.i("ntuNId")).likes.add(me.id), "您已经赞过了");
            return done("点赞成功");
        });
        s.on("Clientapi/NewsToUp/del", q -> {
            Store.User me = q.user();
            check(post(q.i("ntuNId")).likes.remove(me.id), "您还没有点赞");
            return done("已取消点赞");
        });
        s.on("Clientapi/Message/getMessageList", this::messages);
        s.on("Clientapi/Message/getTimeMessageList", this::newMessages);
        s.on("Clientapi/Message/send", this::send);
        s.on("Clientapi/Group/save", this::saveGroup);
        s.on("Clientapi/Group/index", this::groups);
    }

    private Store.Post post(int id) {
        Store.Post p = db.posts.get(id);
        check(p != null && !p.deleted, "动态不存在或已删除");
        return p;
    }

    private Map<String, Object> create(BackendServer.Req q) {
        Store.User me = q.user();
        check(!q.s("content").isEmpty() || !q.s("images").isEmpty(), "请输入内容或选择图片");
        Store.Post p = new Store.Post();
        p.id = db.nextId++;
        p.uid = me.id;
        p.content = q.s("content");
        p.lat = q.s("lat");
        p.lng = q.s("lng");
        p.district = db.regionName(q.s("a_id"));
        p.time = BackendServer.now();
        for (String uri : q.s("images").split(",")) if (!uri.trim().isEmpty()) p.pics.add(uri.trim());
        db.posts.put(p.id, p);
        return done("发布成功");
    }

    private Map<String, Object> delete(BackendServer.Req q) {
        Store.User me = q.user();
        Store.Post p = post(q.i("id"));
        check(p.uid == me.id, "只能删除自己的动态");
        p.deleted = true;
        return done("删除成功");
    }

    /** Posts that pass the filter, newest first (or in the given order, newest first among equals), paged. */
    private Map<String, Object> posts(BackendServer.Req q, Predicate<Store.Post> filter, Comparator<Store.Post> order) {
        Store.User me = q.me();
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : db.posts.values()) if (!p.deleted && filter.test(p)) list.add(0, p);
        if (order != null) list.sort(order);
        List<Map<String, Object>> views = new ArrayList<>();
        for (Store.Post p : list) views.add(db.post(p, me));
        return ok(page(views, q));
    }

    /** Nearest first when the request has a location; posts without one come last. */
    private Comparator<Store.Post> nearest(String lat, String lng) {
        if (lat.isEmpty() || lng.isEmpty()) return null;
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lng), k = Math.cos(Math.toRadians(la));
        return Comparator.comparingDouble(p -> p.lat.isEmpty() || p.lng.isEmpty() ? Double.MAX_VALUE
                : Math.pow(Double.parseDouble(p.lat) - la, 2) + Math.pow((Double.parseDouble(p.lng) - lo) * k, 2));
    }

    private Map<String, Object> comment(BackendServer.Req q) {
        Store.User me = q.user();
        Store.Post p = post(q.i("id"));
        check(!q.s("content").isEmpty(), "请输入评论内容");
        check(q.s("u_ids").isEmpty() || db.users.get(q.i("u_ids")) != null, "回复的用户不存在");
        Store.Comment c = new Store.Comment();
        c.uid = me.id;
        c.target = q.s("u_ids").isEmpty() ? "0" : q.s("u_ids");
        c.content = q.s("content");
        c.time = BackendServer.now();
        p.comments.add(c);
        return done("评论成功");
    }

    private Map<String, Object> message(Store.Msg msg) {
        Store.User u = db.users.get(msg.uid);
        return m("uId", String.valueOf(u.id), "headimg", u.headimg, "nickname", u.nickname, "city", msg.city,
                "messageType", msg.type, "content", msg.content, "mContentTime", msg.seconds);
    }

    /** Newest first, paged; `ts` is the cursor for getTimeMessageList. */
    private Map<String, Object> messages(BackendServer.Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Msg msg : db.messages) list.add(0, message(msg));
        Map<String, Object> reply = ok(page(list, q));
        reply.put("ts", String.valueOf(db.tick()));
        return reply;
    }

    /** Messages after startTime, oldest first, with a fresh cursor. */
    private Map<String, Object> newMessages(BackendServer.Req q) {
        long start;
        try {
            start = Long.parseLong(q.s("startTime"));
        } catch (NumberFormatException e) {
            start = 0;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Msg msg : db.messages) if (msg.ts > start) list.add(message(msg));
        Map<String, Object> reply = ok(m("per_page", list.size(), "data", list));
        reply.put("ts", String.valueOf(db.tick()));
        return reply;
    }

    /** A chosen prop (MPId) goes with the message and leaves my inventory. */
    private Map<String, Object> send(BackendServer.Req q) {
        Store.User me = q.user();
        check(!q.s("mContent").isEmpty(), "消息内容不能为空");
        check(q.i("mMessageType") >= 1 && q.i("mMessageType") <= 3, "参数错误: mMessageType");
        if (!q.s("MPId").isEmpty()) ShopApi.ownProp(db, me, q.i("MPId")).used = true;
        Store.Msg msg = new Store.Msg();
        msg.uid = me.id;
        msg.type = q.i("mMessageType");
        msg.content = q.s("mContent");
        msg.seconds = q.i("mContentTime");
        msg.lng = q.s("mLongitude");
        msg.lat = q.s("mLatitude");
        msg.city = db.regionName(q.s("MAId"));
        msg.ts = db.tick();
        db.messages.add(msg);
        return done("发送成功");
    }

    private Map<String, Object> saveGroup(BackendServer.Req q) {
        Store.User me = q.user();
        check(!q.s("imId").isEmpty() && !q.s("title").isEmpty(), "请输入话题名称");
        check(db.groups.stream().noneMatch(g -> g.imId.equals(q.s("imId"))), "该话题已存在");
        Store.Group g = new Store.Group();
        g.uid = me.id;
        g.imId = q.s("imId");
        g.title = q.s("title");
        g.memo = q.s("memo");
        g.time = BackendServer.now();
        db.groups.add(g);
        return done("创建成功");
    }

    private Map<String, Object> groups(BackendServer.Req q) {
        q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Group g : db.groups) list.add(m("g_im_id", g.imId, "g_title", g.title, "g_memo", g.memo, "g_u_id", String.valueOf(g.uid), "create_time", g.time));
        Collections.reverse(list);
        return ok(page(list, q));
    }
}
