/*
 * Robolectric tests for the topic search screen, a topic's own page, and the topic picker of the
 * post composer. search builds the search activity from the intent that the feed's search entry
 * started, and keeps the controller so a test can destroy the activity and open a fresh one to
 * read the saved history. Topic pages are reached from the first label of the square's label
 * strip. The picker test checks the composer's limits and the sensitive-word check on a new topic.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.TestSupport.open;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search.DiscoverSearchActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Search topics, a topic's page, picking topics for a post. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends CircleScreens {

    /**
     * Builds the activity through an ActivityController rather than next, so the caller can later
     * run pause, stop and destroy on it.
     */
    private ActivityController<DiscoverSearchActivity> search() {
        click(row(square, -1).findViewById(R.id.ll_note_search));
        ActivityController<DiscoverSearchActivity> search =
                Robolectric.buildActivity(DiscoverSearchActivity.class, started(main)).setup();
        // The hot-word tags load asynchronously, and the helper returns only once at least one is
        // shown.
        assertTrue(waitFor(() -> ((ViewGroup) search.get().findViewById(R.id.tfl_discover_hotword)).getChildCount() > 0));
        return search;
    }

    /**
     * Sets the text and fires the IME search action, as the keyboard's search key would.
     */
    private static void searchFor(DiscoverSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_discover_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private TopicActivity topicFromHeader() {
        RecyclerView labels = row(square, -1).findViewById(R.id.rv_lable);
        // The first label of the square's strip is the topic 选课.
        click(row(labels, 0));   // #选课
        TopicActivity topic = (TopicActivity) next(main);
        assertTrue(waitFor(() -> items(topic.findViewById(R.id.rv_list)) > 0));
        return topic;
    }

    @Test
    public void searchTopicsWithHotLabelsAndHistory() {
        ActivityController<DiscoverSearchActivity> screen = search();
        DiscoverSearchActivity search = screen.get();
        // The tag's text is read with brackets and # removed, so only the topic name is compared.
        assertEquals("选课", allTexts(((ViewGroup) search.findViewById(R.id.tfl_discover_hotword)).getChildAt(0)).replaceAll("[\\[\\]#]", ""));
        click(((ViewGroup) search.findViewById(R.id.tfl_discover_hotword)).getChildAt(1));   // 留学生活
        RecyclerView found = search.findViewById(R.id.rv_discover);
        // The result list counts as shown only when its refresh layout is visible as well as
        // filled.
        assertTrue(waitFor(() -> items(found) == 1 && search.findViewById(R.id.refreshLayout).isShown()));
        assertEquals("#留学生活", text(row(found, 0), R.id.tv_discover_search_topic));

        searchFor(search, "");
        // An empty keyword is refused with a toast before any search is made.
        assertEquals("请输入搜索关键词", toast());
        searchFor(search, "没有这个");
        assertTrue(waitFor(() -> search.findViewById(R.id.ll_discover_search_nodata).isShown()));
        searchFor(search, "选");
        // A partial keyword matches the topic by part of its name.
        assertTrue(waitFor(() -> items(found) == 1 && "#选课".equals(text(row(found, 0), R.id.tv_discover_search_topic))));
        click(row(found, 0));
        // Opening a result passes the bare topic name, without #, under the extra lable.
        assertEquals("选课", next(search).getIntent().getStringExtra("lable"));

        // the history is kept for the next search, newest first; a row can be dropped
        screen.pause().stop().destroy();
        DiscoverSearchActivity again = search().get();
        RecyclerView history = again.findViewById(R.id.rv_history);
        // History rows show each keyword with a leading #, newest first, so the last search 选
        // comes first.
        assertEquals("#选", text(row(history, 0), R.id.tv_discover_search_topic));
        assertEquals(3, items(history));
        clickIn(history, 0, R.id.iv_discover_search_del);
        // After row 0 is dropped, the previous search moves up to the top.
        assertEquals("#没有这个", text(row(history, 0), R.id.tv_discover_search_topic));
    }

    @Test
    public void openATopicLikeDeleteAndPostIntoIt() {
        TopicActivity topic = topicFromHeader();
        RecyclerView rows = topic.findViewById(R.id.rv_list);
        assertEquals("#选课", text(topic, R.id.tv_topic_title));
        // The header shows the topic's post count and read count with their suffixes, here one
        // post and nine reads.
        assertEquals("1想法", text(topic, R.id.tv_topic_idea));
        assertEquals("9人看过", text(topic, R.id.tv_topic_read));
        assertEquals("选课经验和避坑指南", text(topic, R.id.tv_topic_des));
        assertEquals("有人一起上 CS106B 吗？想组个学习小组。", text(row(rows, 0), R.id.tv_discover_describe));

        clickIn(rows, 0, R.id.iv_discover_like);
        // Liking a post inside the topic updates that row's count.
        assertTrue(waitFor(() -> "1".equals(text(row(rows, 0), R.id.tv_discover_like_num))));

        // post into the topic: the composer starts with it picked, and the topic shows the new post
        assertEquals("发布想法", text(topic, R.id.tv_topic_issue));
        assertNull(topic.findViewById(R.id.btn_topic_anwer));   // no blank button beside it
        click(topic.findViewById(R.id.tv_topic_issue));
        DynamicAddActivity add = (DynamicAddActivity) next(topic);
        // The composer opens with exactly one topic tag, the topic it was opened from.
        assertEquals(1, ((TagFlowLayout) add.findViewById(R.id.tfl_dynamic_add_tag)).getChildCount());
        type(add, R.id.et_dynamic_add_content, "选课求推荐");
        clickTitleRight(add);
        // After posting, the topic list reloads with two posts, the new one first.
        assertTrue(waitFor(() -> items(rows) == 2 && "选课求推荐".equals(text(row(rows, 0), R.id.tv_discover_describe))));

        // my own post in it can be deleted from here
        clickIn(rows, 0, R.id.iv_discover_more);
        assertEquals("删除", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(toasted("删除成功"));
        // The deleted post leaves the list at once after the toast, with no wait needed.
        assertEquals(1, items(rows));
        assertNull(backend.store.find("dynamics", "describe", "选课求推荐"));
    }

    @Test
    public void pickOrCreateTopicsWithTheChecks() {
        click(main.findViewById(R.id.tv_circle_add));
        DynamicAddActivity add = (DynamicAddActivity) next(main);
        click(add.findViewById(R.id.iv_dynamic_add_label));
        // The composer starts the picker for a result, so the test opens that recorded intent
        // itself.
        CreateTopicActivity topics = (CreateTopicActivity) open(shadowOf(add).getNextStartedActivityForResult().intent);
        TagFlowLayout hot = topics.findViewById(R.id.tfl_mine_tag);
        TagFlowLayout picked = topics.findViewById(R.id.tfl_topic_selected_label);
        // Five hot topics load into the upper tag layout.
        assertTrue(waitFor(() -> hot.getChildCount() == 5));

        assertEquals(View.GONE, topics.findViewById(R.id.tv_mine_add).getVisibility());
        type(topics, R.id.et_mine_tag, "赌博");
        // The add button appears only once a topic name has been typed.
        assertEquals(View.VISIBLE, topics.findViewById(R.id.tv_mine_add).getVisibility());
        click(topics.findViewById(R.id.tv_mine_add));
        assertTrue(refused("赌博"));
        // The refused topic is not added to the picked tags.
        assertEquals(0, picked.getChildCount());

        for (int i = 0; i < 4; i++) {
            click(hot.getChildAt(i));
        }
        // Each hot tag tapped adds one picked tag, up to four.
        assertEquals(4, picked.getChildCount());
        click(hot.getChildAt(4));
        // A fifth topic is refused with a toast, and the picked count stays at four.
        assertEquals("最多选择四个话题", toast());
        click(hot.getChildAt(1));   // at four, a picked topic tapped again is still dropped
        assertEquals(3, picked.getChildCount());
        click(hot.getChildAt(1));
        assertEquals(4, picked.getChildCount());
        // The delete icon inside a picked tag removes that tag.
        click(picked.getChildAt(0).findViewById(R.id.iv_create_topic_selected_del));
        assertEquals(3, picked.getChildCount());
        click(hot.getChildAt(0));   // a picked topic tapped again is dropped
        assertEquals(2, picked.getChildCount());
    }
}
