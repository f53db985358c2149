/*
 * Checks which notes the list screens show to the signed-in u1, and in what order. It covers the
 * home notes list, the note tab of the circle fragment with its latest and hot sorts, and the
 * notes list of one course reached from its course page. Extra notes are inserted first to test
 * the privacy and course filters. titles() waits until a list shows exactly the expected titles,
 * in order. Taps are checked through the intents they start, not through the pages those intents
 * would open.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.home.easy.info.professor.EasyProfessorInfoFragment;
import com.pelrelix.studyabroad.ui.home.note.NoteActivity;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.CircleEasyaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Browse notes (latest or hot) and the notes of one course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class NoteListTest extends HomeTestBase {

    /**
     * Inserts a note in school s1 for the given course with read_num 0, so it ranks last by reads;
     * isPay 2 makes it private.
     */
    private void note(String author, String etopenid, String title, int isPay) {
        backend.store.insert("notes", StubApi.map("school_id", "s1", "openid", author, "etopenid", etopenid,
                "gopenid", "", "title", title, "content", "text", "imgs", "", "label", "", "is_pay", isPay,
                "is_anonymous", 0, "is_top", 0, "read_num", 0, "add_time", System.currentTimeMillis() / 1000));
    }

    private static boolean titles(RecyclerView list, String... expected) {
        // Compares the whole column, so an extra, missing or reordered row makes the wait fail.
        return waitFor(() -> HomeSupport.column(list, R.id.tv_note_name).equals(Arrays.asList(expected)));
    }

    @Test
    public void homeNoteListShowsTheSchoolsNotesAndOpensThem() {
        Activity notes = HomeSupport.go(HomeSupport.main(backend, "u1"), "笔记");
        assertTrue(notes instanceof NoteActivity);
        RecyclerView list = notes.findViewById(R.id.rv_easy);
        assertTrue(titles(list, "MATH 51 formula sheet", "CS 106A midterm review"));
        // The anonymous note shows "匿名上传" in place of its author's name; the other note shows its
        // author, Bob.
        assertEquals(Arrays.asList("匿名上传", "Bob上传"), HomeSupport.column(list, R.id.tv_note_nickname));
        HomeSupport.clickText(notes, "CS 106A midterm review");
        Intent info = shadowOf(notes).getNextStartedActivity();
        assertEquals(NoteInfoActivity.class.getName(), info.getComponent().getClassName());
        // The list passes the note's id as nopenid, the extra the note page reads.
        assertEquals("n1", info.getStringExtra("nopenid"));
        click(notes.findViewById(R.id.iv_circle_note_release));
        assertEquals(NoteAddActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleNoteTabSwitchesBetweenLatestAndHot() {
        note("u3", "et1", "Fresh but unread", 0);
        TestSupport.signIn(backend, "u1");
        // Hosts the fragment on its own; page 2 of its pager is the note tab.
        Activity host = HomeSupport.host(CircleEasyaFragment.newInstance());
        ViewPager pager = host.findViewById(R.id.vp_circle);
        pager.setCurrentItem(2);
        RecyclerView[] list = new RecyclerView[1];
        // The pager keeps several pages alive, so every child is searched for a note list that
        // holds the new note.
        assertTrue(waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = pager.getChildAt(i).findViewById(R.id.rv_easy);
                list[0] = rv != null && HomeSupport.column(rv, R.id.tv_note_name).contains("Fresh but unread") ? rv : list[0];
            }
            return list[0] != null;
        }));
        // Latest order puts the note just inserted first.
        assertEquals("Fresh but unread", HomeSupport.column(list[0], R.id.tv_note_name).get(0));
        click(host.findViewById(R.id.tv_circle_note_type));
        HomeSupport.clickInPopup(R.id.ll_pop_window_note_hot);
        // Hot order puts the unread note last, after the two seeded ones.
        assertTrue(titles(list[0], "MATH 51 formula sheet", "CS 106A midterm review", "Fresh but unread"));
        click(host.findViewById(R.id.tv_circle_note_type));
        HomeSupport.clickInPopup(R.id.ll_pop_window_note_new);
        // Switching back to latest puts the new note first again.
        assertTrue(waitFor(() -> "Fresh but unread".equals(HomeSupport.column(list[0], R.id.tv_note_name).get(0))));
    }

    @Test
    public void courseNotesListThatCourseOnlyWithoutOthersPrivateNotes() {
        // Three extra notes test the filter: another user's private note, u1's own private note
        // and a note of another course.
        note("u3", "et1", "Bob's private draft", 2);
        note("u1", "et1", "My private summary", 2);
        note("u3", "et2", "Other professor's notes", 0);
        FragmentActivity info = (FragmentActivity) HomeSupport.go(HomeSupport.go(HomeSupport.main(backend, "u1"),
                "Easy A"), "CS 106A");
        // The note-more link sits on the first page of the course page's professor fragments.
        click(HomeSupport.page(info, EasyProfessorInfoFragment.class, 0).findViewById(R.id.tv_easy_info_note_more));
        Activity course = next(info);
        assertTrue(course instanceof CourseNoteActivity);
        // Only this course's notes show, including u1's own private note. Bob's private note and
        // the other course's note are left out.
        assertTrue(titles(course.findViewById(R.id.rv_note), "My private summary", "CS 106A midterm review"));
        HomeSupport.clickText(course, "CS 106A midterm review");
        assertEquals("n1", shadowOf(course).getNextStartedActivity().getStringExtra("nopenid"));
    }
}
