/*
 * Tests a circle's posts through their screens: publishing, reading and voting, commenting and
 * replying, and deleting. Each test taps views with TestSupport and Circles helpers, then checks
 * both what the screens show and the rows in the stub backend's store. CircleScreens signs in as
 * u1 and opens the main screen's dynamics tab before each test, supplying backend and main.
 * openPost ties the circle page to the post page by finding a row by title, tapping it and waiting
 * for the post to load.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add.ArticleAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/** A circle's posts: publish, read and vote, comment / reply / like, delete. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends CircleScreens {

    /** Opens the post with this title from its circle's page. */
    private static ArticleInfoActivity openPost(CircleInfoActivity circle, String title) {
        RecyclerView posts = rv(circle);
        // The list fills asynchronously. Without this wait the loop could see zero rows and throw
        // "no post" for a post that is there.
        waitFor(() -> items(posts) > 0);
        for (int i = 0; i < items(posts); i++) {
            if (title.equals(text(row(posts, i), R.id.tv_circle_article_describe))) {
                click(row(posts, i));
                ArticleInfoActivity post = (ArticleInfoActivity) next(circle);
                // Either the loaded title or the empty state ends the wait, so a post deleted in
                // the meantime can still be opened. The assertion fails only if neither appears
                // within waitFor's 10 s.
                assertTrue(waitFor(() -> title.equals(text(head(post), R.id.tv_article_title))
                        || post.findViewById(R.id.tv_not_data).isShown()));
                return post;
            }
        }
        // Reached only when no row's describe text equals the title.
        throw new AssertionError("no post " + title);
    }

    @Test
    public void publishAPostWithPhotoTopicLinkAndPoll() throws IOException {
        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        // In a circle the user has joined, the join button reads "发布" and opens the add screen.
        assertEquals("发布", text(circle, R.id.tv_circle_info_join));
        click(circle.findViewById(R.id.tv_circle_info_join));
        ArticleAddActivity add = (ArticleAddActivity) next(circle);
        // The title-bar right button submits. Content is checked before the title, so an empty
        // form is refused first for its content and then, once content is typed, for its title.
        clickTitleRight(add);
        assertEquals("说点什么吧", toast());
        type(add, R.id.et_article_add_content, "周末一起去徒步，欢迎报名");
        clickTitleRight(add);
        assertEquals("请输入标题", toast());
        type(add, R.id.et_article_add_title, "徒步小分队");

        attachPhoto(add);
        // Topic 0 is picked. The store row later checks that this topic was saved in the "lable"
        // field.
        Activity topics = pickTopics(add, R.id.iv_article_add_label, 0);   // 选课
        clickTitleRight(topics);
        picked(add, topics);
        click(add.findViewById(R.id.iv_article_add_link));
        type(dialog(), R.id.et_dialog_content, "https://example.com/hike");
        click(dialog().findViewById(R.id.tv_dialog_confirm));

        // a poll: two options to start with, five at most
        click(add.findViewById(R.id.iv_article_add_vote));
        RecyclerView options = add.findViewById(R.id.rv_article_add_vote);
        assertEquals(2, items(options));
        // Three more taps take the two starting options to the limit: 2 + 3 = 5. The sixth tap is
        // refused with a toast and the count stays at 5.
        for (int i = 0; i < 3; i++) {
            click(add.findViewById(R.id.tv_article_add_vote_add));
        }
        assertEquals(5, items(options));
        click(add.findViewById(R.id.tv_article_add_vote_add));
        assertEquals("最多五个选项", toast());
        // Only the first two of the five options are filled. The stored options "周六,周日" show that
        // the three blank ones are left out.
        type(row(options, 0), R.id.et_article_vote, "周六");
        type(row(options, 1), R.id.et_article_vote, "周日");

        clickTitleRight(add);
        assertTrue(toasted("上传成功"));
        Map<String, Object> post = backend.store.find("articles", "title", "徒步小分队");
        assertEquals("c1", post.get("copenid"));
        // attachPhoto put one image in the list, and the post's imgs field must equal that first
        // entry of the adapter's data.
        assertEquals(adapter(add.findViewById(R.id.rv_image)).getData().get(0), post.get("imgs"));
        assertEquals("选课", post.get("lable"));
        assertEquals("https://example.com/hike", post.get("url"));
        // The poll row is keyed by the post's id in the "caopenid" column.
        assertEquals("周六,周日", backend.store.find("votes", "caopenid", post.get("id")).get("options"));
        assertNotNull(backend.store.find("dynamics", "caid", post.get("id")));   // synced to the feed by default
        assertTrue(counted(backend, "circle_article_add"));
        // the circle's page shows it under the pinned post
        assertTrue(waitFor(() -> items(rv(circle)) == 2 && "徒步小分队".equals(text(row(rv(circle), 1), R.id.tv_circle_article_describe))));

        // its share sheet's 更多 hands its picture to another app
        ArticleInfoActivity read = openPost(circle, "徒步小分队");
        clickTitleRight(read);
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        click(dialog().findViewById(R.id.ll_dialog_other));
        // The share action can start other intents before the chooser. started is therefore called
        // again until an ACTION_CHOOSER intent turns up, each call waiting up to 10 s.
        Intent chooser = started(read);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = started(read);
        }
        // The chooser wraps the real send intent, which must carry a jpg type and the picture as
        // its stream extra.
        Intent other = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", other.getType());
        assertNotNull(other.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void publishRefusalsShowTheirReasons() {
        CircleInfoActivity circle = openCircle(main, "湾区美食");
        click(circle.findViewById(R.id.tv_circle_info_join));
        ArticleAddActivity add = (ArticleAddActivity) next(circle);
        type(add, R.id.et_article_add_title, "代考广告");
        type(add, R.id.et_article_add_content, "内容");
        click(add.findViewById(R.id.ll_article_add_sync));   // not synced to the feed
        click(add.findViewById(R.id.iv_article_add_friends));   // no poll yet: nothing to read
        click(add.findViewById(R.id.iv_article_add_vote));
        // Only one option is filled, so the poll has fewer than two distinct options and
        // submitting is refused.
        type(row(add.findViewById(R.id.rv_article_add_vote), 0), R.id.et_article_vote, "只有一个");
        clickTitleRight(add);
        assertTrue(toasted("投票至少需要两个不同的选项"));

        // With the poll gone, the submit gets past the local checks, and the title containing "代考"
        // is turned down. Changing the title then lets the post through.
        click(add.findViewById(R.id.iv_article_add_vote_del));   // the poll dropped
        clickTitleRight(add);
        assertTrue(refused("代考"));
        type(add, R.id.et_article_add_title, "拉面");
        clickTitleRight(add);
        assertTrue(toasted("上传成功"));
        Object id = backend.store.find("articles", "title", "拉面").get("id");
        // Sync was switched off and the poll was dropped, so the new id has neither a dynamics row
        // nor a votes row.
        assertNull(backend.store.find("dynamics", "caid", id));
        assertNull(backend.store.find("votes", "caopenid", id));
    }

    @Test
    public void readAPostAndVoteInItsPoll() {
        ArticleInfoActivity post = openPost(openCircle(main, "斯坦福留学生"), "CS106B 学习小组招人");
        assertEquals("每周一次线下讨论作业和 section，欢迎投票选时间。", text(head(post), R.id.tv_article_describe));
        assertEquals("来自「斯坦福留学生」", text(head(post), R.id.tv_article_circle));
        // The seeded poll starts with one vote.
        assertEquals("1", text(head(post), R.id.tv_article_vote_num));
        RecyclerView poll = head(post).findViewById(R.id.rv_article_vote);
        assertEquals(Arrays.asList("周四晚上", "0%"), rowTexts(poll, 1));   // shares show once I voted
        assertTrue(counted(backend, "circle_article_read"));

        // Voting for row 0 raises the count from 1 to 2. Each option then holds one vote: 1 / 2 =
        // 50%.
        click(row(poll, 0));   // 周二晚上
        assertTrue(waitFor(() -> "2".equals(text(head(post), R.id.tv_article_vote_num))));
        RecyclerView voted = head(post).findViewById(R.id.rv_article_vote);
        assertEquals(Arrays.asList("周二晚上", "50%"), rowTexts(voted, 0));
        assertEquals(Arrays.asList("周四晚上", "50%"), rowTexts(voted, 1));
        assertEquals("周二晚上", backend.store.find("vote_choices", "openid", "u1").get("value"));
        // After voting, tapping another option sends nothing, so poll v1 still has exactly 2
        // choices.
        click(row(head(post).findViewById(R.id.rv_article_vote), 2));   // voted already: nothing is sent
        assertEquals(2, backend.store.where("vote_choices", "vopenid", "v1").size());

        // a post deleted meanwhile
        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        waitFor(() -> items(rv(circle)) > 0);
        // The row is removed straight from the store. The post page's fetch then finds nothing and
        // shows its empty state, which openPost accepts.
        backend.store.table("articles").remove(backend.store.find("articles", "id", "a1"));
        ArticleInfoActivity gone = openPost(circle, "CS106B 学习小组招人");
        assertEquals("该帖子已删除", text(gone.findViewById(R.id.emptyLayout), R.id.tv_not_data));
    }

    @Test
    public void commentReplyLikeAndDeleteOnAPost() {
        ArticleInfoActivity post = openPost(openCircle(main, "斯坦福留学生"), "CS106B 学习小组招人");
        RecyclerView comments = rv(post);
        // Row 0 holds the seeded comment together with Bob's reply to it.
        assertTrue(rowTexts(comments, 0).containsAll(Arrays.asList("Demo", "我想参加，周四可以！", "Bob", "欢迎！")));
        click(post.findViewById(R.id.tv_article_comment_add));
        assertEquals("请输入你的看法", toast());

        type(post, R.id.et_article_comment, "我带零食");
        click(post.findViewById(R.id.tv_article_comment_add));
        // The new comment goes to row 0 and pushes the seeded one to row 1, making two rows.
        assertTrue(waitFor(() -> items(comments) == 2 && "我带零食".equals(text(row(comments, 0), R.id.tv_dynamic_comment_content))));
        clickIn(comments, 1, R.id.tv_dynamic_comment_reply);
        // Tapping reply prefills the field with "回复 Demo：". The list then shows the typed text
        // after that prefix.
        assertEquals("回复 Demo：", text(post, R.id.et_article_comment));
        type(post, R.id.et_article_comment, "回复 Demo：几点开始？");
        click(post.findViewById(R.id.tv_article_comment_add));
        assertTrue(waitFor(() -> rowTexts(comments, 1).contains("几点开始？")));
        assertTrue(counted(backend, "circle_article_reply"));

        clickIn(comments, 1, R.id.iv_dynamic_comment_like);
        assertTrue(waitFor(() -> "1".equals(text(row(comments, 1), R.id.tv_dynamic_comment_like_num))));
        clickIn(row(comments, 1).findViewById(R.id.rv_dynamic_comment_reply), 0, R.id.iv_dynamic_comment_like);   // Bob's reply
        assertTrue(waitFor(() -> "1".equals(text(row(row(comments, 1).findViewById(R.id.rv_dynamic_comment_reply), 0),
                R.id.tv_dynamic_comment_like_num))));
        // Exactly one like targets ar1, the id of Bob's reply.
        assertEquals(1, backend.store.where("article_likes", "target", "ar1").size());

        // my reply and my comment can be deleted (56)
        clickIn(row(comments, 1).findViewById(R.id.rv_dynamic_comment_reply), 1, R.id.tv_dynamic_comment_reply_delete);
        assertTrue(waitFor(() -> !rowTexts(comments, 1).contains("几点开始？")));
        assertNull(backend.store.find("article_replies", "comment", "几点开始？"));
        clickIn(comments, 0, R.id.tv_dynamic_comment_delete);
        assertTrue(waitFor(() -> items(comments) == 1));
        assertNull(backend.store.find("article_comments", "comment", "我带零食"));
    }

    @Test
    public void onlyMembersCommentAndTheCommentPageTakesReplies() {
        // The post goes into c3, which u1 has not joined, so sending a comment there is refused
        // with the non-member toast.
        backend.store.insert("articles", StubApi.map("copenid", "c3", "uopenid", "u3", "title", "转租一间",
                "content", "六月起", "imgs", "", "is_top", 0, "read_num", 0, "add_time", "1590300000"));
        ArticleInfoActivity post = openPost(openCircle(main, "租房转租"), "转租一间");
        type(post, R.id.et_article_comment, "还在吗");
        click(post.findViewById(R.id.tv_article_comment_add));
        assertEquals("你还未加入圈子，暂不能发布评论。", toast());

        // the notices list opens a reply's comment page with the reply's id
        com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment.ArticleCommentActivity
                .start(main, "ar1");
        Activity thread = next(main);
        assertTrue(waitFor(() -> items(rv(thread)) == 1));
        assertEquals("我想参加，周四可以！", text(head(thread), R.id.tv_dynamic_comment_content));
        click(head(thread).findViewById(R.id.iv_dynamic_comment_like));
        assertTrue(waitFor(() -> "1".equals(text(head(thread), R.id.tv_dynamic_comment_like_num))));
        clickIn(rv(thread), 0, R.id.tv_dynamic_comment_reply);
        type(thread, R.id.et_dynamic_comment, "收到");
        click(thread.findViewById(R.id.tv_dynamic_comment_add));
        assertTrue(waitFor(() -> items(rv(thread)) == 2));
        // The stored reply names u3 as the user being replied to.
        assertEquals("u3", backend.store.find("article_replies", "comment", "收到").get("reply_uopenid"));
        clickTitleRight(thread);
        // The title-bar button leads to the post the comment belongs to, passing a1 as "caopenid".
        assertEquals("a1", next(thread).getIntent().getStringExtra("caopenid"));
    }

    @Test
    public void deleteMyOwnPostFromItsPage() {
        // uopenid is u1, the signed-in user, so the post page's menu offers "删除" rather than the
        // report item.
        backend.store.insert("articles", StubApi.map("copenid", "c1", "uopenid", "u1", "title", "我的帖子",
                "content", "要删掉的", "imgs", "", "is_top", 0, "read_num", 0, "add_time", "1590300000"));
        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        ArticleInfoActivity post = openPost(circle, "我的帖子");
        clickTitleRight(post);
        assertEquals("删除", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(toasted("删除成功"));
        assertTrue(post.isFinishing());
        assertNull(backend.store.find("articles", "title", "我的帖子"));
        // Only the seeded pinned post remains on the circle's page.
        assertEquals(1, items(rv(circle)));
    }
}
