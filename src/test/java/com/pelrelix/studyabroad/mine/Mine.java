/*
 * Shared steps for Robolectric tests of the profile, people, notice and settings screens, all run
 * against the stub backend. backend() snapshots a fixed set of store tables and clears the
 * versions table, and restore() writes the snapshot back, so the tests here call the first in
 * setup and the second in teardown. Seeding helpers copy a seeded user or dynamic into new rows.
 * View helpers drive MainActivity, fragments, RecyclerView rows, dialogs, action sheets and picker
 * wheels, and gather the visible trimmed texts of a view tree for assertions. Result helpers take
 * the intent a screen started for a result from its shadow and feed a result back, and post()
 * sends form requests straight to the stub's HTTP server.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.open;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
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
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/** Steps the profile, people, notice and settings tests share. */
final class Mine {

    /** The tables these tests change; put back after each test for the other areas' tests. */
    private static final String[] TABLES = {"users", "follows", "notices", "dynamics", "dynamic_likes",
            "dynamic_comments", "educations", "easya_joins", "pushes", "push_reads", "statistics", "advices",
            "uploads", "versions"};
    /**
     * Snapshot keyed by table name, in TABLES order. It is static, so it outlives the test
     * instance and is read in teardown. Each backend() call overwrites every entry. restore() does
     * nothing until backend() has filled it.
     */
    private static final Map<String, List<Map<String, Object>>> SAVED = new LinkedHashMap<>();
    /**
     * Counter that, together with a clock remainder, gives each newUser() call its own openid
     * within one JVM run.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    /**
     * The backend seen by the last backend() call; restore() writes the snapshot back into this
     * one.
     */
    private static StubBackend backend;

    private Mine() {
    }

