package com.pelrelix.studyabroad.talk;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.ThirdPartyInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.ConversationActivity;
import com.pelrelix.studyabroad.ui.talk.group.GroupFragment;
import com.pelrelix.studyabroad.ui.timetable.TimeTableActivity;
import com.pelrelix.studyabroad.ui.timetable.courseTable.CourseTableFragment;
import com.pelrelix.studyabroad.utils.PushLandingPageUtils;
import com.pelrelix.studyabroad.view.CourseView;
import com.pelrelix.studyabroad.view.dialog.AppUpdateDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import io.rong.imkit.model.UIConversation;

/** Steps the chat, group and timetable tests share. */
final class Talk {

    private static final int[] DAYS = {R.id.ll_week_day_0, R.id.ll_week_day_1, R.id.ll_week_day_2,
            R.id.ll_week_day_3, R.id.ll_week_day_4, R.id.ll_week_day_5, R.id.ll_week_day_6};

    private Talk() {
    }

    /** Signs in a new user of u1's school, so each test starts with no groups, chats or timetable. */
    static String newUser(StubBackend backend, String nick) {
        Map<String, Object> user = new LinkedHashMap<>(backend.store.find("users", "openid", "u1"));
        String openid = "talk" + System.nanoTime();
        user.remove("id");
        user.putAll(StubApi.map("openid", openid, "nick_name", nick, "account", openid, "ry_token", "ry_" + openid));
        backend.store.insert("users", user);
        TestSupport.signIn(backend, openid);
        return openid;
    }

    /** Makes the user a member of the group in the backend, as joining elsewhere would. */
    static void join(StubBackend backend, String openid, String group) {
        backend.store.insert("group_members", StubApi.map("gopenid", group, "openid", openid, "is_top", 0,
                "is_notice", 0, "is_lesson_reminding", 0, "add_time", 1));
    }

