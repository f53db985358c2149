/*
 * Robolectric tests of a course screen that holds one page per professor in a ViewPager, reached
 * as u1 through Easy A and the CS 106A row. page finds the professor fragment's view at a
 * position, and swipeTo moves the pager so a page is current. The tests tap its controls: join or
 * leave the course, join the study-group chat, evaluate, and vote on evaluations. They then check
 * the page text, the activity started, the dialogs shown, or rows in the stub store.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluation.EasyEvaluationActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist.EasyEvaluationListActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.professor.EasyProfessorInfoFragment;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** A course with one page per professor; join, group chat, evaluate, read and vote on evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class EasyInfoTest extends HomeTestBase {

    /** Home, "Easy A", then CS 106A (Emily Carter on page 0, David Chen on page 1). */
    private FragmentActivity openCourse() {
        // Two hops from the main screen as u1: first the Easy A entry, then the CS 106A row.
        Activity info = HomeSupport.go(HomeSupport.go(HomeSupport.main(backend, "u1"), "Easy A"), "CS 106A");
        assertTrue(info instanceof EasyInfoActivity);
        return (FragmentActivity) info;
    }

    private static View page(FragmentActivity info, int position) {
        // Looks up the view of the EasyProfessorInfoFragment at that pager position.
        return HomeSupport.page(info, EasyProfessorInfoFragment.class, position);
    }

    private static void swipeTo(FragmentActivity info, int position) {
        ((ViewPager) info.findViewById(R.id.vp_easyinfo)).setCurrentItem(position);
    }

    @Test
    public void courseShowsOnePagePerProfessor() {
        FragmentActivity info = openCourse();
        // The header shows which professor page is current out of the total, here the first of
        // two.
        assertTrue(HomeSupport.shows(info, "课程教授(1/2)"));
        assertEquals("Programming Methodology", text(info, R.id.tv_title));
        View carter = page(info, 0);
        assertEquals("Emily Carter", text(carter, R.id.tv_easy_info_professor));
        // Difficulty and quality are shown as averages with one decimal.
        assertEquals("2.0", text(carter, R.id.tv_easy_info_difficulty));
        assertEquals("5.0", text(carter, R.id.tv_easy_info_quality));
        assertNotNull(HomeSupport.view(carter, "Clear lectures and fair exams. Start the assignments early."));
        assertEquals("CS 106A midterm review", text(carter, R.id.tv_easy_info_note_name));
        swipeTo(info, 1);
        assertTrue(HomeSupport.shows(info, "课程教授(2/2)"));
        View chen = page(info, 1);
        assertEquals("David Chen", text(chen, R.id.tv_easy_info_professor));
        // David Chen's page has no notes, so its notes block is hidden.
        assertEquals(View.GONE, chen.findViewById(R.id.ll_easy_info_note_overall).getVisibility());

        click(carter.findViewById(R.id.tv_easy_info_note_more));
        Intent notes = shadowOf(info).getNextStartedActivity();
        assertEquals(CourseNoteActivity.class.getName(), notes.getComponent().getClassName());
        // The notes screen is opened with Emily Carter's course-professor id et1.
        assertEquals("et1", notes.getStringExtra("etopenid"));
        click(chen.findViewById(R.id.iv_easy_info_icon));
        // Tapping the professor's icon opens a screen given the professor id ts2.
        assertEquals("ts2", shadowOf(info).getNextStartedActivity().getStringExtra("tsopenid"));

        // opened for one course-professor (as from its study group): that professor's page comes first
        Intent byTeach = new Intent(info, EasyInfoActivity.class).putExtra("etopenid", "et2").putExtra("isgroup", true);
        // The second screen is built straight from an intent instead of through home, to show its
        // page order.
        FragmentActivity fromGroup = Robolectric.buildActivity(EasyInfoActivity.class, byTeach).setup().get();
        assertEquals("David Chen", text(page(fromGroup, 0), R.id.tv_easy_info_professor));
    }

    @Test
    public void joinAndLeaveACourse() {
        TextView add = page(openCourse(), 0).findViewById(R.id.tv_easy_info_add);
        // The join label reads 加入课程 while the user is not a member.
        assertEquals("加入课程", add.getText().toString());
        click(add);
        // Joining flips the label once the backend answers and stores a join row for et1.
        assertTrue(waitFor(() -> "退出课程".equals(add.getText().toString())));
        assertNotNull(mine("easya_joins", "etopenid", "et1"));
        assertTrue(HomeSupport.dialogShows("将课程Programming Methodology加入我的课程表"));
        HomeSupport.clickInDialog("以后再说");
        // The two dialogs come in order: add to the timetable, then join the study group.
        assertTrue(HomeSupport.dialogShows("恭喜您加入课程，现在邀请您加入学习小组与更多课友交流学习"));
        HomeSupport.clickInDialog("以后再说");
        click(add);
        // A second tap leaves the course, and the join row goes.
        assertTrue(waitFor(() -> "加入课程".equals(add.getText().toString())));
        assertNull(mine("easya_joins", "etopenid", "et1"));
    }

    @Test
    public void joinTheCourseStudyGroupChat() {
        FragmentActivity info = openCourse();
        TextView group = page(info, 0).findViewById(R.id.tv_easy_info_group_add);
        click(group);
        // Joining flips the label to 进入群聊, stores membership of group et1 and opens the chat for
        // target et1.
        assertTrue(waitFor(() -> "进入群聊".equals(group.getText().toString())));
        assertNotNull(mine("group_members", "gopenid", "et1"));
        assertEquals("et1", shadowOf(info).getNextStartedActivity().getData().getQueryParameter("targetId"));
        // The member count now includes the user, showing two.
        assertEquals("2人加入", text(page(info, 0), R.id.tv_easy_info_group_num));
        click(group);   // a member goes straight into the chat
        assertEquals("et1", shadowOf(info).getNextStartedActivity().getData().getQueryParameter("targetId"));

        // nobody in David Chen's group yet: the first member owns it and is told so
        click(page(info, 1).findViewById(R.id.tv_easy_info_group_add));
        // Joining an empty group makes the user its owner, and the page says so in a dialog.
        assertTrue(HomeSupport.dialogShows("学长你好，该课程的学习群组还没有成员，你加入已自动成为群主"));
        assertEquals("u1", backend.store.find("groups", "id", "et2").get("owner"));
    }

    @Test
    public void evaluateAProfessorsCourseWithItsChecks() {
        FragmentActivity info = openCourse();
        swipeTo(info, 1);
        click(page(info, 1).findViewById(R.id.tv_easy_info_evaluation));
        Activity evaluate = next(info);
        assertTrue(evaluate instanceof EasyEvaluationActivity);
        // Submitting with nothing rated fails first on the professor rating.
        HomeSupport.clickTitleRight(evaluate, R.id.tb_title);
        assertTrue(HomeSupport.toasted("请选择教授评价"));
        ((RatingBar) evaluate.findViewById(R.id.rb_eavaluation_estimate)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_eavaluation_difficulty)).setRating(2);
        HomeSupport.clickTitleRight(evaluate, R.id.tb_title);
        // With estimate and difficulty set, the next check to fail is quality, then the content.
        assertTrue(HomeSupport.toasted("请选择课程质量"));
        ((RatingBar) evaluate.findViewById(R.id.rb_eavaluation_quality)).setRating(5);
        HomeSupport.clickTitleRight(evaluate, R.id.tb_title);
        assertTrue(HomeSupport.toasted("请填写评价内容"));
        HomeSupport.type(evaluate, R.id.et_eavaluation_appraise, "可以代考吗");
        HomeSupport.clickTitleRight(evaluate, R.id.tb_title);
        // A sensitive word shows its dialog, and no evaluation is saved for et2.
        assertTrue(HomeSupport.dialogShown(SensitiveWordDialog.class));
        assertNull(mine("easya_comments", "etopenid", "et2"));

        HomeSupport.type(evaluate, R.id.et_eavaluation_appraise, "Great office hours");
        HomeSupport.clickTitleRight(evaluate, R.id.tb_title);
        assertTrue(HomeSupport.toasted("评价成功"));
        // A successful evaluation closes the evaluation screen after its toast.
        assertTrue(evaluate.isFinishing());
        Map<String, Object> saved = mine("easya_comments", "etopenid", "et2");
        assertEquals("Great office hours", saved.get("comment"));
        assertEquals(2, num(saved, "difficulty"));
        // the course page reloads with the new evaluation and averages
        assertTrue(waitFor(() -> HomeSupport.find(page(info, 1), "Great office hours") != null));
        // David Chen's average difficulty reads 2.5 once the new value of 2 is taken in.
        assertEquals("2.5", text(page(info, 1), R.id.tv_easy_info_difficulty));
    }

    @Test
    public void readEvaluationsAndAgreeOrOppose() {
        FragmentActivity info = openCourse();
        View carter = page(info, 0);
        click(carter.findViewById(R.id.tv_easy_evaluate_all));
        Activity list = next(info);
        assertTrue(list instanceof EasyEvaluationListActivity);
        // The list header counts one evaluation for Emily Carter.
        assertTrue(HomeSupport.shows(list, "共1条评价"));
        assertTrue(HomeSupport.shows(list, "Clear lectures and fair exams. Start the assignments early."));
        assertTrue(list.findViewById(R.id.iv_evaluation_like).isSelected());   // u1's seeded vote
        // Tapping the agree vote that is already chosen removes the vote: the count drops to 0 and
        // the vote row is deleted.
        click(list.findViewById(R.id.iv_evaluation_like));   // the same choice again takes it back
        assertTrue(waitFor(() -> !list.findViewById(R.id.iv_evaluation_like).isSelected()));
        assertEquals("0", text(list, R.id.tv_evaluation_agree_num));
        assertNull(mine("comment_likes", "copenid", "ec1"));
        click(list.findViewById(R.id.iv_evaluation_dislike));
        assertTrue(waitFor(() -> "1".equals(text(list, R.id.tv_evaluation_oppose_num))));
        // An oppose vote is stored with type 0.
        assertEquals(0, num(mine("comment_likes", "copenid", "ec1"), "type"));

        // the course page offers the same vote on its first evaluations
        click(carter.findViewById(R.id.iv_evaluation_like));
        // Voting agree on the course page selects agree and leaves oppose unselected, with counts
        // of 1 and 0.
        assertTrue(waitFor(() -> carter.findViewById(R.id.iv_evaluation_like).isSelected()));
        assertEquals("1", text(carter, R.id.tv_evaluation_agree_num));
        assertEquals("0", text(carter, R.id.tv_evaluation_oppose_num));
        assertFalse(carter.findViewById(R.id.iv_evaluation_dislike).isSelected());
    }
}
