/*
 * Drives the phone-binding screens in Robolectric against the StubBackend store. Each test inserts
 * Dave, a user with an empty mobile and area code, and logs him in by e-mail and password; that
 * login lands on RegBindMobileActivity. The tests then check what the binding, code and conflict
 * screens show, and what ends up in Dave's row and in the preferences. The users and follows
 * tables go to Steps.keep in setUp, and the Runnable it returns is run after each test.
 */
package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.login.Steps.dialog;
import static com.pelrelix.studyabroad.login.Steps.first;
import static com.pelrelix.studyabroad.login.Steps.loginScreen;
import static com.pelrelix.studyabroad.login.Steps.pickCountry;
import static com.pelrelix.studyabroad.login.Steps.tap;
import static com.pelrelix.studyabroad.login.Steps.tapText;
import static com.pelrelix.studyabroad.login.Steps.text;
import static com.pelrelix.studyabroad.login.Steps.toast;
import static com.pelrelix.studyabroad.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.code.RegBindMobileCodeActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.conflict.ConflictBindMobileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * An account signed in without a phone number binds one by SMS code; a number already
 * bound to another account is settled by choosing the account that keeps it and confirming by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {

    private StubBackend backend;
    private AppPreferencesHelper prefs;
    /**
     * The row map that insert returned. The tests read mobile and area_code straight from this
     * map, so they expect the backend's writes to land in this same object.
     */
    private Map<String, Object> dave;
    private Runnable restore;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Names every table these tests touch: users, because rows are inserted and rebound, and
        // follows, which the conflict screen's fan count is read from.
        restore = Steps.keep(backend, "users", "follows");
        prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setFirst(false);
        // The empty mobile and area_code are what send this login on to the binding screen instead
        // of the main screen, as bindScreen asserts.
        dave = backend.store.insert("users", StubApi.map("openid", "ud", "account", "dave@example.com",
                "email", "dave@example.com", "password", "e14fcd72fc01736928c70c08a0328de5", "mobile", "",
                "area_code", "", "nick_name", "Dave", "head_img", "", "school_id", "", "school_name", ""));
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /** Dave signs in by e-mail and password and is asked for a phone number, on the US code. */
    private Activity bindScreen() {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        type(login, R.id.et_login_accounte_accounte, "dave@example.com");
        type(login, R.id.et_login_accounte_psd, "123456");
        tap(login, R.id.tv_login_login);
        Activity bind = next(login);
        assertTrue(bind instanceof RegBindMobileActivity);
        // The US country is picked before any number is typed, so the ten-digit numbers below are
        // judged under +1 rather than the default code.
        tap(bind, R.id.tv_bind_mobile_country);
        pickCountry(bind, "美国");
        return bind;
    }

    @Test
    public void bindAPhoneBySmsCodeThenFillInTheProfile() {
        Activity bind = bindScreen();
        type(bind, R.id.et_bind_mobile_phone, "2025550199");
        tap(bind, R.id.tv_bind_mobile_getcode);
        Activity code = next(bind);
        assertTrue(code instanceof RegBindMobileCodeActivity);
        // The hint masks the middle of the number, keeping the first three and last four digits:
        // 2025550199 becomes 202***0199, after the label for the +1 code.
        assertEquals("验证码已发送至 美国区号（+1）202***0199", text(code, R.id.tv_securitycode_phone));
        // The store keeps each code it sent, keyed by phone number, so the test types the real
        // code instead of guessing one.
        type(code, R.id.et_securitycode_code, backend.store.codes.get("2025550199"));
        tap(code, R.id.tv_securitycode_login);
        assertTrue(next(code) instanceof BasicInfoActivity);
        assertEquals("2025550199", dave.get("mobile"));
        // The area code is stored as the bare digits "1", without the plus sign the picker shows.
        assertEquals("1", dave.get("area_code"));
    }

    @Test
    public void bindingChecksNumberAndCodeAndLeavingLogsOut() {
        Activity bind = bindScreen();
        // Five digits leave the get-code button disabled. The later 1025550199 has as many digits
        // as the accepted 2025550199 and is still refused when tapped, so the check is about the
        // number's form as well as its length.
        type(bind, R.id.et_bind_mobile_phone, "20255");
        assertFalse(bind.findViewById(R.id.tv_bind_mobile_getcode).isEnabled());
        type(bind, R.id.et_bind_mobile_phone, "1025550199");
        tap(bind, R.id.tv_bind_mobile_getcode);
        toast("请输入正确的手机号");
        type(bind, R.id.et_bind_mobile_phone, "2025550199");
        tap(bind, R.id.tv_bind_mobile_getcode);
        Activity code = next(bind);
        // Login is tapped with no code typed. Five digits disable the button, and six wrong digits
        // are submitted and refused; after all of this the mobile is still empty.
        tap(code, R.id.tv_securitycode_login);
        toast("请输入验证码");
        type(code, R.id.et_securitycode_code, "00000");
        assertFalse(code.findViewById(R.id.tv_securitycode_login).isEnabled());
        type(code, R.id.et_securitycode_code, "000000");
        tap(code, R.id.tv_securitycode_login);
        toast("验证码错误");
        assertEquals("", dave.get("mobile"));

        // Backing out of the binding screen without a bound number finishes the screen and clears
        // the stored openid, so leaving this step means logging out.
        assertEquals("ud", prefs.getOpenId());
        bind.onBackPressed();
        assertTrue(bind.isFinishing());
        assertTrue(TextUtils.isEmpty(prefs.getOpenId()));
    }

    /** Alice owns the number; Dave (no fans, no follows) keeps it on his own account. */
    @Test
    public void numberOfAnotherAccountIsMovedToTheChosenAccountAfterSmsCheck() {
        Activity bind = bindScreen();
        type(bind, R.id.et_bind_mobile_phone, "2025550101");
        tap(bind, R.id.tv_bind_mobile_getcode);
        // waitFor polls until the dialog's details button appears, because the conflict dialog
        // does not show up within the tap itself.
        assertTrue(TestSupport.waitFor(() -> Steps.find(dialog(), "查看详情") != null));
        tapText(dialog(), "查看详情");
        Activity conflict = next(bind);
        assertTrue(conflict instanceof ConflictBindMobileActivity);
        assertEquals("手机号 202***0101 已绑定以下账号", text(conflict, R.id.tv_conflict_title));
        assertEquals("Alice", text(conflict, R.id.tv_conflict_name));
        // The expected fan count is derived from the seed follows rows whose usopenid is u2, so it
        // follows whatever the seed data holds.
        assertEquals(String.valueOf(backend.store.where("follows", "usopenid", "u2").size()),
                text(conflict, R.id.tv_conflict_fans));
        assertEquals("活跃度较高", text(conflict, R.id.tv_conflict_liveness));
        assertEquals("Dave", text(conflict, R.id.tv_now_name));

        // Selecting ll_now, Dave's row, makes his account the one that keeps the number.
        tap(conflict, R.id.ll_now);
        tap(conflict, R.id.tv_conflict_login);
        assertTrue(TestSupport.waitFor(() -> Steps.find(dialog(), "验证手机号") != null));
        // The verify dialog repeats the code checks: an empty code and a wrong code are both
        // refused, and u2 keeps the number.
        tapText(dialog(), "登录");
        toast("请输入验证码");
        first(dialog(), EditText.class).setText("000000");
        tapText(dialog(), "登录");
        toast("验证码错误");
        assertEquals("2025550101", backend.store.find("users", "openid", "u2").get("mobile"));

        tap(conflict, R.id.tv_conflict_login);
        // The condition also requires the dialog to be shown, not just findable, before the real
        // code is typed into its first EditText.
        assertTrue(TestSupport.waitFor(() -> Steps.find(dialog(), "验证手机号") != null && dialog().isShown()));
        first(dialog(), EditText.class).setText(backend.store.codes.get("2025550101"));
        tapText(dialog(), "登录");
        assertTrue(next(conflict) instanceof BasicInfoActivity);
        // After the SMS check the number moves: Dave's row gets it and u2's mobile is emptied.
        assertEquals("2025550101", dave.get("mobile"));
        assertEquals("", backend.store.find("users", "openid", "u2").get("mobile"));
    }
}
