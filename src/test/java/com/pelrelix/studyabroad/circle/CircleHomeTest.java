/*
 * Tests the circle home tab of the main screen and the drawer page listing posts the user
 * commented on. setUp signs in as u1 through Circles.start, and tearDown calls Circles.finish.
 * Each test builds its own MainActivity. shown polls a fragment manager until a fragment of the
 * wanted type has a view. startedClass reads the short class name of the next started intent, so a
 * tap's destination is checked without building it.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.CircleFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.CircleHomeFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment.UserCommentFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.CircleEasyaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The study-abroad circle tab of the main screen, and the drawer's page of the posts
 * I commented on.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = start("u1");
    }

    @After
    public void tearDown() {
        finish();
    }

    /** The fragment of this type that the manager holds, once its view is built. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        // A list holds the match because the lambda cannot assign a local. The first poll that
        // finds a fragment adds it and ends the wait.
        List<T> found = new ArrayList<>();
        assertTrue(waitFor(() -> {
            fm.getFragments().stream()
                    .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().ifPresent(f -> found.add(type.cast(f)));
            return !found.isEmpty();
        }));
        return found.get(0);
    }

    /** Whether the view and its parents up to the page are visible (the drawer itself is never drawn here). */
    private static boolean shownIn(View view, View page) {
        // Walks from the view up its parents until it reaches page, failing on the first one that
        // is not VISIBLE. The view must sit inside page, and page itself is not checked.
        for (View v = view; v != page; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The drawer's third page, the posts I commented on, opened from the dynamics tab. */
    private static UserCommentFragment commented() {
        // A new MainActivity on each call means a second call loads the page for whoever is signed
        // in by then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_circle));
        // The drawer opener sits in CircleFragment's view, so the helper waits until that fragment
        // has one.
        Circles.openDrawer(main, shown(main.getSupportFragmentManager(), CircleFragment.class).getView().findViewById(R.id.tv_circle_open));
        ((TabLayout) main.findViewById(R.id.tl_main_circle)).getTabAt(2).select();
        return shown(main.getSupportFragmentManager(), UserCommentFragment.class);
    }

    private static String startedClass(FragmentActivity host) {
        // The short name is relative to the app's package, for example
        // ".ui.talk.scan.ScanActivity".
        return started(host).getComponent().getShortClassName();
    }

    @Test
    public void circleTabWithSchoolSubTabsSortScanAndSearch() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(host.findViewById(R.id.tv_main_circle_home));
        CircleHomeFragment home = shown(host.getSupportFragmentManager(), CircleHomeFragment.class);
        View root = home.getView();
        assertEquals("Stanford University", text(root, R.id.tv_circle_school_name));
        // The school sub-tabs live in a child fragment of the home fragment, so they are looked up
        // in its child manager.
        View page = shown(home.getChildFragmentManager(), CircleEasyaFragment.class).getView();
        TabLayout tabs = page.findViewById(R.id.tl_circle);
        assertEquals(3, tabs.getTabCount());

        // Each sub-tab's load is checked with counted under its own key.
        tabs.getTabAt(1).select();   // professors
        assertTrue(counted(backend, "teach"));
        // The professors tab hides the easy-A sort control.
        assertEquals(View.GONE, page.findViewById(R.id.tv_circle_easy_sort).getVisibility());
        tabs.getTabAt(2).select();   // notes, with their order
        assertTrue(counted(backend, "note"));
        click(page.findViewById(R.id.tv_circle_note_type));
        click(popup().findViewById(R.id.ll_pop_window_note_hot));
        assertEquals("热门", text(page, R.id.tv_circle_note_type));
        tabs.getTabAt(0).select();   // easy-A, with its sort
        assertTrue(counted(backend, "easya"));
        click(page.findViewById(R.id.tv_circle_easy_sort));
        click(popup().findViewById(R.id.ll_pop_window_easy_like));
        assertEquals("推荐数排序", text(page, R.id.tv_circle_easy_sort));

        // Each tap is checked only by the class of the activity it starts. That activity is not
        // built.
        click(page.findViewById(R.id.iv_circle_easy_scannin));
        assertEquals(".ui.talk.scan.ScanActivity", startedClass(host));
        click(page.findViewById(R.id.ll_circle_easy_search));
        assertEquals(".ui.home.search.HomeSearchActivity", startedClass(host));
        click(root.findViewById(R.id.ll_circle_school));
        assertEquals(".ui.home.school.HomeSchoolActivity", startedClass(host));
        click(root.findViewById(R.id.iv_circle_curriculum));   // no semester set up yet
        assertEquals(".ui.mine.setting.configCurriculum.ConfigCurriculumActivity", startedClass(host));
        click(root.findViewById(R.id.iv_circle_more));
        click(popup().findViewById(R.id.ll_pop_window_course1));
        assertEquals(".ui.home.easy.addeasy.AddEasyActivity", startedClass(host));
    }

    @Test
    public void postsICommentedOn() {
        // This reply by u1 has a later add_time than the seeded one, so it is listed first.
        backend.store.insert("article_replies", StubApi.map("cacopenid", "ac1", "caopenid", "a1", "uopenid", "u1",
                "reply_uopenid", "u3", "comment", "几点见？", "add_time", "1590250000"));
        UserCommentFragment page = commented();
        RecyclerView rows = page.getView().findViewById(R.id.rv_easy);
        assertTrue(waitFor(() -> items(rows) == 2));
        assertEquals("回复：几点见？", text(row(rows, 0), R.id.tv_article_comment));   // newest first
        assertEquals("回复：我想参加，周四可以！", text(row(rows, 1), R.id.tv_article_comment));
        assertEquals("来自「斯坦福留学生」", text(row(rows, 1), R.id.tv_article_circle_title));
        // Tapping a row starts the comment page with the comment's id "ac1" as "cacopenid".
        click(row(rows, 1));
        assertEquals("ac1", started(page.getActivity()).getStringExtra("cacopenid"));

        // someone who commented on nothing sees the empty state
        com.pelrelix.studyabroad.TestSupport.signIn(backend, "u2");
        View none = commented().getView();
        // isShown cannot be used because the drawer is never drawn. shownIn checks visibility only
        // up to the page.
        assertTrue(waitFor(() -> shownIn(none.findViewById(R.id.tv_not_data), none)));
        assertEquals("暂无发布", text(none, R.id.tv_not_data));
    }
}
