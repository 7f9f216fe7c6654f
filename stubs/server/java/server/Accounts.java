/*
 * Each handler put under its API path reads the request parameters, finds or changes accounts in
 * the users array of the shared db, and returns the JSON body or throws a Fail carrying its
 * message. me() gates the handlers that need a logged-in caller, and loginModel issues the token
 * that user() later checks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Db.*;

/** Accounts, sessions, SMS codes, profile, settings, system messages and orders. */
final class Accounts {
    /** The status of a call whose customer_id + token is no longer the account's current session. */
    static final int TOKEN_INVALID = 401;
    static final Map<String, String> CODES = new HashMap<>();

    private Accounts() {
    }

    static void register(Map<String, Api> r) {
        r.put("api/crm/customer/get/code", Accounts::sendCode);
        r.put("api/crm/customer/reg", p -> {
            String phone = param(p, "phone_number", "手机号");
            String pwd = checkPassword(p.get("pwd"));
            if (find(users(), "phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            String invitation = invitation(p);
            checkCode(phone, p.get("sendcode"));
            return loginModel(create(phone, pwd, "", "", invitation), 1);
        });
        r.put("api/crm/customer/login/v4", p -> {
            String phone = param(p, "phone_number", "手机号");
            JsonObject u = find(users(), "phone", phone);
            int newUser = 0;
            if (p.containsKey("pwd")) {
                if (u == null || s(u, "pwd").isEmpty() || !s(u, "pwd").equals(p.get("pwd"))) {
                    throw fail("手机号或密码错误");
                }
            } else {
                newUser = u == null ? 1 : 0;
                u = bySmsCode(u, phone, p, "", "");
            }
            return loginModel(u, newUser);
        });
        r.put("api/crm/customer/login", p -> {
            JsonObject u = me(p);
            if (!s(u, "phone").equals(p.get("phone_number"))) {
                throw fail("手机号与登录账号不符");
            }
            return loginModel(u, -1);
        });
        r.put("api/text/one/isPhone", p -> {
            if (find(users(), "phone", param(p, "phone", "手机号")) == null) {
                throw fail("该手机号未注册");
            }
            return null;
        });
        r.put("api/text/one/verificationCode", p -> {
            inviter(param(p, "Invitation_code", "邀请码"));
            return null;
        });
        r.put("api/text/one/binding", p -> {
            String phone = param(p, "phone", "手机号");
            String unionid = param(p, "unionid", "微信信息");
            JsonObject u = find(users(), "phone", phone);
            int newUser = u == null ? 1 : 0;
            u = bySmsCode(u, phone, p, p.get("nickname"), p.get("image"));
            for (JsonObject other : list(users())) {
                if (s(other, "unionid").equals(unionid)) {
                    other.remove("unionid");
                }
            }
            u.addProperty("unionid", unionid);
            return loginModel(u, newUser);
        });
        r.put("api/text/one/resetPwd", p -> {
            String phone = param(p, "phone", "手机号");
            JsonObject u = find(users(), "phone", phone);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            if (!checkPassword(p.get("pwd")).equals(p.get("pwdto"))) {
                throw fail("两次输入的密码不一致");
            }
            checkCode(phone, p.get("sendcode"));
            u.addProperty("pwd", p.get("pwd"));
            u.remove("token");
            return null;
        });
        r.put("api/text/one/upPwd", p -> {
            JsonObject u = me(p);
            if (!s(u, "pwd").equals(p.get("topwd"))) {
                throw fail("原密码错误");
            }
            u.addProperty("pwd", checkPassword(p.get("pwd")));
            return null;
        });
        r.put("api/text/one/upInfo", p -> {
            JsonObject u = me(p);
            String[] fields = {"image", "头像", "nickname", "昵称", "sex", "性别", "age", "生日"};
            for (int k = 0; k < fields.length; k += 2) {
                if (p.containsKey(fields[k])) {
                    u.addProperty(fields[k], param(p, fields[k], fields[k + 1]));
                }
            }
            return null;
        });
        r.put("api/text/one/zhuxiao", p -> {
            users().remove(me(p));
            return null;
        });
        r.put("api/crm/customer/centerv2", p -> {
            JsonObject u = me(p);
            JsonObject c = Assessment.flags(u);
            c.addProperty("remind_msg_count", String.valueOf(arr(db, "messages").size()));
            c.addProperty("customer_touxiang", s(u, "image"));
            c.addProperty("nickname", s(u, "nickname"));
            c.addProperty("customer_code", s(u, "customer_code"));
            c.addProperty("is_member", isMember(u));
            c.addProperty("end_time", s(u, "member_end"));
            c.addProperty("buy_couses", String.valueOf(arr(u, "courses").size() + arr(u, "majors").size()));
            c.add("bodyData", Assessment.lastRecord(u));
            c.add("proof", Assessment.lastCompare(u));
            return c;
        });
        r.put("api/crm/config/list", p -> arr(db, "settings"));
        r.put("api/crm/customer/remind/msg", p -> {
            me(p);
            return arr(db, "messages");
        });
        r.put("api/text/one/getCodeV2", p -> {
            String code = s(me(p), "customer_code");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : list(users())) {
                if (s(u, "invited_by").equals(code)) {
                    l.add(o("code", code, "phone", s(u, "phone"), "customer_id", s(u, "id"),
                            "is_sy", arr(u, "courses").size() > 0 || isMember(u) == 1 ? "1" : "0"));
                }
            }
            return page(l, p);
        });
        r.put("api/crm/customer/suggest", p -> {
            arr(me(p), "suggests").add(o("suggest", param(p, "suggest", "反馈内容"), "created_at", now()));
            return null;
        });
        r.put("api/text/one/membersv2", p -> {
            JsonObject u = me(p);
            JsonObject info = obj(db, "member").deepCopy();
            JsonObject bean = o("info", info, "list", info.remove("list"));
            info.addProperty("customer_touxiang", s(u, "image"));
            info.addProperty("nickname", s(u, "nickname"));
            info.addProperty("member", isMember(u));
            info.addProperty("end_time", s(u, "member_end"));
            return bean;
        });
        r.put("api/text/one/alipay", Accounts::order);
    }

    static JsonArray users() {
        return arr(db, "users");
    }

    /** The caller's account by customer_id + token, null when not logged in; a stale token fails with TOKEN_INVALID. */
    static JsonObject user(Map<String, String> p) {
        if (!p.containsKey("token")) {
            return null;
        }
        JsonObject u = find(users(), "id", String.valueOf(p.get("customer_id")));
        if (u == null || !s(u, "token").equals(p.get("token"))) {
            throw new Fail(TOKEN_INVALID, "登录已失效");
        }
        return u;
    }

    static JsonObject me(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) {
            throw new Fail(TOKEN_INVALID, "登录已失效");
        }
        return u;
    }

