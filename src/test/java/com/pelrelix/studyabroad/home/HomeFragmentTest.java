/*
 * Checks the home tab of MainActivity for user u1. It shows the school, a professor, the front
 * course and only that school's notes. A pull-to-refresh picks up a newly inserted note, and each
 * tap opens a detail screen with the expected id extra. The second test rewrites the versions
 * table to drive the update prompt through three phases: a forced newer version on start, a
 * non-forced one on switching to the circle tab, and no version at all. ShadowDialog is reset
 * between phases so the checks see only that phase's dialogs.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.home.easy.EasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.view.dialog.AppUpdateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The home page and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends HomeTestBase {

    /**
     * A null extra skips the extra check, for screens such as the Easy A list that are opened
     * without an id.
     */
    private static void assertOpens(MainActivity main, Class<?> screen, String extra, String value) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, started.getStringExtra(extra));
        }
    }

    @Test
    public void homeShowsSchoolProfessorsCoursesAndNotesAndRefreshes() {
        MainActivity main = HomeSupport.main(backend, "u1");
        assertTrue(HomeSupport.shows(main, "Stanford University"));
        assertTrue(HomeSupport.shows(main, "Emily Carter"));
        // the front course of the pile (most recommended) is described under it
        assertTrue(HomeSupport.shows(main, "Programming Methodology"));
        assertTrue(texts(main).contains("CS 106A"));
        RecyclerView notes = main.findViewById(R.id.rv_home);
        // Scrolls the note list so the row at position 1 is laid out before its title is looked
        // for.
        notes.scrollToPosition(1);
        assertTrue(HomeSupport.shows(main, "MATH 51 formula sheet"));
        // A note from another school must not appear on this user's home.
        assertFalse(texts(main).contains("Linear algebra weeks 1-3"));   // another school's note

        // Inserts a note for school s1 stamped with the current time in seconds. The id the store
        // returns is what the note screen must receive.
        Map<String, Object> added = backend.store.insert("notes", StubApi.map("school_id", "s1", "openid", "u3",
                "etopenid", "et1", "title", "Fresh CS notes", "content", "x", "imgs", "", "label", "",
                "is_pay", 0, "is_anonymous", 0, "read_num", 0, "add_time", System.currentTimeMillis() / 1000));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        notes.scrollToPosition(1);
        HomeSupport.clickText(main, "Fresh CS notes");
        assertOpens(main, NoteInfoActivity.class, "nopenid", (String) added.get("id"));

        // Scrolls back to the top so the professor and course views are laid out again before they
        // are tapped.
        notes.scrollToPosition(0);
        HomeSupport.clickText(main, "Emily Carter");
        assertOpens(main, ProfessorInfoActivity.class, "tsopenid", "ts1");
        // tap sends real touch events, because this course view reacts to touches rather than
        // clicks.
        HomeSupport.tap(main.findViewById(R.id.pl_esay));
        assertOpens(main, EasyInfoActivity.class, "eaopenid", "ea1");
        HomeSupport.clickText(main, "Easy A");
        assertOpens(main, EasyActivity.class, null, null);
    }

    @Test
    public void newerVersionIsOfferedOnHomeAndCircleTabsOnlyWhenNewer() {
        // table returns the store's live list, so clearing and adding to it changes what the
        // backend answers next.
        List<Map<String, Object>> versions = backend.store.table("versions");
        versions.clear();
        versions.add(StubApi.map("type", "1", "version", "2.0.0", "version_code", 9, "content", "New timetable",
                "url", "https://example.com/app.apk", "is_force", 1));
        MainActivity main = HomeSupport.main(backend, "u1");
        assertTrue(HomeSupport.dialogShows("发现新版本 v2.0.0"));
        assertTrue(HomeSupport.dialogShows("New timetable"));
        // A forced update (is_force 1) shows no "later" button. find returns null when no visible
        // view carries that text.
        assertNull(HomeSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说"));   // forced
        HomeSupport.clickInDialog("立即更新");
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/app.apk", download.getDataString());
        // With a forced update the dialog stays up even after the download view is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        versions.clear();
        versions.add(StubApi.map("type", "1", "version", "1.1.0", "version_code", 2, "content", "Fixes",
                "url", "https://example.com/app.apk", "is_force", 0));
        ShadowDialog.reset();
        // Switching to the circle tab runs the version check again against the rewritten table.
        click(main.findViewById(R.id.tv_main_circle));
        assertTrue(HomeSupport.dialogShows("发现新版本 v1.1.0"));
        HomeSupport.clickInDialog("以后再说");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        versions.clear();   // this version is the newest: no prompt
        ShadowDialog.reset();
        MainActivity again = HomeSupport.main(backend, "u1");
        assertTrue(HomeSupport.shows(again, "Stanford University"));
        // settle gives the version reply about a second to arrive. The latest dialog may be null
        // here, and instanceof is then false.
        HomeSupport.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }
}
