/*
 * Covers the school picker and the home search. A parent reaches the picker from the home header,
 * and a student reaches it from the edit-profile screen, which passes isLearn true. Either way,
 * picking a school writes its id into user u1's row, finishes the picker, and the opening screen
 * shows the new name. The student test also checks that clearing the search restores the full
 * list, and that a school removed from the backend is refused with a toast. The search test finds
 * courses, professors and notes by hot word and typed keyword, checks which detail screen and id
 * each hit opens, and checks that searched words are stored as hot words.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.home.school.HomeSchoolActivity;
import com.pelrelix.studyabroad.ui.home.search.HomeSearchActivity;
import com.pelrelix.studyabroad.ui.mine.edit.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** Set the school (parent from home, student from the profile) and the home search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolSearchTest extends HomeTestBase {

    /**
     * Waits until the cell texts of the laid-out rows equal the given rows exactly and in order.
     */
    private static boolean listShows(Activity activity, int list, int cell, String... rows) {
        RecyclerView rv = activity.findViewById(list);
        return waitFor(() -> HomeSupport.column(rv, cell).equals(Arrays.asList(rows)));
    }

    /**
     * Unlike the home test's helper, this always checks the extra.
     */
    private static void assertOpens(Activity from, Class<?> screen, String extra, String value) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
    }

    @Test
    public void parentPicksASearchedSchoolAndHomeReloadsWithIt() {
        MainActivity main = HomeSupport.main(backend, "u1");
        assertTrue(HomeSupport.shows(main, "Stanford University"));
        click(main.findViewById(R.id.ll_home_school));
        Activity school = next(main);
        assertTrue(school instanceof HomeSchoolActivity);
        assertTrue(HomeSupport.shows(school, "Stanford University"));
        // "york UNI" matches "New York University", so the filter compares case-insensitively and
        // matches inside the name, not just at its start.
        HomeSupport.type(school, R.id.et_home_school_search, "york UNI");
        assertTrue(listShows(school, R.id.rv_school, R.id.tv_item_school_name, "New York University"));
        HomeSupport.clickText(school, "New York University");
        // Picking a school finishes the picker, and only then is the user's stored school_id
        // checked.
        assertTrue(waitFor(school::isFinishing));
        assertEquals("s4", backend.store.find("users", "openid", "u1").get("school_id"));
        // The main screen still open behind the picker must reload and show the newly picked
        // school.
        assertTrue(HomeSupport.shows(main, "New York University"));
    }

    @Test
    public void studentBindsFromProfileAndRulesOfTheList() {
        TestSupport.signIn(backend, "u1");
        // The profile screen is built directly after signing in, without going through the main
        // screen.
        Activity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.ll_mime_shcool));
        Activity school = next(profile);
        // The profile path marks the picker with isLearn true, which the home path does not.
        assertTrue(school.getIntent().getBooleanExtra("isLearn", false));
        RecyclerView list = school.findViewById(R.id.rv_school);
        assertTrue(HomeSupport.shows(school, "Stanford University"));
        HomeSupport.type(school, R.id.et_home_school_search, "harv");
        assertTrue(waitFor(() -> HomeSupport.column(list, R.id.tv_item_school_name).size() == 1));
        click(school.findViewById(R.id.tv_home_school_search_cancle));   // the whole list again
        assertTrue(waitFor(() -> HomeSupport.column(list, R.id.tv_item_school_name).size() > 1));
        // a school the backend no longer has is refused with its message, and the screen stays
        backend.store.table("schools").remove(backend.store.find("schools", "sopenid", "s9"));
        HomeSupport.type(school, R.id.et_home_school_search, "washington");
        HomeSupport.clickText(school, "University of Washington");
        assertTrue(HomeSupport.toasted("请选择学校"));
        // After the refusal the picker stays open, so the user can pick again.
        assertFalse(school.isFinishing());

        HomeSupport.type(school, R.id.et_home_school_search, "harvard");
        HomeSupport.clickText(school, "Harvard University");
        assertTrue(waitFor(school::isFinishing));
        // The second pick on the same screen succeeds and stores s6.
        assertEquals("s6", backend.store.find("users", "openid", "u1").get("school_id"));
        assertTrue(HomeSupport.shows(profile, "Harvard University"));
    }

    @Test
    public void hotWordAndTypedKeywordsFindCoursesProfessorsAndNotes() {
        MainActivity main = HomeSupport.main(backend, "u1");
        click(main.findViewById(R.id.iv_home_school_search));
        Activity search = next(main);
        assertTrue(search instanceof HomeSearchActivity);
        RecyclerView hits = search.findViewById(R.id.rv_home_search);
        // Tapping the hot word fills the hit list, and here the only hit is the course ECON 1.
        HomeSupport.clickText(search, "Economics");   // a hot word
        assertTrue(listShows(search, R.id.rv_home_search, R.id.tv_easy_number, "ECON 1"));
        // Position 0 is the first hit; it opens the course screen with that course's id.
        HomeSupport.clickRow(hits, 0);
        assertOpens(search, EasyInfoActivity.class, "eaopenid", "ea3");
        HomeSupport.type(search, R.id.et_home_search, "carter");
        HomeSupport.clickText(search, "Emily Carter");
        assertOpens(search, ProfessorInfoActivity.class, "tsopenid", "ts1");
        HomeSupport.type(search, R.id.et_home_search, "formula");
        HomeSupport.clickText(search, "MATH 51 formula sheet");
        assertOpens(search, NoteInfoActivity.class, "nopenid", "n2");
        Map<String, Object> counted = backend.store.find("hot_words", "name", "carter");
        // The typed keyword "carter" now has its own row in hot_words.
        assertNotNull(counted);   // searched words feed the hot list

        // A note from another school finds nothing, so the no-data view appears.
        HomeSupport.type(search, R.id.et_home_search, "Linear algebra weeks");   // another school's note
        View nodata = search.findViewById(R.id.tv_home_search_nodata);
        assertTrue(waitFor(() -> nodata.getVisibility() == View.VISIBLE));
        // Clearing the box hides both the no-data view and the results, and shows the hot words
        // again.
        HomeSupport.type(search, R.id.et_home_search, "");
        assertEquals(View.GONE, nodata.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tfl_home_search_hotword).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.refreshLayout).getVisibility());
    }
}
