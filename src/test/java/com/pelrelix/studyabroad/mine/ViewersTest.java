/*
 * Robolectric tests for the full-screen picture viewer and the in-app web browser. The viewer
 * tests check the position label, page changes, deletion, and the result handed back when the
 * viewer finishes. The browser tests check the loaded URL, the toolbar title, link handling, back
 * navigation, and how bare and empty URLs are treated. They drive Robolectric's ShadowWebView,
 * feeding it history entries and the title callback themselves.
 */
package com.pelrelix.studyabroad.mine;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.mine.Mine.tap;
import static com.pelrelix.studyabroad.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.stub.StubBackend;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The full-screen picture viewer and the in-app browser. */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    private StubBackend backend;
    private String me;

    @After
    public void tearDown() {
        Mine.restore();
    }

    @Before
    public void setUp() {
        backend = Mine.backend();
        me = Mine.signIn(backend, "Mia");
    }

    /**
     * Builds a file URL on the stub backend for the given file name.
     */
    private String url(String name) {
        return backend.baseUrl() + "/files/" + name;
    }

    @Test
    public void viewTheImagesOfADynamicFullScreen() {
        // Three comma-separated image URLs and three matching thumbnails on one post give its row
        // three image views.
        Map<String, Object> post = backend.store.find("dynamics", "id", Mine.dynamic(backend, me, "Pictures"));
        post.put("imgs", url("a.jpg") + "," + url("b.jpg") + "," + url("c.jpg"));
        post.put("thum_imgs", url("a_t.jpg") + "," + url("b_t.jpg") + "," + url("c_t.jpg"));
        MainActivity main = Mine.mineTab();
        RecyclerView list = Mine.list(Mine.fragment(main, MineDynamicFragment.class));
        assertTrue(waitFor(() -> Mine.items(list) == 1));
        ViewGroup images = Mine.row(list, 0).findViewById(R.id.ban_discover_image);
        assertEquals(3, images.getChildCount());
        // Tapping the second image opens the viewer at index 1, so its label reads 2/3.
        click(images.getChildAt(1));
        Activity viewer = Mine.next(main);
        assertTrue(viewer instanceof PictureViewActivity);
        assertEquals("2/3", text(viewer, R.id.tv_pictureview_num));
        // When the viewer is opened from a post, the delete button is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_pictureview_delete).getVisibility());
        ((ViewPager) viewer.findViewById(R.id.vp_pictureview)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.tv_pictureview_num));
        // Going back finishes the viewer with PICTUREVIEW_RESULTCODE as the result code.
        tap(viewer, R.id.iv_pictureview_back);
        assertTrue(viewer.isFinishing());
        assertEquals(PictureViewActivity.PICTUREVIEW_RESULTCODE, shadowOf(viewer).getResultCode());
    }

    @Test
    public void removePicturesUntilNoneIsLeft() {
        // A mutable list, because the viewer removes entries. The start index is 1, so the label
        // reads 2/2.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(url("1.jpg"), url("2.jpg")));
        Activity viewer = Robolectric.buildActivity(PictureViewActivity.class,
                PictureViewActivity.getStartIntent(Robolectric.buildActivity(Activity.class).setup().get(), picked, true, 1)).setup().get();
        assertEquals("2/2", text(viewer, R.id.tv_pictureview_num));
        Mine.settle();
        // Deleting one of two pictures leaves 1/1 and keeps the viewer open. Deleting the last one
        // finishes it, with an empty URL list in the result.
        tap(viewer, R.id.iv_pictureview_delete);
        assertEquals("1/1", text(viewer, R.id.tv_pictureview_num));
        assertFalse(viewer.isFinishing());
        Mine.settle();
        tap(viewer, R.id.iv_pictureview_delete);
        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        assertTrue(result.getStringArrayListExtra(PictureViewActivity.PICTUREVIEW_URLLIST).isEmpty());

        // An empty list makes the viewer finish as soon as it starts.
        Activity none = Robolectric.buildActivity(PictureViewActivity.class,
                PictureViewActivity.getStartIntent(viewer, new ArrayList<String>(), true, 0)).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void openTheUserAgreementInTheAppBrowser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_protocol);
        Activity web = Mine.next(login);
        assertTrue(web instanceof WebActivity);
        WebView page = web.findViewById(R.id.wv_web);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(LoginActivity.USER_AGREEMENT_URL, shadow.getLastLoadedUrl());
        // The test fires the title callback itself, and the toolbar then shows the received title.
        shadow.getWebChromeClient().onReceivedTitle(page, "用户协议");
        assertTrue(Mine.texts(web.findViewById(R.id.tb_title)).contains("用户协议"));
        // a link on the page opens here too
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "https://www.app.example/privacy.html"));
        assertEquals("https://www.app.example/privacy.html", shadow.getLastLoadedUrl());
        // the page history the two loads make
        shadow.pushEntryToHistory(LoginActivity.USER_AGREEMENT_URL);
        shadow.pushEntryToHistory("https://www.app.example/privacy.html");
        // The first back press is spent going back in the page history. The second one finishes
        // the activity.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLinkWithoutSchemeOpensAsHttpAndAnEmptyOneCloses() {
        Activity bare = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra(WebActivity.EXTRA_URL, "www.app.example/news")).setup().get();
        assertEquals("http://www.app.example/news", shadowOf((WebView) bare.findViewById(R.id.wv_web)).getLastLoadedUrl());
        // An empty URL shows a toast and closes the screen straight away.
        Activity empty = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra(WebActivity.EXTRA_URL, ""))
                .setup().get();
        assertTrue(Mine.toasted("链接地址为空"));
        assertTrue(empty.isFinishing());
    }
}
