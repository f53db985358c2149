/*
 * Robolectric tests of the notice screen: interaction notices produced by another user's likes,
 * comments and follows, and official pushes opened from the messages tab. Setup snapshots the
 * tables, signs in "Mia" and adds a second user who acts on Mia's content through real HTTP calls
 * to the stub, so the backend's own routes create the notices. Each test then reads rows through
 * the adapter's beans, taps, long-presses or uses the title bar, and checks both the bean state
 * and the stored notices, follows and push reads. Teardown puts the tables back.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.mine.Mine.dialog;
import static com.pelrelix.studyabroad.mine.Mine.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.mine.notice.NoticeActivity;
import com.pelrelix.studyabroad.ui.mine.notice.interact.InteractListFragment;
import com.pelrelix.studyabroad.ui.mine.notice.push.PushListFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.ConversationActivity;
import com.pelrelix.studyabroad.ui.talk.group.GroupFragment;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Interaction notices and official push messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private StubBackend backend;
    private String me;
    /**
     * Openid of the second user, whose nickname includes Mia's openid.
     */
    private String zoe;

    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
        zoe = Mine.newUser(backend, "Zoe" + me);
    }

    @After
    public void tearDown() {
        Mine.restore();
    }

    private List<Map<String, Object>> notices() {
        // Notices whose openid is Mia's; the count drops as the tests delete them.
        return backend.store.where("notices", "openid", me);
    }

    private static RecyclerView interactList(Activity notice) {
        // These lists use the rv_easy id, not the default rv_list.
        return Mine.list(Mine.fragment((FragmentActivity) notice, InteractListFragment.class), R.id.rv_easy);
    }

    private static UserNoticeListRep.DataBean.ListBean notice(RecyclerView list, int i) {
        // The adapter's bean for row i, read again after each action to see the state the screen
        // updated.
        return (UserNoticeListRep.DataBean.ListBean) Mine.adapter(list).getItem(i);
    }

    @Test
    public void readNoticesOfLikesCommentsAndFollows() throws Exception {
        String dynamic = Mine.dynamic(backend, me, "Mia's post");
        // Each of the three calls must leave exactly one notice for Mia.
        Mine.post(backend, "/api/dynamic/like_choice", "openid", zoe, "dopenid", dynamic, "type", "1");
        Mine.post(backend, "/api/dynamic/comment_add", "openid", zoe, "dopenid", dynamic, "comment", "Nice one!");
        Mine.post(backend, "/api/person/follow_add", "openid", zoe, "usopenid", me);
        assertEquals(3, notices().size());

        MainActivity main = Mine.mineTab();
        tap(main, R.id.iv_mine_notice);
        Activity notice = Mine.next(main);
        assertTrue(notice instanceof NoticeActivity);
        RecyclerView list = interactList(notice);
        assertTrue(waitFor(() -> Mine.items(list) == 3));
        String rows = Mine.rows(list);
        // Newest first: the follow notice, then the comment, then the like.
        assertTrue(rows, rows.indexOf("关注了你") < rows.indexOf("Nice one!") && rows.indexOf("Nice one!") < rows.indexOf("赞了你的动态"));

        // open the like: the dynamic opens and the notice is read
        Mine.clickRow(list, 2);
        Intent opened = TestSupport.started(notice);
        assertEquals(DynamicInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(dynamic, opened.getStringExtra("dopenid"));
        assertTrue(waitFor(() -> notice(list, 2).getIs_read() == 1));
        // The bean's nopenid is the id of the notice row in the store, which must now be marked
        // read.
        assertEquals(1, backend.store.find("notices", "id", notice(list, 2).getNopenid()).get("is_read"));

        // follow back from the follow notice, then chat
        Mine.clickIn(list, 0, R.id.iv_interact_follow);
        assertTrue(waitFor(() -> notice(list, 0).getIs_follow() == 2));
        // The fresh user had no follows, so exactly one row means the follow-back was stored.
        assertEquals(1, backend.store.where("follows", "openid", me).size());
        assertEquals(View.VISIBLE, Mine.row(list, 0).findViewById(R.id.iv_interact_chat).getVisibility());
        Mine.clickIn(list, 0, R.id.iv_interact_chat);
        Activity chat = Mine.next(notice);
        assertTrue(chat instanceof ConversationActivity);
        // The conversation screen gets its target from the targetId query parameter of the intent
        // data.
        assertEquals(zoe, chat.getIntent().getData().getQueryParameter("targetId"));

        // delete the comment notice with a long press
        Mine.row(list, 1).performLongClick();
        assertTrue(Mine.texts(dialog()).contains("是否删除该消息？"));
        tap(dialog(), "确定");
        // Both the list and the store must lose the comment notice.
        assertTrue(waitFor(() -> Mine.items(list) == 2));
        assertEquals(2, notices().size());
        assertTrue(!Mine.rows(list).contains("Nice one!"));

        // mark everything read from the title bar
        Mine.tapTitleRight(notice);
        assertTrue(Mine.texts(dialog()).contains("消息全部置为已读？"));
        tap(dialog(), "确定");
        // The store keeps is_read as an Integer, hence the Integer.valueOf(1) comparison for every
        // notice of Mia.
        assertTrue(waitFor(() -> notices().stream().allMatch(n -> Integer.valueOf(1).equals(n.get("is_read")))));
        assertTrue(waitFor(() -> notice(list, 0).getIs_read() == 1 && notice(list, 1).getIs_read() == 1));
    }

    @Test
    public void noNoticesShowsTheEmptyPageAndAGoneNoticeCannotBeDeleted() throws Exception {
        // A fresh user has no notices, so the interaction list ends in its no-data state.
        Activity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        EmptyLayout empty = Mine.fragment((FragmentActivity) notice, InteractListFragment.class).getView()
                .findViewById(R.id.emptyLayout);
        assertTrue(waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_NO_DATA));
        assertTrue(Mine.texts(empty).contains("暂无互动消息"));
        // Clears earlier dialogs, so the null check below shows that the title bar opens no dialog
        // when there are no notices.
        ShadowDialog.reset();
        Mine.tapTitleRight(notice);
        assertNull(dialog());

        Mine.post(backend, "/api/person/follow_add", "openid", zoe, "usopenid", me);
        Activity again = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = interactList(again);
        assertTrue(waitFor(() -> Mine.items(list) == 1));
        // The notice is removed from the store while its row is still shown, so the delete request
        // must fail with a toast and the row must stay.
        backend.store.table("notices").removeAll(notices());
        Mine.row(list, 0).performLongClick();
        tap(dialog(), "确定");
        assertTrue(Mine.toasted("消息不存在"));
        assertEquals(1, Mine.items(list));
    }

    private static UserPushListRep.DataBean.ListBean push(RecyclerView list, int i) {
        return (UserPushListRep.DataBean.ListBean) Mine.adapter(list).getItem(i);
    }

    @Test
    public void readPushesFromTheMessagesTabAndFollowTheirLandingPages() {
        // Two pushes, one with a circle id and one with a link; add_time makes the second one
        // newer.
        backend.store.insert("pushes", StubApi.map("push_id", 9001, "title", "Campus circle", "des", "Join us",
                "banner", "", "landing_page", 4, "link_address", "", "push_circle", "c1", "push_dynamic", "",
                "add_time", "1590100000"));
        backend.store.insert("pushes", StubApi.map("push_id", 9002, "title", "Visa guide", "des", "Read it",
                "banner", "", "landing_page", 5, "link_address", "https://example.com/visa", "push_circle", "",
                "push_dynamic", "", "add_time", "1590200000"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_talk));
        assertTrue(waitFor(() -> Mine.fragment(main, GroupFragment.class) != null
                && "Visa guide".equals(((android.widget.TextView) Mine.fragment(main, GroupFragment.class).getView()
                .findViewById(R.id.tv_talk_notice_content)).getText().toString())));
        View header = Mine.fragment(main, GroupFragment.class).getView().findViewById(R.id.tv_talk_notice_content);
        // Climbs to the nearest ancestor with a click listener, since the header text itself may
        // not have one.
        while (!header.hasOnClickListeners()) {
            header = (View) header.getParent();
        }
        click(header);
        Activity notice = Mine.next(main);
        assertTrue(notice.getIntent().getBooleanExtra("isPush", false));
        RecyclerView list = Mine.list(Mine.fragment((FragmentActivity) notice, PushListFragment.class), R.id.rv_easy);
        // Besides the two pushes inserted here, the list holds rows already in the pushes table.
        assertTrue(waitFor(() -> Mine.items(list) == 4));
        // The newest push comes first.
        assertEquals("Visa guide", push(list, 0).getTitle());
        assertTrue(Mine.rows(list).contains("Read it"));
        // the list marks every push read once shown
        assertTrue(waitFor(() -> backend.store.where("push_reads", "openid", me).size() == 4));

        // Row 0, the push with a link, must open the web screen on that link and turn read.
        Mine.clickRow(list, 0);
        Intent web = TestSupport.started(notice);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/visa", web.getStringExtra(WebActivity.EXTRA_URL));
        assertTrue(waitFor(() -> push(list, 0).getIs_read() == 1));
        Mine.clickRow(list, 1);
        Intent circle = TestSupport.started(notice);
        assertEquals(CircleInfoActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("c1", circle.getStringExtra("copenid"));
        // Row 3 must open the notice screen without the push flag. The extra is read with a
        // default of true, so a missing extra also fails.
        Mine.clickRow(list, 3);
        Intent interact = TestSupport.started(notice);
        assertEquals(NoticeActivity.class.getName(), interact.getComponent().getClassName());
        assertTrue(!interact.getBooleanExtra("isPush", true));
    }
}
