// Stand-in for the app's backend API: the endpoints of the social area (dynamic square and feeds,
// dynamics with comments, replies and likes, topics, circles with posts, votes and comments).
package com.pelrelix.studyabroad.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pelrelix.studyabroad.stub.StubApi.fail;
import static com.pelrelix.studyabroad.stub.StubApi.map;
import static com.pelrelix.studyabroad.stub.StubApi.ok;
import static com.pelrelix.studyabroad.stub.StubApi.reply;
import static com.pelrelix.studyabroad.stub.StubApi.str;
import static com.pelrelix.studyabroad.stub.StubApi.num;
import static com.pelrelix.studyabroad.stub.StubApi.userRoute;

public class SocialApi {

    /** The dynamic, post or comment asked for is gone (deleted, or private to someone else). */
    public static final int CODE_GONE = 9998;
    /** How many users one "interested" group shows. */
    private static final int INTEREST_GROUP = 6;
    private static final int HOT_LABELS = 10;


    /** Where one kind of commented content (dynamics or circle posts) keeps its rows, and its names. */
    static final class Kind {
        final String base, items, comments, replies, likes, itemKey, commentKey, notice, name;

        Kind(String base, String items, String comments, String replies, String likes, String itemKey,
             String commentKey, String notice, String name) {
            this.base = base;
            this.items = items;
            this.comments = comments;
            this.replies = replies;
            this.likes = likes;
            this.itemKey = itemKey;
            this.commentKey = commentKey;
            this.notice = notice;
            this.name = name;
        }
    }

    static final Kind DYNAMIC = new Kind("/api/dynamic/", "dynamics", "dynamic_comments", "dynamic_replies",
            "dynamic_likes", "dopenid", "dcopenid", "dynamic", "动态");
    static final Kind ARTICLE = new Kind("/api/circle/", "articles", "article_comments", "article_replies",
            "article_likes", "caopenid", "cacopenid", "circle_article", "帖子");

    static void register(StubBackend b) {
        StubStore s = b.store;

        // ---- square, followed feed, a user's dynamics ----
        userRoute(b, "/api/dynamic/square_list", (r, me) -> {
            String viewer = str(me, "openid");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> d : page(feed(s, viewer, r.getInt("type", 1) == 2), r)) {
                rows.add(dynamicRow(s, d, viewer));
            }
            return ok(map("interested_list", interested(s, viewer, false), "lists", rows, "lable", hotLabels(s)));
        });
        userRoute(b, "/api/dynamic/new_num", (r, me) -> {
            String viewer = str(me, "openid");
            long since = parseLong(r.get("time"));
            int num = 0;
            for (Map<String, Object> d : feed(s, viewer, false)) {
                num += !viewer.equals(str(d, "uopenid")) && time(d) > since ? 1 : 0;
            }
            return ok(map("num", num));
        });
        userRoute(b, "/api/dynamic/lists", (r, me) -> {
            String viewer = str(me, "openid");
            String whose = r.get("usopenid", viewer);
            if (s.find("users", "openid", whose) == null) {
                return fail("用户不存在");
            }
            List<Object> rows = new ArrayList<>();
            List<Map<String, Object>> theirs = new ArrayList<>();
            for (Map<String, Object> d : s.where("dynamics", "uopenid", whose)) {
                if (visible(d, viewer) && !hiddenFor(s, viewer, d)) {
                    theirs.add(0, d);
                }
            }
            for (Map<String, Object> d : page(theirs, r)) {
                rows.add(dynamicRow(s, d, viewer));
            }
            return ok(rows);
        });

        // ---- interested users, hiding ----
        userRoute(b, "/api/dynamic/other_interested", (r, me) ->
                ok(map("lists", interested(s, str(me, "openid"), true))));
        userRoute(b, "/api/dynamic/no_intereste", (r, me) -> {
            String other = r.get("uopenid", "");
            if (s.find("users", "openid", other) == null) {
                return fail("用户不存在");
            }
            if (pair(s, "hidden_users", "openid", me.get("openid"), "uopenid", other) == null) {
                s.insert("hidden_users", map("openid", me.get("openid"), "uopenid", other, "add_time", now()));
            }
            return ok(null);
        });
        userRoute(b, "/api/dynamic/no_recommend_add", (r, me) -> {
            Map<String, Object> d = s.find("dynamics", "id", r.get("dopenid"));
            if (d == null) {
                return fail("动态不存在");
            }
            if (str(me, "openid").equals(str(d, "uopenid"))) {
                return fail("不能屏蔽自己的动态");
            }
            if (!hiddenFor(s, str(me, "openid"), d)) {
                s.insert("hidden_dynamics", map("openid", me.get("openid"), "dopenid", d.get("id"), "add_time", now()));
            }
            return ok(null);
        });