    /** The backend, its tables saved, with no update prompt pending. */
    static StubBackend backend() {
        backend = TestSupport.backend();
        for (String table : TABLES) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : backend.store.table(table)) {
                // Each row map is copied, so in-place edits during a test, such as put() on a user
                // row, do not reach the snapshot. The values inside are not copied.
                rows.add(new LinkedHashMap<>(row));
            }
            SAVED.put(table, rows);
        }
        // Cleared after the snapshot is taken, so restore() puts the version rows back for other
        // tests.
        backend.store.table("versions").clear();
        return backend;
    }

    /**
     * Empties each saved table and refills it with the saved rows, so rows a test deleted come
     * back and rows it inserted are gone.
     */
    static void restore() {
        for (Map.Entry<String, List<Map<String, Object>>> saved : SAVED.entrySet()) {
            backend.store.table(saved.getKey()).clear();
            backend.store.table(saved.getKey()).addAll(saved.getValue());
        }
    }

    /** Adds a user of u1's school with no follows, notices, tags or education of its own. */
    static String newUser(StubBackend backend, String nick) {
        // Starts from a copy of u1's row, so the new user keeps u1's school and every other field
        // not overwritten below. The id is dropped so the copy does not carry u1's id.
        Map<String, Object> user = new LinkedHashMap<>(backend.store.find("users", "openid", "u1"));
        // For example, the third call at a nanoTime ending in 12345 gives "mine3x12345".
        String openid = "mine" + USERS.incrementAndGet() + "x" + (System.nanoTime() % 100000);
        user.remove("id");
        // All three columns get the same value, so a lookup by any of them finds this user and not
        // u1.
        for (String key : new String[]{"openid", "account", "invite_code"}) {
            user.put(key, openid);
        }
        user.put("nick_name", nick);
        // Ten digits from 3000000000 to 3999999998. For example, a remainder of 123456789 gives
        // "3123456789".
        user.put("mobile", String.valueOf(3000000000L + (System.nanoTime() % 999999999L)));
        user.put("email", openid + "@example.com");
        // An empty label means the user has no tags, which makes the tab offer to add them.
        user.put("label", "");
        user.put("ry_token", "ry_" + openid);
        backend.store.insert("users", user);
        return openid;
    }

    /**
     * Creates a fresh user and signs the app in as them. The returned openid is the "me" of the
     * tests.
     */
    static String signIn(StubBackend backend, String nick) {
        String openid = newUser(backend, nick);
        TestSupport.signIn(backend, openid);
        return openid;
    }

    static void follow(StubBackend backend, String from, String to) {
        // The row means "from" follows "to"; add_time is fixed because no test here orders follows
        // by time.
        backend.store.insert("follows", StubApi.map("openid", from, "usopenid", to, "add_time", "1590000000"));
    }

    /** A dynamic of the user, made from a seeded one. */
    static String dynamic(StubBackend backend, String uopenid, String describe) {
        // Copies the seeded dynamic d2, so the new post keeps d2's other fields. The id the store
        // gives the inserted row comes back as a string, which the tests use as the dynamic's
        // dopenid.
        Map<String, Object> post = new LinkedHashMap<>(backend.store.find("dynamics", "id", "d2"));
        post.remove("id");
        post.put("uopenid", uopenid);
        post.put("describe", describe);
        return String.valueOf(backend.store.insert("dynamics", post).get("id"));
    }

    /** MainActivity on its fourth tab ("me"), the profile loaded. */
    static MainActivity mineTab() {
        // A new activity is built on each call, so a test calls this again to see rows it added
        // after the first load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_mine));
        // The null check comes first because text() would throw on a missing view. A non-empty
        // name means the profile request has answered.
        waitFor(() -> main.findViewById(R.id.tv_mine_name) != null && !text(main, R.id.tv_mine_name).isEmpty());
        return main;
    }

    /** The shown fragment of the type, child fragments included. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the order TestSupport lists the shown fragments.
        for (Fragment f : TestSupport.shownFragments(activity)) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static RecyclerView list(Fragment fragment, int id) {
        // Needs the fragment's view to exist already; the id lookup returns null when the layout
        // has no such view.
        return fragment.getView().findViewById(id);
    }

    static RecyclerView list(Fragment fragment) {
        return list(fragment, R.id.rv_list);
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        // The lists under test use BaseQuickAdapter; any other adapter makes this cast throw.
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    static int items(RecyclerView rv) {
        // Counts data items only, leaving out header, footer and empty views.
        return adapter(rv).getData().size();
    }

    /** The view of data row i, laid out. */
    static View row(RecyclerView rv, int i) {
        // Adapter positions count header views first. For example, with one header, data row 0 is
        // at adapter position 1.
        int position = i + adapter(rv).getHeaderLayoutCount();
        // Scrolling before the layout brings the row inside the fixed 4000-pixel height, so it
        // gets bound. The result is null when no holder is attached even then.
        rv.scrollToPosition(position);
        layOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts the list shows (its rows, or its empty view). */
    static String shown(RecyclerView rv) {
        // Lays the list out first so pending adapter changes are bound. Whatever is visible, rows
        // or the adapter's empty view, gets read.
        layOut(rv);
        return texts(rv);
    }

    private static void layOut(RecyclerView rv) {
        // Runs the work queued on the main looper, such as adapter updates, before measuring, so
        // the layout sees current data.
        shadowOf(Looper.getMainLooper()).idle();
        // The fixed 1080 by 4000 pixel size gives the list room to bind rows, so holder lookups in
        // row() can find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    static void clickIn(RecyclerView rv, int i, int id) {
        // Throws a NullPointerException when the row or the view id inside it is not found.
        click(row(rv, i).findViewById(id));
    }

    static void clickRow(RecyclerView rv, int i) {
        click(row(rv, i));
    }

    /** The visible texts of every data row, rows ended by "|". */
    static String rows(RecyclerView rv) {
        // Two rows reading "A B" and "C" give "A B | C |". Callers strip " |" when they want bare
        // text.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items(rv); i++) {
            collect(row(rv, i), out);
            out.add("|");
        }
        return String.join(" ", out);
    }

    static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" ", out);
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree. Only text views whose trimmed text is non-empty add an entry, and edit texts
     * count as text views.
     */
    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(Activity activity, int id) {
        // Throws when the id is missing (NullPointerException) or names a view that is not a
        // TextView (ClassCastException).
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key or input-method events; only the view's text watchers
     * see the change.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the shown view whose text is the given one (or its clickable parent). */
    static void tap(View root, String text) {
        // With row false, find() returns the first visible text view whose trimmed text equals the
        // given one exactly.
        View view = find(root, text, false);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        // Labels inside rows and dialog buttons are often not clickable themselves, so the climb
        // goes to the nearest clickable ancestor. It stops at the top view, whose parent is not a
        // View, and clicks that even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the list row (of a RecyclerView, the innermost one) that shows the label. */
    static void tapItem(View root, String label) {
        // A one-element array lets the lambda hand the found row out.
        View[] hit = new View[1];
        // waitFor keeps retrying the search. If it gives up, hit[0] is still null and the
        // assertion below names the texts that were shown.
        waitFor(() -> (hit[0] = find(root, label, true)) != null);
        if (hit[0] == null) {
            throw new AssertionError("no row reads " + label + " in " + texts(root));
        }
        click(hit[0]);
    }

    /** The shown text view reading the text, or with row set the RecyclerView row holding it. */
    static View find(View view, String text, boolean row) {
        // An invisible view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact matches on the text view itself count only when row is false.
        if (!row && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View hit = find(child, text, row);
                // When nothing deeper answered and this view is a RecyclerView, its direct child
                // is returned if it holds the text. Because the deeper search runs first, a row of
                // an inner RecyclerView wins over the outer row that contains it.
                if (hit == null && row && view instanceof RecyclerView && find(child, text, false) != null) {
                    hit = child;
                }
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the title bar's right-hand text. */
    static void tapTitleRight(Activity activity) {
        // Scans the title bar's children from last to first and clicks the first one that is a
        // visible TextView with a click listener.
        ViewGroup bar = activity.findViewById(R.id.tb_title);
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                click(child);
                return;
            }
        }
        throw new AssertionError("no right-hand text in the title bar");
    }

    static boolean toasted(String text) {
        // Only the latest toast is compared, so a matching toast that another toast replaced
        // before the check does not count.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Builds the next activity the screen started, as the system would. */
    static <T extends Activity> T next(Activity from) {
        // started(from) gives the intent the activity launched; when there is none, the failure
        // names the activity's class.
        Intent intent = started(from);
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    /** The content of the dialog shown last, if it is showing. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view is returned so that lookups reach the title, message and buttons. The
        // result is null when no dialog was shown or the last one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Picks the item of the action sheet shown last. */
    static void sheet(String item) {
        // Uses the first ListView in the dialog. The label is compared with equals against the
        // adapter's items, so it only matches when the items are those strings.
        ListView list = first(dialog(), ListView.class).get(0);
        int i = Arrays.asList(items(list)).indexOf(item);
        if (i < 0) {
            throw new AssertionError("no item " + item);
        }
        // Runs the item click, then idles the main looper so the work the click posted runs before
        // the test goes on.
        shadowOf(list).performItemClick(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object[] items(ListView list) {
        Object[] items = new Object[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getAdapter().getItem(i);
        }
        return items;
    }

    /**
     * Collects every matching view in depth-first order and does not look inside a match; callers
     * take the one at index 0 or i.
     */
    private static <T extends View> List<T> first(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(first(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Turns wheel i of the picker dialog shown last to the label, as a flick of the wheel would. */
    static void spin(int i, String label) {
        // Wheels are counted in the depth-first order of first().
        NumberPicker wheel = first(dialog(), NumberPicker.class).get(i);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        if (index < 0) {
            throw new AssertionError("wheel " + i + " has no " + label);
        }
        // Calls NumberPicker's private setValueInternal by reflection; its true argument makes the
        // picker notify its value-change listener as a user scroll does. The label's position is
        // used as the value, so it matches only on a wheel whose minimum value is 0.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    /** A small picture in the cache, as the album would hand it back; camera and storage granted. */
    static Uri picture() throws IOException {
        // Granting these up front lets the app's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The nanoTime suffix gives each call its own file in the app's cache directory.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 64 by 48 ARGB bitmap written as PNG; the quality argument does not matter
            // for PNG.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** Answers the screen the activity started for a result (the album) with the data. */
    static void answer(Activity host, Intent data) {
        // Takes the next intent the host started for a result, delivers RESULT_OK with the data,
        // and idles the looper so the host's result handling runs.
        shadowOf(host).receiveResult(startedForResult(host), Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the activity started for a result, runs the step there, hands its result back. */
    static void pick(Activity host, Consumer<Activity> step) {
        // Each call takes the next queued intent. In the background test, answer() takes the album
        // request and this call takes the screen the app starts next.
        Intent started = startedForResult(host);
        Activity picker = open(started);
        step.accept(picker);
        // The result code and intent are read only after the picker finishes, so they hold what
        // its step set.
        waitFor(picker::isFinishing);
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the shadow's queue of activities started for a result. Each entry is consumed when
     * read, so successive calls return successive launches.
     */
    private static Intent startedForResult(Activity host) {
        Intent[] out = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            return (out[0] = next == null ? null : next.intent) != null;
        });
        if (out[0] == null) {
            throw new AssertionError("nothing started for a result from " + host.getClass().getSimpleName());
        }
        return out[0];
    }

    /** Calls the backend as another user's app would (form fields in pairs). */
    static void post(StubBackend backend, String path, String... pairs) throws IOException {
        // Pairs ("openid", "x", "type", "1") give "openid=x&type=1". A trailing key without a
        // value is dropped by the i + 1 bound, and URLEncoder turns "Nice one!" into
        // "Nice+one%21".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // setDoOutput(true) makes HttpURLConnection send a POST. The call goes to the stub's own
        // server and bypasses the app.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // Reading the whole body makes the test wait until the backend has answered and applied
        // the change. An error status makes getInputStream throw an IOException, and an empty body
        // makes next() throw a NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            in.useDelimiter("\\A").next();
        }
    }

    /** Lets the main looper and the app's background work run for about a second. */
    static void settle() {
        // The condition only turns true once the wall clock is past the deadline, so waitFor
        // spends about 1000 ms running before it returns.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
