/*
 * Robolectric tests that drive the timetable screens through their views against a stub backend
 * and check what reaches the backend store, the app preferences and a fake calendar provider.
 * setUp creates a fresh backend and user for each test. openTable seeds a 12-week semester in week
 * 3 with one Tuesday course and opens the timetable. The helpers openCard, edit and remindDialog
 * build on that table, so they must run after openTable. Assertions read store rows through the
 * course id that openTable keeps.
 */
package com.pelrelix.studyabroad.talk;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.talk.Talk.classes;
import static com.pelrelix.studyabroad.talk.Talk.dialog;
import static com.pelrelix.studyabroad.talk.Talk.tap;
import static com.pelrelix.studyabroad.talk.Talk.text;
import static com.pelrelix.studyabroad.talk.Talk.toasted;
import static com.pelrelix.studyabroad.talk.Talk.weekPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.WeekDayInfo;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.timetable.TimeTableActivity;
import com.pelrelix.studyabroad.view.CourseView;
import com.pelrelix.studyabroad.view.dialog.TimeRemindSelectionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The semester setup, the weekly timetable, adding a course, its card, editing and
 * deleting it, and class reminders in the device calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /**
     * Stub backend for the current test; its store holds the saved timetable and semester rows
     * that the assertions read.
     */
    private StubBackend backend;
    /**
     * Identifier of the user created in setUp, used as the openid key when the tests look up rows.
     */
    private String me;
    /**
     * Id of the CS 106A row that openTable seeds; it stays null until openTable runs.
     */
    private String stopenid;
    /**
     * Timetable activity opened by openTable; the card, edit and week-page helpers all work on it.
     */
    private TimeTableActivity table;

    @Before
    public void setUp() {
        // Each test starts from a fresh backend, so no rows from an earlier test leak into this
        // one.
        backend = TestSupport.backend();
        me = Talk.newUser(backend, "Tina");
    }

    /** A 12-week semester in week 3 with CS 106A on Tuesdays 10-12 of weeks 3-5, in the opened timetable. */
    private void openTable() {
        // Arguments are the total of 12 weeks and current week 3, which later checks expect as the
        // title for week 3 and as the card's first week row.
        Talk.semester(backend, me, 12, 3);
        stopenid = Talk.course(backend, me, "Programming Methodology", "CS 106A", "Emily Carter", "et1", 2,
                "10:00", "12:00", "3,4,5", "Gates B01");
        table = Talk.timetable();
        // The week page is built asynchronously, so the test polls until week 3 exists and its
        // day-2 column holds the one seeded class.
        assertTrue(waitFor(() -> weekPage(table, 3) != null && classes(weekPage(table, 3), 2).size() == 1));
    }

    private Map<String, Object> row() {
        // Returns null once the course has been deleted, which the delete test relies on.
        return backend.store.find("timetable", "id", stopenid);
    }

    private static String label(CourseView view) {
        // The block's first child carries the label, which the tests expect to be the course name
        // and number run together.
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    /** Me tab, settings, semester. */
    private static ConfigCurriculumActivity semesterScreen() {
        // A new MainActivity is built on each call, so a second call shows what was reloaded
        // rather than leftover view state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_mine));
        click(main.findViewById(R.id.iv_mine_setup));
        Activity settings = next(main);
        click(settings.findViewById(R.id.ll_setting_semester));
        // next returns the activity started by the last tap; the cast fails if the semester row
        // opens anything else.
        return (ConfigCurriculumActivity) next(settings);
    }

    /** Taps the CS 106A class of week 3 and returns its card once loaded. */
    private View openCard() {
        Fragment page = weekPage(table, 3);
        click(classes(page, 2).get(0));
        // One-element array so the polling lambda can hand back the view it finds.
        View[] card = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                // Casts each child fragment to a dialog and keeps the last decor view, which is
                // the card after the tap.
                card[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            // A non-empty time field shows the card has finished loading its course, not just that
            // the dialog exists.
            return card[0] != null && text(card[0], R.id.tv_course_card_time).length() > 0;
        }));
        return card[0];
    }

    private Activity edit() {
        tap(openCard(), "编辑");
        return next(table);
    }

    /** The reminder choice, once the calendar permission check has run. */
    static View remindDialog(View remindIcon) {
        // Registers FakeCalendar as the provider for the calendar authority and empties it, so
        // events and reminders written by the app can be counted per test.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        FakeCalendar.clear();
        // Granting both permissions lets the permission check pass without a system prompt, so the
        // tap leads straight to the reminder choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        click(remindIcon);
        assertTrue(waitFor(() -> Talk.latestDialog() instanceof TimeRemindSelectionDialog));
        return dialog();
    }

    @Test
    public void semesterChosenInTheSettingsIsSavedAndShownNextTime() {
        ConfigCurriculumActivity screen = semesterScreen();
        // A hint dialog appears on first open and has to be dismissed before the rows respond.
        assertNotNull(Talk.find(dialog(), "请选择您的学期周数，如果您不确定周数，选择最大"));
        tap(dialog(), "我知道了");
        click(screen.findViewById(R.id.ll_config_curriculum_weeks));
        assertNotNull(Talk.find(dialog(), "本学期周数"));
        // Confirming without scrolling keeps the picker's default, which the next assertion
        // expects to be 12 weeks; the current-week picker defaults to week 6 the same way.
        tap(dialog(), "确定");
        assertEquals("12周", text(screen, R.id.tv_config_curriculum_weeks));
        click(screen.findViewById(R.id.ll_config_curriculum_current_weeks));
        tap(dialog(), "确定");
        assertEquals("第6周", text(screen, R.id.tv_config_curriculum_current_weeks));
        tap(screen.getWindow().getDecorView(), "保存");
        assertTrue(toasted("配置成功！"));
        // Saving both writes the preferences and finishes the screen, and it posts the semester
        // row to the backend.
        assertTrue(screen.isFinishing());
        AppPreferencesHelper prefs = AppPreferencesHelper.getAppPreferencesHelper(screen);
        assertEquals(12, prefs.getTotalWeek());
        assertEquals(6, prefs.getCurrentWeek());
        Map<String, Object> base = backend.store.find("timetable_base", "openid", me);
        assertEquals(12, base.get("total_week"));
        assertEquals(6, base.get("current_week"));

        ConfigCurriculumActivity again = semesterScreen();
        // The second screen fills its labels after loading, hence the wait before the first
        // assertion.
        assertTrue(waitFor(() -> "12周".equals(text(again, R.id.tv_config_curriculum_weeks))));
        assertEquals("第6周", text(again, R.id.tv_config_curriculum_current_weeks));
    }

    @Test
    public void semesterWeeksComeBeforeTheCurrentWeekWhichAChangedTotalClears() {
        ConfigCurriculumActivity screen = semesterScreen();
        tap(dialog(), "我知道了");
        // With no total chosen yet, the current-week picker is refused with a toast.
        click(screen.findViewById(R.id.ll_config_curriculum_current_weeks));
        assertTrue(toasted("请先选择周数"));
        tap(screen.getWindow().getDecorView(), "保存");
        assertNotNull(Talk.find(dialog(), "请选择本学期周数，不确定总周数时请选择最大值。"));
        tap(dialog(), "我知道了");
        click(screen.findViewById(R.id.ll_config_curriculum_weeks));
        tap(dialog(), "确定");
        click(screen.findViewById(R.id.ll_config_curriculum_current_weeks));
        tap(dialog(), "确定");
        // Choosing the total again clears the current week, so the save below stops at the
        // current-week prompt.
        click(screen.findViewById(R.id.ll_config_curriculum_weeks));
        tap(dialog(), "确定");
        assertEquals("", text(screen, R.id.tv_config_curriculum_current_weeks));
        tap(screen.getWindow().getDecorView(), "保存");
        assertNotNull(Talk.find(dialog(), "请选择当前周数，已确保留学酱能准确显示周数，使课程提醒服务能正常使用。"));
        // No semester row reaches the backend while the form is incomplete.
        assertNull(backend.store.find("timetable_base", "openid", me));
    }

    @Test
    public void daysRunSundayToSaturdayWhereTheWeekStartsOnMonday() {
        // Even with Monday set as the first day of the week, the header is expected to run Sunday
        // to Saturday.
        Talk.mondayFirst(() -> {
            openTable();
            RecyclerView header = weekPage(table, 3).getView().findViewById(R.id.rv_week);
            List<?> days = ((BaseQuickAdapter<?, ?>) header.getAdapter()).getData();
            for (int i = 0; i < 7; i++) {
                // Calendar.SUNDAY is 1, so i = 0 expects 1 (Sunday) and i = 6 expects 7
                // (Saturday).
                assertEquals(Calendar.SUNDAY + i, Talk.weekday(((WeekDayInfo) days.get(i)).getTimeStamp()));
            }
        });
    }

    @Test
    public void weekShowsItsClassesAndOtherWeeksAreReachedAndLeft() {
        openTable();
        assertEquals("第三周", text(table, R.id.tv_curriculum_month));
        assertEquals(View.VISIBLE, table.findViewById(R.id.tv_curriculum_season).getVisibility());
        CourseView block = classes(weekPage(table, 3), 2).get(0);
        assertEquals("Programming MethodologyCS 106A", label(block));
        assertEquals("Gates B01", ((TextView) block.getChildAt(1)).getText().toString());

        click(table.findViewById(R.id.tv_curriculum_month));
        // Week rows count from 0, so row 5 is week 6, which has no CS 106A class since the course
        // covers weeks 3 to 5.
        click(Talk.row(dialog().findViewById(R.id.rv_amend_week), 5));
        assertTrue(waitFor(() -> "第六周".equals(text(table, R.id.tv_curriculum_month))));
        // The return control appears only while a week other than the current one is shown and is
        // hidden again after returning.
        assertEquals(View.VISIBLE, table.findViewById(R.id.tv_curriculum_return).getVisibility());
        assertTrue(waitFor(() -> weekPage(table, 6) != null));
        assertTrue(classes(weekPage(table, 6), 2).isEmpty());
        click(table.findViewById(R.id.tv_curriculum_return));
        assertTrue(waitFor(() -> "第三周".equals(text(table, R.id.tv_curriculum_month))));
        assertEquals(View.GONE, table.findViewById(R.id.tv_curriculum_return).getVisibility());

        // the current week itself is amended in the semester setup
        click(table.findViewById(R.id.tv_curriculum_month));
        click(dialog().findViewById(R.id.ll_amend_currentweek));
        assertTrue(next(table) instanceof ConfigCurriculumActivity);
    }

    @Test
    public void addedCourseShowsInTheWeeksItWasAddedTo() {
        openTable();
        click(table.findViewById(R.id.iv_curriculum_more));
        Activity form = next(table);
        click(form.findViewById(R.id.tv_editing_easy_name));
        // Searching CS 106A and taking result 2 fills the teacher and number fields, and its
        // teacher id is stored as et2.
        Talk.pick(form, picker -> Talk.search(picker, R.id.et_addeasy_course, R.id.rv_course, "CS 106A", 2));
        assertEquals("David Chen", text(form, R.id.tv_editing_easy_teach));
        assertEquals("CS 106A", text(form, R.id.et_editing_easy_number));
        // First class time: day 3, 14 to 15, in weeks 3 and 4, which is the row saved with week
        // "3,4".
        Talk.classTime(form, 0, 3, 14, 15, 3, 4);
        ((TextView) form.findViewById(R.id.et_editing_easy_address)).setText("Gates B02");
        click(form.findViewById(R.id.tv_editing_easy_add));
        // The second time slot is added with day 4, 16 to 17; the test expects it to show in week
        // 5 too.
        Talk.classTime(form, 1, 4, 16, 17);
        tap(form.getWindow().getDecorView(), "保存");
        assertTrue(toasted("添加成功"));
        assertTrue(form.isFinishing());

        List<Map<String, Object>> rows = backend.store.where("timetable", "openid", me);
        // Three rows: the seeded CS 106A plus one per class time; index 1 is the first new time
        // slot.
        assertEquals(3, rows.size());
        assertEquals("3,4", rows.get(1).get("week"));
        assertEquals("Gates B02", rows.get(1).get("address"));
        assertEquals("et2", rows.get(1).get("etopenid"));
        assertTrue(waitFor(() -> weekPage(table, 3) != null && classes(weekPage(table, 3), 3).size() == 1
                && classes(weekPage(table, 3), 4).size() == 1));
        assertTrue(waitFor(() -> weekPage(table, 5) != null));
        // Week 5 lacks the day-3 class, which was limited to weeks 3 and 4, but has the day-4 one.
        assertTrue(classes(weekPage(table, 5), 3).isEmpty());
        assertEquals(1, classes(weekPage(table, 5), 4).size());
    }

    @Test
    public void incompleteFormsAreRefusedAndAClashIsConfirmedBeforeItIsForced() {
        openTable();
        click(table.findViewById(R.id.iv_curriculum_more));
        Activity form = next(table);
        View screen = form.getWindow().getDecorView();
        tap(screen, "保存");
        // The time check comes first; once a time is set, the missing professor is what blocks the
        // save.
        assertTrue(toasted("请选择上课时间"));
        // Day 2, 11 to 13 in week 3 overlaps the seeded CS 106A at 10 to 12, which causes the
        // clash dialog below.
        Talk.classTime(form, 0, 2, 11, 13, 3);
        tap(screen, "保存");
        assertTrue(toasted(form.getString(R.string.easy_professor_hint)));

        click(form.findViewById(R.id.tv_editing_easy_name));
        Talk.pick(form, picker -> Talk.search(picker, R.id.et_addeasy_course, R.id.rv_course, "Economics", 1));
        tap(screen, "保存");
        assertTrue(waitFor(() -> Talk.find(dialog(), "设置的上课时间存在时间重叠等不合理设置:与Programming Methodology "
                + "CS 106A（第3周 周二 10:00-12:00）时间冲突，是否继续添加？") != null));
        tap(dialog(), "返回修改");
        // Going back to edit after the clash warning writes nothing, so only the seeded row
        // remains.
        assertEquals(1, backend.store.where("timetable", "openid", me).size());
        tap(screen, "保存");
        // Saving again brings the clash dialog back, and its confirm button forces the add, giving
        // two rows.
        assertTrue(waitFor(() -> Talk.find(dialog(), "不合理提醒") != null));
        tap(dialog(), "没错,就这样");
        assertTrue(toasted("添加成功"));
        assertEquals(2, backend.store.where("timetable", "openid", me).size());
    }

    @Test
    public void cardShowsTheCourseAndLeadsToItsNotes() {
        openTable();
        View card = openCard();
        assertEquals("Programming MethodologyCS 106A", text(card, R.id.tv_course_card_name));
        assertEquals("Emily Carter", text(card, R.id.tv_course_card_professor));
        assertEquals("Gates B01", text(card, R.id.tv_course_card_address));
        assertEquals("周二 10:00 - 12:00", text(card, R.id.tv_course_card_time));
        tap(card, "课程笔记");
        Intent notes = shadowOf(table).getNextStartedActivity();
        assertEquals(CourseNoteActivity.class.getName(), notes.getComponent().getClassName());
        // The notes screen receives the course's teacher id et1 among its extras.
        assertTrue(notes.getExtras().toString().contains("et1"));
        tap(card, "添加笔记");
        assertEquals(NoteAddActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedTimeMovesTheClassAfterTheClashIsConfirmed() {
        openTable();
        // Adds a day-3 class from 13:30 to 14:30 in week 3, so moving CS 106A to day 3 from 13:00
        // to 14:00 clashes with it.
        Talk.course(backend, me, "Calculus", "MATH 51", "David Chen", "et3", 3, "13:30", "14:30", "3", "Hall 2");
        Activity edit = edit();
        assertEquals("Programming Methodology", text(edit, R.id.tv_edit_table_name));
        assertEquals("10:00-12:00", text(edit, R.id.tv_editing_easy_time));
        click(edit.findViewById(R.id.ll_editing_easy_time));
        View times = dialog();
        // Row 3 of the day list selects the day that is saved as week_day "3".
        click(Talk.row(times.findViewById(R.id.rv_weeks), 3));
        ((TimePicker) times.findViewById(R.id.tp_time_selection_attend)).setHour(13);
        ((TimePicker) times.findViewById(R.id.tp_time_selection_finish)).setHour(14);
        click(times.findViewById(R.id.tv_time_selection_confirm));
        tap(edit.getWindow().getDecorView(), "保存");
        assertTrue(waitFor(() -> Talk.find(dialog(), "不合理提醒") != null));
        // While the clash dialog is open, the stored row still has the old day.
        assertEquals("2", row().get("week_day"));
        tap(dialog(), "没错,就这样");
        assertTrue(toasted("修改成功"));
        assertTrue(edit.isFinishing());
        assertEquals("3", row().get("week_day"));
        assertEquals("13:00", row().get("course_start_time"));
        assertEquals("14:00", row().get("course_end_time"));
        // After the move, day 3 of week 3 holds both classes and day 2 is empty.
        assertTrue(waitFor(() -> weekPage(table, 3) != null && classes(weekPage(table, 3), 3).size() == 2
                && classes(weekPage(table, 3), 2).isEmpty()));
    }

    @Test
    public void chosenWeeksAreDeletedThenTheWholeCourse() {
        openTable();
        Activity edit = edit();
        click(edit.findViewById(R.id.tv_edit_table_del));
        View weeks = dialog();
        // Row 0 of the week list is the current week 3 and is marked as today instead of showing a
        // number.
        assertEquals("今", text(Talk.row(weeks.findViewById(R.id.rv_weeks), 0), R.id.tv_week_selection));
        click(weeks.findViewById(R.id.tv_weeks_selection_confirm));
        // Confirming with no week chosen is refused.
        assertTrue(toasted("请选择上课周数"));
        click(Talk.row(weeks.findViewById(R.id.rv_weeks), 1));
        click(weeks.findViewById(R.id.tv_weeks_selection_confirm));
        assertTrue(toasted("删除成功"));
        assertTrue(edit.isFinishing());
        // Row 1 is week 4, so deleting it leaves "3,5" out of "3,4,5".
        assertEquals("3,5", row().get("week"));
        assertTrue(waitFor(() -> weekPage(table, 4) != null && classes(weekPage(table, 4), 2).isEmpty()
                && weekPage(table, 3) != null && classes(weekPage(table, 3), 2).size() == 1));

        click(edit().findViewById(R.id.tv_editing_easy_delete));
        // The second deletion removes the whole course, so the row lookup returns null.
        tap(dialog(), "删除课程表");
        assertTrue(toasted("删除成功"));
        assertNull(row());
        assertTrue(waitFor(() -> weekPage(table, 3) != null && classes(weekPage(table, 3), 2).isEmpty()));
    }

    @Test
    public void reminderIsSavedAndWrittenToTheCalendarForTheWeeksToCome() {
        openTable();
        View card = openCard();
        // Confirming without a choice uses the default lead time, stored as 10 minutes.
        click(remindDialog(card.findViewById(R.id.iv_course_card_remind)).findViewById(R.id.tv_time_remind_selection_confirm));
        assertTrue(toasted("设置提醒成功"));
        assertEquals(1, row().get("is_time"));
        assertEquals(10, row().get("time_pre_min"));
        assertTrue(card.findViewById(R.id.iv_course_card_remind).isSelected());
        // One event per remaining class week: weeks 3, 4 and 5.
        assertEquals(3, FakeCalendar.EVENTS.size());
        assertEquals("距离上课还有10分钟", FakeCalendar.EVENTS.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(Integer.valueOf(10), FakeCalendar.REMINDERS.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        long start = FakeCalendar.EVENTS.get(0).getAsLong(CalendarContract.Events.DTSTART);
        // Consecutive events are one week apart: 7 × 24 × 3600 × 1000 = 604,800,000 ms.
        assertEquals(7L * 24 * 3600 * 1000, FakeCalendar.EVENTS.get(1).getAsLong(CalendarContract.Events.DTSTART) - start);
        // Each event lasts the class length, 10:00 to 12:00, so 2 × 3600 × 1000 = 7,200,000 ms.
        assertEquals(2L * 3600 * 1000, FakeCalendar.EVENTS.get(0).getAsLong(CalendarContract.Events.DTEND) - start);
    }

    @Test
    public void notificationsAreAskedForFirstAndAChosenClockTimeIsSentAsSuch() {
        openTable();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, tapping the remind icon first leads the user to the notification
        // settings through two dialogs, and no reminder is saved.
        shadowOf(notifications).setNotificationsEnabled(false);
        View card = openCard();
        click(card.findViewById(R.id.iv_course_card_remind));
        tap(dialog(), "好的");
        tap(dialog(), "确定");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(table).getNextStartedActivity().getAction());
        assertEquals(0, row().get("is_time"));

        shadowOf(notifications).setNotificationsEnabled(true);
        View remind = remindDialog(card.findViewById(R.id.iv_course_card_remind));
        // Row 5 of the lead-time list shows the clock picker for a fixed reminder time.
        click(Talk.row(remind.findViewById(R.id.rv_time), 5));
        TimePicker clock = remind.findViewById(R.id.tp_time_remind);
        assertEquals(View.VISIBLE, clock.getVisibility());
        clock.setHour(9);
        clock.setMinute(30);
        click(remind.findViewById(R.id.tv_time_remind_selection_confirm));
        assertTrue(toasted("设置提醒成功"));
        assertEquals("09:30", row().get("time"));
        assertEquals("上课提醒", FakeCalendar.EVENTS.get(0).getAsString(CalendarContract.Events.TITLE));
        // The clock time is saved as written, and the calendar reminder gets the gap to the 10:00
        // class: 10:00 − 09:30 = 30 minutes.
        assertEquals(Integer.valueOf(30), FakeCalendar.REMINDERS.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
    }
}
