// Stand-in for the app's backend API: the endpoints of the course area (home page, search, easy-A
// course ratings, professors, notes, course groups and the class timetable).
package com.pelrelix.studyabroad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import com.pelrelix.studyabroad.stub.StubApi.UserRoute;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.pelrelix.studyabroad.stub.StubApi.fail;
import static com.pelrelix.studyabroad.stub.StubApi.map;
import static com.pelrelix.studyabroad.stub.StubApi.ok;
import static com.pelrelix.studyabroad.stub.StubApi.reply;
import static com.pelrelix.studyabroad.stub.StubApi.str;
import static com.pelrelix.studyabroad.stub.StubApi.num;
import static com.pelrelix.studyabroad.stub.StubApi.userRoute;

/**
 * Tables: easya (courses), teach (professors), easya_teach (a course taught by a professor; its id is
 * the etopenid, and the course's study group has the same id), easya_comments, teach_comments,
 * comment_likes (agree 1 / oppose 0 on either kind of comment), easya_joins (courses a user joined),
 * notes, note_collects, groups, group_members, timetable_base, timetable, banners, hot_words.
 */
public class CourseApi {

    /** The new class times overlap classes already in the timetable; resend with is_force_add=1. */
    public static final int CODE_CONFLICT = 9996;
    /** The note was deleted. */
    public static final int CODE_GONE = 9999;
    /** The note is private to its author. */
    public static final int CODE_PRIVATE = 9998;
    /** A course rating from this many stars ("教授评价" like_start) up counts as a recommendation. */
    private static final int RECOMMEND_STARS = 3;
    private static final String[] COLORS = {"#FF8A65", "#4FC3F7", "#81C784", "#BA68C8", "#FFB74D", "#7986CB",
            "#4DB6AC", "#F06292", "#A1887F", "#90A4AE"};
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    private static final String[] VIDEO_EXT = {"mp4", "mov", "3gp", "avi", "mkv"};


    private final StubBackend b;
    private final StubStore s;

    private CourseApi(StubBackend b) {
        this.b = b;
        this.s = b.store;
    }

    static void register(StubBackend backend) {
        CourseApi api = new CourseApi(backend);
        backend.store.afterSeed(api::drawSeedArt);
        api.home();
        api.easya();
        api.teach();
        api.notes();
        api.groups();
        api.timetable();
    }

    // ---------------------------------------------------------------- home, school, search

    private void home() {
        on("/api/index/index", (r, me) -> {
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Map<String, Object> c : s.table("easya")) {
                if (inSchool(c, me)) {
                    courses.add(courseRow(c, me));
                }
            }
            courses.sort((x, y) -> num(y.get("like_num")) - num(x.get("like_num")));
            List<Object> easya = new ArrayList<>();
            for (Map<String, Object> c : first(courses, 10)) {
                easya.add(map("eaopenid", c.get("eaopenid"), "number", c.get("number"), "name", c.get("name"),
                        "difficulty", c.get("difficulty"), "img", c.get("img"), "like_num", c.get("like_num")));
            }
            List<Object> teach = new ArrayList<>();
            for (Map<String, Object> t : first(professors(me, ""), 10)) {
                teach.add(map("tsopenid", str(t, "id"), "name", str(t, "name"), "position", str(t, "position"),
                        "like_num", teachLikes(str(t, "id"))));
            }
            List<Object> banner = new ArrayList<>();
            for (Map<String, Object> row : s.table("banners")) {
                if (str(row, "school_id").isEmpty() || inSchool(row, me)) {
                    banner.add(map("img", str(row, "img")));
                }
            }
            List<Object> notes = new ArrayList<>();
            for (Map<String, Object> n : first(schoolNotes(me, "1"), 10)) {
                notes.add(noteRow(n));
            }
            return ok(map("school_name", str(me, "school_name"), "logo", str(me, "logo"), "banner", banner,
                    "easya_list", easya, "teach_list", teach, "note_list", notes));
        });
        on("/api/user/schoole_bind_secend", (r, me) -> {
            Map<String, Object> school = s.find("schools", "sopenid", r.get("sopenid"));
            if (school == null) {
                return fail("请选择学校");
            }
            bindSchool(me, school);
            return ok(map("school_name", str(me, "school_name"), "sopenid", str(me, "school_id"),
                    "logo", str(me, "logo")));
        });
        on("/api/user/learn_schoole_bind", (r, me) -> {
            Map<String, Object> school = s.find("schools", "sopenid", r.get("sopenid"));
            if (school == null) {
                return fail("请选择学校");
            }
            bindSchool(me, school);
            return ok(null);
        });
        on("/api/index/search_list", (r, me) -> {
            String keyword = r.get("keyword", "").trim();
            if (keyword.isEmpty()) {
                return fail("请输入搜索内容");
            }
            countSearch(r, keyword, 1);
            List<Object> hits = new ArrayList<>();
            for (Map<String, Object> c : s.table("easya")) {
                if (inSchool(c, me) && matches(keyword, str(c, "name"), str(c, "name_short"), str(c, "number"))) {
                    Map<String, Object> row = courseRow(c, me);
                    row.put("type", 4);
                    hits.add(row);
                }
            }
            for (Map<String, Object> t : professors(me, keyword)) {
                hits.add(map("type", 3, "tsopenid", str(t, "id"), "name", str(t, "name"),
                        "position", str(t, "position"), "like_num", teachLikes(str(t, "id"))));
            }
            for (Map<String, Object> n : schoolNotes(me, "1")) {
                if (matches(keyword, str(n, "title"), str(n, "label"), str(n, "content"))) {
                    Map<String, Object> row = noteRow(n);
                    row.put("type", 2);
                    hits.add(row);
                }
            }
            return ok(page(hits, r));
        });
        b.route("/api/index/search_hot_list", r -> {
            List<Map<String, Object>> words = new ArrayList<>(s.where("hot_words", "type", r.get("type", "1")));
            words.sort((x, y) -> num(y.get("num")) - num(x.get("num")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : first(words, 10)) {
                list.add(map("name", str(w, "name")));
            }
            return ok(list);
        });
    }

    // ---------------------------------------------------------------- easy-A courses