        // ---- post, read, delete a dynamic ----
        userRoute(b, "/api/dynamic/add", (r, me) -> {
            String viewer = str(me, "openid");
            String text = r.get("describe", "").trim();
            if (text.isEmpty()) {
                return fail("请输入内容");
            }
            Map<String, Object> from = null;
            if (!r.get("from_id", "").isEmpty()) {
                from = s.find("dynamics", "id", r.get("from_id"));
                if (from == null || !visible(from, viewer)) {
                    return fail("原动态已删除，无法转发");
                }
            }
            Map<String, Object> circle = null;
            if (!r.get("copenid", "").isEmpty()) {
                circle = s.find("circles", "id", r.get("copenid"));
                if (circle == null) {
                    return fail("圈子不存在");
                }
                if (!member(s, circle, viewer)) {
                    return fail("请先加入该圈子");
                }
                if (r.get("title", "").trim().isEmpty()) {
                    return fail("请输入标题");
                }
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, text, r.get("title"), r.get("lable"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> d = addDynamic(s, viewer, text, r);
            if (from != null) {
                // 转发：始终指向最初的动态，中间转发人的话挂在 forward_* 上
                boolean chained = !str(from, "from_id").isEmpty();
                d.put("from_id", chained ? str(from, "from_id") : str(from, "id"));
                if (chained) {
                    String earlier = str(from, "forward_uopenid").isEmpty() ? "" : " @"
                            + str(person(s, str(from, "forward_uopenid")), "nick_name") + "："
                            + str(from, "forward_describe");
                    d.put("forward_uopenid", str(from, "uopenid"));
                    d.put("forward_describe", str(from, "describe") + earlier);
                }
                AccountApi.notify(s, str(from, "uopenid"), "forward", viewer, "dynamic", str(d, "id"), text);
            }
            if (circle != null) {
                Map<String, Object> a = addArticle(s, viewer, circle, r.get("title").trim(), text, r);
                a.put("did", d.get("id"));
                d.put("caid", a.get("id"));
            }
            return ok(map("dopenid", d.get("id")));
        });
        userRoute(b, "/api/dynamic/info", (r, me) -> {
            String viewer = str(me, "openid");
            Map<String, Object> d;
            if (!r.get("dcopenid", "").isEmpty()) {
                Map<String, Object> c = comment(s, DYNAMIC, r.get("dcopenid"));
                d = c == null ? null : s.find("dynamics", "id", c.get("dopenid"));
            } else {
                d = s.find("dynamics", "id", r.get("dopenid"));
            }
            if (d == null || !visible(d, viewer)) {
                return reply(CODE_GONE, "该动态已删除", null);
            }
            d.put("read_num", num(d.get("read_num")) + 1);
            return ok(map("info", dynamicRow(s, d, viewer),
                    "comment_list", comments(s, DYNAMIC, str(d, "id"), viewer, r, null)));
        });
        userRoute(b, "/api/dynamic/del", (r, me) -> {
            Map<String, Object> d = s.find("dynamics", "id", r.get("dopenid"));
            if (d == null) {
                return fail("动态不存在");
            }
            if (!str(me, "openid").equals(str(d, "uopenid"))) {
                return fail("只能删除自己的动态");
            }
            dropThread(s, DYNAMIC, str(d, "id"));
            removeRows(s, "hidden_dynamics", "dopenid", d.get("id"));
            s.table("dynamics").remove(d);
            return reply(StubApi.OK, "删除成功", null);
        });

        // ---- comments, replies and likes: the same for dynamics and circle posts ----
        for (Kind k : new Kind[]{DYNAMIC, ARTICLE}) {
            userRoute(b, k.base + "like_choice", (r, me) -> like(s, k, r, me));
            userRoute(b, k.base + "comment_add", (r, me) -> {
                String viewer = str(me, "openid");
                Map<String, Object> item = s.find(k.items, "id", r.get(k.itemKey));
                if (item == null || k == DYNAMIC && !visible(item, viewer)) {
                    return reply(CODE_GONE, "该" + k.name + "已删除", null);
                }
                Map<String, Object> refused = mayComment(s, k, item, viewer, r.get("comment"));
                if (refused != null) {
                    return refused;
                }
                String text = r.get("comment").trim();
                Map<String, Object> c = s.insert(k.comments, map(k.itemKey, item.get("id"), "uopenid", viewer,
                        "comment", text, "add_time", now()));
                AccountApi.notify(s, str(item, "uopenid"), "comment", viewer, k.notice + "_comment", str(c, "id"),
                        text);
                return ok(map(k.commentKey, c.get("id")));
            });
            userRoute(b, k.base + "comment_reply_add", (r, me) -> {
                String viewer = str(me, "openid");
                Map<String, Object> c = s.find(k.comments, "id", r.get(k.commentKey));
                Map<String, Object> item = c == null ? null : s.find(k.items, "id", c.get(k.itemKey));
                if (item == null) {
                    return reply(CODE_GONE, "该评论已删除", null);
                }
                String to = r.get("uopenid", "");
                if (!to.isEmpty() && s.find("users", "openid", to) == null) {
                    return fail("回复的用户不存在");
                }
                Map<String, Object> refused = mayComment(s, k, item, viewer, r.get("comment"));
                if (refused != null) {
                    return refused;
                }
                String text = r.get("comment").trim();
                Map<String, Object> x = s.insert(k.replies, map(k.commentKey, c.get("id"), k.itemKey, item.get("id"),
                        "uopenid", viewer, "reply_uopenid", to, "comment", text, "add_time", now()));
                AccountApi.notify(s, to.isEmpty() ? str(c, "uopenid") : to, "reply", viewer,
                        k.notice + "_comment_comment", str(x, "id"), text);
                return ok(map("dccopenid", x.get("id")));
            });
            userRoute(b, k.base + "comment_index", (r, me) -> {
                Map<String, Object> c = comment(s, k, r.get("dccopenid"));
                if (c == null || s.find(k.items, "id", c.get(k.itemKey)) == null) {
                    return reply(CODE_GONE, "该评论已删除", null);
                }
                return ok(commentRow(s, k, c, str(me, "openid"), r));
            });
            userRoute(b, k.base + "info_comment", (r, me) -> {
                Map<String, Object> item = s.find(k.items, "id", r.get(k.itemKey));
                if (item == null) {
                    return reply(CODE_GONE, "该" + k.name + "已删除", null);
                }
                return ok(comments(s, k, str(item, "id"), str(me, "openid"), r, r.get(k.commentKey)));
            });
            userRoute(b, k.base + "del_comment", (r, me) -> {
                Map<String, Object> c = s.find(k.comments, "id", r.get(k.commentKey));
                if (c == null) {
                    return fail("评论不存在");
                }
                if (!mayDelete(s, k, c, me)) {
                    return fail("只能删除自己的评论");
                }
                for (Map<String, Object> x : s.where(k.replies, k.commentKey, c.get("id"))) {
                    removeRows(s, k.likes, "target", x.get("id"));
                }
                removeRows(s, k.replies, k.commentKey, c.get("id"));
                removeRows(s, k.likes, "target", c.get("id"));
                s.table(k.comments).remove(c);
                return reply(StubApi.OK, "删除成功", null);
            });
            userRoute(b, k.base + "del_comment_reply", (r, me) -> {
                Map<String, Object> x = s.find(k.replies, "id", r.get("dccopenid"));
                if (x == null) {
                    return fail("回复不存在");
                }
                if (!mayDelete(s, k, x, me)) {
                    return fail("只能删除自己的回复");
                }
                removeRows(s, k.likes, "target", x.get("id"));
                s.table(k.replies).remove(x);
                return reply(StubApi.OK, "删除成功", null);
            });
        }

        // ---- topics ----
        userRoute(b, "/api/user_common/get_hot_lable", (r, me) -> ok(hotLabels(s)));
        userRoute(b, "/api/user_common/lable_search", (r, me) -> {
            String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<String> found = new ArrayList<>();
            for (Map<String, Object> t : s.table("labels")) {
                if (str(t, "lable").toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(str(t, "lable"));
                }
            }
            return ok(page(found, r));
        });
        userRoute(b, "/api/user_common/lable_search_lists", (r, me) -> {
            String viewer = str(me, "openid");
            String lable = r.get("lable", "").trim();
            if (lable.isEmpty()) {
                return fail("话题不存在");
            }
            Map<String, Object> t = s.find("labels", "lable", lable);
            if (t != null && r.getInt("page", 1) <= 1) {
                t.put("read_num", num(t.get("read_num")) + 1);
            }
            List<Map<String, Object>> tagged = new ArrayList<>();
            for (Map<String, Object> d : feed(s, viewer, false)) {
                if (labels(str(d, "lable")).contains(lable)) {
                    tagged.add(d);
                }
            }
            List<Object> dynamics = new ArrayList<>();
            for (Map<String, Object> d : page(tagged, r)) {
                dynamics.add(dynamicRow(s, d, viewer));
            }
            List<Object> articles = new ArrayList<>();
            if (!"dynamic".equals(r.get("type"))) {
                List<Map<String, Object>> posts = new ArrayList<>();
                for (Map<String, Object> a : s.table("articles")) {
                    if (labels(str(a, "lable")).contains(lable)) {
                        posts.add(0, a);
                    }
                }
                for (Map<String, Object> a : page(posts, r)) {
                    articles.add(articleRow(s, a, viewer));
                }
            }
            return ok(map("id", t == null ? "" : str(t, "id"), "lable", lable,
                    "describe", t == null ? "" : str(t, "describe"),
                    "imgs", t == null ? "" : str(t, "imgs"), "num", tagged.size(),
                    "read_num", t == null ? 0 : num(t.get("read_num")), "dynamic_list", dynamics,
                    "circle_article_list", articles));
        });

        // ---- circles ----
        userRoute(b, "/api/circle/lists", (r, me) -> {
            List<Map<String, Object>> circles = new ArrayList<>();
            if ("2".equals(r.get("type"))) {
                // 我加入的圈子，最近加入的在前
                for (Map<String, Object> m : s.where("circle_members", "openid", me.get("openid"))) {
                    Map<String, Object> c = s.find("circles", "id", m.get("copenid"));
                    if (c != null) {
                        circles.add(0, c);
                    }
                }
            } else {
                circles.addAll(s.table("circles"));
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : page(circles, r)) {
                rows.add(circleRow(s, c));
            }
            return ok(rows);
        });
        userRoute(b, "/api/circle/circle_join", (r, me) -> {
            Map<String, Object> c = s.find("circles", "id", r.get("copenid"));
            if (c == null) {
                return fail("圈子不存在");
            }
            if (member(s, c, str(me, "openid"))) {
                return fail("你已加入该圈子");
            }
            s.insert("circle_members", map("copenid", c.get("id"), "openid", me.get("openid"), "add_time", now()));
            return reply(StubApi.OK, "加入成功", null);
        });
        userRoute(b, "/api/circle/circle_exit", (r, me) -> {
            Map<String, Object> c = s.find("circles", "id", r.get("copenid"));
            Map<String, Object> m = c == null ? null
                    : pair(s, "circle_members", "copenid", c.get("id"), "openid", me.get("openid"));
            if (m == null) {
                return fail(c == null ? "圈子不存在" : "你还未加入该圈子");
            }
            s.table("circle_members").remove(m);
            return reply(StubApi.OK, "已退出圈子", null);
        });
        userRoute(b, "/api/circle/article_lists", (r, me) -> {
            String viewer = str(me, "openid");
            Map<String, Object> c = s.find("circles", "id", r.get("copenid"));
            if (c == null) {
                return fail("圈子不存在");
            }
            Map<String, Object> info = circleRow(s, c);
            List<String> heads = new ArrayList<>();
            for (Map<String, Object> m : s.where("circle_members", "copenid", c.get("id"))) {
                heads.add(0, str(person(s, str(m, "openid")), "head_img"));
            }
            info.put("icon", str(c, "icon"));
            info.put("is_join", member(s, c, viewer) ? 1 : 0);
            info.put("join_head", heads);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> a : s.where("articles", "copenid", c.get("id"))) {
                posts.add(0, a);
            }
            // 置顶帖在前，其余按发布时间倒序（sort 是稳定的）
            posts.sort((x, y) -> num(y.get("is_top")) - num(x.get("is_top")));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : page(posts, r)) {
                rows.add(articleRow(s, a, viewer));
            }
            return ok(map("info", info, "lists", rows));
        });

