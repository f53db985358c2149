/*
 * Robolectric tests of the add-a-course-rating screen, reached as user u1 through Easy A and its
 * add entry. choose opens a course or professor picker, types a query and taps a result, which
 * fills the screen's fields. rate and submit then drive the three ratings and the title's submit
 * action. Each test then checks either the validation toast or dialog, or the store rows that a
 * submit wrote: the course, the professor, the link between them (found by taught) and the rating.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Rate a course (course and professor pickers, difficulty, quality, comment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class AddEasyTest extends HomeTestBase {

    private Activity openAdd() {
        // Two hops from the main screen as u1: first the Easy A entry, then its add-course entry.
        Activity add = HomeSupport.go(HomeSupport.go(HomeSupport.main(backend, "u1"), "Easy A"), "+ 添加Easy A课程");
        assertTrue(add instanceof AddEasyActivity);
        return add;
    }

    /** Opens the picker behind the field, types the word and taps the row at that position once it shows. */
    private static void choose(Activity add, int field, int box, int list, int cell, String word, String row, int at) {
        click(add.findViewById(field));
        // HomeSupport.pick runs the block on the picker that the tap opened.
        HomeSupport.pick(add, picker -> {
            HomeSupport.type(picker, box, word);
            RecyclerView rows = picker.findViewById(list);
            assertTrue(waitFor(() -> HomeSupport.column(rows, cell).contains(row)));
            HomeSupport.clickRow(rows, at);
        });
    }

    private static void rate(Activity add, int estimate, int difficulty, int quality) {
        ((RatingBar) add.findViewById(R.id.rb_addeasy_course_estimate)).setRating(estimate);
        ((RatingBar) add.findViewById(R.id.rb_addeasy_course_difficulty)).setRating(difficulty);
        ((RatingBar) add.findViewById(R.id.rb_addeasy_course_quality)).setRating(quality);
    }

    private static void submit(Activity add) {
        // Submitting is the title bar's right action, not a button in the form.
        HomeSupport.clickTitleRight(add, R.id.tb_title);
    }

    /**
     * Finds the easya_teach row that links a course to a professor, or returns null when none
     * links them.
     */
    private Map<String, Object> taught(Object eaopenid, Object tsopenid) {
        for (Map<String, Object> et : backend.store.where("easya_teach", "eaopenid", eaopenid)) {
            if (tsopenid.equals(et.get("tsopenid"))) {
                return et;
            }
        }
        return null;
    }

    @Test
    public void rateAKnownCourseWithAnotherProfessor() {
        Activity add = openAdd();
        choose(add, R.id.et_addeasy_course_name, R.id.et_addeasy_course, R.id.rv_course, R.id.tv_add_esay_name,
                "econ", "Principles of Economics ECON 1", 1);
        assertEquals("Principles of Economics", HomeSupport.text(add, R.id.et_addeasy_course_name));
        assertEquals("ECON 1", HomeSupport.text(add, R.id.et_addeasy_course_number));
        choose(add, R.id.et_addeasy_professor, R.id.et_addeasy_professor, R.id.rv_professor,
                R.id.tv_add_esay_professor, "chen", "David Chen", 1);
        assertEquals("David Chen", HomeSupport.text(add, R.id.et_addeasy_professor));
        rate(add, 4, 2, 5);
        HomeSupport.type(add, R.id.et_addeasy_appraise, "Clear and practical");
        submit(add);
        // A successful submit shows a dialog about the review and the timetable, not a toast.
        assertTrue(HomeSupport.dialogShows("课程提交成功审核后将会通知您前往完善课程表以便管理您的课程"));
        // The rating is stored under the existing course-professor link of ea3 and ts2, not under
        // a new one.
        Map<String, Object> rating = backend.store.find("easya_comments", "etopenid", taught("ea3", "ts2").get("id"));
        assertEquals("u1", rating.get("openid"));
        assertEquals("Clear and practical", rating.get("comment"));
        // The estimate rating of 4 is stored as like_start.
        assertEquals(4, num(rating, "like_start"));
        HomeSupport.clickInDialog("以后再说");
        // Dismissing the dialog with 以后再说 closes the screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void newCourseAndProfessorNeedEveryFieldAndCleanWords() {
        Activity add = openAdd();
        submit(add);
        // Submitting an empty form fails first on the professor.
        assertTrue(HomeSupport.toasted("请输入教授名称"));
        // row 0 of each picker is the typed text itself
        choose(add, R.id.et_addeasy_professor, R.id.et_addeasy_professor, R.id.rv_professor,
                R.id.tv_add_esay_professor, "Ada Lovelace", "Ada Lovelace", 0);
        // The course is picked through the same picker as before, but at row 0, which carries the
        // typed text.
        choose(add, R.id.et_addeasy_course_name, R.id.et_addeasy_course, R.id.rv_course, R.id.tv_add_esay_name,
                "Robotics", "Robotics", 0);
        submit(add);
        // Checks run in order: professor, course number, professor rating, course difficulty; each
        // submit stops at the first missing one.
        assertTrue(HomeSupport.toasted("请输入课程编号"));
        HomeSupport.type(add, R.id.et_addeasy_course_number, "CS 223A");
        submit(add);
        assertTrue(HomeSupport.toasted("请选择教授评价"));
        // Only the estimate is set, so the next check to fail is the difficulty.
        rate(add, 3, 0, 0);
        submit(add);
        assertTrue(HomeSupport.toasted("请选择课程难度"));
        rate(add, 3, 4, 4);
        HomeSupport.type(add, R.id.et_addeasy_appraise, "赌博 ring");
        submit(add);
        // A sensitive word in the comment shows its dialog, and the new course is not stored.
        assertTrue(HomeSupport.dialogShown(SensitiveWordDialog.class));
        assertNull(backend.store.find("easya", "number", "CS 223A"));

        HomeSupport.type(add, R.id.et_addeasy_appraise, "");   // the comment may be left out
        submit(add);
        assertTrue(HomeSupport.dialogShows("完善课程表"));
        // The new course, the new professor and the link between them are all created by one
        // submit.
        Map<String, Object> course = backend.store.find("easya", "number", "CS 223A");
        assertEquals("Robotics", course.get("name"));
        Map<String, Object> professor = backend.store.find("teach", "name", "Ada Lovelace");
        // The new professor is stored with school_id s1.
        assertEquals("s1", professor.get("school_id"));
        assertNotNull(taught(course.get("id"), professor.get("id")));
    }
}