    /** Runs the steps with the default locale set to one whose week starts on Monday. */
    static void mondayFirst(Runnable steps) {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            steps.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The day of the week (Calendar.SUNDAY to SATURDAY) of a time. */
    static int weekday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The semester as its setup screen saves it: weeks counted from this week's Sunday. */
    static void semester(StubBackend backend, String openid, int total, int current) {
        LocalDate sunday = LocalDate.now(ZoneId.of("GMT")).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        backend.store.insert("timetable_base", StubApi.map("openid", openid, "total_week", total,
                "current_week", current, "gmt", "GMT", "start", sunday.minusWeeks(current - 1).toEpochDay()));
        AppPreferencesHelper prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setTotalWeek(total);
        prefs.setCurrentWeek(current);
    }

    /** A timetable class as adding it stores it (day 0 Sunday .. 6, weeks "3,4"); returns its id. */
    static String course(StubBackend backend, String openid, String name, String number, String teacher,
                         String etopenid, int day, String start, String end, String weeks, String address) {
        return String.valueOf(backend.store.insert("timetable", StubApi.map("openid", openid, "week", weeks,
                "week_day", String.valueOf(day), "course_start_time", start, "course_end_time", end,
                "address", address, "easya_short", name, "easya_num", number, "teach_name", teacher,
                "eopenid", "", "topenid", "", "etopenid", etopenid, "gmt", "GMT", "color", "#4FC3F7",
                "stbopenid", backend.store.find("timetable_base", "openid", openid).get("id"), "is_time", 0)).get("id"));
    }

    /** The main screen on its messages tab. */
    static ActivityController<MainActivity> talkTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tv_main_talk));
        return main;
    }

    /** The group (true) or private chat list of the messages tab. */
    static ListView list(MainActivity main, boolean groups) {
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_2")
                .getChildFragmentManager().getFragments()) {
            if (page instanceof GroupFragment == groups) {
                return page.getView().findViewById(R.id.rc_list);
            }
        }
        throw new AssertionError("no page");
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            titles.add(((UIConversation) list.getAdapter().getItem(i)).getUIConversationTitle());
        }
        return titles;
    }

    /** Opens a group's chat from the group list. */
    static ConversationActivity openChat(String title) {
        MainActivity main = talkTab().get();
        ListView groups = list(main, true);
        waitFor(() -> titles(groups).contains(title));
        shadowOf(groups).performItemClick(groups.getHeaderViewsCount() + titles(groups).indexOf(title));
        return (ConversationActivity) TestSupport.next(main);
    }

    /** The timetable, opened the way a push or link to the course home opens it. */
    static TimeTableActivity timetable() {
        ThirdPartyInfo info = new ThirdPartyInfo();
        info.setType(PushLandingPageUtils.PUSH_LANDING_PAGE_COURSE_HOME);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_THIRD_PARTY_INFO, info);
        return (TimeTableActivity) TestSupport.next(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /** The page of a school week in the timetable's pager, once built. */
    static Fragment weekPage(FragmentActivity table, int week) {
        for (Fragment f : table.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseTableFragment && f.getView() != null && ((TimetableWeekRep.DataBean.ListsBean)
                    f.getArguments().getSerializable("dataBean")).getSchool_week() == week) {
                return f;
            }
        }
        return null;
    }

    /** The class blocks of a day column (0 Sunday .. 6) of a week page. */
    static List<CourseView> classes(Fragment page, int day) {
        return all(page.getView().findViewById(DAYS[day]), CourseView.class);
    }

    /** Fills class-time row i of a course form: day and hours, then the weeks (all when none are given). */
    static void classTime(Activity form, int i, int day, int startHour, int endHour, int... weeks) {
        View row = ((ViewGroup) form.findViewById(R.id.ll_editing_easy_container)).getChildAt(i);
        click(row.findViewById(R.id.ll_editing_easy_time));
        View times = dialog();
        click(row(times.findViewById(R.id.rv_weeks), day));
        TimePicker start = times.findViewById(R.id.tp_time_selection_attend);
        TimePicker end = times.findViewById(R.id.tp_time_selection_finish);
        start.setHour(startHour);
        start.setMinute(0);
        end.setHour(endHour);
        end.setMinute(0);
        click(times.findViewById(R.id.tv_time_selection_confirm));
        click(row.findViewById(R.id.ll_editing_easy_weeks));
        View picker = dialog();
        if (weeks.length == 0) {
            click(picker.findViewById(R.id.ll_weeks_selection_all));
        }
        for (int week : weeks) {
            click(row(picker.findViewById(R.id.rv_weeks), week - 1));
        }
        click(picker.findViewById(R.id.tv_weeks_selection_confirm));
    }

    /** A PNG file of the picture, as a photo in the gallery would be. */
    static File picture(Bitmap bitmap) {
        try {
            File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the gallery with the given steps (it opens after the storage permission check, which
     * runs in the background) and picks the picture there.
     */
    static void galleryPick(Activity screen, Runnable open, Bitmap picture) {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            shadowOf(screen).getNextStartedActivity();
        }
        open.run();
        IntentForResult[] pick = new IntentForResult[1];
        waitFor(() -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(picture))));
    }

    /** The open dialog shown last, leaving out the app-update offer the main screen may pop up meanwhile. */
    static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof AppUpdateDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    static View dialog() {
        return latestDialog().getWindow().getDecorView();
    }

    /** The shown views of the type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root != null && root.getVisibility() == View.VISIBLE) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static EditText input(View root) {
        return all(root, EditText.class).get(0);
    }

    /** The last shown text view under root showing the text, or null. */
    static TextView find(View root, String text) {
        TextView found = null;
        for (TextView view : all(root, TextView.class)) {
            found = text.equals(view.getText().toString().trim()) ? view : found;
        }
        return found;
    }

    static void tap(View root, String text) {
        TextView view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        click(view);
    }

    /** Picks the item of the action sheet shown last. */
    static void sheet(String item) {
        ListView list = all(dialog(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for a toast of the text, then forgets the toasts, so a later check waits for a new one. */
    static boolean toasted(String text) {
        boolean shown = waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        return shown;
    }

    /** Opens the screen the activity started for a result, lets step use it, and hands its result back. */
    static void pick(Activity from, Consumer<Activity> step) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = TestSupport.open(started);
        step.accept(picker);
        waitFor(picker::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Builds the screen of the type the activity started, passing over other intents still queued
     * (such as the gallery pick handed back).
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Types into a picker's search field and taps result row i once shown. */
    static void search(Activity picker, int field, int list, String keyword, int i) {
        ((TextView) picker.findViewById(field)).setText(keyword);
        RecyclerView rv = picker.findViewById(list);
        waitFor(() -> count(rv) > i);
        click(row(rv, i));
    }

    /** The view of adapter row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
