/*
 * Drives the forgotten-password screen, opened from the forget link on the account tab of the
 * login screen, against the stub store. The users table goes to Steps.keep and the returned
 * Runnable runs after each test. One test resets u1's password with an SMS code and then logs in
 * as "demo" with the new password. The other walks the refusals in the order the screen raises
 * them and confirms u1's stored password is unchanged.
 */
package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.login.Steps.loginScreen;
import static com.pelrelix.studyabroad.login.Steps.pickCountry;
import static com.pelrelix.studyabroad.login.Steps.tap;
import static com.pelrelix.studyabroad.login.Steps.toast;
import static com.pelrelix.studyabroad.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.login.forget.ForgetPswActivity;
import com.pelrelix.studyabroad.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password from the login screen's "forget" link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPswTest {

    /**
     * The value the refusal test expects u1's password field to still hold after every attempt
     * fails.
     */
    private static final String OLD = "e10adc3949ba59abbe56e057f20f883e";
    private StubBackend backend;

    private Runnable restore;

    @After
    public void tearDown() {
        restore.run();
    }

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        restore = Steps.keep(backend, "users");
    }

    private Activity forgetScreen() {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        tap(login, R.id.tv_login_forget);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPswActivity);
        return forget;
    }

    @Test
    public void resetPasswordBySmsThenLogInWithIt() {
        Activity forget = forgetScreen();
        tap(forget, R.id.tv_forget_country);
        // Choosing the US code is what makes 2025550100 acceptable; the refusal test shows the
        // same number rejected under the default code.
        pickCountry(forget, "美国");
        type(forget, R.id.et_forget_phone, "2025550100");
        tap(forget, R.id.tv_forget_getcode);
        // The code is waited for in the store rather than read at once, because it is not
        // guaranteed to exist as soon as the tap returns.
        assertTrue(TestSupport.waitFor(() -> backend.store.codes.containsKey("2025550100")));
        type(forget, R.id.et_forget_code, backend.store.codes.get("2025550100"));
        type(forget, R.id.et_forget_password, "newpass1");
        tap(forget, R.id.tv_forget_submit);
        toast("密码已重置，请重新登录");
        assertTrue(forget.isFinishing());
        // The backend stores the AppUtils.md5Encrypt form of the new password, so the expectation
        // hashes "newpass1" the same way.
        assertEquals(AppUtils.md5Encrypt("newpass1"), backend.store.find("users", "openid", "u1").get("password"));

        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        // "demo" is the account that resolves to u1, so logging in with the new password and
        // reaching MainActivity proves the reset took effect.
        type(login, R.id.et_login_accounte_accounte, "demo");
        type(login, R.id.et_login_accounte_psd, "newpass1");
        tap(login, R.id.tv_login_login);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void resetChecksNumberCodeAndPasswordAndShowsRefusals() {
        Activity forget = forgetScreen();
        // Under the default code the US number is refused as malformed. 13700137000 passes the
        // format check but is refused as unregistered, so registration is checked after format.
        type(forget, R.id.et_forget_phone, "2025550100");
        tap(forget, R.id.tv_forget_getcode);
        toast("请输入正确的手机号");
        type(forget, R.id.et_forget_phone, "13700137000");
        tap(forget, R.id.tv_forget_getcode);
        toast("该手机号未注册");

        tap(forget, R.id.tv_forget_country);
        pickCountry(forget, "美国");
        type(forget, R.id.et_forget_phone, "2025550100");
        // With the US code picked, the checks run in this order: a missing code first, then a
        // password shorter than six characters, then the code's value.
        tap(forget, R.id.tv_forget_submit);
        toast("请输入验证码");
        type(forget, R.id.et_forget_code, "000000");
        type(forget, R.id.et_forget_password, "12345");
        tap(forget, R.id.tv_forget_submit);
        toast("请输入6-16位密码");
        tap(forget, R.id.tv_forget_getcode);
        // This only makes sure a real code exists, so that "000000" is refused as a mismatch; the
        // return value is not asserted.
        TestSupport.waitFor(() -> backend.store.codes.containsKey("2025550100"));
        type(forget, R.id.et_forget_password, "newpass1");
        tap(forget, R.id.tv_forget_submit);
        toast("验证码错误");
        // The screen stays open after a wrong code, and the expectation against OLD proves nothing
        // was written.
        assertFalse(forget.isFinishing());
        assertEquals(OLD, backend.store.find("users", "openid", "u1").get("password"));
    }
}