        // ---- circle posts ----
        userRoute(b, "/api/circle/article_add", (r, me) -> {
            String viewer = str(me, "openid");
            Map<String, Object> c = s.find("circles", "id", r.get("copenid"));
            if (c == null) {
                return fail("圈子不存在");
            }
            if (!member(s, c, viewer)) {
                return fail("请先加入该圈子");
            }
            String title = r.get("title", "").trim();
            String content = r.get("content", "").trim();
            if (content.isEmpty()) {
                return fail("说点什么吧");
            }
            if (title.isEmpty()) {
                return fail("请输入标题");
            }
            List<String> options = labels(r.get("vote"));
            if (!options.isEmpty() && options.size() < 2) {
                return fail("投票至少需要两个不同的选项");
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, title, content, r.get("lable"), r.get("vote"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> a = addArticle(s, viewer, c, title, content, r);
            if (!options.isEmpty()) {
                s.insert("votes", map("caopenid", a.get("id"), "options", String.join(",", options)));
            }
            if (r.getInt("is_dynamic", 0) == 1) {
                Map<String, Object> d = addDynamic(s, viewer, content, r);
                d.put("caid", a.get("id"));
                a.put("did", d.get("id"));
            }
            return ok(map("caopenid", a.get("id")));
        });
        userRoute(b, "/api/circle/article_info", (r, me) -> {
            String viewer = str(me, "openid");
            boolean byComment = r.get("caopenid", "").isEmpty();
            Map<String, Object> a;
            if (byComment) {
                Map<String, Object> c = comment(s, ARTICLE, r.get("cacopenid"));
                a = c == null ? null : s.find("articles", "id", c.get("caopenid"));
            } else {
                a = s.find("articles", "id", r.get("caopenid"));
            }
            if (a == null) {
                return reply(CODE_GONE, "该帖子已删除", null);
            }
            a.put("read_num", num(a.get("read_num")) + 1);
            Map<String, Object> circle = s.find("circles", "id", a.get("copenid"));
            Map<String, Object> vote = s.find("votes", "caopenid", a.get("id"));
            Map<String, Object> choice = vote == null ? null
                    : pair(s, "vote_choices", "vopenid", vote.get("id"), "openid", viewer);
            Map<String, Object> info = articleRow(s, a, viewer);
            info.put("copenid", circle == null ? "" : str(circle, "id"));
            info.put("c_title", circle == null ? "" : str(circle, "title"));
            info.put("is_join", circle != null && member(s, circle, viewer) ? 1 : 0);
            info.put("url", str(a, "url"));
            info.put("url_title", str(a, "url_title"));
            info.put("lable_arr", labels(str(a, "lable")));
            info.put("vote_id", vote == null ? "" : str(vote, "id"));
            info.put("vote_num", vote == null ? ""
                    : String.valueOf(s.where("vote_choices", "vopenid", vote.get("id")).size()));
            info.put("vote_user", choice == null ? "" : str(choice, "value"));
            return ok(map("info", info,
                    "comment_lists",
                    comments(s, ARTICLE, str(a, "id"), viewer, r, byComment ? r.get("cacopenid") : null),
                    "vote_lists", vote == null ? new ArrayList<>() : voteLists(s, vote)));
        });
        userRoute(b, "/api/circle/vote_choice", (r, me) -> {
            Map<String, Object> vote = s.find("votes", "id", r.get("vopenid"));
            if (vote == null || s.find("articles", "id", vote.get("caopenid")) == null) {
                return fail("投票不存在");
            }
            String value = r.get("value", "");
            if (!labels(str(vote, "options")).contains(value)) {
                return fail("请选择投票选项");
            }
            if (pair(s, "vote_choices", "vopenid", vote.get("id"), "openid", me.get("openid")) != null) {
                return fail("你已经投过票了");
            }
            s.insert("vote_choices", map("vopenid", vote.get("id"), "openid", me.get("openid"), "value", value,
                    "add_time", now()));
            return ok(map("vote_num", s.where("vote_choices", "vopenid", vote.get("id")).size(), "vote_user", value,
                    "vote_lists", voteLists(s, vote)));
        });
        userRoute(b, "/api/circle/article_del", (r, me) -> {
            Map<String, Object> a = s.find("articles", "id", r.get("caopenid"));
            if (a == null) {
                return fail("帖子不存在");
            }
            if (!str(me, "openid").equals(str(a, "uopenid"))) {
                return fail("只能删除自己的帖子");
            }
            dropThread(s, ARTICLE, str(a, "id"));
            for (Map<String, Object> vote : s.where("votes", "caopenid", a.get("id"))) {
                removeRows(s, "vote_choices", "vopenid", vote.get("id"));
            }
            removeRows(s, "votes", "caopenid", a.get("id"));
            s.table("articles").remove(a);
            return reply(StubApi.OK, "删除成功", null);
        });
        userRoute(b, "/api/circle/user_aritcle_comment_list", (r, me) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("article_comments", "uopenid", me.get("openid"))) {
                rows.add(commented(s, c, str(c, "id")));
            }
            for (Map<String, Object> x : s.where("article_replies", "uopenid", me.get("openid"))) {
                rows.add(commented(s, x, str(x, "cacopenid")));
            }
            rows.sort((x, y) -> Long.compare((Long) y.get("add_time"), (Long) x.get("add_time")));
            return ok(page(rows, r));
        });
    }

    // ---- dynamics ----

    /** The discover feed (every dynamic the viewer may see) or the followed feed, newest first. */
    private static List<Map<String, Object>> feed(StubStore s, String viewer, boolean followedOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : s.table("dynamics")) {
            String author = str(d, "uopenid");
            if (visible(d, viewer) && !hiddenFor(s, viewer, d)
                    && (!followedOnly || author.equals(viewer) || follows(s, viewer, author))) {
                rows.add(0, d);
            }
        }
        return rows;
    }

    /** Public dynamics (is_public 1) are seen by everyone, private ones only by their author. */
    private static boolean visible(Map<String, Object> d, String viewer) {
        return num(d.get("is_public")) == 1 || viewer.equals(str(d, "uopenid"));
    }

    private static boolean hiddenFor(StubStore s, String viewer, Map<String, Object> d) {
        return !viewer.equals(str(d, "uopenid"))
                && pair(s, "hidden_dynamics", "openid", viewer, "dopenid", d.get("id")) != null;
    }

    /** Stores a dynamic from the request's shared fields (DynamicAddReq, or ArticleAddReq synced to the feed). */
    private static Map<String, Object> addDynamic(StubStore s, String author, String text, StubBackend.Request r) {
        Map<String, Object> d = map("uopenid", author, "describe", text, "is_public", r.getInt("is_public", 1),
                "lable", String.join(",", labels(r.get("lable"))), "from_id", "", "forward_uopenid", "",
                "forward_describe", "", "caid", "", "read_num", 0, "add_time", now());
        for (String key : new String[]{"imgs", "video", "video_img", "url", "url_title", "address", "latitude",
                "longitude", "copenid"}) {
            d.put(key, r.get(key, "").trim());
        }
        addLabels(s, str(d, "lable"));
        return s.insert("dynamics", d);
    }

    /** A dynamic as the feeds, topic pages and the detail page read it. */
    private static Map<String, Object> dynamicRow(StubStore s, Map<String, Object> d, String viewer) {
        String id = str(d, "id");
        Map<String, Object> row = person(s, str(d, "uopenid"));
        row.put("dopenid", id);
        for (String key : new String[]{"describe", "imgs", "video", "video_img", "url", "url_title", "address",
                "latitude", "longitude", "copenid", "forward_uopenid", "forward_describe"}) {
            row.put(key, str(d, key));
        }
        row.put("thum_imgs", str(d, "imgs"));
        row.put("add_time", time(d));
        row.put("is_public", num(d.get("is_public")));
        row.put("is_img_text", num(d.get("is_img_text")));
        row.put("read_num", num(d.get("read_num")));
        row.put("like_num", likeCount(s, DYNAMIC, id));
        row.put("is_like", liked(s, DYNAMIC, id, viewer) ? 1 : 0);
        row.put("comment_num", s.where("dynamic_comments", "dopenid", id).size()
                + s.where("dynamic_replies", "dopenid", id).size());
        row.put("forward_num", s.where("dynamics", "from_id", id).size());
        row.put("lable_arr", labels(str(d, "lable")));
        Map<String, Object> circle = s.find("circles", "id", d.get("copenid"));
        row.put("circle_title", circle == null ? "" : str(circle, "title"));
        Map<String, Object> forwarder = person(s, str(d, "forward_uopenid"));
        row.put("forward_nick_name", str(forwarder, "nick_name"));
        row.put("forward_head_img", str(forwarder, "head_img"));
        String fromId = str(d, "from_id");
        Map<String, Object> from = fromId.isEmpty() ? null : s.find("dynamics", "id", fromId);
        Map<String, Object> fromUser = person(s, from == null ? "" : str(from, "uopenid"));
        row.put("from_openid", fromId);
        row.put("from_uopenid", str(fromUser, "uopenid"));
        row.put("from_nick_name", str(fromUser, "nick_name"));
        row.put("from_head_img", str(fromUser, "head_img"));
        row.put("from_describe", from != null ? str(from, "describe") : fromId.isEmpty() ? "" : "原动态已删除");
        for (String key : new String[]{"imgs", "video", "video_img"}) {
            row.put("from_" + key, from == null ? "" : str(from, key));
        }
        return row;
    }

    /** A group of users the viewer might follow (same school first); "next" moves on to the next group. */
    private static List<Object> interested(StubStore s, String viewer, boolean next) {
        String school = str(person(s, viewer), "school_openid");
        List<Map<String, Object>> candidates = new ArrayList<>();
        int sameSchool = 0;
        for (Map<String, Object> u : s.table("users")) {
            String id = str(u, "openid");
            if (id.equals(viewer) || follows(s, viewer, id)
                    || pair(s, "hidden_users", "openid", viewer, "uopenid", id) != null) {
                continue;
            }
            if (!school.isEmpty() && school.equals(str(u, "school_id"))) {
                candidates.add(sameSchool++, u);
            } else {
                candidates.add(u);
            }
        }
        Map<String, Object> round = s.find("interest_rounds", "openid", viewer);
        if (round == null) {
            round = s.insert("interest_rounds", map("openid", viewer, "round", 0));
        }
        if (next) {
            round.put("round", num(round.get("round")) + 1);
        }
        List<Object> group = new ArrayList<>();
        int size = candidates.size();
        for (int i = 0; i < Math.min(INTEREST_GROUP, size); i++) {
            Map<String, Object> u = candidates.get((num(round.get("round")) * INTEREST_GROUP + i) % size);
            String id = str(u, "openid");
            group.add(map("uopenid", id, "nick_name", str(u, "nick_name"), "head_img", str(u, "head_img"),
                    "label", str(u, "label"), "school_name", str(u, "school_name"),
                    "is_follow", follows(s, viewer, id) ? 1 : 0, "is_marketing", num(u.get("is_marketing"))));
        }
        return group;
    }

    // ---- comments, replies, likes ----

    /** A comment by its id, or the comment a reply (given by its id) belongs to. */
    private static Map<String, Object> comment(StubStore s, Kind k, String id) {
        Map<String, Object> c = s.find(k.comments, "id", id);
        if (c == null) {
            Map<String, Object> x = s.find(k.replies, "id", id);
            c = x == null ? null : s.find(k.comments, "id", x.get(k.commentKey));
        }
        return c;
    }

    /** One page of an item's comments, newest first; a pinned comment leads page 1 and is left out of the pages. */
    private static List<Object> comments(StubStore s, Kind k, String itemId, String viewer, StubBackend.Request r,
                                         String pinned) {
        List<Map<String, Object>> all = s.where(k.comments, k.itemKey, itemId);
        Collections.reverse(all);
        Map<String, Object> pin = pinned == null || pinned.isEmpty() ? null : comment(s, k, pinned);
        List<Object> rows = new ArrayList<>();
        if (pin != null && all.remove(pin) && r.getInt("page", 1) <= 1) {
            rows.add(commentRow(s, k, pin, viewer, null));
        }
        for (Map<String, Object> c : page(all, r)) {
            rows.add(commentRow(s, k, c, viewer, null));
        }
        return rows;
    }

    /** A comment with its replies (oldest first): all of them, or one page when a request is given. */
    private static Map<String, Object> commentRow(StubStore s, Kind k, Map<String, Object> c, String viewer,
                                                  StubBackend.Request pageOf) {
        String id = str(c, "id");
        List<Map<String, Object>> replies = s.where(k.replies, k.commentKey, id);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> x : pageOf == null ? replies : page(replies, pageOf)) {
            String xid = str(x, "id");
            String to = str(x, "reply_uopenid");
            Map<String, Object> row = person(s, str(x, "uopenid"));
            row.put("dcopenid", xid);
            row.put("dccopenid", xid);
            row.put("reply_name", to.isEmpty() ? "" : str(person(s, to), "nick_name"));
            row.put("comment", str(x, "comment"));
            row.put("add_time", time(x));
            row.put("like_num", likeCount(s, k, xid));
            row.put("is_like", liked(s, k, xid, viewer) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> row = person(s, str(c, "uopenid"));
        row.put(k.commentKey, id);
        row.put(k.itemKey, str(c, k.itemKey));
        row.put("comment", str(c, "comment"));
        row.put("add_time", time(c));
        row.put("like_num", likeCount(s, k, id));
        row.put("is_like", liked(s, k, id, viewer) ? 1 : 0);
        row.put("comment_reply", rows);
        return row;
    }

    /** Null when the viewer may comment on the item with this text, else the failure reply. */
    private static Map<String, Object> mayComment(StubStore s, Kind k, Map<String, Object> item, String viewer,
                                                  String text) {
        if (k == ARTICLE) {
            Map<String, Object> circle = s.find("circles", "id", item.get("copenid"));
            if (circle == null || !member(s, circle, viewer)) {
                return fail("你还未加入圈子，暂不能发布评论。");
            }
        }
        if (text == null || text.trim().isEmpty()) {
            return fail("请输入你的看法");
        }
        return AccountApi.checkSensitive(s, text);
    }

    /** The author of a comment or reply may delete it, and so may the author of the dynamic or post. */
    private static boolean mayDelete(StubStore s, Kind k, Map<String, Object> row, Map<String, Object> me) {
        String viewer = str(me, "openid");
        Map<String, Object> item = s.find(k.items, "id", row.get(k.itemKey));
        return viewer.equals(str(row, "uopenid")) || item != null && viewer.equals(str(item, "uopenid"));
    }

    /** Likes or unlikes an item (type 1), comment (2) or reply (3) and answers the new like count. */
    private static Map<String, Object> like(StubStore s, Kind k, StubBackend.Request r, Map<String, Object> me) {
        int type = r.getInt("type", 0);
        String target = r.get("dopenid", "");
        String table = type == 1 ? k.items : type == 2 ? k.comments : type == 3 ? k.replies : null;
        Map<String, Object> row = table == null ? null : s.find(table, "id", target);
        String viewer = str(me, "openid");
        if (row == null || type == 1 && k == DYNAMIC && !visible(row, viewer)) {
            return fail("内容不存在或已删除");
        }
        Map<String, Object> mine = pair(s, k.likes, "target", target, "openid", viewer);
        if (mine != null) {
            s.table(k.likes).remove(mine);
        } else {
            s.insert(k.likes, map("openid", viewer, "type", type, "target", target, "add_time", now()));
            String what = type == 1 ? "" : type == 2 ? "_comment" : "_comment_comment";
            AccountApi.notify(s, str(row, "uopenid"), "good", viewer, k.notice + what, target,
                    "赞了你的" + (type == 1 ? k.name : type == 2 ? "评论" : "回复"));
        }
        return ok(map("num", likeCount(s, k, target)));
    }

    private static int likeCount(StubStore s, Kind k, String target) {
        return s.where(k.likes, "target", target).size();
    }

    private static boolean liked(StubStore s, Kind k, String target, String viewer) {
        return pair(s, k.likes, "target", target, "openid", viewer) != null;
    }

    /** Removes an item's comments, replies and every like on them or on the item. */
    private static void dropThread(StubStore s, Kind k, String itemId) {
        List<Map<String, Object>> rows = s.where(k.comments, k.itemKey, itemId);
        rows.addAll(s.where(k.replies, k.itemKey, itemId));
        for (Map<String, Object> row : rows) {
            removeRows(s, k.likes, "target", row.get("id"));
        }
        removeRows(s, k.replies, k.itemKey, itemId);
        removeRows(s, k.comments, k.itemKey, itemId);
        removeRows(s, k.likes, "target", itemId);
    }

    // ---- circles and posts ----

    private static boolean member(StubStore s, Map<String, Object> circle, String openid) {
        return pair(s, "circle_members", "copenid", circle.get("id"), "openid", openid) != null;
    }

    private static Map<String, Object> circleRow(StubStore s, Map<String, Object> c) {
        return map("copenid", str(c, "id"), "title", str(c, "title"), "descript", str(c, "descript"),
                "img", str(c, "img"), "join_num", s.where("circle_members", "copenid", c.get("id")).size());
    }

    /** Stores a circle post from the request's shared fields (ArticleAddReq, or DynamicAddReq posted to a circle). */
    private static Map<String, Object> addArticle(StubStore s, String author, Map<String, Object> circle, String title,
                                                  String content, StubBackend.Request r) {
        Map<String, Object> a = map("copenid", circle.get("id"), "uopenid", author, "title", title, "content", content,
                "lable", String.join(",", labels(r.get("lable"))), "did", "", "is_top", 0, "read_num", 0,
                "add_time", now());
        for (String key : new String[]{"imgs", "video", "video_img", "url", "url_title"}) {
            a.put(key, r.get(key, "").trim());
        }
        addLabels(s, str(a, "lable"));
        return s.insert("articles", a);
    }

    private static Map<String, Object> articleRow(StubStore s, Map<String, Object> a, String viewer) {
        String id = str(a, "id");
        Map<String, Object> row = person(s, str(a, "uopenid"));
        row.put("caopenid", id);
        for (String key : new String[]{"title", "content", "imgs", "video", "video_img"}) {
            row.put(key, str(a, key));
        }
        row.put("thum_imgs", str(a, "imgs"));
        row.put("add_time", time(a));
        row.put("is_top", num(a.get("is_top")));
        row.put("is_img_text", num(a.get("is_img_text")));
        row.put("read_num", num(a.get("read_num")));
        row.put("like_num", likeCount(s, ARTICLE, id));
        row.put("is_like", liked(s, ARTICLE, id, viewer) ? 1 : 0);
        row.put("comment_num", s.where("article_comments", "caopenid", id).size()
                + s.where("article_replies", "caopenid", id).size());
        return row;
    }

    /** Each option with its share of the votes in percent (choice_num), in the order they were written. */
    private static List<Object> voteLists(StubStore s, Map<String, Object> vote) {
        List<Map<String, Object>> choices = s.where("vote_choices", "vopenid", vote.get("id"));
        List<Object> rows = new ArrayList<>();
        for (String option : labels(str(vote, "options"))) {
            int count = 0;
            for (Map<String, Object> choice : choices) {
                count += option.equals(str(choice, "value")) ? 1 : 0;
            }
            rows.add(map("name", option,
                    "choice_num", choices.isEmpty() ? 0 : Math.round(count * 100f / choices.size())));
        }
        return rows;
    }

    /** A comment or reply of mine on a post, as "posts I commented on" lists it. */
    private static Map<String, Object> commented(StubStore s, Map<String, Object> row, String cacopenid) {
        Map<String, Object> a = s.find("articles", "id", row.get("caopenid"));
        Map<String, Object> c = a == null ? null : s.find("circles", "id", a.get("copenid"));
        return map("comment", str(row, "comment"), "cacopenid", cacopenid, "add_time", time(row),
                "copenid", c == null ? "" : str(c, "id"), "c_title", c == null ? "" : str(c, "title"));
    }

    // ---- topics (labels) ----

    /** The distinct, trimmed entries of a comma-joined list. */
    private static List<String> labels(String joined) {
        List<String> list = new ArrayList<>();
        for (String item : joined == null ? new String[0] : joined.split(",")) {
            if (!item.trim().isEmpty() && !list.contains(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /** Topics first used in a post become searchable topics. */
    private static void addLabels(StubStore s, String joined) {
        for (String lable : labels(joined)) {
            if (s.find("labels", "lable", lable) == null) {
                s.insert("labels", map("lable", lable, "describe", "", "imgs", "", "is_hot", 0, "read_num", 0));
            }
        }
    }

    /** Topics marked hot first, then the most used ones. */
    private static List<String> hotLabels(StubStore s) {
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (String table : new String[]{"dynamics", "articles"}) {
            for (Map<String, Object> row : s.table(table)) {
                for (String lable : labels(str(row, "lable"))) {
                    uses.put(lable, uses.containsKey(lable) ? uses.get(lable) + 1 : 1);
                }
            }
        }
        List<Map<String, Object>> topics = new ArrayList<>(s.table("labels"));
        topics.sort((x, y) -> num(x.get("is_hot")) != num(y.get("is_hot")) ? num(y.get("is_hot")) - num(x.get("is_hot"))
                : uses.getOrDefault(str(y, "lable"), 0) - uses.getOrDefault(str(x, "lable"), 0));
        List<String> hot = new ArrayList<>();
        for (Map<String, Object> t : topics.subList(0, Math.min(HOT_LABELS, topics.size()))) {
            hot.add(str(t, "lable"));
        }
        return hot;
    }

    // ---- shared ----

    /** A user's public face on a row: uopenid, nick_name, head_img, school, is_marketing (blank if unknown). */
    private static Map<String, Object> person(StubStore s, String openid) {
        Map<String, Object> u = openid.isEmpty() ? null : s.find("users", "openid", openid);
        if (u == null) {
            u = new LinkedHashMap<>();
        }
        return map("uopenid", openid, "nick_name", str(u, "nick_name"), "head_img", str(u, "head_img"),
                "school_name", str(u, "school_name"), "school_openid", str(u, "school_id"),
                "is_marketing", num(u.get("is_marketing")));
    }

    /** Whether "from" follows "to" (account area's follows rows: openid follows usopenid). */
    private static boolean follows(StubStore s, String from, String to) {
        return pair(s, "follows", "openid", from, "usopenid", to) != null;
    }

    /** The first row whose two fields equal the values (compared as text), or null. */
    private static Map<String, Object> pair(StubStore s, String table, String k1, Object v1, String k2, Object v2) {
        for (Map<String, Object> row : s.where(table, k1, v1)) {
            if (v2 != null && String.valueOf(v2).equals(StubStore.text(row.get(k2)))) {
                return row;
            }
        }
        return null;
    }

    private static void removeRows(StubStore s, String table, String field, Object value) {
        s.table(table).removeAll(s.where(table, field, value));
    }

    private static <T> List<T> page(List<T> rows, StubBackend.Request r) {
        int size = Math.max(1, r.getInt("per_page", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>()
                : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A row's add_time in seconds. */
    private static long time(Map<String, Object> row) {
        return parseLong(str(row, "add_time"));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
