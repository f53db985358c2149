package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Shared steps of the home-area tests. */
final class HomeSupport {

    /** A screen tall enough to show a whole seeded list without scrolling. */
    static final String TALL = "w400dp-h4000dp";

    private HomeSupport() {
    }

    /** Signs in and opens the main screen (home tab). */
    static MainActivity main(StubBackend backend, String openid) {
        TestSupport.signIn(backend, openid);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the text on the screen and returns the screen it opens. */
    static Activity go(Activity from, String text) {
        clickText(from, text);
        return TestSupport.next(from);
    }

    /** Hosts a fragment the app only shows inside a screen that no start reaches (see the report). */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The shown view with this text (waits for it), or null. */
    static TextView view(View root, String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    static boolean shows(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text) != null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void clickText(Activity activity, String text) {
        TextView view = view(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + TestSupport.texts(activity));
        }
        clickUp(view);
    }

    private static void clickUp(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static void clickTitleRight(Activity activity, int titleBarId) {
        ViewGroup bar = activity.findViewById(titleBarId);
        click(bar.getChildAt(2).getVisibility() == View.VISIBLE ? bar.getChildAt(2) : bar.getChildAt(3));
    }

    /** Clicks the list row at the adapter position (headers included). */
    static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of one view id in the list's shown rows, top to bottom. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell instanceof TextView && cell.getVisibility() == View.VISIBLE) {
                out.add(((TextView) cell).getText().toString());
            }
        }
        return out;
    }

    static boolean toasted(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean dialogShown(Class<? extends Dialog> type) {
        return waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()));
    }

    /** The view with this text in the newest dialog still showing it (waits for it), or null. */
    static TextView inDialog(String text) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                if (dialogs.get(i).isShowing()) {
                    found[0] = find(dialogs.get(i).getWindow().getDecorView(), text);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean dialogShows(String text) {
        return inDialog(text) != null;
    }

    static void clickInDialog(String text) {
        TextView button = inDialog(text);
        if (button == null) {
            throw new AssertionError("no dialog shows " + text);
        }
        clickUp(button);
    }

    /** The first view of the type in the newest showing dialog that has one. */
    static <T extends View> T inDialog(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            T in = dialog.isShowing() ? first(dialog.getWindow().getDecorView(), type, v -> true) : null;
            found = in != null ? in : found;
        }
        return found;
    }

    /** Picks the item with this text in the action sheet shown last. */
    static void clickSheetItem(String text) {
        ListView list = inDialog(ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(id));
    }

    /** A finger's tap on the middle of the view (for views that read touches, not clicks). */
    static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the hosted fragment of this class whose "position" argument is the given one. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type, int position) {
        final View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getArguments().getInt("position") == position) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen the activity started for a result, runs the step there and hands its result back. */
    static void pick(Activity host, Consumer<Activity> step) {
        Intent intent = startedForResult(host);
        Activity picker = TestSupport.open(intent);
        step.accept(picker);
        waitFor(picker::isFinishing);
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the system screen the activity started for a result (the album) with this data. */
    static void answer(Activity host, Intent data) {
        shadowOf(host).receiveResult(startedForResult(host), Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent startedForResult(Activity host) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        return started[0].intent;
    }

    /** Sends a file to the backend stand-in's upload endpoint, as the app's uploads do; returns its address. */
    static String upload(StubBackend backend, String name, String type, byte[] bytes) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("openid", "u1")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), bytes)).build();
        Request request = new Request.Builder().url(backend.baseUrl() + "/api/upload/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").getString("file");
        }
    }

    /** Lets the main looper run for about a second, for replies that should change nothing. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static TextView find(View root, String text) {
        return first(root, TextView.class, v -> text.equals(v.getText().toString().trim()));
    }

    /** The first shown view of the type that passes the test, depth first. */
    private static <T extends View> T first(View view, Class<T> type, Predicate<T> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T hit = first(((ViewGroup) view).getChildAt(i), type, test);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
