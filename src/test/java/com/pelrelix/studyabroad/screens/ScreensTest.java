/*
 * Opens every activity listed in the app manifest under Robolectric against a stub backend, then
 * every fragment and dialog class found under src/main/java, and collects each failure instead of
 * stopping at the first. The test seeds a timetable and reads ids from the stub store. callers
 * then registers per-activity start lambdas in starts, and open replays each lambda on a plain
 * caller activity, takes the intent it fired and builds the target with it. Fragments met along
 * the way are noted in fragmentsSeen, so fragments() hosts only the rest itself. dialogs() reuses
 * tableInfo, so callers must run before both.
 */
package com.pelrelix.studyabroad.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;
import com.pelrelix.studyabroad.data.user.SchooleBindReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.AccountApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.stub.StubStore;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.GroupCourseCardFragment;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.pelrelix.studyabroad.view.CourseView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoInfo;

/**
 * Issue 5: every activity of the manifest opens (through onResume, its tabs and pages) with the extras its callers
 * pass; every fragment and dialog shows from its host. All failures are listed in one assertion message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Reads backend replies and turns stub-store rows into the app's data beans by a JSON round
     * trip.
     */
    private final Gson gson = new Gson();
    /**
     * One line per failing screen, fragment or dialog, as "label: root exception @ app frames";
     * the final assertion reports the count and every line.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Fully qualified names of fragments found in any opened activity; the set collapses
     * duplicates, and fragments() skips every name in it.
     */
    private final Set<String> fragmentsSeen = new TreeSet<>();
    /**
     * Maps an activity class to the start lambdas registered for it. An activity with several
     * lambdas is opened once per lambda; one with none falls back to a bare start.
     */
    private final Map<Class<?>, List<Consumer<Activity>>> starts = new HashMap<>();
    private StubBackend backend;
    /**
     * Plays the caller: every start lambda runs on it, and its started-activity queue yields the
     * intent to build from.
     */
    private Activity caller;
    /**
     * Set by callers and reused by dialogs as the argument of the week-deletion dialog.
     */
    private TableInfoRep.DataBean tableInfo;

    @Test
    public void everyActivityFragmentAndDialogOpens() throws Exception {
        backend = TestSupport.backend();
        AppPreferencesHelper prefs = TestSupport.signIn(backend, "u1");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted earlier by the user: the permission library's request bridge (a bound service) can't run here.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // A timetable as ConfigCurriculumActivity and AddTableActivity leave it, with one course of the seeded course group.
        ApiEndPoint api = ApiEndPoint.getApiEndPoint();
        String group = id("groups");
        // The backend and the local prefs both get 16 weeks with week 1 current, so timetable
        // screens see the same term whichever one they read.
        data(api.getSchoolTimetableBaseAdd(), Object.class, "total_week", "16", "current_week", "1");
        prefs.setTotalWeek(16);
        prefs.setCurrentWeek(1);
        // If stopenid is a JSON array, its toString carries brackets, as in "[t1]"; the replaceAll
        // leaves the bare id "t1".
        String table = data(api.getSchoolTimetableTableAdd(), Map.class, "data", "{easya_short:CS,etopenid:" + group + ",easya:[{week:'1,2,3',"
                + "week_day:1,course_start_time:'09:00',course_end_time:'10:30'}]}").get("stopenid").toString().replaceAll("[\\[\\]]", "");
        GroupUtils.getInstance(caller).put(group, 1);
        callers(api, group, table);
        // Splitting on the activity tag's name attribute leaves each later part starting with the
        // class name up to the closing quote. A part starting with "<" is the text before the
        // first activity and is skipped below.
        for (String part : new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8").split("<activity android:name=\"")) {
            String name = part.substring(0, part.indexOf('"'));
            // The Facebook SDK's own screen is opened by its share dialog only; the WeChat entry, by
            // WeChat only, closes at once (LoginTest hands it WeChat's answer).
            if (!part.startsWith("<") && !name.startsWith("com.facebook.") && !name.equals(".wxapi.WXEntryActivity")) {
                // A leading dot means a name relative to the app package, so ".ui.MainActivity"
                // becomes com.pelrelix.studyabroad.ui.MainActivity.
                Class<?> type = Class.forName(name.startsWith(".") ? "com.pelrelix.studyabroad" + name : name);
                for (Consumer<Activity> start : starts(type)) {
                    // Each launch is closed before the next, so only one window takes part in
                    // layout. close ignores the null that open returns on failure.
                    close(open(type, start));
                }
            }
        }
        // Must follow the manifest loop, because it hosts only fragments that no opened activity
        // showed.
        fragments();
        dialogs();
        // One assertion at the end lets a single run list every broken screen.
        assertTrue(failures.size() + " screens fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Starts with extras, as their callers make them (ids of the seeded data); the others are start(context). */
    private void callers(ApiEndPoint api, String group, String table) throws Exception {
        // Each id or value comes from the first row of its seeded table, so every screen opens on
        // existing data.
        String easya = id("easya"), et = id("easya_teach"), teach = id("teach"), note = id("notes"), circle = id("circles");
        String art = id("articles"), dynComment = id("dynamic_comments"), artComment = id("article_comments"), lable = field("labels", "lable");
        EasyaInfoRep.DataBean easyInfo = data(api.getEaysaInfo(), EasyaInfoRep.DataBean.class, "eaopenid", easya);
        GroupInfoRep.DataBean groupInfo = data(api.getGroupInfo(), GroupInfoRep.DataBean.class, "gopenid", group);
        SchooleBindRep schools = new SchooleBindRep();
        // The schools table is wrapped as {school_list:[...]} and parsed into the bean that
        // ChooseSchoolActivity receives.
        schools.setDataBean(gson.fromJson("{school_list:" + gson.toJson(backend.store.table("schools")) + "}", SchooleBindRep.DataBean.class));
        for (String picker : new String[]{"AddEasyCourseActivity", "AddEasyProfessorActivity", "NoteAddCourseActivity", "NoteAddTagActivity",
                "SchoolMajorActivity", "SchoolSearchActivity", "ChoiceCircleActivity"}) {
            // Each picker is started with the single int argument 1.
            on(picker, 1);
        }
        // Several activities are registered more than once; each registration is its own launch,
        // covering variants such as with and without the boolean flag.
        on("EasyInfoActivity", easya);
        on("EasyInfoActivity", et, true);
        on("EasyEvaluationActivity", easyInfo, 0);
        on("EasyEvaluationListActivity", easyInfo, 0);
        on("EasyEvaluationListActivity", id("easya_comments"), true);
        on("NoteAddActivity");
        on("NoteAddActivity", data(api.getPersonNoteInfo(), NoteInfoRep.DataBean.class, "nopenid", note));
        on("CourseNoteActivity", et);
        on("NoteInfoActivity", note);
        on("ProfessorInfoActivity", teach);
        on("ProfessorEvaluationActivity", teach);
        on("ProfessorEvaluationListActivity", teach);
        on("ProfessorEvaluationListActivity", id("teach_comments"), true);
        on("HomeSchoolActivity");
        on("HomeSchoolActivity", true);
        on("EducationInfoActivity");
        // The first education row becomes the bean by serializing the stored map and parsing it
        // back.
        on("EducationInfoActivity", gson.fromJson(gson.toJson(backend.store.table("educations").get(0)), PersonDataRep.DataBean.EducationBean.class));
        on("NoticeActivity");
        on("NoticeActivity", true);
        on("ConfigCurriculumActivity", true);
        on("MineAddTagActivity", new ArrayList<>(Arrays.asList(lable)));
        on("FriendActivity", 0);
        on("FriendActivity", true);
        on("UserHomeActivity", "u2");
        on("OthersFriendActivity", 0, "u2");
        on("RegBindMobileActivity", "wechat");
        on("RegBindMobileCodeActivity", "1", "5550199", "United States", "wechat");
        on("ConflictBindMobileActivity", gson.fromJson("{conflict_info:{usopenid:u2,nick_name:alice},user_info:{usopenid:u1,nick_name:demo}}",
                BindMobileCodeRep.DataBean.class), "1", "5550100", "wechat");
        on("ChooseSchoolActivity", new SchooleBindReq(), schools);
        on("OtherInfoActivity", "demo");
        on("DynamicAddActivity");
        on("DynamicAddActivity", lable);
        // The first item of page 1 of the dynamic square (9 per page) is passed as the item to
        // edit.
        on("DynamicAddActivity", data(api.getDynamicSquareList(), SquareListRep.DataBean.class, "type", "1", "page", "1", "per_page", "9").getLists().get(0));
        on("CircleInfoActivity", circle);
        on("ArticleAddActivity", circle);
        // In fits a null matches any reference parameter, so start(context, art, null) resolves
        // without a comment id.
        on("ArticleInfoActivity", art, null);
        on("ArticleInfoActivity", art, artComment);
        on("ArticleCommentActivity", artComment);
        on("DynamicInfoActivity", id("dynamics"));
        on("DynamicInfoActivity", dynComment, true);
        on("DynamicCommentActivity", dynComment);
        on("TopicActivity", lable);
        on("CreateTopicActivity", 1, new ArrayList<String>());
        for (String screen : new String[]{"GroupFloorActivity", "GroupInfoActivity", "GroupMemberActivity", "GroupNoteAddActivity"}) {
            on(screen, group);
        }
        on("GroupQrCodeActivity", groupInfo);
        on("GroupNoticeActivity", group, groupInfo.getNotice());
        // Read back from the backend, so EditTableActivity and the week-deletion dialog get the
        // timetable as the server stores it.
        tableInfo = data(api.getSchoolTimetableTableInfo(), TableInfoRep.DataBean.class, "stopenid", table);
        on("EditTableActivity", tableInfo);
        on("AddTableActivity");
        on("AddTableActivity", "CS", "101", "prof", easya, teach);
        on("WebActivity", backend.baseUrl() + "/download");
        String img = field("users", "head_img"), url = backend.baseUrl() + "/download";
        // A 40 by 40 PNG in the cache directory is the source image for the crop screen.
        File png = new File(caller.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Library screens have no start(context, ...) of their own, so they are registered with
        // the calls that open them.
        on(PictureViewActivity.class, a -> a.startActivity(PictureViewActivity.getStartIntent(a, new ArrayList<>(Arrays.asList(img, img)), false, 1)));
        on(app("ConversationActivity"), a -> RongIM.getInstance().startGroupChat(a, group, groupInfo.getName()));
        on(app("ConversationActivity"), a -> RongIM.getInstance().startPrivateChat(a, "u2", "alice"));
        on(com.star.masklibrary.MWeb.class, a -> a.startActivity(new Intent(a, com.star.masklibrary.MWeb.class).putExtra("url", url)));
        on(com.yalantis.ucrop.UCropActivity.class, a -> UCrop.of(Uri.fromFile(png), Uri.fromFile(new File(a.getCacheDir(), "crop.png"))).start(a));
        // A conversation is bound before the location picker starts, and the picker is opened for
        // a result with request code 5.
        on(AMapLocationActivity.class, a -> {
            LocationManager.getInstance().bindConversation(a, Conversation.ConversationType.PRIVATE, "1111");
            a.startActivityForResult(new Intent(a, AMapLocationActivity.class), 5);
        });
        on(io.rong.imkit.plugin.location.AMapPreviewActivity.class, a -> a.startActivity(new Intent(a,
                io.rong.imkit.plugin.location.AMapPreviewActivity.class).putExtra("location", LocationMessage.obtain(40, -74, "Hall", null))));
        on(tcking.github.com.giraffeplayer2.PlayerActivity.class, a -> GiraffePlayer.play(a, new VideoInfo(url)));
    }

    /**
     * Text of the id column in the table's first row.
     */
    private String id(String table) {
        return field(table, "id");
    }

    /**
     * Reads the named column of the table's first row through StubStore.text; an empty table makes
     * get(0) throw.
     */
    private String field(String table, String name) {
        return StubStore.text(backend.store.table(table).get(0).get(name));
    }

    /** Posts the form as u1 and reads the reply's data as the type. */
    private <T> T data(String url, Class<T> type, String... form) throws Exception {
        // Every request begins with openid=u1, and each form pair is appended as &key=value. Keys
        // are sent as given and only values are URL-encoded, so "09:00" becomes "09%3A00".
        StringBuilder body = new StringBuilder("openid=u1");
        // form holds key and value pairs, so it needs an even length; i steps by two.
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Turning output on makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // With the \A delimiter, next() returns the whole reply as one token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // Only the reply's data member is mapped to the type; Gson returns null when that
            // member is absent.
            return gson.fromJson(new JsonParser().parse(in.next()).getAsJsonObject().get("data"), type);
        }
    }

    /**
     * Appends rather than replaces, so repeated registrations for one class stack up in order.
     */
    private void on(Class<?> type, Consumer<Activity> start) {
        starts.computeIfAbsent(type, k -> new ArrayList<>()).add(start);
    }

    /**
     * The args array is captured as given and handed to start each time the lambda runs.
     */
    private void on(String name, Object... args) throws Exception {
        Class<?> type = app(name);
        on(type, a -> start(type, a, args));
    }

    private List<Consumer<Activity>> starts(Class<?> type) {
        // An unregistered activity gets one launch, through start with no arguments.
        return starts.getOrDefault(type, Collections.singletonList(a -> start(type, a)));
    }

    /** Calls the activity's start(context, args...); one without start is opened by a bare intent, as its callers do. */
    private static void start(Class<?> type, Activity from, Object... args) {
        List<Object> all = new ArrayList<>(Arrays.asList(args));
        // The caller is prepended so the arguments line up with start(context, ...).
        all.add(0, from);
        // has matches any public method named start. With arguments, a fitting static start is
        // required and call throws if none fits; with no arguments and no start, a bare intent is
        // sent with request code 1.
        if (has(type, "start") || args.length > 0) {
            call(type, "start", all.toArray());
        } else {
            from.startActivityForResult(new Intent(from, type), 1);
        }
    }

    /** Calls the class's static method of that name whose parameters fit the arguments. */
    private static Object call(Class<?> type, String name, Object... args) {
        // getMethods lists public methods only, inherited ones included. The first static method
        // with the name whose parameters fit is invoked, in the order reflection returns them.
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                try {
                    return m.invoke(null, args);
                } catch (ReflectiveOperationException e) {
                    // The invoked method's own exception becomes the cause, so trace reports where
                    // the screen failed rather than the reflection wrapper.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        // Reached when no overload fits, for example an Integer argument against a long parameter.
        throw new IllegalStateException("no " + name + Arrays.toString(args) + " in " + type.getSimpleName());
    }

    private static boolean has(Class<?> type, String name) {
        return Arrays.stream(type.getMethods()).anyMatch(m -> m.getName().equals(name));
    }

    private static boolean fits(Class<?>[] p, Object[] args) {
        boolean fits = p.length == args.length;
        for (int i = 0; fits && i < args.length; i++) {
            // A null fits any reference parameter. int and boolean parameters take only Integer
            // and Boolean; isInstance is false for every primitive class, so other primitive
            // parameters never fit. For example, (Context, int) fits (activity, 1) but not
            // (activity, "1").
            fits = args[i] == null ? !p[i].isPrimitive() : p[i] == int.class ? args[i] instanceof Integer
                    : p[i] == boolean.class ? args[i] instanceof Boolean : p[i].isInstance(args[i]);
        }
        return fits;
    }

    /** Builds the activity with the intent its caller sent, lets it run, visits its tabs and pages; null if it fails. */
    private ActivityController<Activity> open(Class<?> type, Consumer<Activity> start) {
        String what = type.getSimpleName();
        ActivityController<Activity> c = null;
        try {
            // Drains intents left by earlier starts, so the next one read is the one this lambda
            // fires.
            while (shadowOf(caller).getNextStartedActivity() != null) {
                continue;
            }
            start.accept(caller);
            Intent intent = shadowOf(caller).getNextStartedActivity();
            // The lambda must start exactly the class under test; starting any other screen counts
            // as a failure.
            if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
                throw new IllegalStateException("caller started " + intent);
            }
            // The sorted extra keys join the label, so a failure line tells which variant broke,
            // as in "NoteInfoActivity[key]".
            what += intent.getExtras() == null ? "" : new TreeSet<>(intent.getExtras().keySet());
            @SuppressWarnings("unchecked")
            ActivityController<Activity> built = Robolectric.buildActivity((Class<Activity>) type, intent);
            // c is assigned before setup, so a failure during creation still reaches close in the
            // catch.
            Activity a = (c = built).setup().get();
            settle(8);
            // An activity that finishes during setup without starting another fails. One that
            // forwards to another screen and finishes passes.
            if (a.isFinishing() && shadowOf(a).getNextStartedActivity() == null) {
                throw new IllegalStateException("finished at start");
            }
            // Tabs 1 to 3 of MainActivity are selected in turn, so their fragments are created and
            // noted too.
            for (int tab = 1; a instanceof MainActivity && tab < 4; tab++) {
                ((MainActivity) a).selectTab(tab);
                settle(4);
            }
            pages(a);
            return c;
        } catch (Throwable t) {
            failures.add(what + ": " + trace(t));
            close(c);
            return null;
        }
    }

    /** Opens the activity of that simple name as its first caller does. */
    private ActivityController<Activity> host(String name) throws Exception {
        Class<?> type = app(name);
        // Uses the first registered start, so fragments and dialogs get the same extras as that
        // host's first launch.
        return open(type, starts(type).get(0));
    }

    /** Closes the activity, so that its window no longer takes part in layout passes. */
    private void close(ActivityController<Activity> c) {
        try {
            if (c != null) {
                // The teardown runs pause, stop, destroy in order, and settle(1) lets callbacks
                // posted during it run before the next screen opens.
                c.pause().stop().destroy();
                settle(1);
            }
        } catch (Throwable t) {
            // c is never null here, because a null c skips the teardown.
            failures.add(c.get().getClass().getSimpleName() + " closing: " + trace(t));
        }
    }

    /** Turns every ViewPager (also those a page brings) to each page and back, and notes the fragments shown. */
    private void pages(Activity a) {
        Set<ViewPager> done = new HashSet<>();
        // Repeats while a pass finds a pager not yet in done, because showing a page can inflate
        // further pagers. Each pager joins done at its first sighting, so the loop ends once no
        // new one appears.
        for (boolean more = true; more; ) {
            more = false;
            for (ViewPager vp : views(a.getWindow().getDecorView(), ViewPager.class, new ArrayList<>())) {
                if (done.add(vp) && vp.getAdapter() != null) {
                    more = true;
                    int first = vp.getCurrentItem();
                    // Runs count + 1 steps: items 0 to count - 1, then back to the item that was
                    // current. For 3 pages with item 1 current, the order is 0, 1, 2, 1.
                    for (int i = 0; i <= vp.getAdapter().getCount(); i++) {
                        vp.setCurrentItem(i < vp.getAdapter().getCount() ? i : first, false);
                        settle(3);
                    }
                }
            }
        }
        // Fragments are read after every page was shown, so those created by paging are included.
        if (a instanceof FragmentActivity) {
            note(((FragmentActivity) a).getSupportFragmentManager());
        }
    }

    private void note(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            fragmentsSeen.add(f.getClass().getName());
            // Only added fragments have a host, so only their child managers are walked.
            if (f.isAdded()) {
                note(f.getChildFragmentManager());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> List<V> views(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) {
            out.add((V) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** The dialog fragments as their hosts show them; a fragment no screen showed is added to a MainActivity. */
    private void fragments() throws Exception {
        // Tapping the first course cell shows the course card; get(0) throws if no cell was laid
        // out, and run records that.
        inHost("CourseCardFragment (a course tapped)", "TimeTableActivity",
                tt -> views(tt.getWindow().getDecorView(), CourseView.class, new ArrayList<>()).get(0).performClick());
        // The chat's timetable icon shows the group timetable. The course card is then shown
        // directly with the group id, 1, 1 and the current time.
        inHost("GroupTimetableFragment (timetable icon), GroupCourseCardFragment", "ConversationActivity", chat -> {
            chat.findViewById(R.id.iv_timetable).performClick();
            settle(4);
            note(chat.getSupportFragmentManager());
            GroupCourseCardFragment.newInstance(id("groups"), 1, 1, System.currentTimeMillis()).show(chat.getSupportFragmentManager(), "show");
        });
        for (String name : sources("Fragment")) {
            // FansListFragment's newInstance takes a user id and a flag; every other fragment is
            // made with a no-argument newInstance.
            Object[] args = name.endsWith(".FansListFragment") ? new Object[]{"u2", false} : new Object[0];
            // A course card's details page is hosted by the card's pager only (shown above).
            if (!fragmentsSeen.contains(name) && !name.contains(".base.") && !name.endsWith(".GroupCourseCardDetailsFragment")) {
                // Each remaining fragment gets a fresh MainActivity and is added over the content
                // view with commitNow, so it is created at once.
                inHost(name.substring(name.lastIndexOf('.') + 1) + " (no host in the app)", "MainActivity", main -> main.getSupportFragmentManager()
                        .beginTransaction().add(android.R.id.content, (Fragment) call(Class.forName(name), "newInstance", args)).commitNow());
            }
        }
    }

    interface Show {
        void show(FragmentActivity host) throws Exception;
    }

    private void inHost(String what, String host, Show show) throws Exception {
        ActivityController<Activity> c = host(host);
        // A host that failed to open was already recorded by open, so nothing more is added here.
        FragmentActivity a = c == null ? null : (FragmentActivity) c.get();
        if (a != null) {
            // settle(1) lets the fragment transaction run before note; the longer settle
            // afterwards gives the fragment's backend requests time to answer.
            run(what + " in " + host, () -> {
                show.show(a);
                settle(1);
                note(a.getSupportFragmentManager());
                settle(6);
            });
            close(c);
        }
    }

    /** Each dialog in the screen that shows it, made with what that screen passes (its factory, else its constructor). */
    private void dialogs() throws Exception {
        // Maps a dialog's simple name to its host's simple name followed by the arguments that
        // come after the context. The host name is replaced by the opened activity before the
        // call.
        Map<String, Object[]> d = new HashMap<>();
        String addTable = "AddTableActivity", timeTable = "TimeTableActivity", noteInfo = "NoteInfoActivity", main = "MainActivity";
        d.put("AppUpdateDialog", new Object[]{main});
        d.put("CheckMobileDialog", new Object[]{"ConflictBindMobileActivity", "5550100"});
        d.put("CommonDialog", new Object[]{addTable, true});
        d.put("CompleteDataDialog", new Object[]{"DynamicInfoActivity"});
        d.put("DynamicAddLinkDialog", new Object[]{"DynamicAddActivity"});
        d.put("GroupAddDialog", new Object[]{main});
        d.put("GroupBusinessDialog", new Object[]{"GroupInfoActivity"});
        d.put("InvitationImageDialog", new Object[]{"InvitationActivity"});
        d.put("NoteMoreDialog", new Object[]{noteInfo});
        d.put("NoteReportDialog", new Object[]{noteInfo});
        d.put("NoteReportInfoDialog", new Object[]{"UserHomeActivity"});
        // The message is the one the stub's sensitivity check gives for the first seeded sensitive
        // word.
        d.put("SensitiveWordDialog", new Object[]{"FeedBackActivity", AccountApi.checkSensitive(backend.store, field("sensitive_words", "word")).get("msg")});
        d.put("ShareDialog", new Object[]{"EasyInfoActivity", new ShareInfo()});
        d.put("TalkNoticeDialog", new Object[]{main});
        d.put("TimeRemindSelectionDialog", new Object[]{timeTable, "09:00", "2024-05-06"});
        d.put("TimeSelectionDialog", new Object[]{addTable});
        d.put("WeekAmendDialog", new Object[]{timeTable, 16, 1});
        d.put("WeekSelectionDelDialog", new Object[]{"EditTableActivity", tableInfo});
        d.put("WeekSelectionDialog", new Object[]{addTable});
        d.put("AreaSelectionDialog", new Object[]{"SchoolInfoActivity"});
        // Every app class whose name ends in Dialog needs an entry here, or it is reported as
        // having no host.
        for (String name : sources("Dialog")) {
            String simple = name.substring(name.lastIndexOf('.') + 1);
            Object[] args = d.get(simple);
            ActivityController<Activity> c = args == null ? null : host((String) args[0]);
            if (c == null) {
                failures.add(simple + (args == null ? ": no host known" : ": host " + args[0] + " did not open"));
                continue;
            }
            args[0] = c.get();
            run(simple + " in " + c.get().getClass().getSimpleName(), () -> {
                // The latest dialog is kept before showing, so a dialog left over from the host's
                // own start is not taken for this one.
                Dialog before = ShadowDialog.getLatestDialog();
                Class<?> type = Class.forName(name);
                // Tries a static showDialog factory first, then a static getDialog, then the first
                // public constructor whose parameters fit.
                Object made = has(type, "showDialog") ? call(type, "showDialog", args) : has(type, "getDialog") ? call(type, "getDialog", args) : null;
                for (Constructor<?> k : type.getConstructors()) {
                    made = made == null && fits(k.getParameterTypes(), args) ? k.newInstance(args) : made;
                }
                if (made != null) {
                    ((Dialog) made).show();
                }
                settle(2);
                Dialog shown = ShadowDialog.getLatestDialog();
                // Passes only if a new dialog is the latest one and is still showing after
                // settling.
                if (shown == null || shown == before || !shown.isShowing()) {
                    throw new AssertionError("not showing");
                }
                shown.dismiss();
            });
            close(c);
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Records a failing step under its label, so the caller goes on with the next step.
     */
    private void run(String what, Step step) {
        try {
            step.run();
        } catch (Throwable t) {
            failures.add(what + ": " + trace(t));
        }
    }

    /** The app class of that simple name. */
    private static Class<?> app(String simpleName) throws Exception {
        // The leading slash matches whole simple names only, so "/MainActivity" skips
        // OtherMainActivity.java. With several matches the first in sorted order wins; with none,
        // get(0) throws.
        return Class.forName(sources("/" + simpleName).get(0));
    }

    /** The app classes under src/main/java whose names end with the suffix. */
    private static List<String> sources(String suffix) throws Exception {
        // substring(14) drops "src/main/java/" and the last 5 characters drop ".java", so
        // src/main/java/com/a/BDialog.java becomes com.a.BDialog.
        return Files.walk(Paths.get("src/main/java")).map(Object::toString).filter(p -> p.endsWith(suffix + ".java"))
                .map(p -> p.substring(14, p.length() - 5).replace('/', '.')).sorted().collect(Collectors.toList());
    }

    /** Lets the main looper run a little, with time for the backend's replies to come back. */
    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            // Each round advances the main looper by 150 ms of fake time, then sleeps 15 ms of
            // real time so work on other threads, such as backend replies, can arrive. settle(8)
            // thus covers 1.2 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    /** The root exception and the first app frames it went through, on one line. */
    private static String trace(Throwable t) {
        // Follows causes down to the root; the self-cause check stops an endless loop.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        // String.valueOf turns a missing message into "null", which is then cut to 150 characters.
        String msg = String.valueOf(t.getMessage());
        StringBuilder out = new StringBuilder(t.getClass().getSimpleName() + ": " + msg.substring(0, Math.min(msg.length(), 150)));
        int n = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            // Lists at most 3 frames, all from app classes outside this test. Because of the short
            // circuit, n counts only such frames.
            if (c.startsWith("com.pelrelix") && !c.contains("ScreensTest") && n++ < 3) {
                out.append(" @ ").append(c.substring(c.lastIndexOf('.') + 1)).append(':').append(e.getLineNumber());
            }
        }
        return out.toString();
    }
}
