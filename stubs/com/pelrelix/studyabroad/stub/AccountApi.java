// Stand-in for the app's backend API: the endpoints of the account area (sign-in, registration,
// profile, follows, notices, pushes, settings) and the shared ones (upload, statistics, report,
// version, sensitive words, user info), and WeChat's two OAuth servers that the WeChat sign-in asks.
package com.pelrelix.studyabroad.stub;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.pelrelix.studyabroad.stub.StubApi.fail;
import static com.pelrelix.studyabroad.stub.StubApi.map;
import static com.pelrelix.studyabroad.stub.StubApi.ok;
import static com.pelrelix.studyabroad.stub.StubApi.reply;
import static com.pelrelix.studyabroad.stub.StubApi.str;
import static com.pelrelix.studyabroad.stub.StubApi.num;
import static com.pelrelix.studyabroad.stub.StubApi.userRoute;

public class AccountApi {

    /** The mobile number is bound to another account. */
    public static final int CODE_MOBILE_BOUND = 90001;
    /** The chosen school is the default kind: pick a real one from data.school_list. */
    public static final int CODE_PICK_SCHOOL = 9999;

    private static final String[] NOTICE_SWITCHES = {"fans", "good", "comment", "at", "push"};
    private static final String[] PLATFORMS = {"wechat", "facebook", "instagram", "email"};
    private static final String[] PROFILE_FIELDS = {"nick_name", "head_img", "back_banner", "sex", "birth_day",
            "province", "city", "signature", "label", "school_id", "school_name", "logo", "usa_province",
            "usa_county", "usa_city", "mopenid", "major_id", "major_name"};
    private static final Random RANDOM = new Random();


