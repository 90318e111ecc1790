// Stand-in for the app's backend: accounts, SMS codes, WeChat login, profile and real-name endpoints.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.check;
import static backend.BackendServer.done;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.refuse;

class AccountApi {

    private final Store db;

    AccountApi(BackendServer s, Store db) {
        this.db = db;
        s.on("Clientapi/Login/login", this::login);
        s.on("Clientapi/SmsCode/captchaCode", this::captcha);
        s.on("Clientapi/SmsCode/createCode", this::createCode);
        s.on("Clientapi/SmsCode/hasMobileToCode", this::hasCode);
        s.on("Clientapi/Login/register", this::register);
        s.on("Clientapi/Login/relodPassword", this::resetPassword);
        s.on("Clientapi/user/changePwd", this::changePassword);
        s.on("Clientapi/login/wxLogin", this::wxLogin);
        s.on("Clientapi/login/checkPhone", this::wxCheckPhone);
        s.on("Clientapi/login/wxRegister", this::wxRegister);
        s.on("Clientapi/User/getUserInfo", this::userInfo);
        s.on("Clientapi/User/update", this::update);
        s.on("Clientapi/User/realName", this::realName);
        s.on("Clientapi/User/realCompanyName", this::realCompany);
        s.on("Clientapi/User/getUserReal", q -> record(db.realNames.get(q.user().id)));
        s.on("Clientapi/User/getUserCompanyReal", q -> record(db.companies.get(q.user().id)));
    }

    private Map<String, Object> login(BackendServer.Req q) {
        Store.User u = db.byMobile(q.s("mobile"));
        check(u != null, "该手机号未注册");
        check(u.pwd.equals(db.pwd(u, q.s("password"))), "密码错误");
        return ok(db.login(u));
    }

    private Map<String, Object> captcha(BackendServer.Req q) {
        check(!q.s("sign").isEmpty(), "参数错误: sign");
        String code = digits(4);
        db.captchas.put(q.s("sign"), code);
        return ok(m("smsCodeImg", Base64.getEncoder().encodeToString(BackendServer.png(code, 0xEEEEEE, 0x333333))));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(db.random.nextInt(10));
        return sb.toString();
    }

    /** Type 1 registers (or binds WeChat to) a new number, type 2 resets a password; the code is returned too, though the app does not show it. */
    private Map<String, Object> createCode(BackendServer.Req q) {
        String mobile = q.s("mobile");
        check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        check(q.i("type") == 1 || q.i("type") == 2, "参数错误: type");
        check(q.i("type") != 1 || db.byMobile(mobile) == null, "该手机号已注册");
        check(q.i("type") != 2 || db.byMobile(mobile) != null, "该手机号未注册");
        Store.Sms sms = new Store.Sms();
        sms.mobile = mobile;
        sms.type = q.i("type");
        sms.code = digits(db.seed.smsCodeLength);
        sms.expires = System.currentTimeMillis() + db.seed.smsCodeMinutes * 60_000L;
        db.sms.add(sms);
        return ok(m("verifyCode", sms.code));
    }

    private Map<String, Object> hasCode(BackendServer.Req q) {
        check(db.sms(null, q.s("smsCode"), 0) != null, "验证码错误或已过期");
        return done("验证码正确");
    }

    private void passwords(String password, String again) {
        check(!password.isEmpty(), "请输入密码");
        check(password.equals(again), "两次输入的密码不一致");
    }

    private Store.Sms code(String mobile, String code, int type) {
        Store.Sms sms = db.sms(mobile, code, type);
        check(sms != null, "验证码错误或已过期");
        sms.used = true;
        return sms;
    }

    private Map<String, Object> register(BackendServer.Req q) {
        check(db.byMobile(q.s("mobile")) == null, "该手机号已注册");
        passwords(q.s("password"), q.s("passwords"));
        code(q.s("mobile"), q.s("verifyCode"), 1);
        return ok(db.login(db.newUser(q.s("mobile"), q.s("password"))));
    }

    private Map<String, Object> resetPassword(BackendServer.Req q) {
        Store.User u = db.byMobile(q.s("mobile"));
        check(u != null, "该手机号未注册");
        passwords(q.s("password"), q.s("passwords"));
        code(q.s("mobile"), q.s("verifyCode"), 2);
        u.pwd = db.pwd(u, q.s("password"));
        return ok(db.login(u));
    }

