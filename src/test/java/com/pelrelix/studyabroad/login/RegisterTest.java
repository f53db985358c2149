/*
 * Exercises registration against the stub store, with the users table going to Steps.keep and the
 * returned Runnable run after each test. One path is the login screen's register link: a +86
 * number, an SMS code and a password lead to BasicInfoActivity. The other is the title bar's right
 * button, which opens e-mail registration and leads on to RegBindMobileActivity. Each success test
 * then reopens the login screen and shows that the account field is remembered and that tapping
 * login alone gets back in.
 */
package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.login.Steps.loginScreen;
import static com.pelrelix.studyabroad.login.Steps.tap;
import static com.pelrelix.studyabroad.login.Steps.tapTitleRight;
import static com.pelrelix.studyabroad.login.Steps.toast;
import static com.pelrelix.studyabroad.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.register.RegisterActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileActivity;
import com.pelrelix.studyabroad.ui.register.email.EmailRegisterActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Register with phone number, SMS code and password, or with an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubBackend backend;
    private AppPreferencesHelper prefs;

    private Runnable restore;

    @After
    public void tearDown() {
        restore.run();
    }

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        restore = Steps.keep(backend, "users");
        prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setFirst(false);
    }

    private Activity registerScreen() {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_register);
        Activity register = next(login);
        assertTrue(register instanceof RegisterActivity);
        return register;
    }

    @Test
    public void registerByPhoneReachesBasicInfoAndTheAccountLogsIn() {
        Activity register = registerScreen();
        type(register, R.id.et_regiseter_phone, "13900139000");
        tap(register, R.id.tv_register_getcode);
        toast("验证码已发送");
        type(register, R.id.et_register_code, backend.store.codes.get("13900139000"));
        type(register, R.id.et_register_password, "abc123");
        // Next is enabled once the number, the code and a six-character password are filled in;
        // the refusal test shows a five-character password keeps it disabled.
        assertTrue(register.findViewById(R.id.tv_register_next).isEnabled());
        tap(register, R.id.tv_register_next);
        assertTrue(next(register) instanceof BasicInfoActivity);
        Map<String, Object> user = backend.store.find("users", "mobile", "13900139000");
        // The password is stored as AppUtils.md5Encrypt of the typed text, and the new account's
        // openid is already saved, so registering also logs in.
        assertEquals(AppUtils.md5Encrypt("abc123"), user.get("password"));
        assertEquals(user.get("openid"), prefs.getOpenId());

        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        assertEquals("13900139000", Steps.text(login, R.id.et_login_accounte_accounte));
        tap(login, R.id.tv_login_login);
        // Logging in again still lands on BasicInfoActivity, because the profile of the new phone
        // account is still empty.
        assertTrue(next(login) instanceof BasicInfoActivity);
        assertEquals(user.get("openid"), prefs.getOpenId());
        assertEquals("13900139000", prefs.getMobile());
    }

    @Test
    public void userAgreementOpensInTheWebScreen() {
        TextView title = registerScreen().findViewById(R.id.tv_regiseter_title);
        // The title holds exactly one ClickableSpan, and the span's start and end offsets cut out
        // the text "服务协议".
        ClickableSpan[] links = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("服务协议", title.getText().subSequence(((Spanned) title.getText()).getSpanStart(links[0]),
                ((Spanned) title.getText()).getSpanEnd(links[0])).toString());
        // Clicking the span with the title view starts the next activity from the view's context.
        // The web view must have loaded LoginActivity.USER_AGREEMENT_URL.
        links[0].onClick(title);
        Activity web = next((Activity) title.getContext());
        assertTrue(web instanceof WebActivity);
        assertEquals(LoginActivity.USER_AGREEMENT_URL,
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void registerByPhoneRefusesTakenNumberAndWrongCode() {
        Activity register = registerScreen();
        // A US-form number is refused under the default +86 code.
        type(register, R.id.et_regiseter_phone, "2025550100");
        tap(register, R.id.tv_register_getcode);
        toast("请输入正确的手机号");
        type(register, R.id.et_regiseter_phone, "13900139000");
        // A wrong code is refused only after the password is long enough to enable Next, and no
        // user row is created for the number.
        type(register, R.id.et_register_code, "000000");
        type(register, R.id.et_register_password, "abc12");
        assertFalse(register.findViewById(R.id.tv_register_next).isEnabled());
        type(register, R.id.et_register_password, "abc123");
        tap(register, R.id.tv_register_next);
        toast("验证码错误");
        assertNull(backend.store.find("users", "mobile", "13900139000"));

        // Writing the number straight into seed user u3's row makes it taken, so the next code
        // request is refused as already registered.
        backend.store.find("users", "openid", "u3").put("mobile", "13900139000");
        tap(register, R.id.tv_register_getcode);
        toast("该手机号已注册，请直接登录");
    }

    @Test
    public void registerByEmailGoesOnToPhoneBindingAndTheAccountLogsIn() {
        Activity register = registerScreen();
        tapTitleRight(register);
        Activity email = next(register);
        assertTrue(email instanceof EmailRegisterActivity);
        type(email, R.id.et_email_register_email, "carol@example.com");
        type(email, R.id.et_email_register_password, "abc123");
        tap(email, R.id.tv_email_register_next);
        Activity bind = next(email);
        assertTrue(bind instanceof RegBindMobileActivity);
        // The binding screen is told the account came from e-mail.
        assertEquals("email", bind.getIntent().getStringExtra("platform"));
        Map<String, Object> user = backend.store.find("users", "email", "carol@example.com");
        assertEquals(user.get("openid"), prefs.getOpenId());

        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        assertEquals("carol@example.com", Steps.text(login, R.id.et_login_accounte_accounte));
        tap(login, R.id.tv_login_login);
        // An e-mail account has no phone yet, so logging in again returns to the binding screen.
        assertTrue(next(login) instanceof RegBindMobileActivity);
    }

    @Test
    public void registerByEmailChecksTheAddressAndRefusesATakenOne() {
        Activity email = registerScreen();
        tapTitleRight(email);
        email = next(email);
        // A five-character password keeps Next disabled. Once it is fixed, "carol@example" is
        // refused by the tap, not by the button state.
        type(email, R.id.et_email_register_email, "carol@example");
        type(email, R.id.et_email_register_password, "abc12");
        assertFalse(email.findViewById(R.id.tv_email_register_next).isEnabled());
        type(email, R.id.et_email_register_password, "abc123");
        tap(email, R.id.tv_email_register_next);
        toast("请输入正确的邮箱地址");
        type(email, R.id.et_email_register_email, "Alice@example.com");
        tap(email, R.id.tv_email_register_next);
        toast("该邮箱已注册，请直接登录");
        assertFalse(email.isFinishing());
    }
}