    static void register(StubBackend b) {
        StubStore s = b.store;

        // ---- sign in ----
        b.route("/api/login/login", r -> {
            String account = r.get("account", "").trim();
            if (account.isEmpty() || r.get("password", "").isEmpty()) {
                return fail("请输入账号和密码");
            }
            Map<String, Object> u = byAccount(s, account);
            if (u == null) {
                return fail("账号不存在");
            }
            if (!r.get("password").equals(str(u, "password"))) {
                return fail("账号或密码错误");
            }
            return ok(login(u));
        });
        b.route("/api/login/login_mobile_code", r -> sendMobileCode(s, r));
        b.route("/api/login/code_login", r -> {
            String mobile = r.get("mobile", "");
            if (!s.checkCode(mobile, r.get("code"))) {
                return fail("验证码错误");
            }
            s.codes.remove(mobile);
            Map<String, Object> u = s.find("users", "mobile", mobile);
            if (u == null) {
                // 验证码登录的新号码直接注册，之后补全资料
                u = newUser(s);
                u.put("account", mobile);
                u.put("mobile", mobile);
                u.put("area_code", r.get("area_code", ""));
            }
            return ok(login(u));
        });
        b.route("/api/login/login_or_bind", r -> {
            String platform = r.get("platform", "");
            Map<?, ?> info;
            try {
                info = b.gson.fromJson(r.get("userInfo", ""), Map.class);
            } catch (RuntimeException e) {
                info = null;
            }
            String id = info == null ? "" : first(info, "unionid", "openid", "id");
            if (platform.isEmpty() || id.isEmpty()) {
                return fail("授权信息无效，请重试");
            }
            Map<String, Object> u = s.find("users", platform + "_id", id);
            if (u == null) {
                u = newUser(s);
                String name = first(info, "nickname", "name");
                u.put(platform + "_id", id);
                u.put(platform, name);
                u.put("nick_name", name);
                u.put("head_img", first(info, "headimgurl", "picture"));
                String sex = first(info, "sex");
                u.put("sex", sex.startsWith("1") ? "男" : sex.startsWith("2") ? "女" : "");
            }
            return ok(login(u));
        });
        // WeChat's servers (replies in WeChat's own shape): a code given out for a WeChat profile
        // (StubStore.wxCode) is exchanged once for a token, the token for that profile.
        b.route("/sns/oauth2/access_token", r -> {
            Map<String, Object> grant = s.find("wx_codes", "code", r.get("code"));
            if (grant == null) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            s.table("wx_codes").remove(grant);
            // This stub replies with only access_token and openid and never reads appid, secret or
            // grant_type, unlike WeChat's endpoint, which checks those parameters and also returns
            // expires_in, refresh_token and scope.
            return s.insert("wx_tokens", map("access_token", "wx" + s.newId(), "openid", grant.get("openid")));
        });
        b.route("/sns/userinfo", r -> {
            Map<String, Object> token = s.find("wx_tokens", "access_token", r.get("access_token"));
            if (token == null || !str(token, "openid").equals(r.get("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential");
            }
            return s.find("wx_profiles", "openid", r.get("openid"));
        });

        // ---- forgotten password ----
        b.route("/api/login/forget_code", r -> s.find("users", "mobile", r.get("mobile", "")) == null
                ? fail("该手机号未注册") : sendMobileCode(s, r));
        b.route("/api/login/forget_code_check", r -> s.checkCode(r.get("mobile", ""), r.get("code"))
                ? ok(null) : fail("验证码错误"));
        b.route("/api/login/reset_password", r -> {
            String mobile = r.get("mobile", "");
            Map<String, Object> u = s.find("users", "mobile", mobile);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!s.checkCode(mobile, r.get("code"))) {
                return fail("验证码错误");
            }
            if (r.get("password", "").isEmpty()) {
                return fail("请输入新密码");
            }
            s.codes.remove(mobile);
            u.put("password", r.get("password"));
            return reply(StubApi.OK, "密码已重置", null);
        });

        // ---- registration ----
        b.route("/api/login/register_mobile_code", r -> s.find("users", "mobile", r.get("mobile", "")) != null
                ? fail("该手机号已注册，请直接登录") : sendMobileCode(s, r));
        b.route("/api/login/register", r -> {
            String mobile = r.get("mobile", "");
            if (s.find("users", "mobile", mobile) != null) {
                return fail("该手机号已注册，请直接登录");
            }
            if (!s.checkCode(mobile, r.get("code"))) {
                return fail("验证码错误");
            }
            if (r.get("password", "").isEmpty()) {
                return fail("请输入密码");
            }
            s.codes.remove(mobile);
            Map<String, Object> u = newUser(s);
            u.put("account", mobile);
            u.put("mobile", mobile);
            u.put("area_code", r.get("area_code", ""));
            u.put("password", r.get("password"));
            return ok(map("openid", u.get("openid")));
        });
        b.route("/api/login/email_register", r -> {
            String email = r.get("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("请输入正确的邮箱地址");
            }
            if (byAccount(s, email) != null) {
                return fail("该邮箱已注册，请直接登录");
            }
            if (r.get("password", "").isEmpty()) {
                return fail("请输入密码");
            }
            Map<String, Object> u = newUser(s);
            u.put("account", email);
            u.put("email", email);
            u.put("password", r.get("password"));
            return ok(map("openid", u.get("openid")));
        });

        // ---- mobile binding and conflicts ----
        userRoute(b, "/api/user/bind_mobile_code", (r, me) -> {
            Map<String, Object> other = s.find("users", "mobile", r.get("mobile", ""));
            if (other != null && other != me) {
                return reply(CODE_MOBILE_BOUND, "该手机号已绑定其他账号",
                        map("conflict_info", brief(s, other), "user_info", brief(s, me)));
            }
            return sendMobileCode(s, r);
        });
        userRoute(b, "/api/user/bind_mobile_save", (r, me) -> {
            String mobile = r.get("mobile", "");
            Map<String, Object> other = s.find("users", "mobile", mobile);
            if (other != null && other != me) {
                return fail("该手机号已绑定其他账号");
            }
            if (!s.checkCode(mobile, r.get("code"))) {
                return fail("验证码错误");
            }
            s.codes.remove(mobile);
            me.put("mobile", mobile);
            me.put("area_code", r.get("area_code", ""));
            return ok(null);
        });
        userRoute(b, "/api/user/check_mobile_code", (r, me) -> sendMobileCode(s, r));
        userRoute(b, "/api/user/conflict_mobile_bind", (r, me) -> {
            String mobile = r.get("mobile", "");
            if (!s.checkCode(mobile, r.get("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> other = s.find("users", "mobile", mobile);
            String keep = r.get("bind_usopenid", "");
            if (other != null && other != me) {
                if (keep.equals(str(other, "openid"))) {
                    mergeInto(s, other, me);
                } else if (!keep.equals(str(me, "openid"))) {
                    return fail("请选择要保留的账号");
                }
                other.put("mobile", "");
            }
            s.codes.remove(mobile);
            me.put("mobile", mobile);
            me.put("area_code", r.get("area_code", ""));
            return ok(null);
        });

        // ---- uploads ----
        b.route("/api/upload/upload", r -> {
            StubBackend.Upload file = r.files.containsKey("file") ? r.files.get("file")
                    : r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (file == null || file.bytes.length == 0) {
                return fail("请选择要上传的文件");
            }
            String url = b.store(file);
            s.insert("uploads", map("openid", r.get("openid", ""), "file", url, "name", file.fileName,
                    "content_type", file.contentType, "size", file.bytes.length, "add_time", now()));
            return ok(map("file", url));
        });

        // ---- profile ----
        userRoute(b, "/api/user/person_data_save", (r, me) -> {
            if (r.form.containsKey("nick_name") && r.get("nick_name").trim().isEmpty()) {
                return fail("昵称不能为空");
            }
            Map<String, Object> refused = checkSensitive(s, r.get("nick_name"), r.get("signature"));
            if (refused != null) {
                return refused;
            }
            String invite = r.get("invite_code", "").trim();
            if (!invite.isEmpty()) {
                Map<String, Object> inviter = null;
                for (Map<String, Object> u : s.table("users")) {
                    if (invite.equalsIgnoreCase(str(u, "invite_code"))) {
                        inviter = u;
                    }
                }
                if (inviter == null) {
                    return fail("邀请码不存在");
                }
                if (inviter == me) {
                    return fail("不能填写自己的邀请码");
                }
                if (!str(me, "invited_by").isEmpty()) {
                    return fail("你已填写过邀请码");
                }
                me.put("invited_by", inviter.get("openid"));
            }
            Map<String, Object> major = null;
            if (!r.get("mopenid", "").isEmpty()) {
                major = s.find("majors", "mopenid", r.get("mopenid"));
                if (major == null) {
                    return fail("专业不存在");
                }
            }
            for (String key : new String[]{"nick_name", "head_img", "back_banner", "sex", "birth_day", "province",
                    "city", "signature", "usa_province", "usa_county", "usa_city"}) {
                if (r.form.containsKey(key)) {
                    me.put(key, r.get(key).trim());
                }
            }
            if (major != null) {
                me.put("major_id", str(major, "mopenid"));
                me.put("major_name", str(major, "name"));
            }
            return reply(StubApi.OK, "保存成功", null);
        });
        userRoute(b, "/api/user/person_data", (r, me) -> {
            List<Object> education = new ArrayList<>();
            for (Map<String, Object> e : s.where("educations", "openid", me.get("openid"))) {
                education.add(map("id", str(e, "id"), "school_name", str(e, "school_name"), "major", str(e, "major"),
                        "start_time", str(e, "start_time"), "end_time", str(e, "end_time")));
            }
            Map<String, Object> data = map("nick_name", str(me, "nick_name"), "head_img", str(me, "head_img"),
                    "signature", str(me, "signature"), "sex", str(me, "sex"), "birth_day", str(me, "birth_day"),
                    "age", age(me), "province", str(me, "province"), "city", str(me, "city"),
                    "usa_province", str(me, "usa_province"), "usa_county", str(me, "usa_county"),
                    "usa_city", str(me, "usa_city"), "school_name", str(me, "school_name"),
                    "major_name", str(me, "major_name"), "area_code", str(me, "area_code"),
                    "mobile", str(me, "mobile"), "email", str(me, "email"));
            for (String platform : new String[]{"wechat", "facebook", "instagram"}) {
                data.put(platform, str(me, platform));
            }
            data.put("education", education);
            return ok(data);
        });
        userRoute(b, "/api/user/education_info_save", (r, me) -> {
            if (r.get("school_name", "").trim().isEmpty()) {
                return fail("请输入学校名称");
            }
            Map<String, Object> row = null;
            if (!r.get("id", "").isEmpty()) {
                row = s.find("educations", "id", r.get("id"));
                if (row == null || !str(me, "openid").equals(str(row, "openid"))) {
                    return fail("教育信息不存在");
                }
            }
            if (row == null) {
                row = s.insert("educations", map("openid", me.get("openid")));
            }
            for (String key : new String[]{"school_name", "major", "start_time", "end_time"}) {
                row.put(key, r.get(key, "").trim());
            }
            return reply(StubApi.OK, "保存成功", null);
        });
        userRoute(b, "/api/user/education_del", (r, me) -> {
            Map<String, Object> row = s.find("educations", "id", r.get("id"));
            if (row == null || !str(me, "openid").equals(str(row, "openid"))) {
                return fail("教育信息不存在");
            }
            s.table("educations").remove(row);
            return ok(null);
        });
        userRoute(b, "/api/user/label_save", (r, me) -> {
            List<String> labels = new ArrayList<>();
            for (String label : r.get("label", "").split(",")) {
                if (!label.trim().isEmpty() && !labels.contains(label.trim())) {
                    labels.add(label.trim());
                }
            }
            Map<String, Object> refused = checkSensitive(s, labels.toArray(new String[0]));
            if (refused != null) {
                return refused;
            }
            me.put("label", String.join(",", labels));
            return ok(null);
        });

        // ---- school and major at sign-up ----
        b.route("/api/user/get_usa_school", r -> {
            List<Object> schools = new ArrayList<>();
            for (Map<String, Object> school : s.table("schools")) {
                schools.add(school(school));
            }
            return ok(schools);
        });
        b.route("/api/user_leader/get_major", r -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> group : s.where("majors", "parent", "")) {
                List<Object> sub = new ArrayList<>();
                for (Map<String, Object> major : s.where("majors", "parent", group.get("mopenid"))) {
                    sub.add(map("mopenid", str(major, "mopenid"), "name", str(major, "name")));
                }
                groups.add(map("mopenid", str(group, "mopenid"), "name", str(group, "name"), "sub", sub));
            }
            return ok(groups);
        });
        userRoute(b, "/api/user/schoole_bind", (r, me) -> {
            Map<String, Object> school = s.find("schools", "sopenid", r.get("sopenid"));
            if (school == null) {
                return fail("请选择学校");
            }
            if (r.get("usa_city", "").isEmpty()) {
                return fail("请选择所在城市");
            }
            if (num(school.get("is_default")) == 1) {
                // 默认学校：返回所选州的学校供用户挑选
                List<Object> choices = new ArrayList<>();
                for (Map<String, Object> other : s.where("schools", "provice", r.get("usa_province", ""))) {
                    if (num(other.get("is_default")) == 0) {
                        choices.add(school(other));
                    }
                }
                Map<String, Object> data = login(me);
                data.put("school_list", choices);
                return reply(CODE_PICK_SCHOOL, "请选择你所在的学校", data);
            }
            Map<String, Object> major = s.find("majors", "mopenid", r.get("mopenid"));
            if (!r.get("mopenid", "").isEmpty() && major == null) {
                return fail("专业不存在");
            }
            bindSchool(me, school);
            me.put("usa_province", r.get("usa_province", ""));
            me.put("usa_county", r.get("usa_county", ""));
            me.put("usa_city", r.get("usa_city", ""));
            me.put("major_id", major == null ? "" : str(major, "mopenid"));
            me.put("major_name", major == null ? "" : str(major, "name"));
            return ok(login(me));
        });
        userRoute(b, "/api/user/bind_default_school", (r, me) -> {
            Map<String, Object> school = s.find("schools", "is_default", 1);
            if (school == null) {
                return fail("暂无默认学校");
            }
            bindSchool(me, school);
            return ok(login(me));
        });

        // ---- home pages, follows, search ----
        userRoute(b, "/api/person/index", (r, me) -> {
            Map<String, Object> u = s.find("users", "openid", r.get("usopenid", str(me, "openid")));
            if (u == null) {
                return fail("用户不存在");
            }
            String id = str(u, "openid");
            return ok(map("openid", id, "nick_name", str(u, "nick_name"), "head_img", str(u, "head_img"),
                    "back_banner", str(u, "back_banner"), "sex", str(u, "sex").isEmpty() ? null : str(u, "sex"),
                    "age", age(u), "learn_school", str(u, "school_name"), "signature", str(u, "signature"),
                    "label", str(u, "label"), "fans_num", s.where("follows", "usopenid", id).size(),
                    "follow_num", s.where("follows", "openid", id).size(),
                    "is_follow", followState(s, str(me, "openid"), id), "is_marketing", num(u.get("is_marketing")),
                    "invite_code", u == me ? str(u, "invite_code") : ""));
        });
        userRoute(b, "/api/person/follow_add", (r, me) -> {
            String from = str(me, "openid");
            Map<String, Object> target = s.find("users", "openid", r.get("usopenid"));
            if (target == null) {
                return fail("用户不存在");
            }
            if (target == me) {
                return fail("不能关注自己");
            }
            Map<String, Object> follow = followRow(s, from, str(target, "openid"));
            if (follow != null) {
                s.table("follows").remove(follow);
            } else {
                s.insert("follows", map("openid", from, "usopenid", target.get("openid"), "add_time", now()));
                notify(s, str(target, "openid"), "fans", from, "user", from, "关注了你");
            }
            return ok(map("is_follow", followState(s, from, str(target, "openid"))));
        });
        userRoute(b, "/api/person/friend_list", (r, me) -> {
            String whose = r.get("usopenid", str(me, "openid"));
            int type = r.getInt("type", 2);
            return ok(userRows(s, me, page(type == 3 ? fans(s, whose) : type == 1 ? friends(s, whose)
                    : following(s, whose), r), false));
        });
        userRoute(b, "/api/person/follow_list", (r, me) ->
                ok(userRows(s, me, page(following(s, r.get("usopenid", str(me, "openid"))), r), false)));
        userRoute(b, "/api/person/fans_list", (r, me) ->
                ok(userRows(s, me, page(fans(s, r.get("usopenid", str(me, "openid"))), r), true)));
        userRoute(b, "/api/person/user_search", (r, me) -> {
            String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : s.table("users")) {
                if (u != me && (str(u, "nick_name").toLowerCase(Locale.ROOT).contains(keyword)
                        || keyword.equals(str(u, "mobile")))) {
                    found.add(u);
                }
            }
            return ok(userRows(s, me, page(found, r), false));
        });
        b.route("/api/user_common/get_user_info", r -> {
            Map<String, Object> u = s.find("users", "openid", r.get("usopenid"));
            return u == null ? fail("用户不存在") : ok(map("usopenid", str(u, "openid"),
                    "nick_name", str(u, "nick_name"), "head_img", str(u, "head_img"),
                    "is_marketing", num(u.get("is_marketing"))));
        });

        // ---- bindings and password ----
        userRoute(b, "/api/user/bind_clear", (r, me) -> {
            String platform = r.get("platform", "");
            if ("mobile".equals(platform)) {
                return fail("手机号是登录账号，不能解除绑定");
            }
            if (!Arrays.asList(PLATFORMS).contains(platform)) {
                return fail("不支持的绑定类型");
            }
            if (str(me, platform).isEmpty()) {
                return fail("尚未绑定");
            }
            if (str(me, "mobile").isEmpty()) {
                return fail("请先绑定手机号再解除绑定");
            }
            me.put(platform, "");
            me.remove(platform + "_id");
            if ("email".equals(platform) && str(me, "account").contains("@")) {
                me.put("account", str(me, "mobile"));
            }
            return reply(StubApi.OK, "已解除绑定", null);
        });
        userRoute(b, "/api/user/bind_email_code", (r, me) -> {
            String email = r.get("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("请输入正确的邮箱地址");
            }
            Map<String, Object> other = byAccount(s, email);
            if (other != null && other != me) {
                return fail("该邮箱已绑定其他账号");
            }
            s.sendCode(email);
            return reply(StubApi.OK, "验证码已发送", null);
        });
        userRoute(b, "/api/login/bind_email", (r, me) -> {
            String email = r.get("email", "").trim();
            if (!s.checkCode(email, r.get("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> other = byAccount(s, email);
            if (other != null && other != me) {
                return fail("该邮箱已绑定其他账号");
            }
            s.codes.remove(email);
            me.put("email", email);
            return reply(StubApi.OK, "绑定成功", null);
        });
        userRoute(b, "/api/user/reset_psw", (r, me) -> {
            if (!str(me, "password").isEmpty() && !str(me, "password").equals(r.get("old_password"))) {
                return fail("原密码错误");
            }
            if (r.get("password", "").isEmpty()) {
                return fail("请输入新密码");
            }
            me.put("password", r.get("password"));
            return reply(StubApi.OK, "密码修改成功", null);
        });

        // ---- interaction notices ----
        userRoute(b, "/api/user/notice_list", (r, me) -> {
            List<Map<String, Object>> mine = s.where("notices", "openid", me.get("openid"));
            Collections.reverse(mine);
            int unread = 0;
            for (Map<String, Object> n : mine) {
                unread += num(n.get("is_read")) == 0 ? 1 : 0;
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : page(mine, r)) {
                Map<String, Object> from = s.find("users", "openid", n.get("usopenid"));
                list.add(map("nopenid", str(n, "id"), "type", str(n, "type"), "content_type", str(n, "content_type"),
                        "copenid", str(n, "copenid"), "usopenid", from == null ? "0" : str(from, "openid"),
                        "nick_name", from == null ? "" : str(from, "nick_name"),
                        "head_img", from == null ? "" : str(from, "head_img"), "content", str(n, "content"),
                        "add_time", str(n, "add_time"), "is_read", num(n.get("is_read")),
                        "is_follow", from == null ? 0 : followState(s, str(me, "openid"), str(from, "openid")),
                        "is_marketing", from == null ? 0 : num(from.get("is_marketing"))));
            }
            return ok(map("unread_num", unread, "list", list));
        });
        userRoute(b, "/api/user/notice_read", (r, me) -> {
            Map<String, Object> n = ownNotice(s, me, r.get("nopenid"));
            if (n == null) {
                return fail("消息不存在");
            }
            n.put("is_read", 1);
            return ok(null);
        });
        userRoute(b, "/api/user/notice_read_all", (r, me) -> {
            for (Map<String, Object> n : s.where("notices", "openid", me.get("openid"))) {
                n.put("is_read", 1);
            }
            return ok(null);
        });
        userRoute(b, "/api/user/notice_del", (r, me) -> {
            if (r.get("nopenid", "").isEmpty()) {
                s.table("notices").removeAll(s.where("notices", "openid", me.get("openid")));
                return ok(null);
            }
            Map<String, Object> n = ownNotice(s, me, r.get("nopenid"));
            if (n == null) {
                return fail("消息不存在");
            }
            s.table("notices").remove(n);
            return ok(null);
        });
        userRoute(b, "/api/user/notice_del_all", (r, me) -> {
            s.table("notices").removeAll(s.where("notices", "openid", me.get("openid")));
            return ok(null);
        });

        // ---- official pushes ----
        userRoute(b, "/api/user/push_list", (r, me) -> {
            List<Map<String, Object>> pushes = new ArrayList<>(s.table("pushes"));
            Collections.reverse(pushes);
            int unread = 0;
            for (Map<String, Object> p : pushes) {
                unread += pushRead(s, me, p) ? 0 : 1;
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : page(pushes, r)) {
                list.add(map("push_id", num(p.get("push_id")), "title", str(p, "title"), "des", str(p, "des"),
                        "banner", str(p, "banner"), "landing_page", num(p.get("landing_page")),
                        "link_address", str(p, "link_address"), "push_circle", str(p, "push_circle"),
                        "push_dynamic", str(p, "push_dynamic"), "is_read", pushRead(s, me, p) ? 1 : 0));
            }
            return ok(map("unread_num", unread, "list", list));
        });
        userRoute(b, "/api/user/push_read", (r, me) -> {
            Map<String, Object> p = s.find("pushes", "push_id", r.get("id"));
            if (p == null) {
                return fail("消息不存在");
            }
            if (!pushRead(s, me, p)) {
                s.insert("push_reads", map("openid", me.get("openid"), "push_id", str(p, "push_id")));
            }
            return ok(null);
        });
        userRoute(b, "/api/user/push_read_all", (r, me) -> {
            for (Map<String, Object> p : s.table("pushes")) {
                if (!pushRead(s, me, p)) {
                    s.insert("push_reads", map("openid", me.get("openid"), "push_id", str(p, "push_id")));
                }
            }
            return ok(null);
        });
        userRoute(b, "/api/user/notice_index", (r, me) -> {
            int unread = 0;
            String title = "";
            for (Map<String, Object> p : s.table("pushes")) {
                unread += pushRead(s, me, p) ? 0 : 1;
                title = str(p, "title");
            }
            return ok(map("push_unread_num", unread, "new_push_title", title));
        });

        // ---- invitations, settings, feedback ----
        userRoute(b, "/api/user/invite_friends", (r, me) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "invited_by", me.get("openid"))) {
                list.add(map("uopenid", str(u, "openid"), "nick_name", str(u, "nick_name"),
                        "head_img", str(u, "head_img"), "register_time", str(u, "register_time"),
                        "is_marketing", num(u.get("is_marketing"))));
            }
            return ok(map("invite_num", list.size(), "is_marketing", num(me.get("is_marketing")),
                    "invite_list", list));
        });
        userRoute(b, "/api/user/notice_set", (r, me) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : NOTICE_SWITCHES) {
                data.put(key, noticeOn(me, key) ? 1 : 0);
            }
            return ok(data);
        });
        userRoute(b, "/api/user/notice_set_save", (r, me) -> {
            String type = r.get("type", "");
            int status = r.getInt("status", -1);
            if (!Arrays.asList(NOTICE_SWITCHES).contains(type) || (status != 0 && status != 1)) {
                return fail("设置项无效");
            }
            me.put("notice_" + type, status);
            return ok(null);
        });
        userRoute(b, "/api/advice/index", (r, me) -> {
            if (r.get("content", "").trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            s.insert("advices", map("openid", me.get("openid"), "content", r.get("content").trim(),
                    "contact", r.get("contact", "").trim(), "add_time", now()));
            return reply(StubApi.OK, "感谢你的反馈", null);
        });

        // ---- shared: statistics, reports, version, sensitive words ----
        for (String path : new String[]{"/api/statistics/simple_add", "/api/statistics/add",
                "/api/statistics/share_group_add"}) {
            b.route(path, r -> {
                Map<String, Object> row = new LinkedHashMap<>(r.form);
                row.put("path", path);
                row.put("add_time", now());
                s.insert("statistics", row);
                return ok(null);
            });
        }
        b.route("/api/report/index", r -> {
            if (r.get("type_openid", "").isEmpty()) {
                return fail("举报对象不存在");
            }
            if (r.get("info", "").trim().isEmpty()) {
                return fail("请选择或填写举报原因");
            }
            s.insert("reports", map("openid", r.get("openid", ""), "type", r.getInt("type", 0),
                    "type_openid", r.get("type_openid"), "info", r.get("info").trim(), "imgs", r.get("imgs", ""),
                    "add_time", now()));
            return reply(StubApi.OK, "举报成功，我们会尽快处理", null);
        });
        b.route("/api/version/index", r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.where("versions", "type", r.get("type", "1"))) {
                if (newest == null || num(v.get("version_code")) > num(newest.get("version_code"))) {
                    newest = v;
                }
            }
            if (newest == null || num(newest.get("version_code")) <= r.getInt("version", 0)) {
                return ok(new ArrayList<>());
            }
            return ok(map("version", str(newest, "version"), "version_code", num(newest.get("version_code")),
                    "content", str(newest, "content"), "url", str(newest, "url"),
                    "is_force", num(newest.get("is_force"))));
        });
        b.route("/api/user_common/check_sensitive_words", r -> {
            Map<String, Object> refused = checkSensitive(s, r.get("words"));
            return refused != null ? refused : ok(null);
        });
    }

    /**
     * A 9997 reply naming the sensitive words found in the texts (msg "…：词1、词2。…", the shape
     * SensitiveWordDialog highlights), or null when they are clean. Other areas may call it.
     */
    public static Map<String, Object> checkSensitive(StubStore s, String... texts) {
        List<String> found = new ArrayList<>();
        for (Map<String, Object> row : s.table("sensitive_words")) {
            String word = str(row, "word");
            for (String text : texts) {
                if (text != null && !word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))
                        && !found.contains(word)) {
                    found.add(word);
                }
            }
        }
        return found.isEmpty() ? null
                : reply(9997, "内容包含敏感词：" + String.join("、", found) + "。请修改后再提交", null);
    }

    /**
     * Adds an interaction notice for a user (type fans, good, comment, reply, forward or at) unless the
     * user switched that kind off; other areas may call it for likes and comments.
     */
    public static void notify(StubStore s, String to, String type, String from, String contentType,
                              String copenid, String content) {
        Map<String, Object> user = s.find("users", "openid", to);
        String setting = "reply".equals(type) || "forward".equals(type) ? "comment" : type;
        if (user == null || to.equals(from) || !noticeOn(user, setting)) {
            return;
        }
        s.insert("notices", map("openid", to, "type", type, "content_type", contentType, "copenid", copenid,
                "usopenid", from, "content", content, "add_time", now(), "is_read", 0));
    }

    private static Map<String, Object> sendMobileCode(StubStore s, StubBackend.Request r) {
        String mobile = r.get("mobile", "").trim();
        if (!mobile.matches("\\d{5,15}")) {
            return fail("请输入正确的手机号");
        }
        s.sendCode(mobile);
        return reply(StubApi.OK, "验证码已发送", null);
    }

    private static Map<String, Object> byAccount(StubStore s, String account) {
        for (Map<String, Object> u : s.table("users")) {
            if (account.equals(str(u, "account")) || account.equals(str(u, "mobile"))
                    || account.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> newUser(StubStore s) {
        String openid = "u" + s.newId();
        String code;
        do {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                builder.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
            }
            code = builder.toString();
        } while (s.find("users", "invite_code", code) != null);
        Map<String, Object> u = map("openid", openid, "account", "", "mobile", "", "area_code", "", "email", "",
                "password", "", "ry_token", "ry_" + openid, "invite_code", code, "invited_by", "",
                "is_marketing", 0, "register_time", now());
        for (String key : PROFILE_FIELDS) {
            u.put(key, "");
        }
        return s.insert("users", u);
    }

    /** What the sign-in screens store through AppPreferencesHelper.setUserInfo. */
    private static Map<String, Object> login(Map<String, Object> u) {
        return map("openid", str(u, "openid"), "ry_token", str(u, "ry_token"), "nick_name", str(u, "nick_name"),
                "head_img", str(u, "head_img"), "mobile", str(u, "mobile"), "area_code", str(u, "area_code"),
                "school_name", str(u, "school_name"), "school_id", str(u, "school_id"), "logo", str(u, "logo"));
    }

    private static Map<String, Object> brief(StubStore s, Map<String, Object> u) {
        String id = str(u, "openid");
        return map("fans_num", s.where("follows", "usopenid", id).size(),
                "follow_num", s.where("follows", "openid", id).size(), "head_img", str(u, "head_img"),
                "nick_name", str(u, "nick_name"), "usopenid", id);
    }

    private static Map<String, Object> school(Map<String, Object> school) {
        return map("sopenid", str(school, "sopenid"), "name_en", str(school, "name_en"),
                "provice", str(school, "provice"), "city", str(school, "city"));
    }

    private static void bindSchool(Map<String, Object> u, Map<String, Object> school) {
        u.put("school_id", str(school, "sopenid"));
        u.put("school_name", str(school, "name_en"));
        u.put("logo", str(school, "logo"));
    }

    /**
     * The user chose to keep the account that already owned the number: its profile and follows move
     * to the signed-in account (whose openid the app keeps), and the old account can no longer sign in.
     */
    private static void mergeInto(StubStore s, Map<String, Object> from, Map<String, Object> to) {
        String old = str(from, "openid");
        String now = str(to, "openid");
        for (String key : PROFILE_FIELDS) {
            to.put(key, str(from, key));
        }
        if (!str(from, "password").isEmpty()) {
            to.put("password", str(from, "password"));
        }
        for (String key : new String[]{"account", "email", "password"}) {
            from.put(key, "");
        }
        from.put("merged_into", now);
        List<Map<String, Object>> moved = new ArrayList<>();
        for (Iterator<Map<String, Object>> it = s.table("follows").iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (old.equals(str(f, "openid")) || old.equals(str(f, "usopenid"))) {
                it.remove();
                moved.add(f);
            }
        }
        for (Map<String, Object> f : moved) {
            String a = old.equals(str(f, "openid")) ? now : str(f, "openid");
            String c = old.equals(str(f, "usopenid")) ? now : str(f, "usopenid");
            if (!a.equals(c) && followRow(s, a, c) == null) {
                f.put("openid", a);
                f.put("usopenid", c);
                s.table("follows").add(f);
            }
        }
    }

    private static Map<String, Object> followRow(StubStore s, String from, String to) {
        for (Map<String, Object> f : s.where("follows", "openid", from)) {
            if (to.equals(str(f, "usopenid"))) {
                return f;
            }
        }
        return null;
    }

    /** 0 未关注 1已关注 2互相关注, as seen by the viewer. */
    private static int followState(StubStore s, String viewer, String other) {
        if (followRow(s, viewer, other) == null) {
            return 0;
        }
        return followRow(s, other, viewer) == null ? 1 : 2;
    }

    private static List<Map<String, Object>> following(StubStore s, String whose) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> f : s.where("follows", "openid", whose)) {
            Map<String, Object> u = s.find("users", "openid", f.get("usopenid"));
            if (u != null) {
                users.add(0, u);
            }
        }
        return users;
    }

    private static List<Map<String, Object>> fans(StubStore s, String whose) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> f : s.where("follows", "usopenid", whose)) {
            Map<String, Object> u = s.find("users", "openid", f.get("openid"));
            if (u != null) {
                users.add(0, u);
            }
        }
        return users;
    }

    private static List<Map<String, Object>> friends(StubStore s, String whose) {
        List<Map<String, Object>> users = following(s, whose);
        users.removeIf(u -> followRow(s, str(u, "openid"), whose) == null);
        return users;
    }

    /** User rows for the friend, fans and search lists; type is the viewer's follow state. */
    private static List<Object> userRows(StubStore s, Map<String, Object> me, List<Map<String, Object>> users,
                                         boolean fans) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Map<String, Object> row = map("usopenid", str(u, "openid"), "nick_name", str(u, "nick_name"),
                    "head_img", str(u, "head_img"));
            if (fans) {
                row.put("signature", str(u, "signature"));
            } else {
                row.put("school_name", str(u, "school_name"));
                row.put("sex", str(u, "sex"));
            }
            row.put("is_marketing", num(u.get("is_marketing")));
            row.put("type", followState(s, str(me, "openid"), str(u, "openid")));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> ownNotice(StubStore s, Map<String, Object> me, String id) {
        Map<String, Object> n = s.find("notices", "id", id);
        return n != null && str(me, "openid").equals(str(n, "openid")) ? n : null;
    }

    private static boolean pushRead(StubStore s, Map<String, Object> me, Map<String, Object> push) {
        for (Map<String, Object> read : s.where("push_reads", "openid", me.get("openid"))) {
            if (str(push, "push_id").equals(str(read, "push_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean noticeOn(Map<String, Object> u, String kind) {
        return !u.containsKey("notice_" + kind) || num(u.get("notice_" + kind)) == 1;
    }

    private static <T> List<T> page(List<T> rows, StubBackend.Request r) {
        int perPage = Math.max(1, r.getInt("per_page", 10));
        int from = Math.min(rows.size(), (Math.max(1, r.getInt("page", 1)) - 1) * perPage);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + perPage)));
    }

    /** Whole years since birth_day (yyyy-MM-dd), or "" without one. */
    private static String age(Map<String, Object> u) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(str(u, "birth_day")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String first(Map<?, ?> info, String... keys) {
        for (String key : keys) {
            Object value = info.get(key);
            if (value != null && !StubStore.text(value).isEmpty()) {
                return StubStore.text(value);
            }
        }
        return "";
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
