/*
 * Runs the dynamics tab's feeds against the stub backend, with the activity and the square list
 * already on screen when each test begins. Every test finds a row by the text it shows, taps a
 * control inside it, then checks both what the list now shows and the backend table that the
 * action changed. The waits poll until the app's asynchronous calls have landed. A row's index can
 * shift after a post is hidden or deleted, so it is looked up again after each change rather than
 * kept.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The dynamics tab: the discover and followed feeds. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends CircleScreens {

    @Test
    public void browseSquareAndFollowedFeedWithNewPostCount() {
        // newest first: my forward of Alice's post, Bob's question, Alice's beach post, then people to follow
        assertTrue(rowTexts(square, 0).containsAll(java.util.Arrays.asList("下次一起去！", "Demo", "周末去了圣莫尼卡海滩，夕阳太美了！")));
        assertTrue(rowTexts(square, 1).contains("有人一起上 CS106B 吗？想组个学习小组。"));
        assertTrue(rowTexts(square, 2).containsAll(java.util.Arrays.asList("Alice", "Santa Monica Pier", "#留学生活", "2")));
        assertTrue(rowTexts(square, 3).containsAll(java.util.Arrays.asList("Bob", "关注")));
        RecyclerView labels = row(square, -1).findViewById(R.id.rv_lable);   // the header: hot topics
        assertEquals("#选课", rowTexts(labels, 0).get(0));   // the most used hot topic
        // Loading the square also sends a statistics call of type "find", which is checked here.
        assertTrue(counted(backend, "find"));

        ((TabLayout) main.findViewById(R.id.tl_circle)).getTabAt(1).select();
        RecyclerView followed = list(feed(main, 2));
        // Only the followed user's posts appear here, two of them, so the unfollowed poster is
        // absent.
        assertTrue(waitFor(() -> items(followed) == 2));
        assertTrue(allRows(followed).contains("Alice") && !allRows(followed).contains("Bob"));
        assertTrue(counted(backend, "follow"));

        // Bob posts; the next poll (a minute on) counts it and the dynamics tab shows a dot
        View dot = main.findViewById(R.id.view_main_circle_new);
        assertEquals(View.GONE, dot.getVisibility());
        // The new post is stamped five seconds after the current time, so it counts as newer than
        // anything the feed has seen and sorts first.
        backend.store.insert("dynamics", StubApi.map("uopenid", "u3", "describe", "新帖子", "is_public", 1,
                "add_time", String.valueOf(System.currentTimeMillis() / 1000 + 5)));
        // Sixty-one seconds is just over the one-minute poll, so exactly one poll runs against the
        // new row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(waitFor(() -> dot.getVisibility() == View.VISIBLE));
        // reloading the square shows the new post and clears the dot
        feed(main, 1).getView().findViewById(R.id.refreshLayout);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) feed(main, 1).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(waitFor(() -> dot.getVisibility() == View.GONE));
        assertTrue(rowTexts(square, 0).contains("新帖子"));
    }

    @Test
    public void likeAndUnlikeADynamic() {
        // The row is found by its place name rather than a fixed index, because the order depends
        // on the feed's sorting.
        int beach = rowOf(square, "Santa Monica Pier");
        TextView likes = row(square, beach).findViewById(R.id.tv_discover_like_num);
        assertEquals("2", likes.getText().toString());
        clickIn(square, beach, R.id.iv_discover_like);   // u1 liked it already: this unlikes
        assertTrue(waitFor(() -> "1".equals(((TextView) row(square, beach).findViewById(R.id.tv_discover_like_num)).getText().toString())));
        // After the unlike, one like row is left for d1, which matches the count of 1 on screen.
        assertEquals(1, backend.store.where("dynamic_likes", "target", "d1").size());
        clickIn(square, beach, R.id.iv_discover_like);
        assertTrue(waitFor(() -> "2".equals(((TextView) row(square, beach).findViewById(R.id.tv_discover_like_num)).getText().toString())));

        // the dynamic was deleted meanwhile: the failure's msg is shown
        backend.store.table("dynamics").remove(backend.store.find("dynamics", "id", "d2"));
        // The other user's question was d2, now gone, so the like request fails and its message
        // comes back as a toast.
        clickIn(square, rowOf(square, "有人一起上 CS106B 吗？想组个学习小组。"), R.id.iv_discover_like);
        assertTrue(toasted("内容不存在或已删除"));
    }

    @Test
    public void hideADynamicAndAPersonOfInterest() {
        int bob = rowOf(square, "有人一起上 CS106B 吗？想组个学习小组。");
        // The more button opens a popup whose entries differ for other people's posts and for
        // one's own.
        clickIn(square, bob, R.id.iv_discover_more);
        assertEquals("举报", ((TextView) popup().findViewById(R.id.tv_pop_window_dynamic_report)).getText().toString());
        click(popup().findViewById(R.id.tv_pop_window_dynamic_not_recommend));
        assertTrue(toasted("处理成功"));
        assertEquals(-1, rowOf(square, "有人一起上 CS106B 吗？想组个学习小组。"));
        // Not recommending stores the dynamic's id d2 in hidden_dynamics and drops the row from
        // the feed.
        assertNotNull(backend.store.find("hidden_dynamics", "dopenid", "d2"));

        // The last square row holds a nested list of people to follow; its single entry is user
        // u3.
        RecyclerView people = row(square, items(square) - 1).findViewById(R.id.rv_list);
        assertEquals(1, items(people));
        clickIn(people, 0, R.id.iv_interest_delete);
        assertTrue(waitFor(() -> items(people) == 0));
        assertNotNull(backend.store.find("hidden_users", "uopenid", "u3"));
    }

    @Test
    public void deleteMyOwnDynamic() {
        int mine = rowOf(square, "下次一起去！");
        clickIn(square, mine, R.id.iv_discover_more);
        // On one's own post, the not-recommend entry is hidden.
        assertEquals(View.GONE, popup().findViewById(R.id.tv_pop_window_dynamic_not_recommend).getVisibility());
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));   // reads 删除 on my own
        assertTrue(waitFor(() -> rowOf(square, "下次一起去！") == -1));
        // The post d3 is removed from the backend as well as from the list.
        assertNull(backend.store.find("dynamics", "id", "d3"));
    }

    @Test
    public void followAndUnfollowSomeoneOfInterest() {
        RecyclerView people = row(square, items(square) - 1).findViewById(R.id.rv_list);
        clickIn(people, 0, R.id.tv_interest_follow);
        assertTrue(waitFor(() -> rowTexts(people, 0).contains("已关注")));
        assertNotNull(backend.store.find("follows", "usopenid", "u3"));
        // Unfollowing goes through a confirmation dialog, so the dialog's confirm text must be
        // tapped before anything changes.
        clickIn(people, 0, R.id.tv_interest_follow);   // asks first
        clickText(dialog(), "确定");
        // The exact label "关注" comes back only once the follow row for u3 is deleted.
        assertTrue(waitFor(() -> rowTexts(people, 0).contains("关注")));
        assertTrue(backend.store.where("follows", "usopenid", "u3").isEmpty());

        // The change button on the people row moves the signed-in user's interest round from its
        // start to 1.
        clickIn(square, items(square) - 1, R.id.tv_interest_change);
        assertTrue(waitFor(() -> backend.store.find("interest_rounds", "openid", "u1").get("round").equals(1)));
    }
}
