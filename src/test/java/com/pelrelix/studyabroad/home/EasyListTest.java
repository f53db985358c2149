/*
 * Drives the easy-A course list through Robolectric. It reaches the list either from the home
 * screen of signed-in user u1 or by hosting the circle tab fragment in a bare activity, then reads
 * the course-number column after each sort-menu pick to check the order. The search test goes from
 * the list into the search screen and searches by hot word and by typed keyword. It checks the hot
 * word's count in the backend store and the offer to add a missing course. Every tap on a row or
 * add button is checked by taking the next intent the screen started.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.ui.home.easy.EasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.serch.EasySearchActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.CircleEasyaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Browse and sort the easy-A course ratings, and search them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class EasyListTest extends HomeTestBase {

    /**
     * NEWEST is the order the list shows on opening. EASIEST is the order after the difficulty
     * item is picked.
     */
    private static final List<String> NEWEST = Arrays.asList("ECON 1", "MATH 51", "CS 106A");
    private static final List<String> EASIEST = Arrays.asList("CS 106A", "MATH 51", "ECON 1");

    /**
     * Signs in u1, opens the main screen and taps the "Easy A" text. The instanceof check fails at
     * once if that tap started some other screen.
     */
    private Activity openEasy() {
        Activity easy = HomeSupport.go(HomeSupport.main(backend, "u1"), "Easy A");
        assertTrue(easy instanceof EasyActivity);
        return easy;
    }

    /**
     * column reads only the rows currently laid out, so this compares against the whole list only
     * because the TALL screen fits every seeded row. waitFor keeps retrying while replies arrive
     * and returns false on timeout, so the caller's assertTrue fails.
     */
    private static boolean numbers(RecyclerView list, List<String> expected) {
        return waitFor(() -> HomeSupport.column(list, R.id.tv_easy_number).equals(expected));
    }

    /**
     * Each call takes one intent off the recorded starts, so it checks the screen started since
     * the previous check.
     */
    private static void assertOpens(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void easyListSortsAndOpensCourses() {
        Activity easy = openEasy();
        RecyclerView list = easy.findViewById(R.id.rv_easy);
        assertTrue(numbers(list, NEWEST));
        // Only checks that some row shows this rating, not which one.
        assertTrue(HomeSupport.column(list, R.id.tv_easy_difficulty).contains("难度:2.5"));
        // The sort button opens a popup, and clickInPopup clicks inside the newest popup window
        // the application recorded.
        click(easy.findViewById(R.id.tv_easy_sort));
        HomeSupport.clickInPopup(R.id.ll_pop_window_easy_difficulty);
        assertEquals("难度排序", HomeSupport.text(easy, R.id.tv_easy_sort));
        assertTrue(numbers(list, EASIEST));   // unrated courses last
        click(easy.findViewById(R.id.tv_easy_sort));
        HomeSupport.clickInPopup(R.id.ll_pop_window_easy_like);
        // After the like sort, only the first row is checked, not the full order.
        assertTrue(waitFor(() -> "CS 106A".equals(HomeSupport.column(list, R.id.tv_easy_number).get(0))));

        HomeSupport.clickText(easy, "MATH 51");
        // The row tap passes the course's id as the eaopenid extra, here the seeded id of MATH 51.
        assertEquals("ea2", shadowOf(easy).getNextStartedActivity().getStringExtra("eaopenid"));
        HomeSupport.clickText(easy, "+ 添加Easy A课程");
        assertOpens(easy, AddEasyActivity.class);
    }

    @Test
    public void circleEasyTabFollowsTheSortMenu() {
        // The fragment is hosted outside MainActivity, so the sign-in has to happen here.
        TestSupport.signIn(backend, "u1");
        Activity host = HomeSupport.host(CircleEasyaFragment.newInstance());
        // One-element array so the lambda can store the list once the fragment's view exists.
        // findViewById returns null until then.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> (list[0] = host.findViewById(R.id.rv_easy)) != null));
        assertTrue(numbers(list[0], NEWEST));
        // The circle tab has its own sort button, but its popup uses the same item ids as the easy
        // screen.
        click(host.findViewById(R.id.tv_circle_easy_sort));
        HomeSupport.clickInPopup(R.id.ll_pop_window_easy_difficulty);
        assertTrue(numbers(list[0], EASIEST));
        HomeSupport.clickText(host, "ECON 1");
        assertEquals("ea3", shadowOf(host).getNextStartedActivity().getStringExtra("eaopenid"));
        click(host.findViewById(R.id.iv_circle_easy_release));
        assertOpens(host, AddEasyActivity.class);
    }

    @Test
    public void easySearchByHotWordAndKeywordOffersToAddWhatIsMissing() {
        Activity easy = openEasy();
        click(easy.findViewById(R.id.ll_easy_search));
        Activity search = next(easy);
        assertTrue(search instanceof EasySearchActivity);
        RecyclerView list = search.findViewById(R.id.rv_easy);
        HomeSupport.clickText(search, "MATH 51");   // a hot word
        assertTrue(numbers(list, Collections.singletonList("MATH 51")));
        // the tap searches twice (the box's watcher and the tap itself): both replies are in
        Map<String, Object> hot = backend.store.find("hot_words", "name", "MATH 51");
        // Waits until this hot word's num field reads 10, so both searches the comment above
        // describes have been answered.
        assertTrue(waitFor(() -> ((Number) hot.get("num")).intValue() == 10));
        int[] turns = {0};
        // A predicate that only turns true after more than five calls lets the looper run a few
        // more turns, so late replies land before the row is tapped.
        waitFor(() -> ++turns[0] > 5);
        HomeSupport.clickRow(list, 0);
        assertEquals("ea2", shadowOf(search).getNextStartedActivity().getStringExtra("eaopenid"));
        HomeSupport.type(search, R.id.et_easy_search, "econ");
        // The lowercase "econ" still finds ECON 1, so the keyword match ignores case.
        assertTrue(numbers(list, Collections.singletonList("ECON 1")));

        HomeSupport.type(search, R.id.et_easy_search, "MATH 33A");   // taught at another school
        View nodata = search.findViewById(R.id.ll_easy_search_nodata);
        assertTrue(waitFor(() -> nodata.getVisibility() == View.VISIBLE));
        TextView offer = search.findViewById(R.id.tv_easy_search_nodata);
        ((Spanned) offer.getText()).getSpans(0, offer.length(), ClickableSpan.class)[0].onClick(offer);
        assertOpens(search, AddEasyActivity.class);
        // The cancel button brings back the hot word cloud and hides the no-data view.
        click(search.findViewById(R.id.tv_easy_search_cancle));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tfl_saey_hotword).getVisibility());
        assertEquals(View.GONE, nodata.getVisibility());
    }
}
