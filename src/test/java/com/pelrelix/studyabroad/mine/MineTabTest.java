/*
 * Robolectric tests of the "me" tab of MainActivity against the stub backend. Setup snapshots the
 * tables and signs in a fresh user, "Mia". Each test seeds rows straight into the store before
 * building the screen, drives it through the Mine steps, and checks both the views and the stored
 * rows. Teardown puts the tables back so other tests see the seed data. One test swaps a backend
 * route for a failing one and puts the original back in a finally block, since restore() resets
 * tables but not routes.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.mine.MineFragment;
import com.pelrelix.studyabroad.ui.mine.course.MineCoursecFragment;
import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;
import com.pelrelix.studyabroad.ui.mine.tag.MineAddTagActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The "me" tab: profile header, background, tags, dynamics and courses. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StubBackend backend;
    /**
     * Openid of the user signed in for the current test.
     */
    private String me;

    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
    }

    @After
    public void tearDown() {
        Mine.restore();
    }

    /**
     * The live row in the store, so put() on it changes the stored user directly.
     */
    private Map<String, Object> user() {
        return backend.store.find("users", "openid", me);
    }

    @Test
    public void profilePageShowsCountsAndTags() {
        // Set before the tab is built, so the profile load reads the comma-separated tags.
        user().put("label", "摄影,旅行");
        // Mia follows u2, and u2 and u3 follow Mia, which gives a follow count of 1 and a fan
        // count of 2.
        Mine.follow(backend, me, "u2");
        Mine.follow(backend, "u2", me);
        Mine.follow(backend, "u3", me);
        MainActivity main = Mine.mineTab();
        assertEquals("Mia", text(main, R.id.tv_mine_name));
        assertEquals("1", text(main, R.id.tv_mine_follow));
        assertEquals("2", text(main, R.id.tv_mine_fans));
        // The school comes from u1's row, which newUser() copied.
        assertTrue(text(main, R.id.tv_mine_basic).endsWith("·Stanford University"));
        // The add chip comes first, then the label split at the comma.
        assertEquals("+ 添加 摄影 旅行", Mine.texts(main.findViewById(R.id.tfl_mine_tag)));
    }

    @Test
    public void profileWithoutTagsOffersToAddThemAndAFailedLoadShowsItsMessage() {
        MainActivity main = Mine.mineTab();
        assertEquals("+ 添加个性标签", Mine.texts(main.findViewById(R.id.tfl_mine_tag)));
        // With the signed-in openid gone from the users table, the next profile load fails and the
        // tab shows the backend's message in its empty layout.
        backend.store.table("users").remove(user());
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        Mine.tap(failed, R.id.tv_main_mine);
        View empty = Mine.fragment(failed, MineFragment.class).getView().findViewById(R.id.emptyLayout);
        assertTrue(waitFor(() -> Mine.texts(empty).contains("登录已失效，请重新登录")));
    }

    @Test
    public void changeBackgroundFromTheAlbum() throws Exception {
        Uri picture = Mine.picture();
        MainActivity main = Mine.mineTab();
        // The background tap opens an action sheet. Its album item starts a screen for a result,
        // answer() hands the picture back, and the app then starts another screen for a result,
        // which pick() opens, confirms and answers.
        Mine.tap(main, R.id.iv_mine_background);
        Mine.sheet("从相册选取");
        Mine.answer(main, new Intent().setData(picture));
        Mine.pick(main, crop -> Mine.tap(crop.getWindow().getDecorView(), "确定"));
        assertTrue(Mine.toasted("修改成功"));
        String banner = String.valueOf(user().get("back_banner"));
        // The stored banner must point at the stub's file path, and exactly one upload row must
        // name it.
        assertTrue(banner, banner.startsWith(backend.baseUrl() + "/files/"));
        assertEquals(1, backend.store.where("uploads", "file", banner).size());
    }

    @Test
    public void editTagsWithTheSensitiveWordCheck() {
        user().put("label", "摄影,旅行");
        MainActivity main = Mine.mineTab();
        ViewGroup tags = main.findViewById(R.id.tfl_mine_tag);
        // Child 0 is the add chip, as the text order in the first test shows.
        click(tags.getChildAt(0));
        Activity editor = Mine.next(main);
        assertTrue(editor instanceof MineAddTagActivity);

        // A tag containing "badword" must be refused with a dialog that names it, while the typed
        // text stays in the field.
        Mine.type(editor, R.id.et_mine_tag, "badword club");
        Mine.tap(editor, R.id.tv_mine_add);
        assertTrue(waitFor(() -> Mine.dialog() != null && Mine.texts(Mine.dialog()).contains("badword")));
        assertEquals("badword club", text(editor, R.id.et_mine_tag));

        // An accepted tag joins the choices and the input field is cleared.
        Mine.type(editor, R.id.et_mine_tag, "滑雪");
        Mine.tap(editor, R.id.tv_mine_add);
        View choices = editor.findViewById(R.id.tfl_mine_tag);
        assertTrue(waitFor(() -> Mine.find(choices, "滑雪", false) != null));
        assertEquals("", text(editor, R.id.et_mine_tag));
        // The expected label "摄影,滑雪" shows that the first tap selects 滑雪 and the second tap
        // removes 旅行.
        Mine.tap(choices, "滑雪");
        Mine.tap(choices, "旅行");
        Mine.tapTitleRight(editor);
        assertTrue(Mine.toasted("保存成功"));
        assertEquals("摄影,滑雪", user().get("label"));
        // The tab's own tag layout must show the saved tags without being rebuilt.
        assertTrue(waitFor(() -> "+ 添加 摄影 滑雪".equals(Mine.texts(tags))));
    }

    @Test
    public void dynamicsTabListsMyDynamicsNewestFirst() {
        MainActivity main = Mine.mineTab();
        RecyclerView list = Mine.list(Mine.fragment(main, MineDynamicFragment.class));
        // With no dynamics for the new user, the list shows its empty text.
        assertTrue(waitFor(() -> Mine.shown(list).contains("暂无动态")));

        Mine.dynamic(backend, me, "First day on campus");
        Mine.dynamic(backend, me, "Library all night");
        // A new activity is built so the two inserted dynamics are loaded.
        main = Mine.mineTab();
        RecyclerView mine = Mine.list(Mine.fragment(main, MineDynamicFragment.class));
        assertTrue(waitFor(() -> Mine.items(mine) == 2));
        String rows = Mine.rows(mine);
        // The dynamic inserted second must come before the first in the row text.
        assertTrue(rows, rows.indexOf("Library all night") < rows.indexOf("First day on campus"));
    }

    @Test
    public void coursesTabListsJoinedCoursesAndOpensOne() {
        // A single join of Mia to the seeded course et1.
        backend.store.insert("easya_joins", StubApi.map("etopenid", "et1", "openid", me, "add_time", "1"));
        MainActivity main = Mine.mineTab();
        Mine.tap(main, R.id.tv_mine_course);
        RecyclerView list = Mine.list(Mine.fragment(main, MineCoursecFragment.class));
        assertTrue(waitFor(() -> Mine.items(list) == 1));
        assertEquals("Programming Methodology CS 106A", Mine.rows(list).replace(" |", ""));
        Mine.clickRow(list, 0);
        // The row click launches through the host activity, so the intent is read from main.
        Intent open = TestSupport.started(main);
        assertEquals(EasyInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("et1", open.getStringExtra("etopenid"));
    }

    @Test
    public void failedCoursesRefreshAndLoadMoreStopAndTheFailedPageIsAskedForAgain() {
        // Eleven joins: the first page holds 10, so one more page holds the eleventh.
        for (int i = 0; i < 11; i++) {
            backend.store.insert("easya_joins", StubApi.map("etopenid", "et1", "openid", me, "add_time", "" + i));
        }
        MainActivity main = Mine.mineTab();
        Mine.tap(main, R.id.tv_mine_course);
        MineCoursecFragment courses = Mine.fragment(main, MineCoursecFragment.class);
        RecyclerView list = Mine.list(courses);
        SmartRefreshLayout layout = courses.getView().findViewById(R.id.refreshLayout);
        assertTrue(waitFor(() -> Mine.items(list) == 10));
        // The original handler is read by reflection so it can be put back afterwards.
        Map<String, StubBackend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        StubBackend.Route joined = routes.get("/api/person/easya_join");
        // With the route failing, refresh and load-more must both stop their spinners instead of
        // staying busy.
        backend.route("/api/person/easya_join", r -> StubApi.fail("服务器繁忙"));
        try {
            layout.autoRefresh();
            assertTrue(waitFor(() -> !layout.isRefreshing()));
            layout.autoLoadMore();
            assertTrue(waitFor(() -> !layout.isLoading()));
        } finally {
            // Put back in the finally block, so a failed assertion does not leave the route broken
            // for later tests.
            backend.route("/api/person/easya_join", joined);
        }
        // Loading more after the failure must ask for the second page again, which brings the
        // count to 11.
        layout.autoLoadMore();
        assertTrue(waitFor(() -> Mine.items(list) == 11));
    }
}
