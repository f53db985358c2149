package com.pelrelix.studyabroad;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.stub.StubStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric against the in-process backend stand-in. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in with its seed data only, and forgets the preferences kept from an
     * earlier test. What Android does for the app at install and at its process's start and
     * Robolectric leaves out is done here: the normal permission INTERNET is granted, and the
     * manifest's Facebook provider initialises the Facebook SDK. The FileProvider forgets the storage
     * folders of an earlier test, as a new process would (Robolectric gives each test new ones).
     */
    public static StubBackend backend() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.pelrelix.studyabroad.FacebookInitProvider");
        AppPreferencesHelper.mAppPreferencesHelper = null;
        StubBackend backend = StubBackend.start();
        backend.store.reset();
        return backend;
    }

    /**
     * Signs in as a seeded user the way the login screen leaves it: the reply's user info stored,
     * first launch done.
     */
    public static AppPreferencesHelper signIn(StubBackend backend, String openid) {
        Map<String, Object> user = backend.store.find("users", "openid", openid);
        AppPreferencesHelper prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setFirst(false);
        prefs.setUserInfo(openid, "ry_" + openid, str(user, "nick_name"), str(user, "head_img"),
                str(user, "mobile"), str(user, "area_code"), str(user, "school_name"),
                str(user, "school_id"), str(user, "logo"));
        return prefs;
    }

    private static String str(Map<String, Object> row, String key) {
        return StubStore.text(row.get(key));
    }

    /**
     * Clicks the view and lets the main looper run, as a user's tap would (ButterKnife's
     * click listeners ignore a second click until the main looper has run). A view the screen does
     * not show can't be tapped.
     */
    public static void click(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown, so a user can't tap it: " + view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (delayed tasks included) until the condition holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits for the activity to start another one, and builds that one as the system would. */
    public static Activity next(Activity from) {
        Intent started = started(from);
        return started == null ? null : open(started);
    }

    /** The activity the screen started (plain or for a result), not built. */
    public static Intent started(Activity from) {
        Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(from).getNextStartedActivity()) != null);
        return out[0];
    }

    /** Builds the activity for an intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the activity shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The activity's fragments that show a view, those nested in them included, parents first. */
    public static List<Fragment> shownFragments(FragmentActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        addShown(activity.getSupportFragmentManager().getFragments(), shown);
        return shown;
    }

    private static void addShown(List<Fragment> fragments, List<Fragment> shown) {
        for (Fragment f : fragments) {
            if (f.getView() != null) {
                shown.add(f);
            }
            if (f.isAdded()) {
                addShown(f.getChildFragmentManager().getFragments(), shown);
            }
        }
    }
}
