/*
 * Walks a newly registered account through the sign-up steps against the stub store. Erin is
 * inserted in setUp with a mobile and a password but an empty nickname, avatar and school, and
 * logging in lands her on BasicInfoActivity. The helpers basicInfo, otherInfo, schoolInfo and
 * invitationCode each log in again and build on the one before, skipping a step through the title
 * bar's right button. Screens opened for a result (album, camera, crop, school search, major) are
 * answered through Steps.answer and Steps.pick. The tests check screen order and the values
 * written to Erin's row and to the preferences; the users and uploads tables go to Steps.keep.
 */
package com.pelrelix.studyabroad.login;

import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.login.Steps.answer;
import static com.pelrelix.studyabroad.login.Steps.dialog;
import static com.pelrelix.studyabroad.login.Steps.first;
import static com.pelrelix.studyabroad.login.Steps.loginScreen;
import static com.pelrelix.studyabroad.login.Steps.pick;
import static com.pelrelix.studyabroad.login.Steps.tap;
import static com.pelrelix.studyabroad.login.Steps.tapItem;
import static com.pelrelix.studyabroad.login.Steps.tapText;
import static com.pelrelix.studyabroad.login.Steps.tapTitleRight;
import static com.pelrelix.studyabroad.login.Steps.text;
import static com.pelrelix.studyabroad.login.Steps.toast;
import static com.pelrelix.studyabroad.login.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.chooseschool.ChooseSchoolActivity;
import com.pelrelix.studyabroad.ui.register.invitationCode.InvitationCodeActivity;
import com.pelrelix.studyabroad.ui.register.otherinfo.OtherInfoActivity;
import com.pelrelix.studyabroad.ui.register.schoolinfo.SchoolInfoActivity;
import com.pelrelix.studyabroad.ui.splash.SplashActivity;
import com.star.masklibrary.StarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * The sign-up steps a new account walks after registering: avatar and nickname, sex,
 * birthday and home city, US area, school and major (or a default school), then an invitation code,
 * arriving at the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpProfileTest {

    private StubBackend backend;
    private AppPreferencesHelper prefs;
    /**
     * The row map from insert. Tests read results from it and also write to it (nickname, school
     * fields) to set the state that the next login sees.
     */
    private Map<String, Object> erin;
    private Runnable restore;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        restore = Steps.keep(backend, "users", "uploads");
        prefs = AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setFirst(false);
        // invite_code "ERIN01" is Erin's own code, which the invitation test types to get the
        // self-invite refusal.
        erin = backend.store.insert("users", StubApi.map("openid", "ue", "account", "13600136000",
                "mobile", "13600136000", "area_code", "86", "password", "e14fcd72fc01736928c70c08a0328de5",
                "nick_name", "", "head_img", "", "school_id", "", "school_name", "", "logo", "", "invited_by", "",
                "invite_code", "ERIN01"));
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /** Erin, registered but without a profile, logs in and lands on the first sign-up step. */
    private Activity basicInfo() {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_login_tab_accounte);
        type(login, R.id.et_login_accounte_accounte, "13600136000");
        type(login, R.id.et_login_accounte_psd, "123456");
        tap(login, R.id.tv_login_login);
        Activity basic = next(login);
        assertTrue(basic instanceof BasicInfoActivity);
        return basic;
    }

    private Activity otherInfo() {
        // Skips the avatar and nickname step; callers assert the type of the screen that follows.
        Activity basic = basicInfo();
        tapTitleRight(basic);
        return next(basic);
    }

    private Activity schoolInfo() {
        Activity other = otherInfo();
        tapTitleRight(other);
        Activity school = next(other);
        assertTrue(school instanceof SchoolInfoActivity);
        return school;
    }

    /** Erin's school step ends with the default school. */
    private Activity invitationCode() {
        // The nickname is written to the row before logging in, so the invitation screen has a
        // name to show.
        erin.put("nick_name", "Erin");
        Activity school = schoolInfo();
        tapTitleRight(school);
        Activity invite = next(school);
        assertTrue(invite instanceof InvitationCodeActivity);
        return invite;
    }

    private static Uri picture() throws IOException {
        // Writes an 800x600 PNG into the cache directory and returns its file Uri, used as the
        // album's answer.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** The camera: writes a real photo behind the address the app handed it. */
    private static void takePhoto(Intent camera) {
        // Fills the EXTRA_OUTPUT Uri that the app put in the camera intent. An IOException is
        // rethrown as an AssertionError because this method serves as a callback that cannot throw
        // checked exceptions.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedAndUploadedThenNicknameSaved() throws IOException {
        // The permissions are granted up front, so choosing album or camera goes straight to the
        // intent without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity basic = basicInfo();
        tap(basic, R.id.iv_basic_avatar);
        // In the picker list, item 1 opens the album (ACTION_PICK) and item 0 the camera
        // (ACTION_IMAGE_CAPTURE), as the next assertions show.
        shadowOf(first(dialog(), ListView.class)).performItemClick(1);
        assertEquals(Intent.ACTION_PICK, answer(basic, new Intent().setData(picture())).getAction());
        // The crop screen is confirmed by tapping "确定" in its window, and that is what triggers
        // the upload.
        pick(basic, crop -> tapText(crop.getWindow().getDecorView(), "确定"));
        toast("上传成功");
        List<Map<String, Object>> uploads = backend.store.table("uploads");
        // The count after the album upload marks the index where the camera upload's row will
        // appear.
        int fromAlbum = uploads.size();
        tap(basic, R.id.iv_basic_avatar);
        shadowOf(first(dialog(), ListView.class)).performItemClick(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(basic, null, SignUpProfileTest::takePhoto).getAction());
        pick(basic, crop -> tapText(crop.getWindow().getDecorView(), "确定"));
        // The upload lands some time after the crop is confirmed, so the test waits for a new row;
        // that row must carry Erin's openid.
        TestSupport.waitFor(() -> uploads.size() > fromAlbum);
        Map<String, Object> upload = uploads.get(fromAlbum);
        assertEquals("ue", upload.get("openid"));

        type(basic, R.id.et_basic_nickname, "E");
        // A one-character nickname keeps Next disabled.
        assertFalse(basic.findViewById(R.id.tv_basic_next).isEnabled());
        type(basic, R.id.et_basic_nickname, "Erin");
        tap(basic, R.id.tv_basic_next);
        Activity other = next(basic);
        assertTrue(other instanceof OtherInfoActivity);
        assertEquals("Hi,Erin", text(other, R.id.tv_other_nickname));
        assertEquals("Erin", erin.get("nick_name"));
        // The saved head_img is the file name recorded for the camera upload, the later of the
        // two.
        assertEquals(upload.get("file"), erin.get("head_img"));
    }

    @Test
    public void sexBirthdayAndHomeCityAreSavedOrTheStepSkipped() {
        Activity other = otherInfo();
        // Next with nothing chosen asks for the birthday first, then the home city. Sex is set by
        // tapping the woman icon.
        tap(other, R.id.tv_other_next);
        toast("请选择生日");
        tap(other, R.id.iv_other_woman);
        tap(other, R.id.ll_other_birthday);
        tapText(dialog(), "确定");
        // Confirming the date dialog unchanged gives 1996-01-01; the city dialog likewise gives
        // "北京 北京", of which only "北京" is saved as city.
        assertEquals("1996-01-01", text(other, R.id.tv_other_birthday));
        tap(other, R.id.tv_other_next);
        toast("请选择国内城市");
        tap(other, R.id.ll_other_domestic_city);
        tapText(dialog(), "确定");
        assertEquals("北京 北京", text(other, R.id.tv_other_domestic_city));
        tap(other, R.id.tv_other_next);
        assertTrue(next(other) instanceof SchoolInfoActivity);
        assertEquals("女", erin.get("sex"));
        assertEquals("1996-01-01", erin.get("birth_day"));
        assertEquals("北京", erin.get("city"));

        // A second login reaches this step again, and skipping it through the title bar goes
        // straight to the school step.
        Activity skipped = otherInfo();
        tapTitleRight(skipped);
        assertTrue(next(skipped) instanceof SchoolInfoActivity);
    }

    @Test
    public void areaSchoolAndMajorArePickedAndBound() {
        Activity school = schoolInfo();
        // Next checks the city before the school.
        tap(school, R.id.tv_school_info_next);
        toast("请选择所在城市");
        tap(school, R.id.ll_school_info_city);
        // The city is chosen in three dialogs: state, then county, then city. The province line
        // shows "State · County".
        tapItem(dialog(), "California");
        tapItem(dialog(), "Santa Clara County");
        tapItem(dialog(), "Palo Alto");
        assertEquals("Palo Alto", text(school, R.id.tv_school_info_city));
        assertEquals("California · Santa Clara County", text(school, R.id.tv_school_info_province));
        tap(school, R.id.tv_school_info_next);
        toast("请选择学校");

        tap(school, R.id.et_school_info_school);
        pick(school, search -> {
            // The search screen is used only once emptyLayout is hidden. "stan ford", with a
            // space, still finds Stanford University.
            TestSupport.waitFor(() -> search.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
            type(search, R.id.et_school_search, "stan ford");
            tapItem(search.getWindow().getDecorView(), "Stanford University");
        });
        assertEquals("Stanford University", text(school, R.id.et_school_info_school));
        tap(school, R.id.ll_school_info_major);
        pick(school, major -> tapItem(major.getWindow().getDecorView(), "Computer Science"));
        assertEquals("Computer Science", text(school, R.id.tv_school_info_major));

        tap(school, R.id.tv_school_info_next);
        assertTrue(next(school) instanceof InvitationCodeActivity);
        // The school and major ids s1 and m11 come from the seeded data, and the US city and the
        // preference's school name are stored as well.
        assertEquals("s1", erin.get("school_id"));
        assertEquals("m11", erin.get("major_id"));
        assertEquals("Palo Alto", erin.get("usa_city"));
        assertEquals("Stanford University", prefs.getSchoolName());
    }

    @Test
    public void theSchoolMayBePickedBeforeTheCity() {
        Activity school = schoolInfo();
        tap(school, R.id.et_school_info_school);
        pick(school, search -> {
            TestSupport.waitFor(() -> search.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
            type(search, R.id.et_school_search, "stan ford");
            tapItem(search.getWindow().getDecorView(), "Stanford University");
        });
        tap(school, R.id.ll_school_info_city);
        tapItem(dialog(), "California");
        tapItem(dialog(), "Santa Clara County");
        tapItem(dialog(), "Palo Alto");
        // Picking the school before the city is allowed, and Next is enabled once both are set.
        assertTrue(school.findViewById(R.id.tv_school_info_next).isEnabled());
        tap(school, R.id.tv_school_info_next);
        assertTrue(next(school) instanceof InvitationCodeActivity);
        assertEquals("s1", erin.get("school_id"));
    }

    @Test
    public void aDefaultSchoolIsTakenOrNarrowedToASchoolOfTheState() {
        Activity school = schoolInfo();
        tap(school, R.id.ll_school_info_city);
        tapItem(dialog(), "New York");
        tapItem(dialog(), "Tompkins County");
        tapItem(dialog(), "Ithaca");
        tap(school, R.id.et_school_info_school);
        pick(school, search -> {
            TestSupport.waitFor(() -> search.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
            type(search, R.id.et_school_search, "other");
            // Choosing "Other US School" with an Ithaca city makes Next open ChooseSchoolActivity,
            // where a school is picked from a list (Cornell, s5).
            tapItem(search.getWindow().getDecorView(), "Other US School");
        });
        tap(school, R.id.tv_school_info_next);
        Activity choose = next(school);
        assertTrue(choose instanceof ChooseSchoolActivity);
        tapItem(choose.getWindow().getDecorView(), "Cornell University");
        assertTrue(next(choose) instanceof InvitationCodeActivity);
        assertEquals("s5", erin.get("school_id"));
        assertEquals("Cornell University", prefs.getSchoolName());

        // Clearing the school fields makes the row look as it did before the first choice when
        // schoolInfo logs in again.
        erin.put("school_id", "");
        erin.put("school_name", "");
        Activity skipped = schoolInfo();
        tapTitleRight(skipped);
        assertTrue(next(skipped) instanceof InvitationCodeActivity);
        // Skipping the school step stores the default school, s0 "Other US School".
        assertEquals("s0", erin.get("school_id"));
        assertEquals("Other US School", prefs.getSchoolName());
    }

    @Test
    public void invitationCodeLeadsToMainAndTheNextStartGoesStraightThere() {
        Activity invite = invitationCode();
        type(invite, R.id.et_invitation_code, "ALICE1");
        tap(invite, R.id.iv_invitation_next);
        assertTrue(next(invite) instanceof MainActivity);
        // "ALICE1" is u2's code, so Erin's invited_by becomes u2 and the flow ends on
        // MainActivity.
        assertEquals("u2", erin.get("invited_by"));

        // A fresh start from StarActivity goes through SplashActivity and straight on to
        // MainActivity, because the account is logged in with its sign-up finished.
        Activity splash = next(Robolectric.buildActivity(StarActivity.class).setup().get());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void invitationCodeIsCheckedOrSkipped() {
        Activity invite = invitationCode();
        assertEquals("Erin", text(invite, R.id.tv_invitation_name));
        // The refusals come in this order: an empty code, an unknown code, then Erin's own code.
        // Skipping still reaches MainActivity and leaves invited_by empty.
        tap(invite, R.id.iv_invitation_next);
        toast("请输入邀请码");
        type(invite, R.id.et_invitation_code, "NOSUCH");
        tap(invite, R.id.iv_invitation_next);
        toast("邀请码不存在");
        type(invite, R.id.et_invitation_code, "ERIN01");
        tap(invite, R.id.iv_invitation_next);
        toast("不能填写自己的邀请码");
        tap(invite, R.id.tv_invitation_skip);
        assertTrue(next(invite) instanceof MainActivity);
        assertEquals("", erin.get("invited_by"));
    }
}
