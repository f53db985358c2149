/*
 * Robolectric tests of the share sheet opened from a dynamic's more popup, a topic's title and a
 * circle's menu. Each choice on the sheet is checked by the intent it starts or the toast it
 * shows. shares counts statistics rows of one type in the stub store, so the tests can follow how
 * many share events were recorded. A topic's share is recorded under circle_share, the same type
 * as a circle's.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.TestSupport.started;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share sheet for a dynamic, a topic and a circle. WeChat is not installed here: its
 * SDK reports it and the sheet says so; mail and "more" go to the system; without Facebook's app
 * its SDK opens its web share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends CircleScreens {

    /**
     * Counts the recorded statistics rows of the given type, such as dynamic_share.
     */
    private int shares(String type) {
        return backend.store.where("statistics", "type", type).size();
    }

    @Test
    public void shareADynamicToWeChatMailOrAnotherApp() {
        clickIn(square, 2, R.id.iv_discover_more);   // Alice's beach post
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        // Opening the sheet records one share even before a target is chosen.
        assertTrue(waitFor(() -> shares("dynamic_share") == 1));   // the sheet opening counts

        click(dialog().findViewById(R.id.ll_dialog_weixin));
        assertEquals("未安装微信", toast());
        // Choosing WeChat records a second share even though the app is missing.
        assertTrue(waitFor(() -> shares("dynamic_share") == 2));

        // The popup and sheet are reopened before each further target.
        clickIn(square, 2, R.id.iv_discover_more);
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        click(dialog().findViewById(R.id.ll_dialog_email));
        Intent mail = started(main);
        // Mail goes through a chooser, and the wrapped intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent letter = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, letter.getAction());
        assertEquals("周末去了圣莫尼卡海滩，夕阳太美了！", letter.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the post's text, and the body ends with the dynamic id d1.
        assertTrue(letter.getStringExtra(Intent.EXTRA_TEXT).endsWith("d1"));

        clickIn(square, 2, R.id.iv_discover_more);
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        click(dialog().findViewById(R.id.ll_dialog_other));
        // "More" also wraps its intent in a chooser: a plain-text ACTION_SEND.
        Intent other = ((Intent) started(main).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, other.getAction());
        assertEquals("text/plain", other.getType());

        clickIn(square, 2, R.id.iv_discover_more);
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        click(dialog().findViewById(R.id.ll_dialog_facebook));
        // The started component is Facebook's activity, here its web share screen, as the class
        // comment says.
        assertEquals("com.facebook.FacebookActivity", started(main).getComponent().getClassName());
    }

    @Test
    public void shareATopicAndACircle() {
        // Row -1 of the square feed holds the label strip, and its first label opens a topic page.
        RecyclerView labels = row(list(feed(main, 1)), -1).findViewById(R.id.rv_lable);
        click(row(labels, 0));
        TopicActivity topic = (TopicActivity) next(main);
        assertTrue(waitFor(() -> items(topic.findViewById(R.id.rv_list)) > 0));
        clickTitleRight(topic);
        click(dialog().findViewById(R.id.ll_dialog_email));
        // The topic's share starts a chooser from the topic page itself.
        assertEquals(Intent.ACTION_CHOOSER, started(topic).getAction());
        // The topic's share is counted as circle_share.
        assertTrue(waitFor(() -> shares("circle_share") == 1));

        CircleInfoActivity circle = openCircle(main, "斯坦福留学生");
        click(circle.findViewById(R.id.iv_more));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_share));
        // For a circle, opening the sheet counts as the second circle_share.
        assertTrue(waitFor(() -> shares("circle_share") == 2));
        // The pyq target also needs WeChat, so it shows the same toast and still counts as a
        // share.
        click(dialog().findViewById(R.id.ll_dialog_pyq));
        assertEquals("未安装微信", toast());
        assertTrue(waitFor(() -> shares("circle_share") == 3));
    }
}
