// Stand-in for the app's backend: VIP plans, props, orders, WeChat pay (orders stay unpaid), gifts, regions and system info.
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.check;
import static backend.BackendServer.done;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class ShopApi {

    private final Store db;

    ShopApi(BackendServer s, Store db) {
        this.db = db;
        for (Store.PropPrice p : db.seed.props) {
            s.files.put("prop_" + p.ppId + ".png", BackendServer.png(String.valueOf(p.ppId), Integer.parseInt(p.ppColor.substring(1), 16), 0xFFFFFF));
            s.fileTypes.put("prop_" + p.ppId + ".png", "image/png");
        }
        s.on("Clientapi/MemberPrice/getMemberPriceList", q -> ok(db.seed.vipPlans));
        s.on("Clientapi/MemberOrder/save", this::saveVip);
        s.on("Clientapi/PropPrice/getPropPriceList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.PropPrice p : db.seed.props) list.add(m("ppId", p.ppId, "ppName", p.ppName, "ppPrice", p.ppPrice, "ppImg", image(q, p)));
            return ok(list);
        });
        s.on("Clientapi/PropOrder/save", this::saveProp);
        s.on("Clientapi/Weixinpay/appPay", this::pay);
        s.on("Clientapi/UserToProp/myGetPropList", this::myProps);
        s.on("Clientapi/User/userSendProp", this::give);
        s.on("Clientapi/userUseProp/getLog", this::giftLog);
        s.on("Clientapi/user/userOrder", this::orders);
        s.on("Clientapi/propOrder/getDetail", q -> {
            Store.User me = q.user();
            for (Store.Order o : db.orders) if (o.id == q.i("id") && o.uid == me.id) return ok(order(o));
            throw BackendServer.refuse("订单不存在");
        });
        s.on("Clientapi/userFeedback/createFeedback", this::feedback);
        s.on("clientapi/Systems/getInformation", q -> ok(m("tel", db.seed.tel)));
        s.on("Clientapi/Region/getRegionName", this::regionId);
        s.on("Clientapi/Region/getRegionList", q -> {
            List<Store.Region> hot = new ArrayList<>();
            for (Store.Region r : db.seed.regions) if (r.hot) hot.add(r);
            return ok(m("weight", hot, "region", db.seed.regions));
        });
    }

    private static String image(BackendServer.Req q, Store.PropPrice p) {
        return q.host + "files/prop_" + p.ppId + ".png";
    }

    /** One of my unused props; anything else is refused. */
    static Store.Prop ownProp(Store db, Store.User me, int id) {
        for (Store.Prop p : db.inventory) if (p.id == id && p.uid == me.id && !p.used) return p;
        throw BackendServer.refuse("道具不存在或已使用");
    }

    private Store.Order newOrder(Store.User me, int kind, String prefix) {
        Store.Order o = new Store.Order();
        o.id = db.nextId++;
        o.uid = me.id;
        o.kind = kind;
        o.no = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.time = BackendServer.now();
        db.orders.add(o);
        return o;
    }

    private Map<String, Object> saveVip(BackendServer.Req q) {
        Store.User me = q.user();
        Store.Plan plan = db.seed.vipPlans.stream().filter(p -> p.mpId == q.i("mpId")).findFirst().orElse(null);
        check(plan != null, "会员套餐不存在");
        Store.Order o = newOrder(me, 1, "M");
        o.itemId = plan.mpId;
        o.name = plan.mpName;
        o.number = 1;
        o.price = o.total = plan.mpPrice;
        o.oldPrice = plan.mpOriginalPrice;
        o.duration = String.valueOf(plan.mpDuration);
        o.play = q.i("moPlay");
        return ok(m("moNo", o.no, "moUId", me.id, "moMpName", o.name, "moMpPrice", o.price, "moMpDuration", o.duration));
    }

    private Map<String, Object> saveProp(BackendServer.Req q) {
        Store.User me = q.user();
        Store.PropPrice prop = db.seed.props.stream().filter(p -> p.ppId == q.i("poId")).findFirst().orElse(null);
        check(prop != null, "道具不存在");
        check(q.i("poNumber") > 0, "请选择购买数量");
        Store.Order o = newOrder(me, 2, "P");
        o.itemId = prop.ppId;
        o.name = prop.ppName;
        o.number = q.i("poNumber");
        o.price = o.oldPrice = prop.ppPrice;
        o.total = new BigDecimal(prop.ppPrice).multiply(BigDecimal.valueOf(o.number)).toPlainString();
        o.play = q.i("poPlay");
        return ok(m("poNo", o.no, "poPpName", o.name, "poPpId", o.itemId, "poPlay", o.play, "poPpPrice", o.price,
                "poPrice", new BigDecimal(o.total).intValue(), "poUId", me.id, "poPpRange", 0, "poNumber", o.number));
    }

    /** The parameters of a WeChat PayReq for an unpaid order of mine, signed as WeChat APP pay signs them. Nothing marks the order paid. */
    private Map<String, Object> pay(BackendServer.Req q) {
        Store.User me = q.user();
        Store.Order order = null;
        for (Store.Order o : db.orders) if (o.no.equals(q.s("orderNo")) && o.kind == q.i("orderType") && o.uid == me.id) order = o;
        check(order != null, "订单不存在");
        check(!order.paid, "订单已支付");
        Map<String, String> req = new TreeMap<>();
        req.put("appid", db.seed.wxAppId);
        req.put("partnerid", db.seed.wxMchId);
        // In WeChat APP pay, the prepayid comes back from WeChat's unified order API for an order
        // registered with WeChat. This stub makes one up locally without calling WeChat, so the
        // PayReq built here points at no prepay order WeChat knows about.
        req.put("prepayid", "wx" + db.hex(14));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", db.hex(16));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return ok(m("appid", req.get("appid"), "partnerid", req.get("partnerid"), "prepayid", req.get("prepayid"), "packageValue", req.get("package"),
                "noncestr", req.get("noncestr"), "timestamp", req.get("timestamp"), "sign", Store.hash(sb + "key=" + db.seed.wxKey, "MD5").toUpperCase()));
    }

    private Map<String, Object> myProps(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Prop p : db.inventory) if (p.uid == me.id && !p.used) list.add(m("utp_id", p.id, "utp_pp_img", p.img, "utp_pp_name", p.name));
        return ok(page(list, q));
    }

    private Map<String, Object> give(BackendServer.Req q) {
        Store.User me = q.user(), to = db.users.get(q.i("fId"));
        check(to != null && to != me, "赠送对象不存在");
        Store.Prop p = ownProp(db, me, q.i("pId"));
        p.used = true;
        Store.Gift g = new Store.Gift();
        g.giver = me.id;
        g.receiver = to.id;
        g.name = p.name;
        g.price = p.price;
        g.img = p.img;
        g.time = BackendServer.now();
        db.gifts.add(g);
        return done("赠送成功");
    }

    /** type 1: gifts I received (get_prop = the giver); type 2: gifts I gave (give_prop = the receiver). Newest first. */
    private Map<String, Object> giftLog(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Gift g : db.gifts) {
            if ((q.i("type") == 1 ? g.receiver : g.giver) != me.id) continue;
            Store.User from = db.users.get(g.giver), to = db.users.get(g.receiver);
            list.add(0, m("ppImg", g.img, "uup_pp_name", g.name, "uup_pp_price", g.price, "create_time", g.time,
                    "get_prop", m("u_headimg", from.headimg, "u_nickname", from.nickname), "give_prop", m("u_headimg", to.headimg, "u_nickname", to.nickname)));
        }
        return ok(page(list, q));
    }

    private Map<String, Object> order(Store.Order o) {
        return m("oId", o.id, "numOrder", o.no, "goodsName", o.name, "number", String.valueOf(o.number), "price", o.price,
                "oldPrice", o.oldPrice, "totolPrice", o.total, "create_time", o.time);
    }

    private Map<String, Object> orders(BackendServer.Req q) {
        Store.User me = q.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order o : db.orders) if (o.uid == me.id) list.add(order(o));
        Collections.reverse(list);
        return ok(page(list, q));
    }

    private Map<String, Object> feedback(BackendServer.Req q) {
        Store.User me = q.user();
        check(db.seed.feedbackTypes.contains(q.s("category")), "请选择反馈类型");
        check(!q.s("content").isEmpty(), "请输入反馈内容");
        db.feedback.add(m("u_id", me.id, "category", q.s("category"), "content", q.s("content"), "create_time", BackendServer.now()));
        return done("感谢您的反馈");
    }

    /** The region id of a city name ("深圳市" or "深圳"); 0 when unknown. */
    private Map<String, Object> regionId(BackendServer.Req q) {
        String name = q.s("regionName").replaceFirst("市$", "");
        for (Store.Region r : db.seed.regions) if (!name.isEmpty() && r.district_name.replaceFirst("市$", "").equals(name)) return ok(m("id", r.id));
        return ok(m("id", 0));
    }
}
