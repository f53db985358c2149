/*
 * Robolectric tests of group QR codes and group settings against the stub backend. Native graphics
 * mode lets QR pictures be real bitmaps that can be encoded and decoded. scan feeds a picture to
 * the scanner through a gallery pick, and the scanner opens the group's page. info builds a fresh
 * group owned by the user, then opens its chat and its settings; membership and conversation then
 * read the user's member row and the IM client's conversation for that group. The tests check
 * screens, toasts, backend rows and chat state.
 */
package com.pelrelix.studyabroad.talk;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.talk.Talk.dialog;
import static com.pelrelix.studyabroad.talk.Talk.tap;
import static com.pelrelix.studyabroad.talk.Talk.text;
import static com.pelrelix.studyabroad.talk.Talk.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.ConversationActivity;
import com.pelrelix.studyabroad.ui.talk.group.floor.GroupFloorActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.GroupInfoActivity;
import com.pelrelix.studyabroad.ui.talk.scan.ScanActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Scanning a group's QR picture, its landing page and joining, and the settings
 * screen of a group the user owns (name, switches, leaving, notice, members, QR card).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupTest {

    private StubBackend backend;
    private String me;
    /**
     * Set by info and read by membership and conversation, so those helpers only work after info
     * has run.
     */
    private String group;
    /**
     * The chat the settings were opened from; the leaving test checks that it finishes too.
     */
    private ConversationActivity chat;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        me = Talk.newUser(backend, "Tina");
        // Camera and storage are granted up front, because the scanner and the gallery pick need
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the scanner from the messages tab and picks the picture from the gallery. */
    private static ScanActivity scan(Bitmap picture) {
        Activity main = Talk.talkTab().get();
        click(main.findViewById(R.id.iv_talk_scan));
        // next returns the activity that the click started.
        ScanActivity scan = (ScanActivity) next(main);
        Talk.galleryPick(scan, () -> click(scan.findViewById(R.id.iv_scan_photo)), picture);
        return scan;
    }

    private static GroupFloorActivity floorOf(String group) {
        // The code text follows the app's group QR format, with the current time in seconds, u3 as
        // sharer and the group id. The scan's statistics row later names u3 as mkopenid.
        ScanActivity scan = scan(CodeUtils.createImage(String.format(AppConstants.SCAN_GROUP_QRCODE,
                System.currentTimeMillis() / 1000, "u3", group), 400, 400, null));
        // The scanner finishing shows it accepted the code and handed the group on.
        assertTrue(waitFor(scan::isFinishing));
        return Talk.open(scan, GroupFloorActivity.class);
    }

    /** The settings of ROBO 101, a group the user owns with alice in it, opened from its chat. */
    private GroupInfoActivity info() {
        // A nanoTime id gives each test its own group, so rows from other tests never match.
        group = "g" + System.nanoTime();
        backend.store.insert("groups", StubApi.map("id", group, "etopenid", "", "type", 1, "name", "ROBO 101",
                "number", "ROBO 101", "img", "", "group_name", "", "notice", "Bring laptops", "owner", me));
        // The user and u2 join, so the group has exactly 2 members, with the user first.
        Talk.join(backend, me, group);
        Talk.join(backend, "u2", group);
        chat = Talk.openChat("ROBO 101");
        click(chat.findViewById(R.id.iv_details));
        GroupInfoActivity info = (GroupInfoActivity) next(chat);
        // Waiting for the seeded notice shows that the settings screen has loaded the group.
        assertTrue(waitFor(() -> "Bring laptops".equals(text(info, R.id.tv_group_info_notice))));
        return info;
    }

    private Map<String, Object> membership() {
        // Returns the user's own row among the group's members, or null once the user has left.
        for (Map<String, Object> m : backend.store.where("group_members", "gopenid", group)) {
            if (me.equals(m.get("openid"))) {
                return m;
            }
        }
        return null;
    }

    private Conversation conversation() {
        // A one-element array holds the callback's result, because the anonymous class cannot
        // assign a local variable.
        Conversation[] found = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, group,
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        found[0] = conversation;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // The result is read after waitFor returns; it stays null if no conversation was found or
        // the client reported an error.
        waitFor(() -> true);
        return found[0];
    }

    @Test
    public void scannedGroupCodeOpensTheGroupsPageAndCountsTheScan() {
        // et1 is a seeded group, so its page loads the name from the backend.
        GroupFloorActivity floor = floorOf("et1");
        assertEquals("et1", floor.getIntent().getStringExtra("gopenid"));
        assertTrue(waitFor(() -> "CS 106A".equals(text(floor, R.id.tv_group_floor_name))));
        List<Map<String, Object>> scans = backend.store.where("statistics", "openid", me);
        // The newest statistics row of the user is the one this scan just wrote.
        Map<String, Object> scan = scans.get(scans.size() - 1);
        assertEquals("/api/statistics/share_group_add", scan.get("path"));
        assertEquals("et1", scan.get("gopenid"));
        assertEquals("u3", scan.get("mkopenid"));
    }

    @Test
    public void otherCodesAndPicturesWithoutACodeAreRefused() {
        // A QR code that is not a group code and a plain white picture give two different toasts,
        // and the scanner stays open for another try.
        ScanActivity scan = scan(CodeUtils.createImage("https://example.com/menu", 400, 400, null));
        assertTrue(toasted("无法识别该二维码"));
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        Talk.galleryPick(scan, () -> click(scan.findViewById(R.id.iv_scan_photo)), blank);
        assertTrue(toasted("二维码解析失败"));
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void joiningFromTheGroupPageOpensItsChat() {
        GroupFloorActivity floor = floorOf("et1");
        assertTrue(waitFor(() -> "加入群聊".equals(text(floor, R.id.tv_group_floor_button))));
        // The count is read from the store before joining, so the label check and the later +1
        // check follow the seed data.
        int members = backend.store.where("group_members", "gopenid", "et1").size();
        assertEquals(members + "成员", text(floor, R.id.tv_group_floor_member));
        assertEquals("Bob·群主", text(floor, R.id.tv_group_floor_owner_name));
        click(floor.findViewById(R.id.tv_group_floor_button));
        // Cancelling the confirmation must leave the member count unchanged.
        tap(dialog(), "取消");
        assertEquals(members, backend.store.where("group_members", "gopenid", "et1").size());
        click(floor.findViewById(R.id.tv_group_floor_button));
        tap(dialog(), "确定");
        Activity chat = next(floor);
        // The chat is opened by a URI whose targetId query parameter is the group id.
        assertEquals("et1", chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("进入群聊", text(floor, R.id.tv_group_floor_button));
        assertEquals(members + 1, backend.store.where("group_members", "gopenid", "et1").size());

        // a member's button enters the chat at once; an unknown group shows the backend's answer
        click(floor.findViewById(R.id.tv_group_floor_button));
        assertTrue(next(floor) instanceof ConversationActivity);
        GroupFloorActivity gone = floorOf("no-such-group");
        assertTrue(waitFor(() -> Talk.find(gone.getWindow().getDecorView(), "群不存在") != null));
    }

    @Test
    public void renamedPinnedAndMutedGroupIsSavedToTheBackendAndTheChat() {
        GroupInfoActivity info = info();
        assertEquals("ROBO 101", text(info, R.id.tv_group_info_business));
        // The rename dialog starts out holding the current name.
        click(info.findViewById(R.id.ll_group_info_business));
        EditText name = Talk.input(dialog());
        assertEquals("ROBO 101", name.getText().toString());
        name.setText("Robot builders");
        tap(dialog(), "保存");
        assertTrue(waitFor(() -> "Robot builders".equals(text(info, R.id.tv_group_info_business))));
        assertEquals("Robot builders", backend.store.find("groups", "id", group).get("group_name"));

        // Both switches are tapped before waiting, so the checks cover two backend updates and two
        // changes to the IM conversation.
        click(info.findViewById(R.id.sv_group_info_disturbing));
        click(info.findViewById(R.id.sv_group_info_top));
        // After each switch is turned on, is_notice and is_top are stored as the integer 1.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(membership().get("is_notice"))
                && Integer.valueOf(1).equals(membership().get("is_top"))));
        assertTrue(waitFor(() -> conversation().isTop()
                && conversation().getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB));

        // a name the backend refuses is explained and not shown
        click(info.findViewById(R.id.ll_group_info_business));
        Talk.input(dialog()).setText("代考群");
        tap(dialog(), "保存");
        assertTrue(waitFor(() -> Talk.find(dialog(), "内容包含敏感词：代考。请修改后再提交") != null));
        // The refused name never reaches the label, which keeps the earlier name.
        assertEquals("Robot builders", text(info, R.id.tv_group_info_business));
    }

    @Test
    public void leavingTheGroupDropsItsMembershipAndChat() {
        GroupInfoActivity info = info();
        click(info.findViewById(R.id.tv_group_info_out));
        // Cancelling keeps the membership row.
        tap(dialog(), "取消");
        assertNotNull(membership());
        click(info.findViewById(R.id.tv_group_info_out));
        tap(dialog(), "确定");
        // Confirming removes the row and closes both the settings screen and the chat beneath it.
        assertTrue(waitFor(() -> membership() == null && info.isFinishing() && chat.isFinishing()));
        assertTrue(waitFor(() -> conversation() == null));
        // With the owner gone, ownership passes to u2, the only member left.
        assertEquals("u2", backend.store.find("groups", "id", group).get("owner"));
    }

    @Test
    public void ownerEditsTheNoticeOthersAreTurnedAway() {
        GroupInfoActivity info = info();
        click(info.findViewById(R.id.ll_group_info_notice));
        Activity notice = next(info);
        EditText field = notice.findViewById(R.id.et_group_notice);
        assertEquals("Bring laptops", field.getText().toString());
        // The counter shows the length against a limit of 300: "Bring laptops" has 13 characters.
        assertEquals("13/300", text(notice, R.id.tv_group_notice_num));
        field.setText("Lab moved to room 204");
        tap(notice.getWindow().getDecorView(), "保存");
        assertTrue(toasted("群公告已保存"));
        assertTrue(notice.isFinishing());
        assertEquals("Lab moved to room 204", backend.store.find("groups", "id", group).get("notice"));
        assertTrue(waitFor(() -> "Lab moved to room 204".equals(text(info, R.id.tv_group_info_notice))));

        // a member who does not own the group (CS 106A is bob's) may not edit it
        Talk.join(backend, me, "et1");
        // Built directly with gopenid et1, a group the user has joined but does not own.
        GroupInfoActivity other = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(info, GroupInfoActivity.class).putExtra("gopenid", "et1")).setup().get();
        assertTrue(waitFor(() -> "Bob".equals(text(other, R.id.tv_group_info_owner_name))));
        click(other.findViewById(R.id.ll_group_info_notice));
        assertTrue(toasted("只有群主可以编辑群公告"));
        // The owner check keeps the notice screen from starting at all.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void membersAreListedAndOpenTheirHomePages() {
        GroupInfoActivity info = info();
        // The label counts the two members that info added.
        assertEquals("2", text(info, R.id.tv_group_info_group_members));
        click(info.findViewById(R.id.ll_group_info_members));
        Activity members = next(info);
        RecyclerView list = members.findViewById(R.id.rv_group_member);
        assertTrue(waitFor(() -> Talk.count(list) == 2));
        assertEquals("Tina", text(Talk.row(list, 0), R.id.tv_group_member_name));
        // Rows follow join order: the user first, then u2.
        assertEquals("Alice", text(Talk.row(list, 1), R.id.tv_group_member_name));
        assertNotNull(Talk.find(members.getWindow().getDecorView(), "群成员(2)"));
        // Tapping the second row starts the home page with u2 among its extras.
        click(Talk.row(list, 1));
        Intent home = shadowOf(members).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getExtras().toString().contains("u2"));
    }

    @Test
    public void qrCardIsSavedOrSharedAndScansBackToTheGroup() {
        GroupInfoActivity info = info();
        click(info.findViewById(R.id.ll_group_info_qrcode));
        Activity card = next(info);
        assertEquals("ROBO 101", text(card, R.id.tv_group_qrcode_name));
        assertEquals("课友小分队", text(card, R.id.tv_group_qrcode_type));
        click(card.findViewById(R.id.tv_group_qrcode_save));
        assertTrue(toasted("保存成功"));
        // The saved file's name joins the group id and the user's id, and the file must not be
        // empty.
        assertTrue(new File(AppUtils.getCacheFilePath(), "inviteCode" + group + me + ".jpg").length() > 0);
        click(card.findViewById(R.id.tv_group_qrcode_share));
        assertTrue(Talk.latestDialog() instanceof ShareDialog);

        // The bitmap shown on the card is scanned back, closing the loop from card to group page.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_group_qrcode_code)).getDrawable()).getBitmap();
        ScanActivity scan = scan(code);
        assertEquals(group, Talk.open(scan, GroupFloorActivity.class).getIntent().getStringExtra("gopenid"));
        // The first statistics row for the group names the user as mkopenid, the sharer id that
        // the card encoded.
        Map<String, Object> scanned = backend.store.where("statistics", "gopenid", group).get(0);
        assertEquals(me, scanned.get("mkopenid"));
    }
}
