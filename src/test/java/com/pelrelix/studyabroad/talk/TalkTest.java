/*
 * Robolectric tests that drive the messages tab of `MainActivity`, the create-group dialog, a
 * group's `ConversationActivity` with its class timetable, and the group note editor against a
 * `StubBackend`. Each test gets a fresh backend and a newly signed-in user from `setUp`, then
 * seeds rows straight into the backend store or the IM client before opening screens through the
 * `Talk` helpers. Work on the screens finishes asynchronously, so checks poll with `waitFor`
 * rather than asserting at once. Most tests check both what the screen shows and the rows the
 * backend store ends up holding.
 */
package com.pelrelix.studyabroad.talk;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.talk.Talk.dialog;
import static com.pelrelix.studyabroad.talk.Talk.list;
import static com.pelrelix.studyabroad.talk.Talk.tap;
import static com.pelrelix.studyabroad.talk.Talk.text;
import static com.pelrelix.studyabroad.talk.Talk.titles;
import static com.pelrelix.studyabroad.talk.Talk.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.group.GroupNoteInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.mine.notice.NoticeActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.ConversationActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.timetable.GroupTimetableFragment;
import com.pelrelix.studyabroad.ui.talk.group.note.add.GroupNoteAddActivity;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The messages tab with its group list under the notice header, creating a
 * group, a chat and its class timetable, and group notes.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    /**
     * Built anew for every test; tests insert fixture rows into its store and read saved rows back
     * from it to check what a screen sent.
     */
    private StubBackend backend;
    /**
     * Openid of the user signed in for this test, also used as the IM user id; being new each
     * time, no groups, chats or notes carry over from other tests.
     */
    private String me;

    @Before
    public void setUp() {
        // Must come before `newUser`, which copies u1's row from this backend's store and signs
        // the copy in.
        backend = TestSupport.backend();
        me = Talk.newUser(backend, "Tina");
    }

    @Test
    public void tabsCountUnreadChatsAndOfferTheNotificationSettings() {
        // alice posts in a group the user has open and writes to the user privately
        RongIMClient im = RongIMClient.getInstance();
        // Connecting as the user and obtaining et1 gives the user that group conversation; the
        // next `connect` switches to u2, so both messages below are sent by u2.
        im.connect("ry_" + me, null);
        im.obtainConversation(Conversation.ConversationType.GROUP, "et1", "CS 106A");
        im.connect("ry_u2", null);
        im.obtainConversation(Conversation.ConversationType.GROUP, "et1", null);
        im.sendMessage(Conversation.ConversationType.GROUP, "et1", TextMessage.obtain("Review tonight?"), null);
        // One group message and one private message, so each tab badge is expected to read "1".
        im.sendMessage(Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("Hi!"), null);
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are switched off here, and the tab is then expected to show its
        // notification-settings bar.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        ActivityController<MainActivity> controller = Talk.talkTab();
        MainActivity main = controller.get();
        View group = main.findViewById(R.id.tv_group_unread);
        View personal = main.findViewById(R.id.tv_private_unread);
        // The badges fill in asynchronously, so both must be visible before their texts are read.
        assertTrue(waitFor(() -> group.getVisibility() == View.VISIBLE && personal.getVisibility() == View.VISIBLE));
        assertEquals("1", text(group, R.id.tv_group_unread));
        assertEquals("1", text(personal, R.id.tv_private_unread));
        // The per-group unread count for et1 matches the single group message posted above.
        assertTrue(waitFor(() -> GroupUtils.getInstance(app).get("et1") == 1));

        View bar = main.findViewById(R.id.ll_talk_setting);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(main.findViewById(R.id.tv_talk_setting));
        // `getNextStartedActivity` also removes that intent from the queue of started activities.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        click(main.findViewById(R.id.iv_talk_close));
        assertEquals(View.GONE, bar.getVisibility());

        // reading the private chat clears its badge once the tab shows again
        click(main.findViewById(R.id.tv_private_chat));
        // `titles` skips header views, so a size of 1 means exactly one private conversation row.
        ListView privates = list(main, false);
        assertTrue(waitFor(() -> titles(privates).size() == 1));
        // Position equal to the header count is the first conversation row.
        shadowOf(privates).performItemClick(privates.getHeaderViewsCount());
        assertTrue(next(main) instanceof ConversationActivity);
        // Pausing and resuming makes the tab show again; only the private chat was read, so only
        // its badge goes.
        controller.pause().resume();
        assertTrue(waitFor(() -> personal.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    @Test
    public void groupListShowsMyGroupsUnderTheNoticeHeaderAndRefreshes() {
        // Joined before the tab opens, so the first load of the group list already includes et1.
        Talk.join(backend, me, "et1");
        MainActivity main = Talk.talkTab().get();
        ListView groups = list(main, true);
        assertTrue(waitFor(() -> titles(groups).contains("CS 106A")));
        // The notice header is filled from the backend and shows its unread count next to it.
        assertTrue(waitFor(() -> "新学期课程表上线".equals(text(groups, R.id.tv_talk_notice_content))));
        assertEquals("2", text(groups, R.id.tv_talk_notice_unread_message));
        assertEquals(View.VISIBLE, groups.findViewById(R.id.fv_talk_notice_unread_view).getVisibility());

        // a group joined elsewhere shows after a pull, labelled as a course group
        String math = "g" + System.nanoTime();
        // A unique id keeps this group apart from groups inserted by other tests; type 1 is the
        // kind expected to be labelled as a course group below.
        backend.store.insert("groups", StubApi.map("id", math, "etopenid", "et3", "type", 1, "name", "MATH 51",
                "number", "MATH 51", "img", "", "group_name", "", "notice", "", "owner", "u2"));
        Talk.join(backend, me, math);
        ((SmartRefreshLayout) ((View) groups.getParent())).autoRefresh();
        // The pull refresh reloads the list from the backend, so the new membership only shows
        // after it.
        assertTrue(waitFor(() -> titles(groups).contains("MATH 51")));
        // Adapter positions count the header rows; e.g. with one header and MATH 51 at title index
        // 1 the position is 2.
        int position = groups.getHeaderViewsCount() + titles(groups).indexOf("MATH 51");
        // Passing a null convertView builds a fresh row view whose type label can be read.
        assertEquals("课友小分队", text(groups.getAdapter().getView(position, null, groups), R.id.tv_group_type));

        // The notice text's parent is the clickable header row.
        click((View) groups.findViewById(R.id.tv_talk_notice_content).getParent());
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the create-group dialog and picks its course (search result row) and professor. */
    private MainActivity addDialog(String course, int row, String professor) {
        // Each "创建" tap before a field is filled toasts the name of the missing field; `toasted`
        // clears toasts so the next check waits for a fresh one.
        MainActivity main = Talk.talkTab().get();
        click(main.findViewById(R.id.iv_talk_add));
        tap(dialog(), "创建");
        assertTrue(toasted(main.getString(R.string.group_add_dialog_name)));
        tap(dialog(), main.getString(R.string.group_add_dialog_name));
        // `pick` opens the picker the dialog started for a result, searches and taps the given
        // row, then hands the picker's result back to the main screen.
        Talk.pick(main, picker -> Talk.search(picker, R.id.et_addeasy_course, R.id.rv_course, course, row));
        tap(dialog(), "创建");
        assertTrue(toasted(main.getString(R.string.group_add_dialog_professor)));
        tap(dialog(), main.getString(R.string.group_add_dialog_professor));
        // The professor search always picks result row 1.
        Talk.pick(main, picker -> Talk.search(picker, R.id.et_addeasy_professor, R.id.rv_professor, professor, 1));
        return main;
    }

    @Test
    public void createdGroupOpensItsChatAndJoinsTheGroupList() {
        // Row 0 of the course search result for this keyword.
        MainActivity main = addDialog("Robotics Lab", 0, "Carter");
        ListView groups = list(main, true);
        View card = dialog();
        // The card shows the picked course and the professor's full name from the picker results.
        assertNotNull(Talk.find(card, "Robotics Lab"));
        assertNotNull(Talk.find(card, "Emily Carter"));
        // The card's first text field takes the group number.
        Talk.input(card).setText("ME 210");
        tap(card, "创建");
        assertTrue(waitFor(() -> titles(groups).contains("ME 210")));
        // The created group is looked up by the number typed above; its owner must be the
        // signed-in user.
        Map<String, Object> group = backend.store.find("groups", "number", "ME 210");
        assertEquals(me, group.get("owner"));
        // `open` skips other queued intents until one targets `ConversationActivity`; the chat's
        // data URI carries the new group's id and number.
        Intent chat = Talk.open(main, ConversationActivity.class).getIntent();
        assertEquals(group.get("id"), chat.getData().getQueryParameter("targetId"));
        assertEquals("ME 210", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void missingNumberIsAskedForAndARefusedOneIsToldWhy() {
        // This time row 1 of the course search result is picked.
        MainActivity main = addDialog("CS 106A", 1, "Chen");
        tap(dialog(), "创建");
        // Creating with no number typed toasts the number prompt.
        assertTrue(toasted(main.getString(R.string.group_add_dialog_number)));
        Talk.input(dialog()).setText("代考 101");
        tap(dialog(), "创建");
        // A number containing a listed word is refused with a toast naming that word.
        assertTrue(toasted("内容包含敏感词：代考。请修改后再提交"));
        // No membership row exists for the user, so the refused group was not joined.
        assertEquals(0, backend.store.where("group_members", "openid", me).size());
    }

    @Test
    public void tappedGroupOpensItsChatWhereAMessageIsSent() {
        Talk.join(backend, me, "et1");
        // The tap opens the chat; the title then shows the member count in brackets, e.g. "CS
        // 106A(2)" for two member rows.
        Activity chat = Talk.openChat("CS 106A");
        int members = backend.store.where("group_members", "gopenid", "et1").size();
        assertTrue(waitFor(() -> ("CS 106A(" + members + ")").equals(text(chat, R.id.tv_title))));
        View screen = chat.getWindow().getDecorView();
        Talk.input(screen).setText("Hello class");
        tap(screen, "发送");
        assertTrue(waitFor(() -> Talk.find(screen, "Hello class") != null));
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "et1");
        // The IM history's last message must come from the user, not from seeded traffic.
        assertEquals(me, sent.get(sent.size() - 1).getSenderUserId());
    }

    /** The page of the given school week in the chat's timetable pager. */
    private static Fragment week(ConversationActivity chat, int week) {
        // Fragments without a view are not built yet and are skipped.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupTimetableFragment && f.getView() != null && ((ChatTableRep.DataBean.ListsBean)
                    f.getArguments().getSerializable("listsBean")).getSchool_week() == week) {
                return f;
            }
        }
        // Returns null until the page exists, so callers can poll with `waitFor`.
        return null;
    }

    private static View card(Fragment host) {
        List<Fragment> cards = host.getChildFragmentManager().getFragments();
        // The first child fragment of a week page is taken as the day's card dialog; null when
        // none is shown yet, again for polling.
        return cards.isEmpty() ? null : ((DialogFragment) cards.get(0)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void chatTimetableDaysRunSundayToSaturdayWhereTheWeekStartsOnMonday() {
        // A 12-week semester with week 3 current, so the page for week 3 is the one checked.
        Talk.semester(backend, me, 12, 3);
        Talk.join(backend, me, "et1");
        // The class is on day 2 of week 3 only.
        Talk.course(backend, me, "Programming Methodology", "CS 106A", "Emily Carter", "et1", 2,
                "10:00", "12:00", "3", "Gates B01");
        // The locale's week starts on Monday, to check that the chat timetable ignores that.
        Talk.mondayFirst(() -> {
            ConversationActivity chat = Talk.openChat("CS 106A");
            ViewPager weeks = chat.findViewById(R.id.vp_timetable);
            assertTrue(waitFor(() -> weeks.getAdapter() != null));
            // The timetable pager only shows after this icon is tapped.
            click(chat.findViewById(R.id.iv_timetable));
            assertTrue(waitFor(() -> week(chat, 3) != null));
            RecyclerView days = week(chat, 3).getView().findViewById(R.id.rv_timetable);
            List<?> data = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
            // The seven day rows run Sunday to Saturday in order: i = 0 gives `Calendar.SUNDAY`
            // (1) and i = 6 gives SATURDAY (7).
            for (int i = 0; i < 7; i++) {
                assertEquals(Calendar.SUNDAY + i, Talk.weekday(
                        ((ChatTableRep.DataBean.ListsBean.ListDayBean) data.get(i)).getTimeStamp()));
            }
        });
    }

    @Test
    public void courseAddedFromTheChatShowsInItsWeekAndOpensTheDaysCard() {
        Talk.semester(backend, me, 12, 3);
        Talk.join(backend, me, "et1");
        ConversationActivity chat = Talk.openChat("CS 106A");
        View notAdded = chat.findViewById(R.id.ll_not_timetable);
        // With no class yet for this group, the "not added" view shows.
        assertTrue(waitFor(() -> notAdded.getVisibility() == View.VISIBLE));

        click(chat.findViewById(R.id.tv_add));
        Activity form = next(chat);
        // The form opened from the chat comes pre-filled with the group's professor.
        assertEquals("Emily Carter", text(form, R.id.tv_editing_easy_teach));
        // Row 0 of class times: day 1 (Monday, as day 0 is Sunday), 9:00 to 10:00, and no weeks
        // given, so all weeks.
        Talk.classTime(form, 0, 1, 9, 10);
        tap(form.getWindow().getDecorView(), "保存");
        assertTrue(waitFor(form::isFinishing));

        View table = chat.findViewById(R.id.ll_timetable);
        // Both conditions are needed: the table switches visible and the week 3 page is built.
        assertTrue(waitFor(() -> table.getVisibility() == View.VISIBLE && week(chat, 3) != null));
        assertEquals(View.GONE, notAdded.getVisibility());
        Fragment owner = week(chat, 3);
        RecyclerView days = owner.getView().findViewById(R.id.rv_timetable);
        // Day rows are indexed from Sunday, so row 1 is Monday, which now holds the one class.
        assertEquals("1节课", text(Talk.row(days, 1), R.id.tv_group_timetable_time));
        click(Talk.row(days, 0));
        // Row 0 is Sunday, which has no class, so a toast is shown instead of a card.
        assertTrue(Talk.toasted("该日还没课程，快去添加吧"));

        click(Talk.row(days, 1));
        assertTrue(waitFor(() -> card(owner) != null
                && "Programming MethodologyCS 106A".equals(text(card(owner), R.id.tv_group_course_card_name))));
        View details = card(owner);
        // The time line matches the hours chosen in the form, 9 and 10.
        assertTrue(waitFor(() -> Talk.find(details, "周一 09:00 - 10:00") != null));
        assertEquals("Emily Carter", text(details, R.id.tv_group_course_card_professor));

        // From the chat: a reminder the day before the class
        View remind = TimetableTest.remindDialog(details.findViewById(R.id.iv_group_course_card_remind));
        // Row 4 of the reminder times is expected to save a lead time of 1440 minutes, that is 24
        // × 60.
        click(Talk.row(remind.findViewById(R.id.rv_time), 4));
        click(remind.findViewById(R.id.tv_time_remind_selection_confirm));
        assertTrue(Talk.toasted("设置提醒成功"));
        Map<String, Object> row = backend.store.where("timetable", "openid", me).get(0);
        assertEquals(1, row.get("is_time"));
        assertEquals(1440, row.get("time_pre_min"));
        // The fake calendar is expected to hold ten events for the one class.
        assertEquals(10, FakeCalendar.EVENTS.size());
        assertEquals("明日上课提醒，记得提前备课哦", FakeCalendar.EVENTS.get(0).getAsString(CalendarContract.Events.TITLE));
        // The remind icon is shown selected once a reminder is set.
        assertTrue(details.findViewById(R.id.iv_group_course_card_remind).isSelected());
    }

    @Test
    public void addingWithoutASemesterOpensItsSetup() {
        Talk.join(backend, me, "et1");
        ConversationActivity chat = Talk.openChat("CS 106A");
        assertTrue(waitFor(() -> chat.findViewById(R.id.ll_not_timetable).getVisibility() == View.VISIBLE));
        click(chat.findViewById(R.id.tv_add));
        // With no semester saved, adding a class opens semester setup instead of the course form.
        assertTrue(next(chat) instanceof ConfigCurriculumActivity);
    }

    /** The group note editor of CS 106A with a note handed in, as no screen of the app does (there is no group note list). */
    private GroupNoteAddActivity editor(GroupNoteInfoRep.DataBean data) {
        // Granting storage permissions up front lets the editor skip asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A null `dataBean` gives an empty editor for a new note; a non-null one opens it
        // pre-filled.
        return Robolectric.buildActivity(GroupNoteAddActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupNoteAddActivity.class).putExtra("gopenid", "et1").putExtra("dataBean", data)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The backend's answer to a form post, as the missing note list and detail screens would get it. */
    private String post(String path, String... form) throws Exception {
        // Arguments are name/value pairs; an odd trailing item is dropped by the `i + 1` check,
        // e.g. ("openid", me, "gopenid", "et1") posts two fields.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Runs synchronously against the stub backend's base URL and returns the raw response
        // body.
        return new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path).post(body.build()).build())
                .execute().body().string();
    }

    @Test
    public void newPrivateNoteWithAPictureIsSavedToTheGroup() throws Exception {
        Talk.join(backend, me, "et1");
        // Granted before the editor opens, so picking from the gallery does not wait on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConversationActivity chat = Talk.openChat("CS 106A");
        // The path to the editor runs from the chat's details icon through the group info screen's
        // note row.
        click(chat.findViewById(R.id.iv_details));
        Activity info = next(chat);
        click(info.findViewById(R.id.ll_group_info_note));
        GroupNoteAddActivity note = (GroupNoteAddActivity) next(info);
        type(note, R.id.et_note_add_title, "Week 3 recap");
        type(note, R.id.et_note_add_content, "Loops and decomposition");

        RecyclerView images = note.findViewById(R.id.rv_image);
        Talk.galleryPick(note, () -> {
            // Tapping image row 0 opens the action sheet from which the gallery is chosen.
            click(Talk.row(images, 0));
            Talk.sheet("从相册选取");
        }, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // The picked picture adds a row, so the image list holds two.
        assertTrue(waitFor(() -> Talk.count(images) == 2));

        click(note.findViewById(R.id.ll_note_add_type));
        Talk.sheet("私密笔记");
        // Turns anonymity on, saved as `is_anonymous` 1.
        click(note.findViewById(R.id.sv_note_add_anonymity));
        tap(note.getWindow().getDecorView(), "发布");
        assertTrue(toasted("上传成功"));
        // A successful upload finishes the editor.
        assertTrue(note.isFinishing());

        Map<String, Object> saved = null;
        // Keeps the last matching note row.
        for (Map<String, Object> n : backend.store.where("notes", "openid", me)) {
            saved = n;
        }
        assertEquals("Week 3 recap", saved.get("title"));
        assertEquals("et1", saved.get("gopenid"));
        // Choosing the private type saves `is_pay` as 2.
        assertEquals(2, saved.get("is_pay"));
        assertEquals(1, saved.get("is_anonymous"));
        // The picture was uploaded, so the note stores a backend file URL, not a local path.
        assertTrue(String.valueOf(saved.get("imgs")).startsWith(backend.baseUrl() + "/files/"));
        // The author sees the note in the group's list.
        assertTrue(post("/api/group_note/index", "openid", me, "gopenid", "et1").contains("Week 3 recap"));
        // private: not listed to the group's other members
        assertTrue(!post("/api/group_note/index", "openid", "u3", "gopenid", "et1").contains("Week 3 recap"));
    }

    @Test
    public void openedNoteIsPrefilledAndSavedInPlace() throws Exception {
        Talk.join(backend, me, "et1");
        // `is_pay` 0 is expected to show as the public type in the editor.
        String nopenid = String.valueOf(backend.store.insert("notes", StubApi.map(
                "openid", me, "gopenid", "et1", "etopenid", "et1", "title", "Draft", "content", "To do",
                "imgs", "", "label", "期中", "is_pay", 0, "is_anonymous", 0, "read_num", 0, "add_time", 1)).get("id"));
        // the note as its detail screen gets it (group_note/info)
        String json = post("/api/group_note/info", "openid", me, "nopenid", nopenid);
        // The info response is parsed the same way the app's model would parse it.
        GroupNoteInfoRep.DataBean data = new Gson().fromJson(json, GroupNoteInfoRep.class).getData();

        GroupNoteAddActivity note = editor(data);
        assertEquals("Draft", ((TextView) note.findViewById(R.id.et_note_add_title)).getText().toString());
        assertEquals("公开笔记", ((TextView) note.findViewById(R.id.tv_note_add_type)).getText().toString());
        type(note, R.id.et_note_add_title, "Final");
        tap(note.getWindow().getDecorView(), "发布");
        assertTrue(toasted("上传成功"));
        Map<String, Object> saved = backend.store.find("notes", "id", nopenid);
        assertEquals("Final", saved.get("title"));
        // The label was never edited, so it keeps its value, showing the save updated the existing
        // row.
        assertEquals("期中", saved.get("label"));

        // empty fields are asked for before anything is sent
        GroupNoteAddActivity empty = editor(null);
        tap(empty.getWindow().getDecorView(), "发布");
        // Title is checked before content.
        assertTrue(toasted(empty.getString(R.string.note_add_title)));
        type(empty, R.id.et_note_add_title, "Only a title");
        tap(empty.getWindow().getDecorView(), "发布");
        assertTrue(toasted(empty.getString(R.string.note_add_content)));
        // Still exactly one note for the user: the edit did not add a row, and the empty attempts
        // sent nothing.
        assertEquals(1, backend.store.where("notes", "openid", me).size());
    }
}
