package com.pelrelix.studyabroad;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.stub.StubBackend;
import com.star.masklibrary.StarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: launches the manifest's launcher activity with the backend
 * stand-in running, follows every screen the app routes to and prints each one reached.
 * First as a new user (welcome, then the login screen, where the demo account logs in), then as
 * the logged-in user starting the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StubBackend backend = TestSupport.backend();
        System.out.println("== Backend stand-in at " + backend.baseUrl());
        System.out.println("== A new user opens the app");
        Activity screen = show(Robolectric.buildActivity(StarActivity.class).setup().get());
        screen = show(next(screen));
        screen = show(next(screen));
        ViewPager pages = screen.findViewById(R.id.vp_welcome);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);   // swiped to the last page, which shows the start
        click(screen.findViewById(R.id.tv_welcome_start));
        screen = show(next(screen));
        ((EditText) screen.findViewById(R.id.et_login_accounte_accounte)).setText("demo");
        ((EditText) screen.findViewById(R.id.et_login_accounte_psd)).setText("123456");
        click(screen.findViewById(R.id.ll_login_tab_accounte));
        click(screen.findViewById(R.id.tv_login_login));
        screen = show(next(screen));
        System.out.println("== The logged-in user opens the app again");
        screen = show(Robolectric.buildActivity(StarActivity.class).setup().get());
        screen = show(next(screen));
        show(next(screen));
    }

    private static Activity show(Activity activity) {
        if (activity == null) {
            System.out.println("(no further screen; last message shown: " + ShadowToast.getTextOfLatestToast() + ")");
            throw new AssertionError("the app stopped routing");
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("  texts: " + TestSupport.texts(activity));
        return activity;
    }
}