    private Map<String, Object> changePassword(BackendServer.Req q) {
        Store.User u = q.user();
        check(u.pwd.equals(db.pwd(u, q.s("password"))), "原密码错误");
        passwords(q.s("new_password"), q.s("new_passwords"));
        u.pwd = db.pwd(u, q.s("new_password"));
        return done("密码修改成功");
    }

    /** The openid is derived from the WeChat code alone; a bound openid logs its user in. */
    private Map<String, Object> wxLogin(BackendServer.Req q) {
        check(!q.s("code").isEmpty(), "参数错误: code");
        String openid = "o" + UUID.nameUUIDFromBytes(("wx:" + q.s("code")).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Store.User u = db.byOpenid(openid);
        Map<String, Object> reply = u == null ? m() : db.login(u);
        reply.put("openid", openid);
        return ok(reply);
    }

    /** return_status 1: a new number (SMS code then password); 2: a registered number (its password). */
    private Map<String, Object> wxCheckPhone(BackendServer.Req q) {
        check(q.s("mobile").matches("1\\d{10}"), "手机号格式不正确");
        check(!q.s("openid").isEmpty(), "参数错误: openid");
        Store.User u = db.byMobile(q.s("mobile"));
        check(u == null || u.openid == null || u.openid.equals(q.s("openid")), "该手机号已绑定其他微信");
        return ok(m("return_status", u == null ? 1 : 2));
    }

    private Map<String, Object> wxRegister(BackendServer.Req q) {
        String openid = q.s("openid");
        check(!openid.isEmpty(), "参数错误: openid");
        Store.User u = db.byMobile(q.s("mobile")), bound = db.byOpenid(openid);
        check(bound == null || bound == u, "该微信已绑定其他账号");
        if (q.i("return_status") == 1) {
            check(u == null, "该手机号已注册");
            check(!q.s("password").isEmpty(), "请输入密码");
            code(q.s("mobile"), q.s("verifyCode"), 1);
            u = db.newUser(q.s("mobile"), q.s("password"));
        } else {
            check(u != null, "该手机号未注册");
            check(u.openid == null || u.openid.equals(openid), "该手机号已绑定其他微信");
            check(u.pwd.equals(db.pwd(u, q.s("password"))), "密码错误");
        }
        u.openid = openid;
        return ok(db.login(u));
    }

    /** No uId: my own profile (needs a login); a uId: that user's, with isFollow/isFriend for me. */
    private Map<String, Object> userInfo(BackendServer.Req q) {
        if (q.s("uId").isEmpty()) return ok(db.userInfo(q.user(), q.user()));
        Store.User u = db.users.get(q.i("uId"));
        check(u != null, "用户不存在");
        return ok(db.userInfo(u, q.me()));
    }

    private Map<String, Object> update(BackendServer.Req q) {
        Store.User u = q.user();
        if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
        u.sex = q.i("sex");
        u.birthday = q.s("birthday");
        u.sign = q.s("sign");
        u.headimg = q.s("headimg");
        return done("保存成功");
    }

    private Map<String, Object> realName(BackendServer.Req q) {
        Store.User u = q.user();
        check(!q.s("name").isEmpty() && !q.s("idcard").isEmpty(), "请填写姓名和身份证号");
        check(!q.s("rn_idcard_pic1").isEmpty() && !q.s("rn_idcard_pic2").isEmpty(), "请上传身份证正反面图片");
        db.realNames.put(u.id, m("rn_id", db.nextId++, "rn_name", q.s("name"), "rn_idcard", q.s("idcard"), "rn_idcard_pic1", q.s("rn_idcard_pic1"),
                "rn_idcard_pic2", q.s("rn_idcard_pic2"), "rn_type", 1, "rn_u_id", u.id));
        u.auth = 2;
        return done("提交成功，请等待审核");
    }

    private Map<String, Object> realCompany(BackendServer.Req q) {
        Store.User u = q.user();
        for (String k : new String[]{"rcn_peoplename", "rcn_idcard", "rcn_name", "rcn_code"}) check(!q.s(k).isEmpty(), "请填写完整的企业信息");
        db.companies.put(u.id, m("rcn_id", db.nextId++, "rcn_name", q.s("rcn_name"), "rcn_code", q.s("rcn_code"),
                "rcn_peoplename", q.s("rcn_peoplename"), "rcn_idcard", q.s("rcn_idcard"), "rcn_u_id", u.id));
        u.auth = 1;
        u.companyAuth = 2;
        return done("提交成功，请等待审核");
    }

    private Map<String, Object> record(Map<String, Object> record) {
        if (record == null) throw refuse("暂无认证信息");
        return ok(record);
    }
}
