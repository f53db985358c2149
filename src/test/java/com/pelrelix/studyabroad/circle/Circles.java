package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.open;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list.CircleListFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers for the dynamics / topics / circles tests: the tab, list rows, dialogs, composer steps. */
final class Circles {

    /** Tables these tests change; the backend lives as long as the run, so each test puts them back. */
    private static final String[] TABLES = {"dynamics", "dynamic_comments", "dynamic_replies", "dynamic_likes",
            "hidden_dynamics", "hidden_users", "interest_rounds", "follows", "labels", "circles", "circle_members",
            "articles", "votes", "vote_choices", "article_comments", "article_replies", "article_likes", "versions"};
    private static final Map<String, List<Map<String, Object>>> SAVED = new HashMap<>();

    private Circles() {
    }

    /** The backend with the user signed in and no update dialog pending. */
    static StubBackend start(String openid) {
        StubBackend backend = TestSupport.backend();
        SAVED.clear();
        for (String name : TABLES) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : backend.store.table(name)) {
                rows.add(new LinkedHashMap<>(row));
            }
            SAVED.put(name, rows);
        }
        backend.store.table("versions").clear();
        TestSupport.signIn(backend, openid);
        return backend;
    }

    /** Puts back the tables start() found. */
    static void finish() {
        StubBackend backend = StubBackend.start();
        for (Map.Entry<String, List<Map<String, Object>>> saved : SAVED.entrySet()) {
            backend.store.table(saved.getKey()).clear();
            backend.store.table(saved.getKey()).addAll(saved.getValue());
        }
    }

    /** MainActivity on its dynamics tab, the discover feed loaded. */
    static MainActivity circleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_circle));
        waitFor(() -> feed(main, 1) != null && items(list(feed(main, 1))) > 0);
        return main;
    }

    /** The dynamics tab's feed page: 1 discover, 2 followed. */
    static DiscoverFragment feed(FragmentActivity main, int type) {
        for (Fragment f : TestSupport.shownFragments(main)) {
            if (f instanceof DiscoverFragment && f.getArguments().getInt("type") == type) {
                return (DiscoverFragment) f;
            }
        }
        return null;
    }

    /** The drawer's page of circles: "1" all, "2" mine. */
    static RecyclerView circles(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleListFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return list(f);
            }
        }
        throw new AssertionError("no circle list " + type);
    }

    /**
     * Taps the drawer's opener and draws the screen's frames, as a device would, until the drawer
     * has slid out (its slide moves on while it is drawn; Robolectric draws no frames itself).
     */
    static void openDrawer(MainActivity main, View opener) {
        click(opener);
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        View window = main.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }

    /** Opens the circle with this title from the drawer of all circles. */
    static CircleInfoActivity openCircle(MainActivity main, String title) {
        openDrawer(main, main.findViewById(R.id.tv_circle_open));
        RecyclerView all = circles(main, "1");
        waitFor(() -> items(all) > 0);
        for (int i = 0; i < items(all); i++) {
            if (rowTexts(all, i).contains(title)) {
                click(row(all, i));
                CircleInfoActivity circle = (CircleInfoActivity) TestSupport.next(main);
                waitFor(() -> title.equals(text(circle.getWindow().getDecorView(), R.id.tv_circle_info_title)));
                return circle;
            }
        }
        throw new AssertionError("no circle " + title);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list);
    }

    static RecyclerView rv(Activity screen) {
        return screen.findViewById(R.id.rv_list);
    }

    /** The header row of the screen's list. */
    static View head(Activity screen) {
        return row(rv(screen), -1);
    }

    /** The data row showing this text, or -1. */
    static int rowOf(RecyclerView rv, String text) {
        for (int i = 0; i < items(rv); i++) {
            if (rowTexts(rv, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static int items(RecyclerView rv) {
        return adapter(rv).getData().size();
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /**
     * The view of data row i (-1: the header), scrolled into sight and laid out by the screen; where
     * Robolectric's small screen leaves the list no room, laid out as on a taller one.
     */
    static View row(RecyclerView rv, int i) {
        int position = i + adapter(rv).getHeaderLayoutCount();
        shadowOf(Looper.getMainLooper()).idle();
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void clickIn(RecyclerView rv, int i, int id) {
        click(row(rv, i).findViewById(id));
    }

    static List<String> rowTexts(RecyclerView rv, int i) {
        List<String> out = new ArrayList<>();
        collect(row(rv, i), out);
        return out;
    }

    static String allTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out.toString();
    }

    static String allRows(RecyclerView rv) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < items(rv); i++) {
            all.append(rowTexts(rv, i)).append('\n');
        }
        return all.toString();
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the first visible view under root showing exactly this text. */
    static void clickText(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for the sensitive-word dialog naming this word. */
    static boolean refused(String word) {
        return waitFor(() -> ShadowDialog.getLatestDialog() != null && allTexts(dialog()).contains(word));
    }

    /** Picks the item with this text in the action sheet shown last. */
    static void pickSheetItem(String text) {
        ListView list = (ListView) find(dialog(), v -> v instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the title bar's right-hand entry (its icon or text). */
    static void clickTitleRight(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.tb_title);
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE && bar.getChildAt(i).hasOnClickListeners()) {
                click(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no right-hand entry");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Waits for the fire-and-forget statistics call of this type to reach the backend. */
    static boolean counted(StubBackend backend, String type) {
        return waitFor(() -> backend.store.find("statistics", "type", type) != null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean toasted(String text) {
        return waitFor(() -> text.equals(toast()));
    }

    /** Opens the screen this one asked a result of; then picked() hands its result back. */
    static Activity pickFor(Activity from) {
        return open(askedFor(from));
    }

    /** The last intent started for a result (plain starts are recorded with request code -1). */
    static Intent askedFor(Activity from) {
        final Intent[] out = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
            while (asked != null && asked.requestCode < 0) {
                asked = shadowOf(from).getNextStartedActivityForResult();
            }
            return (out[0] = asked == null ? null : asked.intent) != null;
        });
        return out[0];
    }

    static void picked(Activity from, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(new Intent(from, picker.getClass()), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A composer's "add photo" cell: the album pick through the system picker, then the upload. */
    static void attachPhoto(Activity composer) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView images = composer.findViewById(R.id.rv_image);
        int before = items(images);
        click(row(images, before - 1));
        pickSheetItem("从相册选取");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent album = askedFor(composer);
        assertTrue(Intent.ACTION_PICK.equals(album.getAction()));
        shadowOf(composer).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(waitFor(() -> items(images) == before + 1));
    }

    /** Opens the topic picker from the composer's topic entry and picks these hot topics. */
    static Activity pickTopics(Activity composer, int entry, int... hot) {
        click(composer.findViewById(entry));
        Activity topics = pickFor(composer);
        TagFlowLayout tags = topics.findViewById(R.id.tfl_mine_tag);
        assertTrue(waitFor(() -> tags.getChildCount() > 0));
        for (int i : hot) {
            click(tags.getChildAt(i));
        }
        return topics;
    }
}
