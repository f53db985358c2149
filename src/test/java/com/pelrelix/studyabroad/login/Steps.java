package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.login.LoginActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Small steps the sign-in and sign-up tests share. */
final class Steps {

    private Steps() {
    }

    /**
     * Copies the backend's tables (the backend lives as long as the test run) and returns what puts
     * them back, so a test leaves the seed data as it found it.
     */
    static Runnable keep(StubBackend backend, String... tables) {
        Map<String, List<Map<String, Object>>> copies = new HashMap<>();
        for (String name : tables) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : backend.store.table(name)) {
                rows.add(new LinkedHashMap<>(row));
            }
            copies.put(name, rows);
        }
        return () -> {
            for (Map.Entry<String, List<Map<String, Object>>> copy : copies.entrySet()) {
                backend.store.table(copy.getKey()).clear();
                backend.store.table(copy.getKey()).addAll(copy.getValue());
            }
            backend.store.codes.clear();
        };
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast reads the text. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the app screen the activity started for a result, lets the step act on it, hands its result back. */
    static void pick(Activity from, Consumer<Activity> step) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        Activity picker = TestSupport.open(started);
        step.accept(picker);
        waitFor(picker::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers the outside screen (a system picker) the activity started for a result; returns the intent it got. */
    static Intent answer(Activity from, Intent data) {
        return answer(from, data, started -> { });
    }

    /** As above, the outside screen first doing its work on the intent it got (the camera writes its photo). */
    static Intent answer(Activity from, Intent data, Consumer<Intent> work) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && shadowOf(from).peekNextStartedActivityForResult().intent.getComponent() == null);
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        work.accept(started);
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    /** Picks the country in the country picker the activity opened. */
    static void pickCountry(Activity from, String name) {
        pick(from, picker -> {
            ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).startsWith(name + " ")) {
                    shadowOf(list).performItemClick(i);
                    return;
                }
            }
            throw new AssertionError("no country " + name);
        });
    }

    static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The dialog shown last, as the user sees it. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view under root that shows the label. */
    static void tapText(View root, String label) {
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("nothing reads " + label);
        }
        click(view);
    }

    static View find(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list under root that shows the label (waits for the list to show it). */
    static void tapItem(View root, String label) {
        waitFor(() -> find(root, label) != null);
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no row reads " + label);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The first view of the type under root, in layout order. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the title bar's right-hand text (skip, e-mail sign-up, ...). */
    static void tapTitleRight(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.tb_title);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                click(child);
                return;
            }
        }
        throw new AssertionError("no right-hand text in the title bar");
    }
}
