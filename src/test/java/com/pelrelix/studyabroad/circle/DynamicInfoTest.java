/*
 * Robolectric tests that drive a dynamic's detail page and a single comment's page, checking both
 * the shown text and the rows left in the stub backend's store. Each test reaches a page by
 * tapping a feed row through open, or through DynamicCommentActivity.start. It then taps or types,
 * and waits for the asynchronous reload before asserting. The seeded data is read from the
 * assertions: dynamics d1 (Alice's beach post), d2 (the CS106B post) and d3 (the user's own post),
 * comment dc1 and reply dr1 under d1. Tests that delete or hide rows change only the store of
 * their own run.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment.DynamicCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A dynamic's page and a comment's page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicInfoTest extends CircleScreens {

    /** Opens the dynamic of the feed row showing this text. */
    private DynamicInfoActivity open(String text) {
        // The row is looked up by its text rather than by position, and next(main) then yields the
        // activity that the tap started.
        click(row(square, rowOf(square, text)));
        DynamicInfoActivity info = (DynamicInfoActivity) next(main);
        // The page loads asynchronously, so the helper waits for either the author name to fill or
        // the empty view to show. Accepting the empty view lets the deleted-dynamic case reuse the
        // same helper.
        assertTrue(waitFor(() -> !text(head(info), R.id.tv_dynamic_name).isEmpty() || info.findViewById(R.id.tv_not_data).isShown()));
        return info;
    }

    @Test
    public void readADynamicWithItsComments() {
        // Alice's post d1 already has one comment (dc1) with one reply (dr1), so both should
        // appear nested in the first row.
        DynamicInfoActivity info = open("Santa Monica Pier");
        assertEquals("Alice", text(head(info), R.id.tv_dynamic_name));
        assertEquals("周末去了圣莫尼卡海滩，夕阳太美了！", text(head(info), R.id.tv_dynamic_describe));
        assertEquals("Santa Monica Pier", text(head(info), R.id.tv_dynamic_address));
        assertEquals("2", text(head(info), R.id.tv_dynamic_comment_num));
        // rowTexts of the first row includes the nested reply list, so the comment by Demo and
        // Alice's reply to it are found in the same row.
        assertTrue(rowTexts(rv(info), 0).containsAll(Arrays.asList("Demo", "好羡慕，下次带上我", "Alice", "没问题！")));
        // Opening the page reports a read to the backend, and the stored read_num of d1 is then
        // checked at 21.
        assertTrue(counted(backend, "dynamic_read"));
        assertEquals(21, ((Number) backend.store.find("dynamics", "id", "d1").get("read_num")).intValue());

        // eleven more comments: the first page shows ten, loading more brings the rest
        for (int i = 0; i < 11; i++) {
            // Each add_time is one second later than the last, so 评论10 is the newest. With newest
            // first, the first page of ten runs from 评论10 down to 评论1.
            backend.store.insert("dynamic_comments", StubApi.map("dopenid", "d1", "uopenid", "u3",
                    "comment", "评论" + i, "add_time", String.valueOf(1590130000 + i)));
        }
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) info.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh reloads from the first page, so the inserted rows appear and only ten of the
        // twelve comments show.
        assertTrue(waitFor(() -> items(rv(info)) == 10));
        // The newest inserted comment (i = 10) heads the list.
        assertEquals("评论10", text(row(rv(info), 0), R.id.tv_dynamic_comment_content));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) info.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more adds the remaining two, 评论0 and the seeded comment dc1, which is the oldest
        // of the twelve and lands at index 11.
        assertTrue(waitFor(() -> items(rv(info)) == 12));
        assertEquals("好羡慕，下次带上我", text(row(rv(info), 11), R.id.tv_dynamic_comment_content));

        // a dynamic gone meanwhile: its page says so
        backend.store.table("dynamics").remove(backend.store.find("dynamics", "id", "d2"));
        // The feed was loaded before d2 was removed, so its row is still there to tap, but the
        // page's own fetch finds nothing.
        DynamicInfoActivity gone = open("有人一起上 CS106B 吗？想组个学习小组。");
        assertTrue(gone.findViewById(R.id.tv_not_data).isShown());
        // The deleted-dynamic message is read from inside emptyLayout, the same view that open
        // waits on.
        assertEquals("该动态已删除", text(gone.findViewById(R.id.emptyLayout), R.id.tv_not_data));
    }

    @Test
    public void likeADynamicItsCommentAndReply() {
        DynamicInfoActivity info = open("Santa Monica Pier");
        click(head(info).findViewById(R.id.iv_dynamic_like));   // liked already: unlike
        // The count is read from the page header after the backend answers, not straight after the
        // tap.
        assertTrue(waitFor(() -> "1".equals(text(head(info), R.id.tv_dynamic_like_num))));
        assertFalse(head(info).findViewById(R.id.iv_dynamic_like).isSelected());
        // the feed behind shows the same count
        assertEquals("1", text(row(square, 2), R.id.tv_discover_like_num));

        // Row 0 of the comment list is the seeded comment dc1, which has no likes yet.
        clickIn(rv(info), 0, R.id.iv_dynamic_comment_like);
        assertTrue(waitFor(() -> "1".equals(text(row(rv(info), 0), R.id.tv_dynamic_comment_like_num))));
        RecyclerView replies = row(rv(info), 0).findViewById(R.id.rv_dynamic_comment_reply);
        clickIn(replies, 0, R.id.iv_dynamic_comment_like);
        // The reply list is looked up again on each poll instead of reusing replies, so the check
        // follows whatever view the comment row holds after it updates.
        assertTrue(waitFor(() -> "1".equals(text(row(row(rv(info), 0).<RecyclerView>findViewById(R.id.rv_dynamic_comment_reply), 0),
                R.id.tv_dynamic_comment_like_num))));
        // One like row per target proves the two taps were sent for the comment id dc1 and the
        // reply id dr1 respectively.
        assertEquals(1, backend.store.where("dynamic_likes", "target", "dc1").size());
        assertEquals(1, backend.store.where("dynamic_likes", "target", "dr1").size());
    }

    @Test
    public void commentReplyAndDeleteOnADynamic() {
        // d2 starts with no comments, so the first one posted is row 0 and the only row.
        DynamicInfoActivity info = open("有人一起上 CS106B 吗？想组个学习小组。");
        click(info.findViewById(R.id.tv_dynamic_comment_add));
        // An empty input is refused locally with a toast, before anything is sent.
        assertEquals("请输入你的看法", toast());

        type(info, R.id.et_dynamic_comment, "我也想参加");
        click(info.findViewById(R.id.tv_dynamic_comment_add));
        // The list reloads with the new comment, going from zero rows to one.
        assertTrue(waitFor(() -> items(rv(info)) == 1));
        assertEquals("我也想参加", text(row(rv(info), 0), R.id.tv_dynamic_comment_content));
        assertNotNull(backend.store.find("dynamic_comments", "comment", "我也想参加"));

        // Tapping reply on a row fills the input with a prefix naming that comment's author, here
        // the current user Demo.
        clickIn(rv(info), 0, R.id.tv_dynamic_comment_reply);
        assertEquals("回复 Demo：", text(info, R.id.et_dynamic_comment));
        // The prefix is kept in the typed text; only the part after it, 周四见, is checked in the
        // nested reply list.
        type(info, R.id.et_dynamic_comment, "回复 Demo：周四见");
        click(info.findViewById(R.id.tv_dynamic_comment_add));
        assertTrue(waitFor(() -> rowTexts(rv(info), 0).contains("周四见")));

        // the sensitive-word check refuses a comment with the words it found
        type(info, R.id.et_dynamic_comment, "代考找我");
        click(info.findViewById(R.id.tv_dynamic_comment_add));
        // The refusal is checked through refused, which looks for the found word 代考 in what the
        // app shows.
        assertTrue(refused("代考"));

        // The reply list is taken from inside the comment row, since reply rows have their own
        // delete control.
        RecyclerView replies = row(rv(info), 0).findViewById(R.id.rv_dynamic_comment_reply);
        clickIn(replies, 0, R.id.tv_dynamic_comment_reply_delete);
        // Deleting the reply removes it from the row and from dynamic_replies, while the parent
        // comment stays.
        assertTrue(waitFor(() -> !rowTexts(rv(info), 0).contains("周四见")));
        assertNull(backend.store.find("dynamic_replies", "comment", "周四见"));
        // Deleting the comment itself empties the list, and its store row goes too.
        clickIn(rv(info), 0, R.id.tv_dynamic_comment_delete);
        assertTrue(waitFor(() -> items(rv(info)) == 0));
        assertNull(backend.store.find("dynamic_comments", "comment", "我也想参加"));
    }

    @Test
    public void replyOnACommentsPage() {
        // the notices list opens a reply's comment page with the reply's id
        DynamicCommentActivity.start(main, "dr1");
        // Started with reply id dr1, the page shows the parent comment dc1 as its header and dc1's
        // replies as its rows.
        DynamicCommentActivity page = (DynamicCommentActivity) next(main);
        assertTrue(waitFor(() -> items(rv(page)) == 1));
        assertEquals("好羡慕，下次带上我", text(head(page), R.id.tv_dynamic_comment_content));
        assertEquals("没问题！", text(row(rv(page), 0), R.id.tv_dynamic_comment_content));

        click(head(page).findViewById(R.id.iv_dynamic_comment_like));
        // Liking the header comment updates the header count, which the test reads after the
        // backend answers.
        assertTrue(waitFor(() -> "1".equals(text(head(page), R.id.tv_dynamic_comment_like_num))));
        clickIn(rv(page), 0, R.id.tv_dynamic_comment_reply);
        // Picking a reply row names its author Alice in a separate label, not in the input, so the
        // typed text carries no prefix.
        assertEquals("回复 Alice：", text(page, R.id.tv_dynamic_reply_name));
        type(page, R.id.et_dynamic_comment, "一言为定");
        click(page.findViewById(R.id.tv_dynamic_comment_add));
        assertTrue(waitFor(() -> items(rv(page)) == 2));
        // The stored reply targets the picked row's author, u2.
        assertEquals("u2", backend.store.find("dynamic_replies", "comment", "一言为定").get("reply_uopenid"));
        // the next reply, with no row picked, answers the comment itself
        type(page, R.id.et_dynamic_comment, "再说一句");
        click(page.findViewById(R.id.tv_dynamic_comment_add));
        assertTrue(waitFor(() -> items(rv(page)) == 3));
        // With no row picked, reply_uopenid is stored as an empty string rather than a user id.
        assertEquals("", backend.store.find("dynamic_replies", "comment", "再说一句").get("reply_uopenid"));

        // the title's entry opens the dynamic itself
        clickTitleRight(page);
        // The activity started from the title entry is given the dynamic id d1 under the extra
        // dopenid.
        assertEquals("d1", next(page).getIntent().getStringExtra("dopenid"));
    }

    @Test
    public void deleteMyOwnDynamicFromItsPage() {
        // d3 belongs to the current user, so the title menu offers delete in place of report.
        DynamicInfoActivity info = open("下次一起去！");
        clickTitleRight(info);
        assertEquals("删除", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(toasted("删除成功"));
        // A successful delete finishes the detail page.
        assertTrue(info.isFinishing());
        assertNull(backend.store.find("dynamics", "id", "d3"));
        // The feed behind also drops the deleted post, not only the store.
        assertFalse(allRows(square).contains("下次一起去！"));

        // someone else's dynamic offers a report instead
        DynamicInfoActivity other = open("Santa Monica Pier");
        clickTitleRight(other);
        // The same popup field reads 举报 on a dynamic the user does not own.
        assertEquals("举报", text(popup(), R.id.tv_pop_window_dynamic_report));
    }
}
