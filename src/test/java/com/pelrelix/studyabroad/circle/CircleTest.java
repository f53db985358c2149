/*
 * Tests the circles drawer and a circle's page. CircleScreens signs in as u1 and opens the
 * dynamics tab before each test. circles(main, "1") and circles(main, "2") give the all-circles
 * list and the joined list, and openCircle opens a circle by name. Each test then acts on the page
 * and checks the shown texts against rows in the stub backend's store tables.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The circles drawer and a circle's page. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends CircleScreens {

    @Test
    public void browseCirclesAndViewOneWithItsPosts() {
        RecyclerView all = circles(main, "1");
        RecyclerView mine = circles(main, "2");
        // Both lists load asynchronously: four seeded circles in all, two of them joined by u1.
        assertTrue(waitFor(() -> items(all) == 4 && items(mine) == 2));
        // Row 0 shows the circle's name, its member count "2" and its description.
        assertTrue(rowTexts(all, 0).containsAll(java.util.Arrays.asList("斯坦福留学生", "2", "Stanford 同学的交流圈：选课、活动、生活")));
        assertEquals("湾区美食", text(row(mine, 0), R.id.tv_circle_title));   // joined last, shown first
        // This post is not pinned, so it is listed after the seeded pinned post.
        backend.store.insert("articles", StubApi.map("copenid", "c1", "uopenid", "u2", "title", "新生见面会",
                "content", "周五晚上", "imgs", "", "is_top", 0, "read_num", 0, "add_time", "1590300000"));

        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        View page = circle.getWindow().getDecorView();
        assertEquals("Stanford 同学的交流圈：选课、活动、生活", text(page, R.id.tv_circle_info_des));
        assertEquals("发布", text(page, R.id.tv_circle_info_join));
        RecyclerView posts = circle.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> items(posts) == 2));
        assertEquals("CS106B 学习小组招人", text(row(posts, 0), R.id.tv_circle_article_describe));   // pinned first
        assertEquals("新生见面会", text(row(posts, 1), R.id.tv_circle_article_describe));
        // Opening the page records a "circle" statistic, and that row carries the circle's id c1.
        assertTrue(counted(backend, "circle"));
        assertEquals("c1", backend.store.find("statistics", "type", "circle").get("copenid"));

        click(row(posts, 1));
        // Tapping a post starts its page with the post's id as "caopenid".
        assertEquals(backend.store.find("articles", "title", "新生见面会").get("id"),
                started(circle).getStringExtra("caopenid"));
    }

    @Test
    public void joinAndLeaveACircle() {
        CircleInfoActivity circle = openCircle(main, "租房转租");
        View page = circle.getWindow().getDecorView();
        assertEquals("加入", text(page, R.id.tv_circle_info_join));
        click(circle.findViewById(R.id.iv_more));
        // u1 is not a member of 租房转租, so the menu hides its leave item.
        assertEquals(View.GONE, popup().findViewById(R.id.tv_pop_window_dynamic_report).getVisibility());   // nothing to leave

        click(circle.findViewById(R.id.tv_circle_info_join));
        assertTrue(waitFor(() -> "发布".equals(text(page, R.id.tv_circle_info_join))));
        // Joining adds u1 to c3's members, taking them from 1 to 2. The joined list grows to 3
        // with this circle first.
        assertEquals(2, backend.store.where("circle_members", "copenid", "c3").size());
        RecyclerView mine = circles(main, "2");
        assertTrue(waitFor(() -> items(mine) == 3 && "租房转租".equals(text(row(mine, 0), R.id.tv_circle_title))));

        click(circle.findViewById(R.id.iv_more));
        assertEquals("退出", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(waitFor(() -> "加入".equals(text(page, R.id.tv_circle_info_join))));
        // Leaving takes c3's members back to 1 and the joined list back to 2.
        assertEquals(1, backend.store.where("circle_members", "copenid", "c3").size());
        assertTrue(waitFor(() -> items(mine) == 2));
    }

    @Test
    public void deleteMyPostOrReportAnothersFromTheCircle() {
        backend.store.insert("articles", StubApi.map("copenid", "c1", "uopenid", "u1", "title", "我的帖子",
                "content", "要删掉的", "imgs", "", "is_top", 0, "read_num", 0, "add_time", "1590300000"));
        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        RecyclerView posts = circle.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> items(posts) == 2));

        // Row 0 is another user's post, so its menu offers "举报". Picking a reason files a report
        // whose type_openid is that post's id a1.
        clickIn(posts, 0, R.id.iv_circle_article_more);   // Bob's pinned post
        assertEquals("举报", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        pickSheetItem("垃圾广告");
        assertTrue(toasted("举报成功"));
        assertEquals("a1", backend.store.find("reports", "info", "垃圾广告").get("type_openid"));

        // Row 1 is u1's own post, so the menu offers "删除". Deleting it drops the list from 2 rows
        // to 1 and removes the store row.
        clickIn(posts, 1, R.id.iv_circle_article_more);
        assertEquals("删除", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(waitFor(() -> items(posts) == 1));
        assertNull(backend.store.find("articles", "title", "我的帖子"));
    }
}
