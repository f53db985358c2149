/*
 * Covers the login screen's three ways in against the stub store: account and password, phone
 * number plus SMS code (default +86 or a picked country), and WeChat. For WeChat the app launches
 * the mini program, and the answer comes back through WXEntryActivity to the login screen. Each
 * test checks the screen reached next (MainActivity, BasicInfoActivity or RegBindMobileActivity)
 * and what AppPreferencesHelper holds. WeChat's side is played by swapping MyAppApplication.mWxApi
 * for a recording proxy and by building WeChat's reply intent by hand.
 */
package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.login.Steps.loginScreen;
import static com.pelrelix.studyabroad.login.Steps.pickCountry;
import static com.pelrelix.studyabroad.login.Steps.tap;
import static com.pelrelix.studyabroad.login.Steps.text;
import static com.pelrelix.studyabroad.login.Steps.toast;
import static com.pelrelix.studyabroad.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileActivity;
import com.pelrelix.studyabroad.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Log in with account and password, with phone and SMS code, with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    @Test
    public void accountAndPasswordLogInToMainAndAreRememberedForNextTime() {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        type(login, R.id.et_login_accounte_accounte, "demo");
        type(login, R.id.et_login_accounte_psd, "123456");
        tap(login, R.id.tv_login_login);
        assertTrue(next(login) instanceof MainActivity);
        // A successful login stores u1's openid, mobile and school name. Reopening the login
        // screen prefills the account field with "demo".
        assertEquals("u1", prefs.getOpenId());
        assertEquals("2025550100", prefs.getMobile());
        assertEquals("Stanford University", prefs.getSchoolName());
        assertEquals("demo", text(loginScreen(), R.id.et_login_accounte_accounte));
    }

    @Test
    public void accountLoginChecksFieldsAndShowsTheRefusal() {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        // The refusals come in this order: an empty account, then a password shorter than six
        // characters, then wrong credentials. After all three no openid is stored.
        tap(login, R.id.tv_login_login);
        toast("请输入手机号或邮箱");
        type(login, R.id.et_login_accounte_accounte, "alice@example.com");
        type(login, R.id.et_login_accounte_psd, "12345");
        tap(login, R.id.tv_login_login);
        toast("请输入6-16位密码");
        type(login, R.id.et_login_accounte_psd, "654321");
        tap(login, R.id.tv_login_login);
        toast("账号或密码错误");
        assertTrue(TextUtils.isEmpty(prefs.getOpenId()));
    }

    @Test
    public void phoneAndSmsCodeWithPickedCountryLogInToMain() {
        LoginActivity login = loginScreen();
        // The default code is +86, and the code row stays hidden until a code has been sent.
        assertEquals("+86", text(login, R.id.tv_login_phone_country));
        assertEquals(View.GONE, login.findViewById(R.id.ll_login_phone_code).getVisibility());
        tap(login, R.id.tv_login_phone_country);
        pickCountry(login, "美国");
        assertEquals("+1", text(login, R.id.tv_login_phone_country));
        type(login, R.id.et_login_phone_phone, "2025550101");
        tap(login, R.id.et_login_phone_getcode);
        toast("验证码已发送");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_phone_code).getVisibility());
        // The hint names the picked code, +1, ahead of the number.
        assertTrue(text(login, R.id.tv_login_phone_hint).startsWith("验证码已发送至 +1 "));
        type(login, R.id.et_login_phone_code, backend.store.codes.get("2025550101"));
        tap(login, R.id.tv_login_login);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("u2", prefs.getOpenId());
        assertEquals("1", prefs.getAreaCode());
    }

    @Test
    public void phoneLoginChecksNumberAndCodeAndANewNumberStartsSignUp() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_phone_phone, "2025550101");
        tap(login, R.id.et_login_phone_getcode);
        // Under +86 the US number is refused before any code is sent, which is why the codes map
        // is still empty.
        toast("请输入正确的手机号");
        assertTrue(backend.store.codes.isEmpty());
        type(login, R.id.et_login_phone_phone, "13800138000");
        // Login is tapped before any code is requested, so the missing-code prompt comes first.
        tap(login, R.id.tv_login_login);
        toast("请输入验证码");
        tap(login, R.id.et_login_phone_getcode);
        toast("验证码已发送");
        type(login, R.id.et_login_phone_code, "000000");
        tap(login, R.id.tv_login_login);
        toast("验证码错误");
        type(login, R.id.et_login_phone_code, backend.store.codes.get("13800138000"));
        tap(login, R.id.tv_login_login);
        // 13800138000 belongs to no account, so the correct code creates one with area_code "86",
        // stores its openid, and goes on to BasicInfoActivity.
        assertTrue(next(login) instanceof BasicInfoActivity);
        Map<String, Object> user = backend.store.find("users", "mobile", "13800138000");
        assertEquals(user.get("openid"), prefs.getOpenId());
        assertEquals("86", user.get("area_code"));
    }

    @Test
    public void weChatIconOpensTheMiniProgramOrSaysWeChatIsMissing() {
        LoginActivity login = loginScreen();
        tap(login, R.id.iv_login_weixi);
        // With no com.tencent.mm package installed, the icon only shows a toast and sends nothing.
        toast("未安装微信");

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a PackageInfo under WeChat's package name in the shadow package manager makes
        // the app's installed check pass.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        // served keeps the real API object, so the proxy can forward to it and the finally block
        // can put it back.
        IWXAPI served = MyAppApplication.mWxApi;
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records the argument of each sendReq call and forwards every call to served
        // unchanged.
        MyAppApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(served, args);
                });
        try {
            tap(login, R.id.iv_login_weixi);
        } finally {
            MyAppApplication.mWxApi = served;
        }
        // Exactly one request is sent, and it is a WXLaunchMiniProgram.Req aimed at the login page
        // path.
        assertEquals(1, sent.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("pages/weixinLogin/weixinLogin", req.path);
    }

    /**
     * WeChat hands its answer to the app's entry: the login mini program's sign-in code, which the
     * backend stand-in (in WeChat's place) gave out for a WeChat profile.
     */
    @Test
    public void weChatAnswerLogsInOrCreatesTheAccountThenAsksForAPhone() {
        // The sex value 2 in this profile is expected to come out as "女" on the created user.
        backend.store.insert("wx_profiles", StubApi.map("openid", "wx-o1", "unionid", "wx-u1",
                "nickname", "Wei", "sex", 2, "headimgurl", ""));
        // Each answer goes to a freshly built LoginActivity, because weChatAnswers hands the
        // entry's result to it through newIntent.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(login, backend.store.wxCode("wx-o1"));
        Activity bind = next(login.get());
        assertTrue(bind instanceof RegBindMobileActivity);
        // The binding screen is opened with platform "wechat", which tells it where the account
        // came from.
        assertEquals("wechat", bind.getIntent().getStringExtra("platform"));
        Map<String, Object> user = backend.store.find("users", "wechat_id", "wx-u1");
        assertNotNull(user);
        assertEquals("Wei", prefs.getNickName());
        assertEquals("女", user.get("sex"));

        // A second answer for the same WeChat profile leaves the number of users unchanged and
        // logs into the same openid, so the account is reused rather than duplicated.
        int users = backend.store.table("users").size();
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(again, backend.store.wxCode("wx-o1"));
        assertTrue(next(again.get()) instanceof RegBindMobileActivity);
        assertEquals(users, backend.store.table("users").size());
        assertEquals(user.get("openid"), prefs.getOpenId());

        weChatAnswers(Robolectric.buildActivity(LoginActivity.class).setup(), "a code WeChat never gave");
        toast("invalid credential");   // WeChat refuses the token it never gave, as it words it
    }

    /**
     * Opens the app's WeChat entry with the answer as WeChat sends it (its SDK checks the checksum),
     * and hands what the entry starts to the login screen under it.
     */
    private static void weChatAnswers(ActivityController<LoginActivity> login, String code) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The sign-in code travels in extMsg, and toBundle writes the response's fields into the
        // extras.
        resp.extMsg = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The checksum extra is computed from the same content string, SDK version and package
        // name placed in the other extras, so those values have to change together.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry finishes at once, and the activity it started is delivered to the login screen
        // as a new intent, where the login continues.
        assertTrue(entry.isFinishing());
        login.newIntent(shadowOf(entry).getNextStartedActivity());
    }
}