    private void easya() {
        on("/api/eaysa/lists", (r, me) -> {
            String keyword = r.get("keyword", "").trim();
            if (!keyword.isEmpty()) {
                countSearch(r, keyword, 4);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> courses = new ArrayList<>(s.table("easya"));
            Collections.reverse(courses);
            for (Map<String, Object> c : courses) {
                if (inSchool(c, me) && matches(keyword, str(c, "name"), str(c, "name_short"), str(c, "number"))) {
                    rows.add(courseRow(c, me));
                }
            }
            String sort = r.get("sort", "default");
            if ("difficulty".equals(sort)) {
                // the easiest first; courses nobody rated yet go last
                rows.sort(Comparator.comparingDouble(c -> num(c.get("rated")) == 0 ? 99 : dbl(c.get("difficulty"))));
            } else if ("like".equals(sort)) {
                rows.sort((x, y) -> num(y.get("like_num")) - num(x.get("like_num")));
            } else {
                rows.sort((x, y) -> Long.compare(lng(y.get("add_time")), lng(x.get("add_time"))));
            }
            return ok(page(rows, r));
        });
        on("/api/eaysa/add_eaysa", (r, me) -> {
            String name = r.get("eaysa_name", "").trim();
            String teacher = r.get("teach_name", "").trim();
            String number = r.get("number", "").trim();
            if (name.isEmpty()) {
                return fail("请输入课程名称");
            }
            if (teacher.isEmpty()) {
                return fail("请选择教授");
            }
            if (number.isEmpty()) {
                return fail("请输入课程编号");
            }
            Map<String, Object> bad = ratingsMissing(r);
            if (bad != null) {
                return bad;
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, name, teacher, number, r.get("comment"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> et = etFor(me, name, number, teacher);
            Map<String, Object> comment = saveRating(et, me, r, r.get("comment", "").trim());
            return ok(map("eaopenid", str(et, "eaopenid"), "etopenid", str(et, "id"), "ecopenid", str(comment, "id")));
        });
        on("/api/eaysa/info", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            Map<String, Object> c = s.find("easya", "id", et != null ? et.get("eaopenid") : r.get("eaopenid"));
            if (c == null) {
                return fail("课程不存在");
            }
            List<Object> teachList = new ArrayList<>();
            for (Map<String, Object> other : s.where("easya_teach", "eaopenid", c.get("id"))) {
                Map<String, Object> row = etDetail(other, me);
                if (other == et) {
                    teachList.add(0, row);
                } else {
                    teachList.add(row);
                }
            }
            return ok(map("eaopenid", str(c, "id"), "name", str(c, "name"), "name_short", str(c, "name_short"),
                    "number", str(c, "number"), "teach_list", teachList));
        });
        on("/api/eaysa/comment_save2", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            if (et == null) {
                return fail("课程不存在");
            }
            Map<String, Object> bad = ratingsMissing(r);
            if (bad != null) {
                return bad;
            }
            String comment = r.get("comment", "").trim();
            if (comment.isEmpty()) {
                return fail("请输入评价内容");
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, comment);
            if (refused != null) {
                return refused;
            }
            return ok(map("ecopenid", str(saveRating(et, me, r, comment), "id")));
        });
        on("/api/eaysa/comment_list", (r, me) -> {
            List<Map<String, Object>> comments;
            if (!r.get("ecopenid", "").isEmpty()) {
                comments = s.where("easya_comments", "id", r.get("ecopenid"));
            } else if (s.find("easya_teach", "id", r.get("etopenid")) != null) {
                comments = withText(newestFirst(s.where("easya_comments", "etopenid", r.get("etopenid"))));
            } else {
                return fail("课程不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(comments, r)) {
                list.add(commentRow(c, me, "ecopenid"));
            }
            return ok(map("total", comments.size(), "list", list));
        });
        on("/api/eaysa/comment_like", (r, me) -> {
            Map<String, Object> c = s.find("easya_comments", "id", r.get("ecopenid"));
            return c == null ? fail("评价不存在") : vote(c, me, r, "easya_comment");
        });
        on("/api/eaysa/easya_teach_join", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            if (et == null) {
                return fail("课程不存在");
            }
            if (joined(str(et, "id"), me)) {
                return fail("你已加入该课程");
            }
            s.insert("easya_joins", map("etopenid", str(et, "id"), "openid", str(me, "openid"), "add_time", now()));
            return ok(null);
        });
        on("/api/eaysa/easya_teach_exit", (r, me) -> {
            for (Map<String, Object> j : s.where("easya_joins", "etopenid", r.get("etopenid"))) {
                if (str(me, "openid").equals(str(j, "openid"))) {
                    s.table("easya_joins").remove(j);
                    return ok(null);
                }
            }
            return fail("你尚未加入该课程");
        });
        on("/api/eaysa/add_group", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            if (et == null) {
                return fail("课程不存在");
            }
            Map<String, Object> g = courseGroup(et, me);
            join(g, me);
            return ok(map("gopenid", str(g, "id"), "name", groupName(g), "img", str(g, "img"),
                    "number", str(g, "number")));
        });
        on("/api/school_timetable/easya_search", (r, me) -> {
            String keyword = r.get("keyword", "").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.table("easya")) {
                if (!inSchool(c, me) || !matches(keyword, str(c, "name"), str(c, "name_short"), str(c, "number"))) {
                    continue;
                }
                List<Map<String, Object>> ets = s.where("easya_teach", "eaopenid", c.get("id"));
                for (Map<String, Object> et : ets) {
                    Map<String, Object> t = s.find("teach", "id", et.get("tsopenid"));
                    list.add(map("eopenid", str(c, "id"), "easya_short", str(c, "name"), "easya_num", str(c, "number"),
                            "topenid", str(et, "tsopenid"), "teach_name", t == null ? "" : str(t, "name"),
                            "etopenid", str(et, "id")));
                }
                if (ets.isEmpty()) {
                    list.add(map("eopenid", str(c, "id"), "easya_short", str(c, "name"),
                            "easya_num", str(c, "number")));
                }
            }
            return ok(map("list", page(list, r)));
        });
        on("/api/person/easya_join", (r, me) -> {
            List<Map<String, Object>> joins = new ArrayList<>(s.where("easya_joins", "openid",
                    r.get("usopenid", str(me, "openid"))));
            Collections.reverse(joins);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> j : page(joins, r)) {
                Map<String, Object> et = s.find("easya_teach", "id", j.get("etopenid"));
                Map<String, Object> c = et == null ? null : s.find("easya", "id", et.get("eaopenid"));
                if (c != null) {
                    list.add(map("etopenid", str(et, "id"), "easya_name", etName(et), "img", str(c, "img")));
                }
            }
            return ok(map("list", list));
        });
    }

    // ---------------------------------------------------------------- professors

    private void teach() {
        on("/api/teach/lists", (r, me) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : page(professors(me, r.get("keyword", "").trim()), r)) {
                list.add(map("tsopenid", str(t, "id"), "topenid", str(t, "id"), "name", str(t, "name"),
                        "position", str(t, "position"), "school_name", schoolName(str(t, "school_id")),
                        "like_num", teachLikes(str(t, "id"))));
            }
            return ok(list);
        });
        on("/api/teach/info", (r, me) -> {
            Map<String, Object> t = s.find("teach", "id", r.get("tsopenid"));
            if (t == null) {
                // an interaction notice hands over the comment id instead
                Map<String, Object> c = s.find("teach_comments", "id", r.get("tsopenid"));
                t = c == null ? null : s.find("teach", "id", c.get("tsopenid"));
            }
            if (t == null) {
                return fail("教授不存在");
            }
            List<Object> courses = new ArrayList<>();
            for (Map<String, Object> et : s.where("easya_teach", "tsopenid", t.get("id"))) {
                Map<String, Object> c = s.find("easya", "id", et.get("eaopenid"));
                List<Map<String, Object>> comments = s.where("easya_comments", "etopenid", et.get("id"));
                List<String> members = members(str(et, "id"));
                courses.add(map("eaopenid", str(et, "eaopenid"), "etopenid", str(et, "id"),
                        "number", c == null ? "" : str(c, "number"), "name", c == null ? "" : str(c, "name"),
                        "difficulty", fmt(avg(comments, "difficulty")), "like_num", recommenders(comments).size(),
                        "join_num", members.size(), "is_join", members.contains(str(me, "openid")) ? 1 : 0,
                        "header_imgs", avatars(members, 5)));
            }
            return ok(map("tsopenid", str(t, "id"), "name", str(t, "name"), "position", str(t, "position"),
                    "school_name", schoolName(str(t, "school_id")), "like_num", teachLikes(str(t, "id")),
                    "course_list", courses));
        });
        on("/api/teach/comment_save", (r, me) -> {
            Map<String, Object> t = s.find("teach", "id", r.get("tsopenid"));
            if (t == null) {
                return fail("教授不存在");
            }
            String comment = r.get("comment", "").trim();
            if (comment.isEmpty()) {
                return fail("请输入评价内容");
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, comment);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> c = s.insert("teach_comments", map("tsopenid", str(t, "id"),
                    "openid", str(me, "openid"), "like_type", r.getInt("like_type", 1) == 0 ? 0 : 1,
                    "comment", comment, "add_time", now()));
            return ok(map("tcopenid", str(c, "id")));
        });
        on("/api/teach/comment_list", (r, me) -> {
            List<Map<String, Object>> comments;
            if (!r.get("tcopenid", "").isEmpty()) {
                comments = s.where("teach_comments", "id", r.get("tcopenid"));
            } else if (s.find("teach", "id", r.get("tsopenid")) != null) {
                comments = newestFirst(s.where("teach_comments", "tsopenid", r.get("tsopenid")));
            } else {
                return fail("教授不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(comments, r)) {
                list.add(commentRow(c, me, "tcopenid"));
            }
            return ok(map("total", comments.size(), "list", list));
        });
        on("/api/teach/comment_like", (r, me) -> {
            Map<String, Object> c = s.find("teach_comments", "id", r.get("tcopenid"));
            return c == null ? fail("评价不存在") : vote(c, me, r, "teach_comment");
        });
    }

    // ---------------------------------------------------------------- notes

    private void notes() {
        on("/api/index/note_list", (r, me) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : page(schoolNotes(me, r.get("type", "1")), r)) {
                list.add(noteRow(n));
            }
            return ok(list);
        });
        on("/api/person/easya_note_list", (r, me) -> {
            if (s.find("easya_teach", "id", r.get("etopenid")) == null) {
                return fail("课程不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : page(visibleNotes(me, "etopenid", r.get("etopenid")), r)) {
                list.add(noteRow(n));
            }
            return ok(list);
        });
        on("/api/person/note_list", (r, me) -> {
            List<Map<String, Object>> notes = visibleNotes(me, "openid", r.get("usopenid", str(me, "openid")));
            notes.sort((x, y) -> num(y.get("is_top")) - num(x.get("is_top")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : page(notes, r)) {
                list.add(noteRow(n));
            }
            return ok(list);
        });
        on("/api/person/note_info", (r, me) -> {
            Map<String, Object> n = s.find("notes", "id", r.get("nopenid"));
            boolean mine = n != null && str(me, "openid").equals(str(n, "openid"));
            if (n == null) {
                return reply(CODE_GONE, "该笔记已被删除", null);
            }
            if (!mine && num(n.get("is_pay")) == 2) {
                // the note screen shows the msg of a 9999 reply (it handles no other code)
                return reply(CODE_GONE, "该笔记已设为私密", null);
            }
            if (!mine) {
                n.put("read_num", num(n.get("read_num")) + 1);
            }
            Map<String, Object> et = s.find("easya_teach", "id", n.get("etopenid"));
            Map<String, Object> t = et == null ? null : s.find("teach", "id", et.get("tsopenid"));
            Map<String, Object> row = noteRow(n);
            row.putAll(map("content", str(n, "content"), "imgs", str(n, "imgs"), "state", 0, "integral", 0,
                    "is_pay", num(n.get("is_pay")), "usopenid", str(n, "openid"), "is_read", 0,
                    "is_collect", collect(n, me) == null ? 0 : 1, "is_show", 0, "etopenid", str(n, "etopenid"),
                    "easya_name", et == null ? "" : etName(et), "is_top", num(n.get("is_top")),
                    "teach_name", t == null ? "" : str(t, "name"), "download_num", num(n.get("download_num"))));
            return ok(row);
        });
        on("/api/user_note/info_save", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            if (et == null) {
                return fail("请选择关联课程");
            }
            Map<String, Object> n = null;
            if (!r.get("nopenid", "").isEmpty()) {
                n = s.find("notes", "id", r.get("nopenid"));
                if (n == null || !str(me, "openid").equals(str(n, "openid"))) {
                    return fail("只能编辑自己的笔记");
                }
            }
            Map<String, Object> bad = checkNote(r);
            if (bad != null) {
                return bad;
            }
            if (n == null) {
                n = s.insert("notes", map("openid", str(me, "openid"), "gopenid", "", "read_num", 0,
                        "download_num", 0, "is_top", 0, "add_time", now()));
            }
            fillNote(n, r, str(et, "id"));
            return ok(map("nopenid", str(n, "id")));
        });
        on("/api/user_note/add_collect", (r, me) -> {
            Map<String, Object> n = s.find("notes", "id", r.get("nopenid"));
            if (n == null) {
                return reply(CODE_GONE, "该笔记已被删除", null);
            }
            Map<String, Object> c = collect(n, me);
            if (c != null) {
                s.table("note_collects").remove(c);
            } else {
                s.insert("note_collects", map("nopenid", str(n, "id"), "openid", str(me, "openid"), "add_time", now()));
                AccountApi.notify(s, str(n, "openid"), "good", str(me, "openid"), "note", str(n, "id"),
                        "收藏了你的笔记《" + str(n, "title") + "》");
            }
            return ok(map("is_collect", c == null ? 1 : 0));
        });
        on("/api/user_note/info_set_save", (r, me) -> {
            Map<String, Object> n = s.find("notes", "id", r.get("nopenid"));
            if (n == null) {
                return reply(CODE_GONE, "该笔记已被删除", null);
            }
            if (!str(me, "openid").equals(str(n, "openid"))) {
                return fail("只能设置自己的笔记");
            }
            // the app sends the one field it toggles
            if (r.form.containsKey("is_pay")) {
                int pay = r.getInt("is_pay", -1);
                if (pay != 0 && pay != 2) {
                    return fail("无效的设置");
                }
                n.put("is_pay", pay);
            }
            if (r.form.containsKey("is_top")) {
                n.put("is_top", r.getInt("is_top", 0) == 1 ? 1 : 0);
            }
            return ok(map("is_pay", num(n.get("is_pay")), "is_top", num(n.get("is_top"))));
        });
        on("/api/user_note/info_del", (r, me) -> {
            Map<String, Object> n = s.find("notes", "id", r.get("nopenid"));
            if (n == null) {
                return reply(CODE_GONE, "该笔记已被删除", null);
            }
            if (!str(me, "openid").equals(str(n, "openid"))) {
                return fail("只能删除自己的笔记");
            }
            s.table("notes").remove(n);
            s.table("note_collects").removeAll(s.where("note_collects", "nopenid", n.get("id")));
            return ok(null);
        });
        on("/api/user_note/lable_search", (r, me) -> {
            String keyword = r.get("keyword", "").trim();
            Set<String> labels = new LinkedHashSet<>();
            for (Map<String, Object> n : schoolNotes(me, "1")) {
                for (String label : str(n, "label").split(",")) {
                    if (!label.trim().isEmpty() && matches(keyword, label)) {
                        labels.add(label.trim());
                    }
                }
            }
            for (Map<String, Object> c : s.table("easya")) {
                if (inSchool(c, me)) {
                    for (String label : new String[]{str(c, "number"), str(c, "name")}) {
                        if (!label.isEmpty() && matches(keyword, label)) {
                            labels.add(label);
                        }
                    }
                }
            }
            return ok(first(new ArrayList<>(labels), 20));
        });
        on("/api/user_note/easya_teach_seach", (r, me) -> {
            String keyword = r.get("keyword", "").trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> et : s.table("easya_teach")) {
                Map<String, Object> c = s.find("easya", "id", et.get("eaopenid"));
                Map<String, Object> t = s.find("teach", "id", et.get("tsopenid"));
                String teacher = t == null ? "" : str(t, "name");
                if (c != null && inSchool(c, me) && matches(keyword, str(c, "name"), str(c, "number"), teacher)) {
                    found.add(map("etopenid", str(et, "id"), "easya_name", etName(et), "teach_name", teacher));
                }
            }
            Map<String, Object> data = ok(page(found, r));
            data.put("total_num", found.size());
            return data;
        });
    }

    // ---------------------------------------------------------------- groups

    private void groups() {
        on("/api/group/index", (r, me) -> {
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> mine = new ArrayList<>(s.where("group_members", "openid", me.get("openid")));
            mine.sort((x, y) -> num(y.get("is_top")) - num(x.get("is_top")));
            for (Map<String, Object> m : mine) {
                Map<String, Object> g = s.find("groups", "id", m.get("gopenid"));
                if (g != null) {
                    list.add(map("gopenid", str(g, "id"), "name", groupName(g), "img", str(g, "img"),
                            "type", num(g.get("type"))));
                }
            }
            return ok(r.getInt("is_all", 1) == 1 ? list : first(list, 10));
        });
        on("/api/group/info", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            if (g == null) {
                return fail("群不存在");
            }
            Map<String, Object> m = member(g, me);
            Map<String, Object> owner = s.find("users", "openid", g.get("owner"));
            List<String> members = members(str(g, "id"));
            return ok(map("gopenid", str(g, "id"), "name", groupName(g), "img", str(g, "img"),
                    "type", num(g.get("type")), "is_join", m != null ? 1 : members.isEmpty() ? -1 : 0,
                    "num", members.size(), "notice", str(g, "notice"), "group_name", groupName(g),
                    "is_top", m == null ? 0 : num(m.get("is_top")),
                    "is_notice", m == null ? 0 : num(m.get("is_notice")),
                    "is_lesson_reminding", m == null ? 0 : num(m.get("is_lesson_reminding")),
                    "owner_uid", str(g, "owner"), "owner_nick_name", owner == null ? "" : str(owner, "nick_name"),
                    "owner_img", owner == null ? "" : str(owner, "head_img"), "easya_number", str(g, "number"),
                    "user_list_img", String.join(",", avatars(members, 9))));
        });
        on("/api/group/add", (r, me) -> {
            String name = r.get("name", "").trim();
            String teacher = r.get("teach", "").trim();
            String number = r.get("number", "").trim();
            if (name.isEmpty()) {
                return fail("请选择课程");
            }
            if (teacher.isEmpty()) {
                return fail("请选择教授");
            }
            if (number.isEmpty()) {
                return fail("请输入课程编号");
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, name, teacher, number);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> g = courseGroup(etFor(me, name, number, teacher), me);
            join(g, me);
            return ok(map("gopenid", str(g, "id"), "number", str(g, "number")));
        });
        on("/api/group/join", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            if (g == null) {
                return fail("群不存在");
            }
            if (member(g, me) != null) {
                return fail("你已在该群中");
            }
            join(g, me);
            return ok(null);
        });
        on("/api/group/login_out", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            Map<String, Object> m = g == null ? null : member(g, me);
            if (m == null) {
                return fail("你不在该群中");
            }
            s.table("group_members").remove(m);
            List<String> left = members(str(g, "id"));
            if (str(me, "openid").equals(str(g, "owner"))) {
                g.put("owner", left.isEmpty() ? "" : left.get(0));
            }
            return ok(null);
        });
        on("/api/group/group_name_save", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            String name = r.get("group_name", "").trim();
            if (g == null || member(g, me) == null) {
                return fail("你不在该群中");
            }
            if (name.isEmpty()) {
                return fail("请输入群聊名称");
            }
            Map<String, Object> refused = AccountApi.checkSensitive(s, name);
            if (refused != null) {
                return refused;
            }
            g.put("group_name", name);
            return ok(null);
        });
        on("/api/group/group_set", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            Map<String, Object> m = g == null ? null : member(g, me);
            if (m == null) {
                return fail("你不在该群中");
            }
            for (String key : new String[]{"is_notice", "is_top", "is_lesson_reminding"}) {
                if (r.form.containsKey(key)) {
                    m.put(key, r.getInt(key, 0) == 1 ? 1 : 0);
                }
            }
            return ok(null);
        });
        on("/api/group/notice_save", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            if (g == null) {
                return fail("群不存在");
            }
            if (!str(me, "openid").equals(str(g, "owner"))) {
                return fail("只有群主可以修改群公告");
            }
            String notice = r.get("notice", "").trim();
            Map<String, Object> refused = AccountApi.checkSensitive(s, notice);
            if (refused != null) {
                return refused;
            }
            g.put("notice", notice);
            return ok(null);
        });
        on("/api/group/user_list", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            if (g == null) {
                return fail("群不存在");
            }
            List<Object> list = new ArrayList<>();
            for (String id : members(str(g, "id"))) {
                Map<String, Object> u = s.find("users", "openid", id);
                if (u != null) {
                    list.add(map("uopenid", id, "nick_name", str(u, "nick_name"), "head_img", str(u, "head_img")));
                }
            }
            return ok(r.getInt("is_all", 1) == 1 ? list : first(list, 9));
        });
        on("/api/group_note/save", (r, me) -> {
            Map<String, Object> g = s.find("groups", "id", r.get("gopenid"));
            if (g == null || member(g, me) == null) {
                return fail("你不在该群中");
            }
            Map<String, Object> n = null;
            if (!r.get("nopenid", "").isEmpty()) {
                n = s.find("notes", "id", r.get("nopenid"));
                if (n == null || !str(me, "openid").equals(str(n, "openid"))) {
                    return fail("只能编辑自己的笔记");
                }
            }
            Map<String, Object> bad = checkNote(r);
            if (bad != null) {
                return bad;
            }
            if (n == null) {
                n = s.insert("notes", map("openid", str(me, "openid"), "gopenid", str(g, "id"), "read_num", 0,
                        "download_num", 0, "is_top", 0, "add_time", now()));
            }
            fillNote(n, r, str(g, "etopenid"));
            return ok(map("nopenid", str(n, "id")));
        });
        on("/api/group_note/index", (r, me) -> {
            // notes of the user's groups (of one group when gopenid is sent), newest first;
            // private ones only to their authors
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : newestFirst(s.table("notes"))) {
                Map<String, Object> g = s.find("groups", "id", n.get("gopenid"));
                boolean mine = str(me, "openid").equals(str(n, "openid"));
                if (g != null && member(g, me) != null && (mine || num(n.get("is_pay")) != 2)
                        && (r.get("gopenid", "").isEmpty() || r.get("gopenid").equals(str(g, "id")))) {
                    Map<String, Object> row = noteRow(n);
                    row.put("gopenid", str(g, "id"));
                    list.add(row);
                }
            }
            return ok(page(list, r));
        });
        on("/api/group_note/info", (r, me) -> {
            Map<String, Object> n = s.find("notes", "id", r.get("nopenid"));
            if (n == null || str(n, "gopenid").isEmpty()) {
                return reply(CODE_GONE, "该笔记已被删除", null);
            }
            if (!str(me, "openid").equals(str(n, "openid")) && num(n.get("is_pay")) == 2) {
                return reply(CODE_PRIVATE, "该笔记已设为私密", null);
            }
            Map<String, Object> row = noteRow(n);
            row.putAll(map("gopenid", str(n, "gopenid"), "content", str(n, "content"), "imgs", str(n, "imgs"),
                    "is_pay", num(n.get("is_pay")), "usopenid", str(n, "openid")));
            return ok(row);
        });
    }

    // ---------------------------------------------------------------- timetable

    private void timetable() {
        on("/api/school_timetable/base", (r, me) -> {
            Map<String, Object> base = base(me);
            return ok(map("stbopenid", base == null ? "" : str(base, "id"),
                    "total_week", base == null ? 0 : num(base.get("total_week")),
                    "current_week", base == null ? 0 : currentWeek(base)));
        });
        on("/api/school_timetable/base_add", (r, me) -> {
            int total = r.getInt("total_week", 0);
            int current = r.getInt("current_week", 0);
            if (total < 1 || total > 52) {
                return fail("请选择学期周数");
            }
            if (current < 1 || current > total) {
                return fail("当前周不在学期周数内");
            }
            Map<String, Object> base = base(me);
            if (base == null) {
                base = s.insert("timetable_base", map("openid", str(me, "openid")));
            }
            ZoneId zone = zone(r.get("gmt"));
            LocalDate sunday = LocalDate.now(zone).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            base.put("total_week", total);
            base.put("current_week", current);
            base.put("gmt", r.get("gmt", "GMT+00:00"));
            base.put("start", sunday.minusWeeks(current - 1).toEpochDay());
            for (Map<String, Object> row : s.where("timetable", "openid", me.get("openid"))) {
                row.put("stbopenid", str(base, "id"));
            }
            return ok(map("stbopenid", str(base, "id")));
        });
        on("/api/school_timetable/week", (r, me) -> {
            Map<String, Object> base = base(me);
            List<Map<String, Object>> rows = s.where("timetable", "openid", me.get("openid"));
            List<Object> lists = new ArrayList<>();
            int total = base == null ? 0 : num(base.get("total_week"));
            for (int week = 1; week <= total; week++) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    if (weeks(str(row, "week")).contains(week)) {
                        int day = num(row.get("week_day"));
                        list.add(map("stopenid", str(row, "id"), "week_day", day,
                                "easya_short", str(row, "easya_short"),
                                "easya_num", str(row, "easya_num"), "address", str(row, "address"),
                                "course_start_time", str(row, "course_start_time"),
                                "course_end_time", str(row, "course_end_time"), "color", str(row, "color"),
                                "school_week", week, "timeStamp", dayMillis(base, week, day)));
                    }
                }
                lists.add(map("school_week", week, "list", list));
            }
            Set<String> courses = new TreeSet<>();
            for (Map<String, Object> row : rows) {
                courses.add(courseKey(row));
            }
            return ok(map("year", r.getInt("year", LocalDate.now().getYear()), "season", season(),
                    "easya_num", courses.size(), "lists", lists));
        });
        on("/api/school_timetable/table_add", (r, me) -> {
            Map<String, Object> base = base(me);
            if (base == null) {
                return fail("请先设置学期周数");
            }
            JsonObject data;
            try {
                data = new JsonParser().parse(r.get("data", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("课程信息有误");
            }
            String shortName = text(data, "easya_short");
            if (shortName.isEmpty()) {
                return fail("请输入课程名称");
            }
            JsonArray times = data.has("easya") && data.get("easya").isJsonArray()
                    ? data.getAsJsonArray("easya") : new JsonArray();
            if (times.size() == 0) {
                return fail("请添加上课时间");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement time : times) {
                JsonObject t = time.getAsJsonObject();
                for (String day : text(t, "week_day").split(",")) {
                    rows.add(map("openid", str(me, "openid"), "week", text(t, "week"), "week_day", day.trim(),
                            "course_start_time", text(t, "course_start_time"),
                            "course_end_time", text(t, "course_end_time"), "address", text(t, "address")));
                }
            }
            Map<String, Object> bad = checkTimes(base, me, rows, null, r.getInt("is_force_add", 0));
            if (bad != null) {
                return bad;
            }
            Map<String, Object> course = map("easya_short", shortName, "easya_num", text(data, "easya_num"),
                    "teach_name", text(data, "teach_name"), "eopenid", text(data, "eopenid"),
                    "topenid", text(data, "topenid"), "etopenid", "");
            linkCourse(course, me, text(data, "etopenid"));
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                row.putAll(course);
                row.putAll(map("stbopenid", str(base, "id"), "gmt", text(data, "gmt"), "color", color(me, course),
                        "is_time", 0, "add_time", now()));
                ids.add(str(s.insert("timetable", row), "id"));
            }
            return ok(map("stopenid", ids));
        });
        on("/api/school_timetable/table_info", (r, me) -> {
            Map<String, Object> row = ownRow(me, r.get("stopenid"));
            return row == null ? fail("课程不存在") : ok(tableInfo(row));
        });
        on("/api/school_timetable/table_edit", (r, me) -> {
            Map<String, Object> row = ownRow(me, r.get("stopenid"));
            Map<String, Object> base = base(me);
            if (row == null || base == null) {
                return fail("课程不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String day : r.get("week_day", "").split(",")) {
                rows.add(map("openid", str(me, "openid"), "week", r.get("week", ""), "week_day", day.trim(),
                        "course_start_time", r.get("course_start_time", ""),
                        "course_end_time", r.get("course_end_time", ""), "address", r.get("address", "")));
            }
            Map<String, Object> bad = checkTimes(base, me, rows, row, r.getInt("is_force_add", 0));
            if (bad != null) {
                return bad;
            }
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> target = row;
                if (i > 0) {
                    target = new LinkedHashMap<>(row);
                    target.remove("id");
                    target.put("add_time", now());
                    s.insert("timetable", target);
                }
                target.putAll(rows.get(i));
                target.put("gmt", r.get("gmt", str(row, "gmt")));
            }
            return ok(null);
        });
        on("/api/school_timetable/table_del", (r, me) -> {
            Map<String, Object> row = ownRow(me, r.get("stopenid"));
            if (row == null) {
                return fail("课程不存在");
            }
            if (r.get("week", "").isEmpty()) {
                s.table("timetable").remove(row);
                return ok(null);
            }
            Set<Integer> left = weeks(str(row, "week"));
            left.removeAll(weeks(r.get("week")));
            if (left.isEmpty()) {
                s.table("timetable").remove(row);
            } else {
                row.put("week", joinInts(left));
            }
            return ok(null);
        });
        on("/api/school_timetable/table_time_remind", (r, me) -> {
            Map<String, Object> row = ownRow(me, r.get("stopenid"));
            if (row == null) {
                return fail("课程不存在");
            }
            String time = r.get("time", "").trim();
            int before = r.getInt("time_pre_min", 0);
            if (time.isEmpty() && before <= 0) {
                return fail("请选择提醒时间");
            }
            row.put("is_time", 1);
            row.put("time", time);
            row.put("time_pre_min", time.isEmpty() ? before : 0);
            row.put("gmt", r.get("gmt", str(row, "gmt")));
            return ok(null);
        });
        on("/api/school_timetable/chat_table", (r, me) -> {
            Map<String, Object> et = s.find("easya_teach", "id", r.get("etopenid"));
            List<Map<String, Object>> rows = timetableOf(me, r.get("etopenid"));
            Map<String, Object> base = base(me);
            List<Object> lists = new ArrayList<>();
            int total = base == null ? 0 : num(base.get("total_week"));
            for (int week = 1; week <= total; week++) {
                List<Object> days = new ArrayList<>();
                for (int day = 0; day < 7; day++) {
                    int count = 0;
                    for (Map<String, Object> row : rows) {
                        if (num(row.get("week_day")) == day && weeks(str(row, "week")).contains(week)) {
                            count++;
                        }
                    }
                    long millis = dayMillis(base, week, day);
                    days.add(map("week_day", day, "eaysa_number", count, "timeStamp", millis,
                            "day", LocalDate.ofEpochDay(num(base.get("start")) + (week - 1) * 7L + day)
                                    .format(DateTimeFormatter.ofPattern("dd"))));
                }
                lists.add(map("school_week", week, "list", days));
            }
            Map<String, Object> c = et == null ? null : s.find("easya", "id", et.get("eaopenid"));
            Map<String, Object> t = et == null ? null : s.find("teach", "id", et.get("tsopenid"));
            return ok(map("is_add_easya", rows.isEmpty() ? 0 : 1, "season", season(),
                    "easya_short", c == null ? "" : str(c, "name"), "easya_num", c == null ? "" : str(c, "number"),
                    "teach_name", t == null ? "" : str(t, "name"), "lists", lists));
        });
        on("/api/school_timetable/chat_day_easya", (r, me) -> {
            int week = r.getInt("week", 0);
            int day = r.getInt("week_day", -1);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> row : timetableOf(me, r.get("etopenid"))) {
                if (num(row.get("week_day")) == day && weeks(str(row, "week")).contains(week)) {
                    Map<String, Object> info = tableInfo(row);
                    info.put("real_week", String.valueOf(week));
                    list.add(info);
                }
            }
            return ok(map("list", list));
        });
    }

    // ---------------------------------------------------------------- shared helpers

    private void on(String path, UserRoute route) {
        userRoute(b, path, route);
    }

    private boolean inSchool(Map<String, Object> row, Map<String, Object> me) {
        String school = str(me, "school_id");
        return school.isEmpty() || school.equals(str(row, "school_id"));
    }

    private String schoolName(String id) {
        Map<String, Object> school = s.find("schools", "sopenid", id);
        return school == null ? "" : str(school, "name_en");
    }

    private void bindSchool(Map<String, Object> me, Map<String, Object> school) {
        me.put("school_id", str(school, "sopenid"));
        me.put("school_name", str(school, "name_en"));
        me.put("logo", str(school, "logo"));
    }

    /** Counts a searched word: the hot lists rank words by how often they are searched. */
    private void countSearch(StubBackend.Request r, String keyword, int type) {
        if (r.getInt("page", 1) != 1) {
            return;
        }
        for (Map<String, Object> w : s.where("hot_words", "type", type)) {
            if (str(w, "name").equalsIgnoreCase(keyword)) {
                w.put("num", num(w.get("num")) + 1);
                return;
            }
        }
        s.insert("hot_words", map("name", keyword, "type", type, "num", 1));
    }

    /** A course row for the easy-A lists, the home pile and search hits. */
    private Map<String, Object> courseRow(Map<String, Object> c, Map<String, Object> me) {
        List<Map<String, Object>> comments = s.where("easya_comments", "eaopenid", c.get("id"));
        List<String> recs = recommenders(comments);
        boolean joined = false;
        for (Map<String, Object> et : s.where("easya_teach", "eaopenid", c.get("id"))) {
            joined |= joined(str(et, "id"), me);
        }
        return map("eaopenid", str(c, "id"), "number", str(c, "number"), "name", str(c, "name"),
                "difficulty", fmt(avg(comments, "difficulty")), "img", str(c, "img"), "like_num", recs.size(),
                "header_img", avatars(recs, 5), "is_join_easya", joined ? 1 : 0, "rated", comments.size(),
                "add_time", lng(c.get("add_time")));
    }

    /** One professor page of a course's detail. */
    private Map<String, Object> etDetail(Map<String, Object> et, Map<String, Object> me) {
        String id = str(et, "id");
        Map<String, Object> t = s.find("teach", "id", et.get("tsopenid"));
        List<Map<String, Object>> comments = newestFirst(s.where("easya_comments", "etopenid", id));
        List<String> recs = recommenders(comments);
        List<String> members = members(id);
        List<Object> evaluations = new ArrayList<>();
        for (Map<String, Object> c : first(withText(comments), 3)) {
            evaluations.add(commentRow(c, me, "ecopenid"));
        }
        List<Object> notes = new ArrayList<>();
        for (Map<String, Object> n : first(visibleNotes(me, "etopenid", id), 3)) {
            notes.add(noteRow(n));
        }
        return map("etopenid", id, "tsopenid", str(et, "tsopenid"), "name", t == null ? "" : str(t, "name"),
                "difficulty", fmt(avg(comments, "difficulty")), "quality", fmt(avg(comments, "quality")),
                "like_num", recs.size(), "is_join", members.contains(str(me, "openid")) ? 1 : 0,
                "is_join_easya", joined(id, me) ? 1 : 0, "group_join_num", members.size(),
                "group_head_img", avatars(members, 5), "recommender_list", avatars(recs, 5),
                "evaluation_list", evaluations, "note_list", notes);
    }

    /** "name number" of the course an easya_teach row belongs to. */
    private String etName(Map<String, Object> et) {
        Map<String, Object> c = s.find("easya", "id", et.get("eaopenid"));
        return c == null ? "" : (str(c, "name") + " " + str(c, "number")).trim();
    }

    /** The course taught by the professor in the user's school, made when it is not there yet. */
    private Map<String, Object> etFor(Map<String, Object> me, String name, String number, String teacher) {
        Map<String, Object> course = null;
        for (Map<String, Object> c : s.table("easya")) {
            if (inSchool(c, me) && same(str(c, "number"), number)) {
                course = c;
                break;
            }
        }
        if (course == null) {
            course = s.insert("easya", map("school_id", str(me, "school_id"), "name", name, "name_short", name,
                    "number", number, "img", "", "add_time", now()));
        }
        Map<String, Object> t = null;
        for (Map<String, Object> row : professors(me, "")) {
            if (same(str(row, "name"), teacher)) {
                t = row;
                break;
            }
        }
        if (t == null) {
            t = s.insert("teach", map("school_id", str(me, "school_id"), "name", teacher, "position", ""));
        }
        for (Map<String, Object> et : s.where("easya_teach", "eaopenid", course.get("id"))) {
            if (str(t, "id").equals(str(et, "tsopenid"))) {
                return et;
            }
        }
        return s.insert("easya_teach", map("eaopenid", str(course, "id"), "tsopenid", str(t, "id")));
    }

    private Map<String, Object> ratingsMissing(StubBackend.Request r) {
        if (dbl(r.get("like_start")) <= 0) {
            return fail("请选择教授评价");
        }
        if (dbl(r.get("difficulty")) <= 0) {
            return fail("请选择课程难度");
        }
        if (dbl(r.get("quality")) <= 0) {
            return fail("请选择课程质量");
        }
        return null;
    }

    /** A user's rating of a course-professor: a second rating replaces the first one. */
    private Map<String, Object> saveRating(Map<String, Object> et, Map<String, Object> me, StubBackend.Request r,
                                           String comment) {
        Map<String, Object> row = null;
        for (Map<String, Object> c : s.where("easya_comments", "etopenid", et.get("id"))) {
            if (str(me, "openid").equals(str(c, "openid"))) {
                row = c;
            }
        }
        if (row == null) {
            row = s.insert("easya_comments", map("etopenid", str(et, "id"), "eaopenid", str(et, "eaopenid"),
                    "openid", str(me, "openid")));
        } else if (comment.isEmpty()) {
            comment = str(row, "comment");
        }
        row.putAll(map("difficulty", clamp(dbl(r.get("difficulty"))), "like_start", clamp(dbl(r.get("like_start"))),
                "quality", clamp(dbl(r.get("quality"))), "comment", comment, "add_time", now()));
        return row;
    }

    private List<String> recommenders(List<Map<String, Object>> comments) {
        Set<String> users = new LinkedHashSet<>();
        for (Map<String, Object> c : newestFirst(comments)) {
            if (dbl(c.get("like_start")) >= RECOMMEND_STARS) {
                users.add(str(c, "openid"));
            }
        }
        return new ArrayList<>(users);
    }

    private boolean joined(String etopenid, Map<String, Object> me) {
        for (Map<String, Object> j : s.where("easya_joins", "etopenid", etopenid)) {
            if (str(me, "openid").equals(str(j, "openid"))) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> professors(Map<String, Object> me, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : s.table("teach")) {
            if (inSchool(t, me) && matches(keyword, str(t, "name"))) {
                list.add(t);
            }
        }
        list.sort((x, y) -> teachLikes(str(y, "id")) - teachLikes(str(x, "id")));
        return list;
    }

    private int teachLikes(String tsopenid) {
        int likes = 0;
        for (Map<String, Object> c : s.where("teach_comments", "tsopenid", tsopenid)) {
            likes += num(c.get("like_type")) == 1 ? 1 : 0;
        }
        return likes;
    }

    private Map<String, Object> commentRow(Map<String, Object> c, Map<String, Object> me, String idField) {
        Map<String, Object> u = s.find("users", "openid", c.get("openid"));
        String id = str(c, "id");
        return map(idField, id, "usopenid", str(c, "openid"), "eaopenid", str(c, "eaopenid"),
                "nick_name", u == null ? "" : str(u, "nick_name"), "head_img", u == null ? "" : str(u, "head_img"),
                "comment", str(c, "comment"), "add_time", lng(c.get("add_time")), "agree_num", votes(id, 1),
                "oppose_num", votes(id, 0), "type", myVote(id, me),
                "is_marketing", u == null ? 0 : num(u.get("is_marketing")));
    }

    /** Agree (1) or oppose (0) a comment; the same choice again takes it back. */
    private Map<String, Object> vote(Map<String, Object> comment, Map<String, Object> me, StubBackend.Request r,
                                     String contentType) {
        int type = r.getInt("type", -1);
        if (type != 0 && type != 1) {
            return fail("无效的操作");
        }
        String id = str(comment, "id");
        Map<String, Object> mine = null;
        for (Map<String, Object> v : s.where("comment_likes", "copenid", id)) {
            if (str(me, "openid").equals(str(v, "openid"))) {
                mine = v;
            }
        }
        if (mine != null && num(mine.get("type")) == type) {
            s.table("comment_likes").remove(mine);
        } else if (mine != null) {
            mine.put("type", type);
        } else {
            s.insert("comment_likes", map("copenid", id, "openid", str(me, "openid"), "type", type));
        }
        if (type == 1 && myVote(id, me) == 1) {
            AccountApi.notify(s, str(comment, "openid"), "good", str(me, "openid"), contentType, id,
                    "赞同了你的评价");
        }
        return ok(map("type", myVote(id, me), "agree_num", votes(id, 1), "oppose_num", votes(id, 0)));
    }

    private int votes(String copenid, int type) {
        int n = 0;
        for (Map<String, Object> v : s.where("comment_likes", "copenid", copenid)) {
            n += num(v.get("type")) == type ? 1 : 0;
        }
        return n;
    }

    /** The viewer's vote on a comment: 1 agree, 0 oppose, 2 none. */
    private int myVote(String copenid, Map<String, Object> me) {
        for (Map<String, Object> v : s.where("comment_likes", "copenid", copenid)) {
            if (str(me, "openid").equals(str(v, "openid"))) {
                return num(v.get("type"));
            }
        }
        return 2;
    }

    // notes

    private boolean visible(Map<String, Object> n, Map<String, Object> me) {
        return num(n.get("is_pay")) != 2 || str(me, "openid").equals(str(n, "openid"));
    }

    private List<Map<String, Object>> visibleNotes(Map<String, Object> me, String field, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : newestFirst(s.where("notes", field, value))) {
            if (visible(n, me)) {
                list.add(n);
            }
        }
        return list;
    }

    /** The school's notes the user may read: type "hot" by reads, otherwise the newest first. */
    private List<Map<String, Object>> schoolNotes(Map<String, Object> me, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : newestFirst(s.table("notes"))) {
            if (inSchool(n, me) && visible(n, me)) {
                list.add(n);
            }
        }
        if ("hot".equals(type)) {
            list.sort((x, y) -> num(y.get("read_num")) - num(x.get("read_num")));
        }
        return list;
    }

    private Map<String, Object> noteRow(Map<String, Object> n) {
        boolean anonymous = num(n.get("is_anonymous")) == 1;
        Map<String, Object> u = anonymous ? null : s.find("users", "openid", n.get("openid"));
        return map("nopenid", str(n, "id"), "title", str(n, "title"), "read_num", num(n.get("read_num")),
                "is_anonymous", anonymous ? 1 : 0, "nick_name", u == null ? "" : str(u, "nick_name"),
                "add_time", lng(n.get("add_time")), "label", str(n, "label"), "ext", ext(str(n, "imgs")));
    }

    private Map<String, Object> collect(Map<String, Object> n, Map<String, Object> me) {
        for (Map<String, Object> c : s.where("note_collects", "nopenid", n.get("id"))) {
            if (str(me, "openid").equals(str(c, "openid"))) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> checkNote(StubBackend.Request r) {
        if (r.get("title", "").trim().isEmpty()) {
            return fail("请输入笔记标题");
        }
        if (r.get("content", "").trim().isEmpty()) {
            return fail("请输入笔记内容");
        }
        return AccountApi.checkSensitive(s, r.get("title"), r.get("content"), r.get("label"));
    }

    private void fillNote(Map<String, Object> n, StubBackend.Request r, String etopenid) {
        Map<String, Object> et = s.find("easya_teach", "id", etopenid);
        Map<String, Object> c = et == null ? null : s.find("easya", "id", et.get("eaopenid"));
        Map<String, Object> author = s.find("users", "openid", n.get("openid"));
        n.putAll(map("etopenid", etopenid, "school_id", c != null ? str(c, "school_id") : str(author, "school_id"),
                "title", r.get("title").trim(), "content", r.get("content").trim(), "imgs", r.get("imgs", ""),
                "label", r.get("label", ""), "is_pay", r.getInt("is_pay", 0) == 2 ? 2 : 0,
                "is_anonymous", r.getInt("is_anonymous", 0) == 1 ? 1 : 0));
    }

    /** The kind of file a note carries, from the first attachment's extension. */
    private static String ext(String imgs) {
        String first = imgs.split(",")[0].trim().toLowerCase(Locale.ROOT);
        String type = first.contains(".") ? first.substring(first.lastIndexOf('.') + 1) : "";
        if (Arrays.asList(IMAGE_EXT).contains(type)) {
            return "img";
        }
        if (Arrays.asList(VIDEO_EXT).contains(type)) {
            return "video";
        }
        if ("pdf".equals(type)) {
            return "pdf";
        }
        if (type.startsWith("ppt")) {
            return "ppt";
        }
        if (type.startsWith("doc")) {
            return "word";
        }
        return "txt";
    }

    // groups

    /** The study group of a course-professor (same id as the easya_teach row), made by its first member. */
    private Map<String, Object> courseGroup(Map<String, Object> et, Map<String, Object> me) {
        Map<String, Object> g = s.find("groups", "id", et.get("id"));
        if (g == null) {
            Map<String, Object> c = s.find("easya", "id", et.get("eaopenid"));
            g = s.insert("groups", map("id", str(et, "id"), "etopenid", str(et, "id"), "type", 1,
                    "name", c == null ? "" : str(c, "number"), "number", c == null ? "" : str(c, "number"),
                    "img", c == null ? "" : str(c, "img"), "group_name", "", "notice", "",
                    "owner", str(me, "openid"), "add_time", now()));
        }
        return g;
    }

    private String groupName(Map<String, Object> g) {
        return str(g, "group_name").isEmpty() ? str(g, "name") : str(g, "group_name");
    }

    private Map<String, Object> member(Map<String, Object> g, Map<String, Object> me) {
        for (Map<String, Object> m : s.where("group_members", "gopenid", g.get("id"))) {
            if (str(me, "openid").equals(str(m, "openid"))) {
                return m;
            }
        }
        return null;
    }

    private List<String> members(String gopenid) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> m : s.where("group_members", "gopenid", gopenid)) {
            ids.add(str(m, "openid"));
        }
        return ids;
    }

    private void join(Map<String, Object> g, Map<String, Object> me) {
        if (member(g, me) == null) {
            s.insert("group_members", map("gopenid", str(g, "id"), "openid", str(me, "openid"), "is_top", 0,
                    "is_notice", 0, "is_lesson_reminding", 0, "add_time", now()));
        }
        if (str(g, "owner").isEmpty()) {
            g.put("owner", str(me, "openid"));
        }
    }

    private List<String> avatars(List<String> openids, int max) {
        List<String> imgs = new ArrayList<>();
        for (String id : first(openids, max)) {
            Map<String, Object> u = s.find("users", "openid", id);
            imgs.add(u == null ? "" : str(u, "head_img"));
        }
        return imgs;
    }

    // timetable

    private Map<String, Object> base(Map<String, Object> me) {
        return s.find("timetable_base", "openid", me.get("openid"));
    }

    /** The semester week today falls in, counted from the week set as current when it was saved. */
    private int currentWeek(Map<String, Object> base) {
        long days = LocalDate.now(zone(str(base, "gmt"))).toEpochDay() - lng(base.get("start"));
        return (int) Math.max(1, Math.min(num(base.get("total_week")), days / 7 + 1));
    }

    /** Midnight of a semester day (week from 1, day 0 = Sunday) in the user's time zone. */
    private long dayMillis(Map<String, Object> base, int week, int day) {
        LocalDate date = LocalDate.ofEpochDay(lng(base.get("start")) + (week - 1) * 7L + day);
        return date.atStartOfDay(zone(str(base, "gmt"))).toInstant().toEpochMilli();
    }

    private static ZoneId zone(String gmt) {
        try {
            return ZoneId.of(gmt == null || gmt.isEmpty() ? "GMT" : gmt);
        } catch (RuntimeException e) {
            return ZoneId.of("GMT");
        }
    }

    private static String season() {
        int month = LocalDate.now().getMonthValue();
        return month <= 5 ? "春季学期" : month <= 7 ? "夏季学期" : "秋季学期";
    }

    private Map<String, Object> ownRow(Map<String, Object> me, String stopenid) {
        Map<String, Object> row = s.find("timetable", "id", stopenid);
        return row != null && str(me, "openid").equals(str(row, "openid")) ? row : null;
    }

    /** The user's classes of a course; the id may be an etopenid or the course group's id (the same). */
    private List<Map<String, Object>> timetableOf(Map<String, Object> me, String etopenid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.where("timetable", "openid", me.get("openid"))) {
            if (etopenid != null && !etopenid.isEmpty() && etopenid.equals(str(row, "etopenid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Checks the class times (one row per day) and, unless forced, that they do not overlap the user's
     * other classes (skipping the row being edited).
     */
    private Map<String, Object> checkTimes(Map<String, Object> base, Map<String, Object> me,
                                           List<Map<String, Object>> rows, Map<String, Object> editing, int force) {
        int total = num(base.get("total_week"));
        for (Map<String, Object> row : rows) {
            TreeSet<Integer> weeks = weeks(str(row, "week"));
            int day = dayOf(str(row, "week_day"));
            int start = minutes(str(row, "course_start_time"));
            int end = minutes(str(row, "course_end_time"));
            if (weeks.isEmpty() || weeks.first() < 1 || weeks.last() > total) {
                return fail("请选择上课周数");
            }
            if (day < 0 || start < 0 || end <= start) {
                return fail("请选择上课时间");
            }
            row.put("week", joinInts(weeks));
            row.put("week_day", String.valueOf(day));
        }
        if (force == 1) {
            return null;
        }
        for (Map<String, Object> row : rows) {
            for (Map<String, Object> other : s.where("timetable", "openid", me.get("openid"))) {
                Set<Integer> shared = weeks(str(other, "week"));
                shared.retainAll(weeks(str(row, "week")));
                if (other != editing && str(other, "week_day").equals(str(row, "week_day")) && !shared.isEmpty()
                        && minutes(str(row, "course_start_time")) < minutes(str(other, "course_end_time"))
                        && minutes(str(other, "course_start_time")) < minutes(str(row, "course_end_time"))) {
                    return reply(CODE_CONFLICT, "与" + str(other, "easya_short") + " " + str(other, "easya_num")
                            + "（第" + joinInts(shared) + "周 周"
                            + "日一二三四五六".charAt(num(other.get("week_day")))
                            + " " + str(other, "course_start_time") + "-" + str(other, "course_end_time")
                            + "）时间冲突，是否继续添加？", null);
                }
            }
        }
        return null;
    }

    /** Links a timetable course to the course-professor it names, when that one is known. */
    private void linkCourse(Map<String, Object> course, Map<String, Object> me, String etopenid) {
        Map<String, Object> et = s.find("easya_teach", "id", etopenid);
        if (et == null) {
            for (Map<String, Object> c : s.table("easya")) {
                if (inSchool(c, me) && (str(c, "id").equals(str(course, "eopenid"))
                        || same(str(c, "number"), str(course, "easya_num")))) {
                    for (Map<String, Object> row : s.where("easya_teach", "eaopenid", c.get("id"))) {
                        Map<String, Object> t = s.find("teach", "id", row.get("tsopenid"));
                        if (str(row, "tsopenid").equals(str(course, "topenid"))
                                || (t != null && same(str(t, "name"), str(course, "teach_name")))) {
                            et = row;
                        }
                    }
                }
            }
        }
        if (et != null) {
            Map<String, Object> c = s.find("easya", "id", et.get("eaopenid"));
            Map<String, Object> t = s.find("teach", "id", et.get("tsopenid"));
            course.put("etopenid", str(et, "id"));
            course.put("eopenid", str(et, "eaopenid"));
            course.put("topenid", str(et, "tsopenid"));
            if (str(course, "easya_num").isEmpty() && c != null) {
                course.put("easya_num", str(c, "number"));
            }
            if (str(course, "teach_name").isEmpty() && t != null) {
                course.put("teach_name", str(t, "name"));
            }
        }
    }

    /** Classes of the same course share a colour; a new course takes the next unused one. */
    private String color(Map<String, Object> me, Map<String, Object> course) {
        Set<String> used = new LinkedHashSet<>();
        for (Map<String, Object> row : s.where("timetable", "openid", me.get("openid"))) {
            if (courseKey(row).equals(courseKey(course))) {
                return str(row, "color");
            }
            used.add(str(row, "color"));
        }
        for (String color : COLORS) {
            if (!used.contains(color)) {
                return color;
            }
        }
        return COLORS[used.size() % COLORS.length];
    }

    private static String courseKey(Map<String, Object> row) {
        return (str(row, "easya_short") + "|" + str(row, "easya_num")).toLowerCase(Locale.ROOT);
    }

    private Map<String, Object> tableInfo(Map<String, Object> row) {
        Map<String, Object> base = s.find("timetable_base", "id", row.get("stbopenid"));
        return map("stbopenid", str(row, "stbopenid"), "eopenid", str(row, "eopenid"), "topenid", str(row, "topenid"),
                "is_time", num(row.get("is_time")), "etid", num(row.get("etopenid")), "stopenid", str(row, "id"),
                "easya_short", str(row, "easya_short"), "easya_num", str(row, "easya_num"),
                "teach_name", str(row, "teach_name"), "address", str(row, "address"), "week_day", str(row, "week_day"),
                "week", str(row, "week"), "real_week", str(row, "week"),
                "week_arr", new ArrayList<>(weeks(str(row, "week"))),
                "course_start_time", str(row, "course_start_time"), "course_end_time", str(row, "course_end_time"),
                "tsopenid", str(row, "topenid"), "gmt", str(row, "gmt"),
                "year", (base == null ? LocalDate.now() : LocalDate.ofEpochDay(lng(base.get("start")))).getYear(),
                "color", str(row, "color"), "etopenid", str(row, "etopenid"), "add_time", lng(row.get("add_time")));
    }

    private static TreeSet<Integer> weeks(String csv) {
        TreeSet<Integer> weeks = new TreeSet<>();
        for (String part : csv == null ? new String[0] : csv.split(",")) {
            try {
                weeks.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // skipped: not a week number
            }
        }
        return weeks;
    }

    private static String joinInts(Set<Integer> values) {
        StringBuilder out = new StringBuilder();
        for (Integer value : values) {
            out.append(out.length() == 0 ? "" : ",").append(value);
        }
        return out.toString();
    }

    private static int dayOf(String text) {
        try {
            int day = Integer.parseInt(text.trim());
            return day >= 0 && day <= 6 ? day : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "HH:mm" as minutes after midnight, or -1. */
    private static int minutes(String time) {
        try {
            String[] parts = time.trim().split(":");
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            return h >= 0 && h < 24 && m >= 0 && m < 60 ? h * 60 + m : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    // seed pictures

    /**
     * Seed rows (banners, courses, users: sign-up makes every user upload an avatar) that carry an
     * "art" colour get a picture of that colour, kept by the server like an upload, so their img
     * (head_img) is an address the app can load; seeded course groups show their course's picture.
     */
    private void drawSeedArt() {
        for (String table : new String[]{"banners", "easya", "users"}) {
            String field = "users".equals(table) ? "head_img" : "img";
            for (Map<String, Object> row : s.table(table)) {
                String art = str(row, "art");
                if (!art.isEmpty() && str(row, field).isEmpty()) {
                    boolean wide = "banners".equals(table);
                    byte[] png = png(wide ? 320 : 120, wide ? 140 : 120, Integer.parseInt(art.substring(1), 16));
                    String name = table + "_" + str(row, "id") + ".png";
                    row.put(field, b.store(new StubBackend.Upload(name, "image/png", png)));
                }
            }
        }
        for (Map<String, Object> g : s.table("groups")) {
            Map<String, Object> et = s.find("easya_teach", "id", g.get("etopenid"));
            Map<String, Object> c = et == null ? null : s.find("easya", "id", et.get("eaopenid"));
            if (str(g, "img").isEmpty() && c != null) {
                g.put("img", str(c, "img"));
            }
        }
    }

    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                byte[] line = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    line[1 + x * 3] = (byte) (rgb >> 16);
                    line[2 + x * 3] = (byte) (rgb >> 8);
                    line[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflate.write(line);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // values

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort((x, y) -> Long.compare(lng(y.get("add_time")), lng(x.get("add_time"))));
        return sorted;
    }

    /** Ratings given without words stay out of the evaluation lists. */
    private static List<Map<String, Object>> withText(List<Map<String, Object>> comments) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (!str(c, "comment").isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    private static double avg(List<Map<String, Object>> rows, String field) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += dbl(row.get(field));
        }
        return rows.isEmpty() ? 0 : sum / rows.size();
    }

    private static String fmt(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static double clamp(double stars) {
        return Math.max(0, Math.min(5, stars));
    }

    /** Both texts name the same thing: case and spaces are ignored. */
    private static boolean same(String a, String b) {
        return a.replace(" ", "").equalsIgnoreCase(b.replace(" ", ""));
    }

    /** An empty keyword matches everything; otherwise any text containing it, case and spaces ignored. */
    private static boolean matches(String keyword, String... texts) {
        String key = keyword == null ? "" : keyword.replace(" ", "").toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.replace(" ", "").toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> first(List<T> rows, int count) {
        return new ArrayList<>(rows.subList(0, Math.min(count, rows.size())));
    }

    private static <T> List<T> page(List<T> rows, StubBackend.Request r) {
        int perPage = Math.max(1, r.getInt("per_page", 10));
        int from = Math.min(rows.size(), (Math.max(1, r.getInt("page", 1)) - 1) * perPage);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + perPage)));
    }

    private static long lng(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
