/*
 * Robolectric tests for the settings and invitation screens, run against the stub backend with one
 * signed-in user. Each test opens a screen, usually through the me tab, acts on it, and checks the
 * resulting toasts and started intents. It also checks the backend store, which records the
 * password hash, notice switches, feedback, follow notices and share statistics. The invitation
 * test swaps the application's static WeChat API for a recording proxy and puts the original back
 * in a finally block. The cache test tears Glide down first so the folder it measures belongs to
 * this test's app.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.mine.Mine.dialog;
import static com.pelrelix.studyabroad.mine.Mine.tap;
import static com.pelrelix.studyabroad.mine.Mine.text;
import static com.pelrelix.studyabroad.mine.Mine.toasted;
import static com.pelrelix.studyabroad.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.mine.invitation.InvitationActivity;
import com.pelrelix.studyabroad.ui.mine.setting.SettingActivity;
import com.pelrelix.studyabroad.ui.mine.setting.about.AboutActivity;
import com.pelrelix.studyabroad.ui.mine.setting.feedback.FeedBackActivity;
import com.pelrelix.studyabroad.ui.mine.setting.noticeSetting.NoticeSettingActivity;
import com.pelrelix.studyabroad.ui.mine.setting.resetPsw.ResetPswActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.star.masklibrary.StarActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Invitations, password, notification settings, feedback, cache and version, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Queried after each action to confirm what the screens saved.
     */
    private StubBackend backend;
    private String me;
    /**
     * Read to check which openid is stored after a login or a logout.
     */
    private AppPreferencesHelper prefs;

    @After
    public void tearDown() {
        Mine.restore();
    }

    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
        prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * The signed-in user's row. Tests read the password hash and notice flags from it after a
     * screen saves them.
     */
    private Map<String, Object> user() {
        return backend.store.find("users", "openid", me);
    }

    /** The settings screen, opened from the "me" tab's gear. */
    private static Activity settings(MainActivity main) {
        tap(main, R.id.iv_mine_setup);
        Activity settings = Mine.next(main);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    @Test
    public void inviteByPosterAndLinkAndSeeWhoJoined() throws Exception {
        // Ivy's invited_by field points at me, so the invitation screen counts her and lists her
        // row.
        String ivy = Mine.newUser(backend, "Ivy" + me);
        backend.store.find("users", "openid", ivy).put("invited_by", me);
        MainActivity main = Mine.mineTab();
        tap(main, R.id.iv_mine_invitation);
        Activity invite = Mine.next(main);
        assertTrue(invite instanceof InvitationActivity);
        assertTrue(waitFor(() -> "已邀请1人".equals(text(invite, R.id.tv_invite_num))));
        RecyclerView joined = invite.findViewById(R.id.rv_invite);
        assertTrue(Mine.rows(joined).contains("Ivy" + me));
        Mine.clickIn(joined, 0, R.id.iv_invite_icon);
        assertEquals(ivy, TestSupport.started(invite).getStringExtra("usopenid"));

        // save the poster to the album
        Mine.picture();
        // Saving the poster writes a jpg named after my openid into the app's cache path. Its
        // non-zero length shows the image was actually written.
        tap(invite, R.id.ll_invite_album);
        assertTrue(toasted("保存成功"));
        assertTrue(new File(AppUtils.getCacheFilePath(), "inviteCode" + me + ".jpg").length() > 0);

        // without WeChat nothing is sent
        tap(invite, R.id.ll_invite_weixin);
        assertTrue(toasted("未安装微信"));

        // A package with WeChat's package name in the shadow package manager makes the app treat
        // WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(invite.getPackageManager()).installPackage(weChat);
        // Kept so it can be restored in the finally block and so the proxy can forward other calls
        // to it.
        IWXAPI served = MyAppApplication.mWxApi;
        List<BaseReq> sent = new ArrayList<>();
        // The dynamic proxy over IWXAPI records each sendReq argument, so the test can inspect
        // what would have been shared.
        MyAppApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    // WeChat itself is not here: it opens as an installed WeChat would
                    return method.getName().equals("openWXApp") ? Boolean.TRUE : method.invoke(served, args);
                });
        try {
            tap(invite, R.id.ll_invite_weixin);
            assertTrue(waitFor(() -> sent.size() == 1));
            // With pager page 0, the WeChat button shares the poster as an image to a chat
            // session.
            SendMessageToWX.Req poster = (SendMessageToWX.Req) sent.get(0);
            assertTrue(poster.message.mediaObject instanceof WXImageObject);
            assertEquals(SendMessageToWX.Req.WXSceneSession, poster.scene);

            ((ViewPager) invite.findViewById(R.id.vp_invite)).setCurrentItem(1);
            // With page 1 selected, the timeline button shares a link instead. The link's URL ends
            // with my invite query and its description names me.
            tap(invite, R.id.ll_invite_pyq);
            assertTrue(waitFor(() -> sent.size() == 2));
            SendMessageToWX.Req link = (SendMessageToWX.Req) sent.get(1);
            assertTrue(((WXWebpageObject) link.message.mediaObject).webpageUrl.endsWith("/invite?openid=" + me));
            assertEquals("Mia邀请你加入留学圈", link.message.description);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, link.scene);
        } finally {
            // Restored even when an assertion fails, because the field is static and would
            // otherwise carry over into later tests.
            MyAppApplication.mWxApi = served;
        }
        // without Facebook's app the link goes to Facebook's web share; the poster can't go
        tap(invite, R.id.ll_invite_facebook);
        // The link share is checked through the started intent's component and the extras that
        // carry the invite URL.
        Intent feed = TestSupport.started(invite);
        assertEquals("com.facebook.FacebookActivity", feed.getComponent().getClassName());
        assertTrue(feed.getExtras().toString().contains("/invite?openid=" + me));
        ((ViewPager) invite.findViewById(R.id.vp_invite)).setCurrentItem(0);
        // Back on the poster page, the Facebook button only shows a toast.
        tap(invite, R.id.ll_invite_facebook);
        assertTrue(toasted("未安装facebook客户端"));
        // The share actions above are recorded as invite_share statistics for my openid, and five
        // such rows are expected.
        assertTrue(waitFor(() -> backend.store.where("statistics", "openid", me).stream()
                .filter(r -> "invite_share".equals(r.get("type"))).count() == 5));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        Activity settings = settings(Mine.mineTab());
        tap(settings, R.id.ll_setting_change);
        Activity reset = Mine.next(settings);
        assertTrue(reset instanceof ResetPswActivity);
        type(reset, R.id.et_reset_psw_old, "123456");
        type(reset, R.id.et_reset_psw_new, "654321");
        type(reset, R.id.et_reset_psw_confirm, "654321");
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("密码修改成功"));
        assertTrue(reset.isFinishing());
        // The store holds the MD5 of the new password, not the plain text.
        assertEquals(AppUtils.md5Encrypt("654321"), user().get("password"));

        // A fresh login screen checks the change end to end: the old password now fails, and the
        // new one signs in and stores my openid.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.ll_login_tab_accounte);
        type(login, R.id.et_login_accounte_accounte, me);
        type(login, R.id.et_login_accounte_psd, "123456");
        tap(login, R.id.tv_login_login);
        assertTrue(toasted("账号或密码错误"));
        type(login, R.id.et_login_accounte_psd, "654321");
        tap(login, R.id.tv_login_login);
        assertTrue(Mine.next(login) instanceof MainActivity);
        assertEquals(me, prefs.getOpenId());
    }

    @Test
    public void passwordRules() {
        // Launched directly. Each submit below trips one check while satisfying the earlier ones:
        // missing old password, new password under six characters, mismatched confirmation, new
        // equal to old, then an old password that does not match.
        Activity reset = Robolectric.buildActivity(ResetPswActivity.class).setup().get();
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("请输入原密码"));
        type(reset, R.id.et_reset_psw_old, "123456");
        type(reset, R.id.et_reset_psw_new, "abc");
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("新密码不能少于6位"));
        type(reset, R.id.et_reset_psw_new, "abcdef");
        type(reset, R.id.et_reset_psw_confirm, "abcdeg");
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("两次输入的新密码不一致"));
        type(reset, R.id.et_reset_psw_new, "123456");
        type(reset, R.id.et_reset_psw_confirm, "123456");
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("新密码不能与原密码相同"));
        type(reset, R.id.et_reset_psw_old, "wrong1");
        tap(reset, R.id.tv_reset_psw_submit);
        assertTrue(toasted("原密码错误"));
        // No rejected submit closes the screen.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void switchNotificationsOffAndOn() {
        MainActivity main = Mine.mineTab();
        Activity settings = settings(main);
        tap(settings, R.id.ll_setting_notification);
        Activity notice = Mine.next(settings);
        assertTrue(notice instanceof NoticeSettingActivity);
        // The fans switch starts on. Switching it off saves 0 to the user's notice_fans field.
        ch.ielse.view.SwitchView fans = notice.findViewById(R.id.sv_notice_setting_fans);
        assertTrue(waitFor(fans::isOpened));
        fans.performClick();
        assertTrue(waitFor(() -> !fans.isOpened()));
        assertEquals(0, user().get("notice_fans"));
        // a follow no longer makes a notice
        String zoe = Mine.newUser(backend, "Zoe" + me);
        try {
            // Calls the follow API directly as Zoe. With my fans notice off, no notice row is
            // written for me.
            Mine.post(backend, "/api/person/follow_add", "openid", zoe, "usopenid", me);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(backend.store.where("notices", "openid", me).isEmpty());

        // A fresh screen reloads the switches from the backend. The fans switch stays off, while
        // the untouched comment switch reads on.
        Activity again = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        ch.ielse.view.SwitchView fansAgain = again.findViewById(R.id.sv_notice_setting_fans);
        ch.ielse.view.SwitchView comment = again.findViewById(R.id.sv_notice_setting_comment);
        assertTrue(waitFor(comment::isOpened));
        assertFalse(fansAgain.isOpened());
        fansAgain.performClick();
        assertTrue(waitFor(fansAgain::isOpened));
        // Switching it back on stores 1.
        assertEquals(1, user().get("notice_fans"));
    }

    @Test
    public void sendFeedback() {
        Activity settings = settings(Mine.mineTab());
        tap(settings, R.id.ll_setting_feedback);
        Activity feedback = Mine.next(settings);
        assertTrue(feedback instanceof FeedBackActivity);
        tap(feedback, R.id.tv_feedback_submit);
        assertTrue(toasted("请输入反馈内容"));
        type(feedback, R.id.et_feedback_content, "Please add a dark mode");
        // The counter shows the typed length over a limit of 200. "Please add a dark mode" is 22
        // characters.
        assertEquals("22/200", text(feedback, R.id.tv_feedback_num));
        type(feedback, R.id.et_feedback_contact, "mia@example.com");
        tap(feedback, R.id.tv_feedback_submit);
        assertTrue(toasted("感谢您的反馈"));
        assertTrue(feedback.isFinishing());
        // The feedback is stored as an advices row for my openid, holding the content and the
        // contact.
        Map<String, Object> advice = backend.store.where("advices", "openid", me).get(0);
        assertEquals("Please add a dark mode", advice.get("content"));
        assertEquals("mia@example.com", advice.get("contact"));
    }

    @Test
    public void clearTheImageCacheAndSeeTheVersion() throws Exception {
        // Glide outlives a test; this test's app has its own cache folder
        Glide.tearDown();
        // Glide's default disk cache folder under the app cache directory. The 3 KB file written
        // into it is what the settings screen reports.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[3 * 1024]);
        }
        Activity settings = settings(Mine.mineTab());
        // 3 KB written gives a value such as 3.0KB. The pattern accepts 3.0 up to 9.9 KB, so small
        // extra files in the folder still pass.
        assertTrue(text(settings, R.id.tv_setting_cache).matches("[3-9]\\.\\dKB"));
        tap(settings, R.id.ll_setting_cache);
        assertTrue(Mine.texts(dialog()).contains("是否清除缓存？"));
        tap(dialog(), "确定");
        // Confirming sets the label to 0KB at once. The file itself disappears later, hence the
        // wait.
        assertEquals("0KB", text(settings, R.id.tv_setting_cache));
        assertTrue(waitFor(() -> !new File(cache, "picture.0").exists()));

        tap(settings, R.id.ll_setting_about);
        Activity about = Mine.next(settings);
        assertTrue(about instanceof AboutActivity);
        assertEquals("当前版本：1.0.0", text(about, R.id.tv_about_versions));
    }

    @Test
    public void logOutThenTheNextStartOpensTheLoginScreen() {
        MainActivity main = Mine.mineTab();
        Activity settings = settings(main);
        // Logging out clears the stored openid, opens the login screen, and finishes both the
        // settings and main activities.
        tap(settings, R.id.tv_setting_logout);
        assertTrue(Mine.next(settings) instanceof LoginActivity);
        assertEquals("", prefs.getOpenId());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // A new start through the splash activity then leads to the login screen, since no openid
        // is stored.
        Activity splash = TestSupport.next(Robolectric.buildActivity(StarActivity.class).setup().get());
        assertTrue(TestSupport.next(splash) instanceof LoginActivity);
    }
}
