/*
 * Follows the home "教授" entry as u1 into the professor list, a professor's profile and the
 * evaluation screens. It checks both the screen and the rows written to the backend. The list test
 * adds ten professors to force a second page. The profile test joins a course's group and opens
 * the course. The evaluation tests post recommended and not-recommended evaluations and vote on a
 * seeded one. The recommendation count is read again after each evaluation to check whether the
 * page reloads.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.ProfessorActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluate.ProfessorEvaluationActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist.ProfessorEvaluationListActivity;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Professors, their profile and evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class ProfessorTest extends HomeTestBase {

    private Activity openList() {
        Activity list = HomeSupport.go(HomeSupport.main(backend, "u1"), "教授");
        assertTrue(list instanceof ProfessorActivity);
        return list;
    }

    /** Home, "教授", then the professor (ts1 Emily Carter, ts2 David Chen). */
    private Activity openProfessor(String name) {
        Activity info = HomeSupport.go(openList(), name);
        assertTrue(info instanceof ProfessorInfoActivity);
        return info;
    }

    /**
     * Fills the evaluation box and taps the toolbar's send button; the caller checks the outcome.
     */
    private static void evaluate(Activity from, String words) {
        HomeSupport.type(from, R.id.et_professor_appraise, words);
        HomeSupport.clickTitleRight(from, R.id.tb_title);
    }

    @Test
    public void browseTheSchoolsProfessorsPageByPage() {
        // Ten extra professors in school s1 push the total past one page.
        for (int i = 1; i <= 10; i++) {
            backend.store.insert("teach", StubApi.map("school_id", "s1", "name", "Visiting " + i, "position", "Lecturer"));
        }
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.rv_professor);
        // The first page stops at 10 rows even though more exist.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 10));
        assertEquals("Emily Carter", HomeSupport.column(rows, R.id.tv_proessor_name).get(0));   // most recommended
        // The position line joins the position and the school name with a '·'.
        assertEquals("Professor·Stanford University", HomeSupport.column(rows, R.id.tv_proessor_position).get(0));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // the next page holds the remaining professors
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 13));
        // 13 rows are the ten inserted professors plus the school's three seeded ones. The last
        // row, at index 12, is scrolled into view before its text is read.
        rows.scrollToPosition(12);
        assertTrue(HomeSupport.shows(list, "Visiting 10"));
        HomeSupport.clickText(list, "Visiting 10");
        assertEquals(ProfessorInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void professorProfileShowsTaughtCoursesAndJoinsTheirGroup() {
        Activity info = openProfessor("David Chen");
        assertTrue(HomeSupport.shows(info, "Lecturer·Stanford University"));
        assertEquals("David Chen", text(info, R.id.tv_professor_info_name));
        assertEquals("0人推荐", text(info, R.id.tv_professor_info_like_num));
        // The course pager indicator reads page 1 of 2; the next check turns to page 2.
        assertTrue(HomeSupport.shows(info, "教授课程(1/2)"));
        ((ViewPager) info.findViewById(R.id.vp_professor_info)).setCurrentItem(1);
        assertTrue(HomeSupport.shows(info, "教授课程(2/2)"));
        // The second course shows its difficulty score.
        assertTrue(HomeSupport.shows(info, "难度：4.0"));

        // Climbs from the "MATH 51" text to the ancestor that holds the group button, so the later
        // lookups stay on that course's page.
        View page = HomeSupport.view(info.getWindow().getDecorView(), "MATH 51");
        while (page.findViewById(R.id.tv_proessor_course_add_group) == null) {
            page = (View) page.getParent();
        }
        TextView group = page.findViewById(R.id.tv_proessor_course_add_group);
        assertEquals("加入群聊", group.getText().toString());
        click(group);
        HomeSupport.clickInDialog("确定");   // "是否加入群聊？"
        // After the confirm, the button text changes from "加入群聊" to "进入群聊".
        assertTrue(waitFor(() -> "进入群聊".equals(group.getText().toString())));
        // u1 now has a member row in group et3.
        assertNotNull(mine("group_members", "gopenid", "et3"));
        click(group);
        // A second tap opens the chat, whose URI carries the group id as targetId.
        assertEquals("et3", shadowOf(info).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(page.findViewById(R.id.ll_professor_info_course));
        Intent easy = shadowOf(info).getNextStartedActivity();
        assertEquals(EasyInfoActivity.class.getName(), easy.getComponent().getClassName());
        // The course row opens that course's Easy A page, ea2.
        assertEquals("ea2", easy.getStringExtra("eaopenid"));
    }

    @Test
    public void evaluateAProfessorWithItsChecks() {
        Activity info = openProfessor("Emily Carter");
        assertTrue(HomeSupport.shows(info, "1人推荐"));
        Activity evaluation = HomeSupport.go(info, "评价");
        assertTrue(evaluation instanceof ProfessorEvaluationActivity);
        HomeSupport.clickTitleRight(evaluation, R.id.tb_title);
        // An empty evaluation is refused with a toast before any check of its words.
        assertTrue(HomeSupport.toasted("请填写评价内容"));
        evaluate(evaluation, "badword here");
        // Text on the sensitive-word list is refused with the dialog, and nothing is posted.
        assertTrue(HomeSupport.dialogShown(SensitiveWordDialog.class));
        evaluate(evaluation, "Kind and clear");
        assertTrue(HomeSupport.toasted("评价成功"));
        assertTrue(HomeSupport.shows(info, "2人推荐"));   // the profile reloads

        Activity again = HomeSupport.go(info, "评价");
        // The dislike button makes the next evaluation a not-recommended one.
        click(again.findViewById(R.id.tv_professor_dislike));
        evaluate(again, "Too fast");
        // Here success is judged by the screen closing; no toast is checked.
        assertTrue(waitFor(again::isFinishing));
        // Stored with like_type 0, and the count stays at 2, so only recommended evaluations add
        // to it.
        assertEquals(0, num(backend.store.find("teach_comments", "comment", "Too fast"), "like_type"));
        assertEquals("2人推荐", text(info, R.id.tv_professor_info_like_num));
    }

    @Test
    public void readProfessorEvaluationsAndAgreeOrOppose() {
        Activity info = openProfessor("Emily Carter");
        click(info.findViewById(R.id.tv_professor_info_evaluation));
        Activity list = next(info);
        assertTrue(list instanceof ProfessorEvaluationListActivity);
        assertTrue(HomeSupport.shows(list, "共1条评价"));
        assertTrue(HomeSupport.shows(list, "Very approachable in office hours."));
        click(list.findViewById(R.id.iv_evaluation_like));
        // Agreeing raises the agree count to 1 and selects the icon.
        assertTrue(waitFor(() -> "1".equals(text(list, R.id.tv_evaluation_agree_num))));
        assertTrue(list.findViewById(R.id.iv_evaluation_like).isSelected());
        // Stored as a comment_likes row for u1 on tc1 with type 1.
        assertEquals(1, num(mine("comment_likes", "copenid", "tc1"), "type"));
        click(list.findViewById(R.id.iv_evaluation_dislike));
        assertTrue(waitFor(() -> "1".equals(text(list, R.id.tv_evaluation_oppose_num))));
        assertEquals("0", text(list, R.id.tv_evaluation_agree_num));
        // Opposing after agreeing moves the vote: agree drops to 0, oppose reaches 1, and u1's row
        // now has type 0.
        assertEquals(0, num(mine("comment_likes", "copenid", "tc1"), "type"));

        click(list.findViewById(R.id.tv_professor_list_evaluation));   // evaluating from the list reloads it
        evaluate(next(list), "Great labs");
        // The list reloads with the new evaluation counted and shown.
        assertTrue(HomeSupport.shows(list, "共2条评价"));
        assertTrue(HomeSupport.shows(list, "Great labs"));
    }
}
