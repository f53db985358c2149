/*
 * Checks where the app goes at launch. Each test builds the StarActivity gate, follows the
 * activities it starts with TestSupport.next, and asserts which screen is reached. The route
 * depends on the saved preferences and on the stub backend's gate status and region. setUp takes a
 * fresh stub backend and the preferences helper. tearDown puts back the gate status and region
 * that some tests change.
 */
package com.pelrelix.studyabroad;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.splash.SplashActivity;
import com.pelrelix.studyabroad.ui.splash.welcome.WelcomeActivity;
import com.star.masklibrary.MWeb;
import com.star.masklibrary.StarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Open the app and get routed (gate, region check, welcome / login / main). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubBackend backend;
    private AppPreferencesHelper prefs;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // This runs after TestSupport.backend(), which clears the helper's static field, so the
        // helper is not one kept from an earlier test.
        prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // StubApi.region is static, so without this reset a later test would still see "cn", and
        // the gate would no longer lead to the splash.
        backend.gateStatus = "0";
        StubApi.region = "us";
    }

    /**
     * With gate status "0", the gate starts the splash screen. Each test that uses this helper
     * relies on that status.
     */
    private Activity splashFromGate() {
        Activity splash = next(Robolectric.buildActivity(StarActivity.class).setup().get());
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    @Test
    public void newUserIsWelcomedThenLoggedOutUserMeetsLogin() {
        // Fresh preferences have the first-launch flag set, which leads to welcome. Once it is
        // cleared and no openid is stored, the splash sends the user to login instead.
        assertTrue(next(splashFromGate()) instanceof WelcomeActivity);
        prefs.setFirst(false);
        assertTrue(next(splashFromGate()) instanceof LoginActivity);
    }

    @Test
    public void loggedInUserWithMobileReachesMainAndWithoutMobileIsLoggedOut() {
        prefs.setFirst(false);
        prefs.setOpenId("u1");
        prefs.setMobile("5550100");
        assertTrue(next(splashFromGate()) instanceof MainActivity);
        // A stored openid without a mobile number is not enough: the splash logs the user out,
        // which clears the openid, and sends them to login.
        prefs.setMobile("");
        assertTrue(next(splashFromGate()) instanceof LoginActivity);
        assertEquals("", prefs.getOpenId());
    }

    @Test
    public void gateStatusOneOpensTheReturnedPage() {
        // Status "1" makes the gate open the web page for the returned URL instead of the splash,
        // passing it as the "url" extra.
        backend.gateStatus = "1";
        backend.gateUrl = backend.baseUrl() + "/download";
        Activity web = next(Robolectric.buildActivity(StarActivity.class).setup().get());
        assertTrue(web instanceof MWeb);
        assertEquals(backend.gateUrl, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void regionFlagFollowsTheBackendsAnswer() {
        prefs.setFirst(false);
        StubApi.region = "cn";
        assertFalse(prefs.getInland());
        splashFromGate();
        // The flag is set only after the region answer comes back. waitFor therefore lets the
        // looper run for up to 10 s rather than asserting at once.
        assertTrue(waitFor(prefs::getInland));
    }
}
