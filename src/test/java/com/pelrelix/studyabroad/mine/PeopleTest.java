/*
 * Robolectric tests that drive the social screens against the stub backend. Each test signs in a
 * user, seeds follows, posts or profile fields straight into the backend store, opens an activity,
 * and then checks two things: what the screens show and what the store holds afterwards. setUp
 * creates the signed-in user and a second user whose name embeds the first user's openid, so rows
 * can be matched by name. tearDown calls Mine.restore after every test. The helpers find a
 * friend-list page by its type argument, read list items and check the follows table directly.
 * Screens load asynchronously, so each assertion on loaded content goes through waitFor.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.mine.Mine.dialog;
import static com.pelrelix.studyabroad.mine.Mine.tap;
import static com.pelrelix.studyabroad.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.data.person.FriendListRep;
import com.pelrelix.studyabroad.data.person.UserSearchRep;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;
import com.pelrelix.studyabroad.ui.mine.user.FriendActivity;
import com.pelrelix.studyabroad.ui.mine.user.fans.FansListFragment;
import com.pelrelix.studyabroad.ui.mine.user.friend.FriendListFragment;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.mine.user.others.OthersFriendActivity;
import com.pelrelix.studyabroad.ui.mine.user.serch.UserSearchActivity;
import com.pelrelix.studyabroad.ui.talk.conversation.ConversationActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Other users' home pages, following, friend/fans/follow lists, user search, private chat. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Shared by each test and its helpers. The follows helper queries its store directly to
     * confirm what a tap persisted.
     */
    private StubBackend backend;
    /**
     * The openid that Mine.signIn returns for the signed-in user.
     */
    private String me;
    /**
     * The openid of a second user, named "Zoe" plus my openid, so that list rows can be told apart
     * by name.
     */
    private String zoe;

    @After
    public void tearDown() {
        Mine.restore();
    }

    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
        zoe = Mine.newUser(backend, "Zoe" + me);
        // Comma-separated labels. The home-page test expects the tag layout to read them as the
        // two labels separated by a space.
        backend.store.find("users", "openid", zoe).put("label", "音乐,篮球");
        backend.store.find("users", "openid", zoe).put("signature", "Hi from Zoe");
    }

    /**
     * Launches a user's home page and waits until the name view is filled, so callers can read the
     * profile fields without a wait of their own. For an unknown openid the name never fills,
     * which is why the missing-user test builds its activity directly.
     */
    private static UserHomeActivity home(String usopenid) {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("usopenid", usopenid)).setup().get();
        waitFor(() -> !text(home, R.id.tv_user_home_name).isEmpty());
        return home;
    }

    /** The list page of the given type (1 friends, 2 follows, 3 fans) in a friends screen. */
    private static RecyclerView page(FragmentActivity activity, int type) {
        // A fragment whose view is null has not been created and has no list, so it is skipped.
        // The page type comes from the fragment's arguments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendListFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_easy);
            }
        }
        // Fails the calling test instead of returning null when no created page matches.
        throw new AssertionError("no list of type " + type);
    }

    /**
     * Casts the adapter item at position i to the friend-list row model, so tests can read its
     * type and openid.
     */
    private static FriendListRep.DataBean friend(RecyclerView list, int i) {
        return (FriendListRep.DataBean) Mine.adapter(list).getItem(i);
    }

    /**
     * Scans the follow rows keyed by the follower's openid for one whose usopenid is the target.
     * Reading the store proves the follow reached the backend, not just the UI.
     */
    private boolean follows(String from, String to) {
        for (Map<String, Object> f : backend.store.where("follows", "openid", from)) {
            if (to.equals(f.get("usopenid"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openAFollowedUsersHomePageFromMyFollowList() {
        // The follow and the post are seeded before the tab opens, so the first load already sees
        // them.
        Mine.follow(backend, me, zoe);
        Mine.dynamic(backend, zoe, "Zoe's first post");

        MainActivity main = Mine.mineTab();
        tap(main, R.id.tv_mine_follow);
        FriendActivity friends = Mine.next(main);
        // Page type 2 is the follows list.
        RecyclerView follows = page(friends, 2);
        assertTrue(waitFor(() -> Mine.items(follows) == 1));
        assertTrue(Mine.rows(follows).contains("Zoe" + me));
        Mine.clickRow(follows, 0);
        Activity home = Mine.next(friends);
        assertEquals(zoe, home.getIntent().getStringExtra("usopenid"));
        assertTrue(waitFor(() -> ("Zoe" + me).equals(text(home, R.id.tv_user_home_name))));
        // Zoe follows nobody and has one fan, me, from the seeded follow.
        assertEquals("0", text(home, R.id.tv_user_home_follow));
        assertEquals("1", text(home, R.id.tv_user_home_fans));
        assertEquals("Hi from Zoe", text(home, R.id.tv_user_home_signature));
        assertEquals("音乐 篮球", Mine.texts(home.findViewById(R.id.tfl_user_home_tag)));
        assertEquals("已关注", text(home, R.id.tv_user_home_edit));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_user_home_chat).getVisibility());
        RecyclerView dynamics = Mine.list(Mine.fragment((FragmentActivity) home, MineDynamicFragment.class));
        assertTrue(waitFor(() -> Mine.items(dynamics) == 1));
        assertTrue(Mine.rows(dynamics).contains("Zoe's first post"));
    }

    @Test
    public void ownHomePageHidesFollowAndChatAndAMissingUserShowsTheMessage() {
        // On one's own page the follow button and the chat icon are both hidden.
        UserHomeActivity own = home(me);
        assertEquals(View.GONE, own.findViewById(R.id.tv_user_home_edit).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.iv_user_home_chat).getVisibility());
        // Built directly rather than through home(), whose wait for a filled-in name cannot
        // succeed for an unknown openid.
        UserHomeActivity missing = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("usopenid", "nobody")).setup().get();
        assertTrue(waitFor(() -> Mine.texts(missing.findViewById(R.id.emptyLayout)).contains("用户不存在")));
    }

    @Test
    public void followThenUnfollowFromTheirHomePage() {
        MainActivity main = Mine.mineTab();
        // The me tab's follow count starts at zero. It is checked again after each change to show
        // that the tab refreshes while the home page is on top.
        assertEquals("0", text(main, R.id.tv_mine_follow));
        UserHomeActivity home = home(zoe);
        assertEquals("关注", text(home, R.id.tv_user_home_edit));
        tap(home, R.id.tv_user_home_edit);
        assertTrue(waitFor(() -> "已关注".equals(text(home, R.id.tv_user_home_edit))));
        assertTrue(follows(me, zoe));
        // Following writes a notice to the followed user with exactly this content.
        assertEquals("关注了你", backend.store.where("notices", "openid", zoe).get(0).get("content"));
        assertTrue(waitFor(() -> "1".equals(text(main, R.id.tv_mine_follow))));

        // Tapping while already following asks for confirmation, and the follow is removed only
        // after the confirm button.
        tap(home, R.id.tv_user_home_edit);
        assertTrue(Mine.texts(dialog()).contains("是否取消关注？"));
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> "关注".equals(text(home, R.id.tv_user_home_edit))));
        assertFalse(follows(me, zoe));
        assertTrue(waitFor(() -> "0".equals(text(main, R.id.tv_mine_follow))));

        // Once Zoe follows me, following her back turns the button into the mutual label. A fresh
        // home page is opened so the label starts from the new data.
        Mine.follow(backend, zoe, me);
        UserHomeActivity fan = home(zoe);
        tap(fan, R.id.tv_user_home_edit);
        assertTrue(waitFor(() -> "互相关注".equals(text(fan, R.id.tv_user_home_edit))));
    }

    @Test
    public void followBackAFanAndUnfollowFromTheLists() {
        Mine.follow(backend, zoe, me);
        MainActivity main = Mine.mineTab();
        tap(main, R.id.tv_mine_fans);
        FriendActivity friends = Mine.next(main);
        RecyclerView fans = page(friends, 3);
        RecyclerView mutual = page(friends, 1);
        RecyclerView follows = page(friends, 2);
        assertTrue(waitFor(() -> Mine.items(fans) == 1));
        assertEquals(0, friend(fans, 0).getType());
        // The mutual page (type 1) stays empty until the follow-back.
        assertEquals(0, Mine.items(mutual));
        Mine.clickIn(fans, 0, R.id.iv_friend_button);
        assertTrue(waitFor(() -> Mine.items(fans) == 1 && friend(fans, 0).getType() == 2));
        assertTrue(follows(me, zoe));
        // The follow-back also appears on the other two pages without reopening the screen.
        assertTrue(waitFor(() -> Mine.items(mutual) == 1 && Mine.items(follows) == 1));

        // Unfollowing from the follows page needs the dialog confirmation. It flips the fan row
        // back to type 0 and resets the tab's count.
        Mine.clickIn(follows, 0, R.id.iv_friend_button);
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> friend(fans, 0).getType() == 0));
        assertFalse(follows(me, zoe));
        assertTrue(waitFor(() -> "0".equals(text(main, R.id.tv_mine_follow))));
    }

    @Test
    public void browseAnotherUsersFansAndFollows() {
        String yan = Mine.newUser(backend, "Yan" + me);
        Mine.follow(backend, yan, zoe);
        Mine.follow(backend, me, zoe);
        Mine.follow(backend, zoe, me);
        UserHomeActivity home = home(zoe);
        // On another user's page the fans count opens OthersFriendActivity, not FriendActivity.
        tap(home, R.id.tv_user_home_fans);
        Activity others = Mine.next(home);
        assertTrue(others instanceof OthersFriendActivity);
        RecyclerView fans = page((FragmentActivity) others, 3);
        RecyclerView follows = page((FragmentActivity) others, 2);
        assertTrue(waitFor(() -> Mine.items(fans) == 2 && Mine.items(follows) == 1));
        String fanRows = Mine.rows(fans);
        assertTrue(fanRows, fanRows.contains("Yan" + me) && fanRows.contains("Mia"));
        assertEquals(me, friend(follows, 0).getUsopenid());
        // my own row shows no follow button
        assertEquals(View.GONE, Mine.row(follows, 0).findViewById(R.id.iv_friend_button).getVisibility());

        // The follow count starts the same activity with index 1 and the user's openid. Only the
        // intent is checked here.
        tap(home, R.id.tv_user_home_follow);
        Intent follow = TestSupport.started(home);
        assertEquals(OthersFriendActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(1, follow.getIntExtra("index", -1));
        assertEquals(zoe, follow.getStringExtra("usopenid"));
    }

    @Test
    public void searchUsersAndFollowFromTheResults() {
        MainActivity main = Mine.mineTab();
        tap(main, R.id.tv_mine_fans);
        FriendActivity friends = Mine.next(main);
        tap(friends, R.id.iv_friend_add);
        Activity search = Mine.next(friends);
        assertTrue(search instanceof UserSearchActivity);
        // The query differs in case from the stored name, so a single result shows that the search
        // matches regardless of case.
        Mine.type(search, R.id.et_user_search, "zoe" + me.toUpperCase());
        RecyclerView results = search.findViewById(R.id.rv_user);
        assertTrue(waitFor(() -> Mine.items(results) == 1));
        assertEquals(View.GONE, search.findViewById(R.id.ll_user_search_default).getVisibility());
        Mine.clickIn(results, 0, R.id.iv_friend_button);
        assertTrue(waitFor(() -> ((UserSearchRep.DataBean) Mine.adapter(results).getItem(0)).getType() == 1));
        assertTrue(follows(me, zoe));
        Mine.clickRow(results, 0);
        assertEquals(zoe, TestSupport.started(search).getStringExtra("usopenid"));

        // A query that matches nobody puts the empty layout into its no-data status.
        Mine.type(search, R.id.et_user_search, "no such person " + me);
        EmptyLayout empty = search.findViewById(R.id.emptyLayout);
        assertTrue(waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_NO_DATA));
        // Cancel brings back the default view and leaves the result list empty.
        tap(search, R.id.tv_user_search_cancle);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user_search_default).getVisibility());
        assertEquals(0, Mine.items(results));
    }

    @Test
    public void startAPrivateChatFromTheHomePageAndTheFriendList() {
        UserHomeActivity home = home(zoe);
        tap(home, R.id.iv_user_home_chat);
        Activity chat = Mine.next(home);
        assertTrue(chat instanceof ConversationActivity);
        // The chat screen receives the target openid and the title as query parameters of the
        // intent's data URI.
        assertEquals(zoe, chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("Zoe" + me, chat.getIntent().getData().getQueryParameter("title"));

        Mine.follow(backend, me, zoe);
        Mine.follow(backend, zoe, me);
        // With istalk true, the mutual row's button starts a chat with that friend instead of
        // following.
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class,
                new Intent().putExtra("istalk", true)).setup().get();
        RecyclerView mutual = page(friends, 1);
        assertTrue(waitFor(() -> Mine.items(mutual) == 1));
        Mine.clickIn(mutual, 0, R.id.iv_friend_button);
        Intent started = TestSupport.started(friends);
        assertNotNull(started);
        assertEquals(zoe, started.getData().getQueryParameter("targetId"));

        // In talk mode a fan's row offers a chat instead of follow.
        tap(friends, R.id.tv_note_fans);
        // This list belongs to FansListFragment, not to a FriendListFragment page, so page()
        // cannot find it and the fragment is looked up by class.
        RecyclerView fans = Mine.list(Mine.fragment(friends, FansListFragment.class), R.id.rv_easy);
        assertTrue(waitFor(() -> Mine.items(fans) == 1));
        // In talk mode the fan row's follow view is hidden, and its chat icon starts the
        // conversation.
        assertEquals(View.GONE, Mine.row(fans, 0).findViewById(R.id.tv_fans_follow).getVisibility());
        Mine.clickIn(fans, 0, R.id.iv_fans_chat);
        assertEquals(zoe, TestSupport.started(friends).getData().getQueryParameter("targetId"));
    }
}
