// Stand-in for the app's backend: the in-memory model (users, sessions, posts, messages, shop) and its seed.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static class Seed {
        String tel, wxAppId, wxMchId, wxKey;
        int smsCodeLength, smsCodeMinutes;
        List<String> feedbackTypes;
        List<Plan> vipPlans;
        List<PropPrice> props;
        List<Tag> tags;
        List<Region> regions;
    }

    static class Plan { int mpId, mpDuration; String mpName, mpOriginalPrice, mpPrice; }
    static class PropPrice { int ppId; String ppName, ppPrice, ppColor; }
    static class Region { int id; String district_name; boolean hot; }
    static class Tag { int t_id; String t_name, cretae_time, is_deleted, update_time; }

    static class User {
        int id, sex, auth, companyAuth;
        String mobile, pwd, nickname, headimg = "", sign = "", birthday = "", isMember = "n", memberEnd = "", sig, openid, time;
    }

    static class Post {
        int id, uid;
        String content, lat, lng, district, time;
        List<String> pics = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
        boolean deleted;
    }

    static class Comment { int uid; String target, content, time; }
    static class Msg { long ts; int uid, type, seconds; String content, lng, lat, city; }
    static class Group { int uid; String imId, title, memo, time; }
    static class Sms { String mobile, code; int type; long expires; boolean used; }

    /** kind 1 = VIP order (moNo), 2 = prop order (poNo); nothing here ever marks one paid. */
    static class Order { int id, uid, kind, itemId, number, play; String no, name, price, oldPrice, total, duration, time; boolean paid; }
    static class Prop { int id, uid, ppId; String name, price, img; boolean used; }
    static class Gift { int giver, receiver; String name, price, img, time; }

    final Seed seed;
    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Sms> sms = new ArrayList<>();
    final Map<String, String> captchas = new HashMap<>();
    final List<int[]> follows = new ArrayList<>();
    final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final Map<Integer, Set<Integer>> userTags = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Prop> inventory = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<Integer, Map<String, Object>> realNames = new HashMap<>();
    final Map<Integer, Map<String, Object>> companies = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    int nextId = 1;
    long lastTs;

    Store() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8), Seed.class);
    }

    /** A strictly increasing clock: message stamps and the `ts` cursor come from it. */
    long tick() {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return lastTs;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String s, String algorithm) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String pwd(User u, String password) {
        return hash(u.id + ":" + password, "SHA-256");
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.nickname = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        u.pwd = pwd(u, password);
        u.sig = hex(24);
        u.time = BackendServer.now();
        users.put(u.id, u);
        return u;
    }

    /** Issues a session token; the LoginBean reply (token, userSig, userInfoBean). */
    Map<String, Object> login(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        return BackendServer.m("token", token, "userSig", u.sig, "userInfoBean", userInfo(u, u));
    }

    /** Finds an unused, unexpired SMS code; mobile null matches any number. */
    Sms sms(String mobile, String code, int type) {
        for (Sms s : sms)
            if (!s.used && s.code.equals(code) && s.expires > System.currentTimeMillis()
                    && (mobile == null || (s.mobile.equals(mobile) && s.type == type))) return s;
        return null;
    }

    boolean follows(int from, int to) {
        for (int[] f : follows) if (f[0] == from && f[1] == to) return true;
        return false;
    }

    Map<Integer, String> friendsOf(int uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    String regionName(String id) {
        for (Region r : seed.regions) if (String.valueOf(r.id).equals(id)) return r.district_name;
        return "";
    }

    /** UserInfoBean of u as seen by viewer (null when logged out). */
    Map<String, Object> userInfo(User u, User viewer) {
        int following = 0, followers = 0, ups = 0;
        for (int[] f : follows) {
            if (f[0] == u.id) following++;
            if (f[1] == u.id) followers++;
        }
        for (Post p : posts.values()) if (p.uid == u.id && !p.deleted) ups += p.likes.size();
        return BackendServer.m("uId", String.valueOf(u.id), "uHeadimg", u.headimg, "uIsMember", u.isMember, "uMobile", u.mobile,
                "uNickname", u.nickname, "uProvinceId", "", "uCityId", "", "uAreaId", "", "uAuthTyope", u.auth,
                "uCompanyAuth", u.companyAuth, "uMemberendtime", u.memberEnd, "uSign", u.sign, "uSex", u.sex, "uBirthday", u.birthday,
                "isFriend", viewer != null && friendsOf(viewer.id).containsKey(u.id) ? 1 : 0,
                "isFollow", viewer != null && follows(viewer.id, u.id) ? 1 : 0,
                "friendsNum", friendsOf(u.id).size(), "myFollowNum", following, "followMyNum", followers, "upNum", ups);
    }

    List<Map<String, Object>> pics(Post p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uri : p.pics) list.add(BackendServer.m("ntp_n_id", p.id, "ntp_pic_uri", uri));
        return list;
    }

    /** QZDetailBean of a post as seen by viewer (null when logged out). */
    Map<String, Object> post(Post p, User viewer) {
        User a = users.get(p.uid);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : p.comments) {
            User w = users.get(c.uid), t = c.target.equals("0") ? null : users.get(Integer.valueOf(c.target));
            comments.add(BackendServer.m("create_time", c.time, "ntc_content", c.content, "ntc_n_id", String.valueOf(p.id),
                    "ntc_u_id", String.valueOf(c.uid), "ntc_u_ids", c.target, "ntc_u_name", w.nickname, "ntc_u_img", w.headimg,
                    "ntc_u_names", t == null ? "" : t.nickname, "ntc_u_imgs", t == null ? "" : t.headimg));
        }
        List<String> likers = new ArrayList<>();
        for (int id : p.likes) likers.add(users.get(id).nickname);
        return BackendServer.m("n_id", p.id, "n_u_id", String.valueOf(p.uid), "n_content", p.content, "create_time", p.time,
                "district_name", p.district, "u_nickname", a.nickname, "u_headimg", a.headimg, "pic", pics(p),
                "comments", comments, "comments_nickname", likers,
                "up_count", viewer != null && p.likes.contains(viewer.id) ? 1 : 0,
                "users_count", viewer != null && follows(viewer.id, p.uid) ? 1 : 0,
                "n_upnum", p.likes.size(), "n_commentnum", p.comments.size());
    }
}
