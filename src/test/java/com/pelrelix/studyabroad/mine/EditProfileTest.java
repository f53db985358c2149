/*
 * Robolectric tests that drive the profile editor, the education-entry screen and the
 * email-binding screen by taps and typing, then check the stub backend's "users" and "educations"
 * rows, the app preferences and the Me tab. Before each test a backend is obtained and "Mia" is
 * signed in; the resulting id is the openid every backend lookup filters on. Some tests change the
 * user row first and only then open the editor, so the screen loads those values. After each test
 * Mine.restore() is called.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.mine.edit.EditProfileActivity;
import com.pelrelix.studyabroad.ui.mine.edit.education.EducationInfoActivity;
import com.pelrelix.studyabroad.ui.mine.edit.email.BindEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Edit profile details, education history and account bindings. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Stub backend shared with the screens; the tests read and seed its tables directly.
     */
    private StubBackend backend;
    /**
     * Openid of the signed-in user, used as the key into "users" and "educations".
     */
    private String me;

    /**
     * JUnit runs this even when a test's assertion fails, so the restore happens after every test.
     */
    @After
    public void tearDown() {
        Mine.restore();
    }

    /**
     * Signs in before each test, so every screen opened afterwards acts for this user.
     */
    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
    }

    /**
     * Looks the row up on each call so assertions see what the screens wrote. The tests also put
     * values into the returned map before opening the editor and expect the screen to show them.
     */
    private Map<String, Object> user() {
        return backend.store.find("users", "openid", me);
    }

    /**
     * The nickname field filling in marks the profile as loaded; without the wait, later
     * assertions could read the empty fields shown before loading.
     */
    private static Activity editor() {
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> !text(edit, R.id.et_mime_name).isEmpty());
        return edit;
    }

    /**
     * Changes every detail field through its own picker, saves once, then checks the backend row,
     * the preferences, the Me tab and a freshly opened editor.
     */
    @Test
    public void editDetailsFromTheMeTabAndSave() {
        MainActivity main = Mine.mineTab();
        tap(main, R.id.tv_mine_edit);
        Activity edit = Mine.next(main);
        assertTrue(edit instanceof EditProfileActivity);
        assertTrue(waitFor(() -> "Mia".equals(text(edit, R.id.et_mime_name))));
        assertEquals("Computer Science", text(edit, R.id.tv_mime_major));

        type(edit, R.id.et_mime_name, "Mia Chen");
        type(edit, R.id.et_mime_signature, "Go Cardinal");
        tap(edit, R.id.ll_mime_sex);
        Mine.sheet("女");
        tap(edit, R.id.ll_mime_age);
        Mine.spin(0, "1999年");
        tap(dialog(), "确定");
        // The age shown depends on whether the birthday has passed this year, so both values are
        // accepted; if the current year minus 1999 is 26, "26" or "25" passes.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1999;
        assertTrue(text(edit, R.id.tv_mime_age).equals("" + age) || text(edit, R.id.tv_mime_age).equals("" + (age - 1)));
        tap(edit, R.id.ll_mime_area);
        // The area picker goes three levels deep: state, then county, then city. The label shows
        // only the first two, while the city is checked separately after reopening.
        Mine.tapItem(dialog(), "New York");
        Mine.tapItem(dialog(), "New York County");
        Mine.tapItem(dialog(), "New York");
        assertEquals("New York · New York County", text(edit, R.id.tv_mime_area));
        tap(edit, R.id.ll_mime_domestic_city);
        Mine.spin(0, "广东");
        Mine.spin(1, "深圳");
        tap(dialog(), "确定");
        assertEquals("广东 深圳", text(edit, R.id.tv_mime_domestic_city));
        tap(edit, R.id.ll_mime_major);
        Mine.pick(edit, major -> Mine.tapItem(major.getWindow().getDecorView(), "Electrical Engineering"));
        assertEquals("Electrical Engineering", text(edit, R.id.tv_mime_major));
        tap(edit, R.id.ll_mime_shcool);   // the school, changed last, keeps the edits not yet saved
        Activity school = Mine.next(edit);
        type(school, R.id.et_home_school_search, "harvard");
        Mine.tapItem(school.getWindow().getDecorView(), "Harvard University");
        assertTrue(waitFor(() -> "Harvard University".equals(text(edit, R.id.tv_mime_shcool))));
        assertEquals("Mia Chen", text(edit, R.id.et_mime_name));

        // The title bar's right-hand text is the save action; a successful save toasts and closes
        // the editor.
        Mine.tapTitleRight(edit);
        assertTrue(toasted("保存成功"));
        assertTrue(edit.isFinishing());
        Map<String, Object> u = user();
        assertEquals("Mia Chen", u.get("nick_name"));
        assertEquals("Go Cardinal", u.get("signature"));
        assertEquals("女", u.get("sex"));
        assertTrue(String.valueOf(u.get("birth_day")).startsWith("1999-"));
        assertEquals("New York", u.get("usa_province"));
        assertEquals("New York County", u.get("usa_county"));
        assertEquals("New York", u.get("usa_city"));
        assertEquals("广东", u.get("province"));
        assertEquals("深圳", u.get("city"));
        assertEquals("m12", u.get("major_id"));
        assertEquals("Electrical Engineering", u.get("major_name"));
        assertEquals("Harvard University", u.get("school_name"));
        // The nickname is also written to the app preferences, and the Me tab that opened the
        // editor refreshes to show the new name and signature.
        assertEquals("Mia Chen", AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication()).getNickName());
        assertTrue(waitFor(() -> "Mia Chen".equals(text(main, R.id.tv_mine_name))));
        assertEquals("Go Cardinal", text(main, R.id.tv_mine_signature));

        // A new editor loads from the backend, proving the saved values round-trip, including the
        // city that the area label hides.
        Activity again = editor();
        assertEquals("New York · New York County", text(again, R.id.tv_mime_area));
        assertEquals("New York", text(again, R.id.tv_mime_city));
        assertEquals("Electrical Engineering", text(again, R.id.tv_mime_major));
    }

    /**
     * A nickname of spaces only counts as empty. A signature holding a sensitive word is refused
     * with a dialog naming the word.
     */
    @Test
    public void nicknameIsRequiredAndSensitiveWordsAreShown() {
        Activity edit = editor();
        type(edit, R.id.et_mime_name, "  ");
        Mine.tapTitleRight(edit);
        assertTrue(toasted("昵称不能为空"));
        type(edit, R.id.et_mime_name, "Mia");
        type(edit, R.id.et_mime_signature, "代考 找我");
        Mine.tapTitleRight(edit);
        assertTrue(waitFor(() -> dialog() != null && Mine.texts(dialog()).contains("代考")));
        // The editor stays open and the backend signature keeps its seeded value, so nothing was
        // saved.
        assertFalse(edit.isFinishing());
        assertEquals("Hello from Stanford", user().get("signature"));
    }

    /**
     * The album choice starts an outside picker, answered here with a picture; the app's own crop
     * screen is then confirmed. The upload must land under the backend's files path and be
     * mirrored in the preferences.
     */
    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        Uri picture = Mine.picture();
        Activity edit = editor();
        tap(edit, R.id.iv_mime_icon);
        Mine.sheet("从相册选取");
        Mine.answer(edit, new Intent().setData(picture));
        Mine.pick(edit, crop -> tap(crop.getWindow().getDecorView(), "确定"));
        assertTrue(toasted("头像修改成功"));
        String avatar = String.valueOf(user().get("head_img"));
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "/files/"));
        assertEquals(avatar, AppPreferencesHelper.getAppPreferencesHelper(RuntimeEnvironment.getApplication()).getHeadImg());
        assertFalse(edit.isFinishing());
    }

    /**
     * Starts from an empty education list and adds one entry.
     */
    @Test
    public void addThenDeleteAnEducationEntry() {
        Activity edit = editor();
        RecyclerView list = edit.findViewById(R.id.rv_education);
        assertEquals(0, Mine.items(list));
        tap(edit, R.id.tv_mine_add_education);
        Activity add = Mine.next(edit);
        assertTrue(add instanceof EducationInfoActivity);
        type(add, R.id.et_education_school, "Lowell High School");
        type(add, R.id.et_education_major, "Science");
        // The start date is confirmed without spinning, so the picker's default gives "2016-09";
        // moving only the end year to 2020 keeps that month, giving "2020-09".
        tap(add, R.id.tv_education_start);
        tap(dialog(), "确定");
        tap(add, R.id.tv_education_end);
        Mine.spin(0, "2020年");
        tap(dialog(), "确定");
        assertEquals("2016-09", text(add, R.id.tv_education_start));
        assertEquals("2020-09", text(add, R.id.tv_education_end));
        Mine.tapTitleRight(add);
        assertTrue(toasted("保存成功"));
        assertTrue(add.isFinishing());
        assertTrue(waitFor(() -> Mine.items(list) == 1));
        assertEquals("Lowell High School Science 2016-09 - 2020-09", Mine.rows(list).replace(" |", ""));
        List<Map<String, Object>> rows = backend.store.where("educations", "openid", me);
        assertEquals(1, rows.size());

        // Deleting goes through the row's delete icon and a confirmation dialog, and must empty
        // both the list and the backend table.
        Mine.clickIn(list, 0, R.id.iv_education_del);
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> Mine.items(list) == 0));
        assertTrue(backend.store.where("educations", "openid", me).isEmpty());
    }

    /**
     * A seeded entry is opened, checked against each validation rule in turn, then saved as an
     * edit.
     */
    @Test
    public void educationRulesAndEditingAnEntry() {
        // Inserted before the editor opens so the list loads it.
        backend.store.insert("educations", StubApi.map("openid", me, "school_name", "北京四中", "major", "理科",
                "start_time", "2015-09", "end_time", "2018-06"));
        Activity edit = editor();
        RecyclerView list = edit.findViewById(R.id.rv_education);
        assertTrue(waitFor(() -> Mine.items(list) == 1));
        Mine.clickRow(list, 0);
        Activity entry = Mine.next(edit);
        assertEquals("北京四中", text(entry, R.id.et_education_school));
        assertEquals("2018-06", text(entry, R.id.tv_education_end));

        type(entry, R.id.et_education_school, "");
        Mine.tapTitleRight(entry);
        assertTrue(toasted("请输入学校名称"));
        type(entry, R.id.et_education_school, "北京四中");
        type(entry, R.id.et_education_major, "");
        Mine.tapTitleRight(entry);
        assertTrue(toasted("请输入专业"));
        type(entry, R.id.et_education_major, "文科");
        tap(entry, R.id.tv_education_end);
        // An end year of 2014 falls before the 2015-09 start and is rejected; 2019 keeps the
        // seeded month and gives 2019-06.
        Mine.spin(0, "2014年");
        tap(dialog(), "确定");
        Mine.tapTitleRight(entry);
        assertTrue(toasted("毕业时间不能早于入学时间"));
        tap(entry, R.id.tv_education_end);
        Mine.spin(0, "2019年");
        tap(dialog(), "确定");
        Mine.tapTitleRight(entry);
        assertTrue(toasted("保存成功"));
        assertTrue(waitFor(() -> Mine.rows(list).contains("文科 2015-09 - 2019-06")));
        // Still one row after saving, so editing updates the entry instead of adding a second.
        List<Map<String, Object>> rows = backend.store.where("educations", "openid", me);
        assertEquals(1, rows.size());
        assertEquals("文科", rows.get(0).get("major"));

        // A screen opened with no entry and no times picked fails on the date check once school
        // and major are filled in.
        Activity blank = Robolectric.buildActivity(EducationInfoActivity.class).setup().get();
        type(blank, R.id.et_education_school, "MIT");
        type(blank, R.id.et_education_major, "Physics");
        Mine.tapTitleRight(blank);
        assertTrue(toasted("请选择在校时间"));
    }

    @Test
    public void bindAnEmailThenUnbindIt() {
        // Cleared so the editor starts with the email unbound.
        user().put("email", "");
        Activity edit = editor();
        assertEquals("未绑定", text(edit, R.id.tv_mime_binding_email));
        tap(edit, R.id.ll_mime_email);
        Activity bind = Mine.next(edit);
        assertTrue(bind instanceof BindEmailActivity);
        String email = me + "@school.edu";
        type(bind, R.id.et_bind_email, email);
        tap(bind, R.id.tv_bind_email_code);
        assertTrue(toasted("验证码已发送至邮箱"));
        // The code is read from the backend's store, keyed by the address it was sent to, as a
        // user would read it from the mail.
        type(bind, R.id.et_bind_email_code, backend.store.codes.get(email));
        tap(bind, R.id.tv_bind_email_submit);
        assertTrue(toasted("绑定成功"));
        assertTrue(bind.isFinishing());
        assertEquals(email, user().get("email"));
        assertTrue(waitFor(() -> email.equals(text(edit, R.id.tv_mime_binding_email))));

        // Tapping a bound email asks for confirmation and then unbinds, leaving an empty string in
        // the row.
        tap(edit, R.id.ll_mime_email);
        tap(dialog(), "确定");
        assertTrue(toasted("已解除绑定"));
        assertEquals("", user().get("email"));
        assertTrue(waitFor(() -> "未绑定".equals(text(edit, R.id.tv_mime_binding_email))));
    }

    /**
     * Checks what the binding rows allow: an unbound third party can't be bound from here, the
     * mobile can't be unbound, and a bound WeChat can be.
     */
    @Test
    public void bindingRules() {
        user().put("email", "");
        user().put("wechat", "Mia WX");
        user().put("wechat_id", "wx-mia");
        Activity edit = editor();
        assertEquals("Mia WX", text(edit, R.id.tv_mime_binding_wx));
        assertEquals("未绑定", text(edit, R.id.tv_mime_binding_fb));
        // an unbound third party is bound by signing in with it
        tap(edit, R.id.ll_mime_fb);
        assertTrue(toasted("请使用Facebook登录以绑定Facebook"));
        // the mobile is the login account
        tap(edit, R.id.ll_mime_mobile);
        tap(dialog(), "确定");
        assertTrue(toasted("手机号是登录账号，不能解除绑定"));
        tap(edit, R.id.ll_mime_wx);
        tap(dialog(), "确定");
        assertTrue(toasted("已解除绑定"));
        assertEquals("", user().get("wechat"));
        assertTrue(waitFor(() -> "未绑定".equals(text(edit, R.id.tv_mime_binding_wx))));

        // The email screen is opened directly to run its checks in order: address format, an
        // address the test expects another account to hold, a missing code and a wrong code.
        Activity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        type(bind, R.id.et_bind_email, "not-an-address");
        tap(bind, R.id.tv_bind_email_code);
        assertTrue(toasted("请输入正确的邮箱地址"));
        type(bind, R.id.et_bind_email, "alice@example.com");
        tap(bind, R.id.tv_bind_email_code);
        assertTrue(toasted("该邮箱已绑定其他账号"));
        type(bind, R.id.et_bind_email, me + "@mail.com");
        tap(bind, R.id.tv_bind_email_submit);
        assertTrue(toasted("请输入验证码"));
        type(bind, R.id.et_bind_email_code, "000000");
        tap(bind, R.id.tv_bind_email_submit);
        assertTrue(toasted("验证码错误"));
        // None of the failures closes the screen.
        assertFalse(bind.isFinishing());
    }
}
