/*
 * Drives the dynamic composer from the tab's add button through to the row the backend stores.
 * Each picker screen (topics, circles, map) is opened from the intent the composer asked a result
 * for. Once that screen finishes, its result is handed back by hand through picked. Checks come in
 * order: the missing-content and sensitive-word refusals, the title demanded by a circle pick, the
 * link format, and finally the stored fields. A forward carries the quoted post's id.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** Post a dynamic or forward one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicAddTest extends CircleScreens {

    /**
     * The add button starts the composer; next returns the activity it started so its views can be
     * driven directly.
     */
    private DynamicAddActivity compose() {
        click(main.findViewById(R.id.tv_circle_add));
        return (DynamicAddActivity) next(main);
    }

    /** The device's place: GPS on, a last known location. */
    private static void here(Activity screen) {
        // Location permissions are granted first, so the composer's place lookup can read the
        // simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled and a last known location set, the map picker has a place to start
        // from.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.44);
        here.setLongitude(-122.16);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void postADynamicWithPhotoTopicsCircleLinkAndPlace() throws IOException {
        DynamicAddActivity add = compose();
        type(add, R.id.et_dynamic_add_content, "湾区周末探店");
        attachPhoto(add);
        // After the upload, the image list's first data item is the file's URL on the stub
        // backend.
        String url = (String) adapter(add.findViewById(R.id.rv_image)).getData().get(0);
        assertTrue(url.startsWith(backend.baseUrl() + "/files/"));

        // topics: a hot one and a new one of mine
        Activity topics = pickTopics(add, R.id.iv_dynamic_add_label, 2);   // 美食
        type(topics, R.id.et_mine_tag, "探店");
        click(topics.findViewById(R.id.tv_mine_add));
        // One hot topic plus the typed one gives two chips in the selected area.
        assertTrue(waitFor(() -> ((TagFlowLayout) topics.findViewById(R.id.tfl_topic_selected_label)).getChildCount() == 2));
        clickTitleRight(topics);
        // The picker has finished; its result fills the composer's tag row with both topics.
        picked(add, topics);
        assertEquals(2, ((TagFlowLayout) add.findViewById(R.id.tfl_dynamic_add_tag)).getChildCount());

        // a circle I joined: the post needs a title then
        click(add.findViewById(R.id.ll_dynamic_add_circle));
        Activity circles = pickFor(add);
        RecyclerView joined = circles.findViewById(R.id.rv_list);
        // Only the two circles the user joined are listed, not every circle.
        assertTrue(waitFor(() -> items(joined) == 2));
        assertTrue(allRows(joined).contains("湾区美食") && !allRows(joined).contains("租房转租"));
        click(row(joined, 0));   // the one joined last
        picked(add, circles);
        assertEquals("湾区美食", text(add, R.id.tv_dynamic_add_circle));
        // Sending with a circle chosen but no title is refused with a toast asking for one.
        clickTitleRight(add);
        assertEquals("请输入标题", toast());
        type(add, R.id.et_dynamic_add_title, "拉面店合集");

        // a link (checked for a web address), the place, and only-me visibility
        click(add.findViewById(R.id.iv_dynamic_add_link));
        type(dialog(), R.id.et_dialog_content, "not a link");
        click(dialog().findViewById(R.id.tv_dialog_confirm));
        // The dialog stays open after a rejected link, so the same field can be typed into again.
        assertEquals("网址格式输入不正确", toast());
        type(dialog(), R.id.et_dialog_content, "https://example.com/ramen");
        click(dialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals("https://example.com/ramen", text(add, R.id.tv_dynamic_add_link));
        here(add);
        click(add.findViewById(R.id.tv_dynamic_add_address));
        Activity map = pickFor(add);
        // The map screen's form is the first child of the content view, with the place name field
        // at index 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) form.getChildAt(1)).setText("Palo Alto");
        clickText(form, "发送位置");
        picked(add, map);
        click(add.findViewById(R.id.ll_dynamic_add_square));
        // The only-me entry sets visibility to self and later sends is_public 0.
        click(popup().findViewById(R.id.ll_pop_window_dynamic_nopublic));
        assertEquals("自己可见", text(add, R.id.tv_dynamic_add_square));

        clickTitleRight(add);
        assertTrue(toasted("上传成功"));
        assertTrue(add.isFinishing());
        Map<String, Object> posted = backend.store.find("dynamics", "describe", "湾区周末探店");
        assertEquals(url, posted.get("imgs"));
        // The topics are joined with a comma in the order they were picked.
        assertEquals("美食,探店", posted.get("lable"));
        assertEquals("c2", posted.get("copenid"));
        assertEquals("https://example.com/ramen", posted.get("url"));
        assertEquals("Palo Alto", posted.get("address"));
        assertEquals(0, posted.get("is_public"));
        // A circle post also gets an articles row, keyed by the dynamic's id, which holds the
        // title.
        assertEquals("拉面店合集", backend.store.find("articles", "did", posted.get("id")).get("title"));
        // Posting fires a statistics call of type dynamic_add.
        assertTrue(counted(backend, "dynamic_add"));
        // the square reloads and shows it to me first
        assertTrue(waitFor(() -> rowTexts(square, 0).contains("湾区周末探店")));
    }

    @Test
    public void forwardADynamicAndTheChecksBeforeSending() {
        DynamicAddActivity add = compose();
        // Empty content is refused before anything else is checked.
        clickTitleRight(add);
        assertEquals("请输入内容", toast());
        type(add, R.id.et_dynamic_add_content, "代考服务");
        clickTitleRight(add);
        // The sensitive word blocks sending with a dialog that names it.
        assertTrue(refused("代考"));

        // the circle picker filters my circles as I type; "no circle" clears the pick
        click(add.findViewById(R.id.ll_dynamic_add_circle));
        Activity circles = pickFor(add);
        assertTrue(waitFor(() -> items(circles.findViewById(R.id.rv_list)) == 2));
        // Typing fills a separate result list, rv_choice_list, which holds only the matching
        // circle.
        type(circles, R.id.et_choice_search, "湾区");
        RecyclerView found = circles.findViewById(R.id.rv_choice_list);
        assertEquals(1, items(found));
        click(row(found, 0));
        picked(add, circles);
        // The title field appears once a circle is picked.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_dynamic_add_title).getVisibility());
        click(add.findViewById(R.id.ll_dynamic_add_circle));
        Activity again = pickFor(add);
        // The no-circle entry clears the pick and returns the label to its default text.
        click(again.findViewById(R.id.tv_choice_nochoice));
        picked(add, again);
        assertEquals("发布到圈子", text(add, R.id.tv_dynamic_add_circle));
        // The first composer is closed so that next(main) picks up the forward's composer.
        add.finish();

        // forward Bob's question from the feed
        clickIn(square, 1, R.id.iv_discover_forward);
        DynamicAddActivity forward = (DynamicAddActivity) next(main);
        assertEquals("有人一起上 CS106B 吗？想组个学习小组。", text(forward, R.id.tv_dynamic_add_from_describe));
        type(forward, R.id.et_dynamic_add_content, "算我一个");
        clickTitleRight(forward);
        assertTrue(toasted("上传成功"));
        // The forward stores the quoted post's id, d2, in from_id.
        assertEquals("d2", backend.store.find("dynamics", "describe", "算我一个").get("from_id"));
        assertTrue(waitFor(() -> rowTexts(square, 0).contains("算我一个")));
    }
}