    static int isMember(JsonObject u) {
        return !s(u, "member_end").isEmpty() && s(u, "member_end").compareTo(day(0)) >= 0 ? 1 : 0;
    }

    private static Object sendCode(Map<String, String> p) {
        String phone = param(p, "phone_number", "手机号");
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(phone, code);
        // No SMS is sent in this stub: the code is only kept in CODES and printed to the console.
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return new JsonObject();
    }

    /** Checks the SMS code last sent to the phone; a right code is used up. */
    private static void checkCode(String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw fail("验证码不能为空");
        }
        if (!code.equals(CODES.get(phone))) {
            throw fail("验证码错误");
        }
        CODES.remove(phone);
    }

    /** Sign-in by SMS code: the phone's account {@code u}, or for a new phone a new account with the checked invitation code. */
    private static JsonObject bySmsCode(JsonObject u, String phone, Map<String, String> p, String nickname, String image) {
        String invitation = u == null ? invitation(p) : "";
        checkCode(phone, p.get("sendcode"));
        return u == null ? create(phone, "", nickname, image, invitation) : u;
    }

    private static String checkPassword(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 18) {
            throw fail("密码长度为6-18位");
        }
        return pwd;
    }

    /** The optional Invitation_code, checked: a customer code of an account, or "". */
    private static String invitation(Map<String, String> p) {
        String code = p.getOrDefault("Invitation_code", "");
        if (!code.isEmpty()) {
            inviter(code);
        }
        return code;
    }

    private static JsonObject inviter(String code) {
        JsonObject u = find(users(), "customer_code", code);
        if (u == null) {
            throw fail("邀请码不存在");
        }
        return u;
    }

    private static JsonObject create(String phone, String pwd, String nickname, String image, String invitation) {
        String id = id();
        JsonObject u = o("id", id, "phone", phone, "pwd", pwd, "customer_type", "1", "customer_code", "TT" + id,
                "nickname", nickname == null ? "" : nickname, "image", image == null ? "" : image,
                "invited_by", invitation, "created_at", now());
        users().add(u);
        return u;
    }

    /** LoginModel; a login (newUser 0/1) issues a new token, which makes the account's earlier one stale. */
    private static JsonObject loginModel(JsonObject u, int newUser) {
        if (newUser >= 0) {
            u.addProperty("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime()));
        }
        JsonObject flags = Assessment.flags(u);
        JsonObject c = o("id", s(u, "id"), "token", s(u, "token"), "phone", s(u, "phone"), "nickname", s(u, "nickname"),
                "customer_type", s(u, "customer_type"), "type", s(u, "customer_type"), "is_member", isMember(u),
                "newUser", Math.max(newUser, 0), "course_number", String.valueOf(arr(u, "courses").size()),
                "proof_status", Assessment.proofStatus(u), "wenjuan_status", arr(u, "questions").size() > 0 ? "已完成" : "未完成",
                "updated", String.valueOf(System.currentTimeMillis() / 1000), "result", flags);
        return o("customer", c, "info", o("status", flags.get("type"), "bhyy", s(u, "bhyy")));
    }

    // ---- orders: recorded here, marked paid only by ApiServer.payLatestOrder (test code) ----

    private static Object order(Map<String, String> p) {
        JsonObject u = me(p);
        String type = param(p, "payment_type", "payment_type");
        String resId = p.getOrDefault("res_id", "0");
        String money;
        switch (type) {
            case "1":
                money = s(need(arr(db, "videos"), resId, "视频"), "money");
                break;
            case "2":
                money = s(need(arr(obj(db, "member"), "list"), resId, "会员套餐"), "money");
                break;
            case "3":
                money = s(need(arr(db, "private_courses"), resId, "课程"), "price");
                break;
            case "4":
                money = s(need(arr(db, "majors"), resId, "课程"), "price");
                break;
            case "6":
                money = s(obj(db, "report_product"), "money");
                break;
            default:
                throw fail("未知的订单类型");
        }
        if (owns(u, type, resId)) {
            throw fail("您已购买过了");
        }
        String no = "T" + System.currentTimeMillis() + RANDOM.nextInt(1000);
        arr(db, "orders").add(o("out_trade_no", no, "customer_id", s(u, "id"), "payment_type", type, "res_id", resId,
                "money", money, "mode_of_payment", p.get("mode_of_payment"), "paid", false, "created_at", now()));
        String appid = ApiServer.SETTINGS.getProperty("wechat_app_id");
        if ("1".equals(p.get("mode_of_payment"))) {
            String nonce = Long.toHexString(RANDOM.nextLong());
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // These WeChat Pay fields are made up: partnerid is fixed and sign is an MD5 of appid,
            // order number, nonce and timestamp, not WeChat Pay's signature over the sorted
            // parameters with the merchant key.
            return o("appid", appid, "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", ApiServer.md5(appid + no + nonce + ts));
        }
        String content = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money + "\",\"subject\":\"order\"}";
        // Likewise this is not a real Alipay order string: its sign is an MD5 of order number and
        // amount rather than an RSA signature, and biz_content is not URL-encoded.
        return "app_id=" + appid + "&biz_content=" + content + "&method=alipay.trade.app.pay&sign=" + ApiServer.md5(no + money);
    }

    static boolean owns(JsonObject u, String type, String resId) {
        switch (type) {
            case "1":
                return has(arr(u, "videos"), resId);
            case "3":
                return find(arr(u, "courses"), "course_id", resId) != null;
            case "4":
                return has(arr(u, "majors"), resId);
            case "6":
                return i(u, "is_pg") == 1;
            default:
                return false;
        }
    }

    /** What the payment notification does for a paid order: hand the customer what was bought. */
    static void paid(JsonObject order) {
        order.addProperty("paid", true);
        JsonObject u = need(users(), s(order, "customer_id"), "用户");
        String resId = s(order, "res_id");
        switch (s(order, "payment_type")) {
            case "1":
                arr(u, "videos").add(resId);
                break;
            case "2":
                String from = isMember(u) == 1 ? s(u, "member_end") : day(0);
                int days = i(need(arr(obj(db, "member"), "list"), resId, "会员套餐"), "days");
                u.addProperty("member_end", day(days - daysSince(from)));
                break;
            case "3":
                JsonObject course = need(arr(db, "private_courses"), resId, "课程");
                arr(u, "courses").add(o("id", id(), "course_id", resId, "course_name", s(course, "name"),
                        "image", s(course, "image"), "status", 0, "course_start_date", day(0), "minutes", 0));
                break;
            case "4":
                arr(u, "majors").add(resId);
                break;
            default:
                u.addProperty("is_pg", 1);
        }
    }
}
