/*
 * Robolectric tests for the dynamics list inside a profile screen and for the people-of-interest
 * search reached from the fans list. Profile screens nest their fragments, so dynamics searches
 * the fragment tree for a MineDynamicFragment and waits until its list has rows. The tests tap
 * through the list, the row's more popup and the search suggestions, then check the rows left in
 * the stub backend's store. The square feed is checked too, to show that a delete made on the
 * profile reaches it.
 */
package com.pelrelix.studyabroad.circle;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.circle.Circles.*;
import static org.junit.Assert.*;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The profile's dynamics tab and the people search. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicsTest extends CircleScreens {

    /** The dynamics list of the profile shown in this activity (child fragments included). */
    private static RecyclerView dynamics(FragmentActivity activity) {
        // A one-slot array gives the lambda a place to write the found list, since a local
        // captured by a lambda must stay effectively final.
        RecyclerView[] found = new RecyclerView[1];
        // The wait needs both a found list and at least one row. If it runs out, the last lookup
        // is returned as it stands, possibly null.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments())) != null && items(found[0]) > 0);
        return found[0];
    }

    /**
     * Depth-first search over the fragments and their child fragments. It returns the first
     * MineDynamicFragment with an inflated view, or null.
     */
    private static RecyclerView find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MineDynamicFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
            // Only added fragments are searched further, since getChildFragmentManager throws for
            // a fragment that is not attached.
            RecyclerView child = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void likeAndDeleteMyDynamicOnMyProfile() {
        // The mine tab shows the current user's profile, whose first dynamic is d3.
        click(main.findViewById(R.id.tv_main_mine));
        RecyclerView mine = dynamics(main);
        assertEquals("下次一起去！", text(row(mine, 0), R.id.tv_discover_describe));
        clickIn(mine, 0, R.id.iv_discover_like);
        assertTrue(waitFor(() -> "1".equals(text(row(mine, 0), R.id.tv_discover_like_num))));
        // The like is stored with d3 as its target.
        assertEquals(1, backend.store.where("dynamic_likes", "target", "d3").size());

        // On the user's own dynamic, the row's more popup offers delete.
        clickIn(mine, 0, R.id.iv_discover_more);
        assertEquals("删除", text(popup(), R.id.tv_pop_window_dynamic_report));
        click(popup().findViewById(R.id.tv_pop_window_dynamic_report));
        assertTrue(waitFor(() -> items(mine) == 0));
        assertNull(backend.store.find("dynamics", "id", "d3"));
        // the square drops it too
        assertFalse(allRows(list(feed(main, 1))).contains("下次一起去！"));
    }

    @Test
    public void hideSomeonesDynamicFromTheirProfile() {
        // Row 2 of the square is Alice's post; tapping her avatar opens her profile screen.
        clickIn(square, 2, R.id.iv_discover_icon);   // Alice's avatar
        Activity home = next(main);
        RecyclerView hers = dynamics((FragmentActivity) home);
        assertEquals("周末去了圣莫尼卡海滩，夕阳太美了！", text(row(hers, 0), R.id.tv_discover_describe));
        clickIn(hers, 0, R.id.iv_discover_more);
        // The not-recommend option hides the dynamic for this user instead of deleting it, so it
        // leaves a hidden_dynamics row for d1.
        click(popup().findViewById(R.id.tv_pop_window_dynamic_not_recommend));
        assertTrue(waitFor(() -> items(hers) == 0));
        assertNotNull(backend.store.find("hidden_dynamics", "dopenid", "d1"));
    }

    @Test
    public void peopleOfInterestInTheUserSearch() {
        click(main.findViewById(R.id.tv_main_mine));
        // The profile view is inflated after the tab switch, so the fans entry may not exist until
        // then.
        waitFor(() -> main.findViewById(R.id.tv_mine_fans) != null);
        click(main.findViewById(R.id.tv_mine_fans));
        Activity friends = next(main);
        click(friends.findViewById(R.id.iv_friend_add));
        Activity search = next(friends);
        RecyclerView people = search.findViewById(R.id.rv_list);
        // Bob (u3) is the only suggested person at the start.
        assertTrue(waitFor(() -> items(people) == 1));
        assertTrue(rowTexts(people, 0).contains("Bob"));

        clickIn(people, 0, R.id.tv_interest_follow);
        // Following changes the row's label instead of removing the row, and a follows row for u3
        // is stored.
        assertTrue(waitFor(() -> rowTexts(people, 0).contains("已关注")));
        assertNotNull(backend.store.find("follows", "usopenid", "u3"));
        // With Bob followed, asking for the next group leaves nobody to suggest.
        click(search.findViewById(R.id.tv_interest_change));   // the next group: nobody left to suggest
        assertTrue(waitFor(() -> items(people) == 0));
        assertFalse(search.findViewById(R.id.tv_interest_change).isShown());   // the empty strip hides

        // Removing the follow from the store makes Bob a candidate again for a fresh search
        // screen.
        backend.store.table("follows").remove(backend.store.find("follows", "usopenid", "u3"));
        click(friends.findViewById(R.id.iv_friend_add));   // the search again suggests Bob
        RecyclerView again = next(friends).findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> items(again) == 1));
        // Marking Bob as not interested removes his row and stores him in hidden_users.
        clickIn(again, 0, R.id.iv_interest_delete);   // not interested
        assertTrue(waitFor(() -> items(again) == 0));
        assertNotNull(backend.store.find("hidden_users", "uopenid", "u3"));
    }
}
