package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.CircleHomeFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment.UserCommentFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.CircleEasyaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 50 and 57. No screen of the app hosts CircleHomeFragment or UserCommentFragment (MainActivity
 * has the four tabs of the plan), so each is hosted in a plain activity here.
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

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String startedClass(FragmentActivity host) {
        return started(host).getComponent().getShortClassName();
    }

    @Test
    public void circleTabWithSchoolSubTabsSortScanAndSearch() {
        CircleHomeFragment home = CircleHomeFragment.newInstance();
        FragmentActivity host = host(home);
        View root = host.getWindow().getDecorView();
        assertEquals("Stanford University", text(root, R.id.tv_circle_school_name));
        CircleEasyaFragment[] easy = new CircleEasyaFragment[1];
        assertTrue(waitFor(() -> (easy[0] = home.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CircleEasyaFragment && f.getView() != null)
                .map(f -> (CircleEasyaFragment) f).findFirst().orElse(null)) != null));
        View page = easy[0].getView();
        TabLayout tabs = page.findViewById(R.id.tl_circle);
        assertEquals(3, tabs.getTabCount());

        tabs.getTabAt(1).select();   // professors
        assertTrue(counted(backend, "teach"));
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
        backend.store.insert("article_replies", StubApi.map("cacopenid", "ac1", "caopenid", "a1", "uopenid", "u1",
                "reply_uopenid", "u3", "comment", "几点见？", "add_time", "1590250000"));
        FragmentActivity host = host(UserCommentFragment.newInstance());
        RecyclerView rows = host.findViewById(R.id.rv_easy);
        assertTrue(waitFor(() -> items(rows) == 2));
        assertEquals("回复：几点见？", text(row(rows, 0), R.id.tv_article_comment));   // newest first
        assertEquals("回复：我想参加，周四可以！", text(row(rows, 1), R.id.tv_article_comment));
        assertEquals("来自「斯坦福留学生」", text(row(rows, 1), R.id.tv_article_circle_title));
        click(row(rows, 1));
        assertEquals("ac1", started(host).getStringExtra("cacopenid"));

        // someone who commented on nothing sees the empty state
        com.pelrelix.studyabroad.TestSupport.signIn(backend, "u2");
        FragmentActivity none = host(UserCommentFragment.newInstance());
        assertTrue(waitFor(() -> none.findViewById(R.id.tv_not_data).isShown()));
        assertEquals("暂无发布", text(none, R.id.tv_not_data));
    }
}
