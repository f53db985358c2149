/*
 * Opens notes as u1, either through the home notes list or straight from an intent that carries
 * the note id. It then checks what the note page shows and what its buttons write to the backend.
 * Helpers insert extra notes with known fields, so read counts, privacy and attachments are set in
 * advance. The tests cover the read counter, opening an attachment, the deleted and private
 * placeholders, collecting, the encrypt, pin and delete menu, and reports on a note and on a user.
 * Each toggle is checked both on screen and in the stored row.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.home.HomeSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubApi;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist.EasyEvaluationListActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Read a note and open its attachment, collect it, manage my own, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class NoteInfoTest extends HomeTestBase {

    /**
     * Inserts a note in school s1, tied to course et1, with read_num 4 so that one visit shows as
     * 5. It returns the stored row, whose id openById uses; isPay 2 makes the note private.
     * add_time is in seconds.
     */
    private Map<String, Object> note(String author, String title, String imgs, int isPay) {
        return backend.store.insert("notes", StubApi.map("school_id", "s1", "openid", author, "etopenid", "et1",
                "gopenid", "", "title", title, "content", "Chapter summary", "imgs", imgs, "label", "", "is_pay", isPay,
                "is_anonymous", 0, "is_top", 0, "read_num", 4, "download_num", 0,
                "add_time", System.currentTimeMillis() / 1000));
    }

    /** Home, "笔记", then the note with that title. */
    private static Activity open(MainActivity main, String title) {
        // Reaches the page through the list, as a user would, and checks the title before the test
        // reads any other field.
        Activity info = HomeSupport.go(HomeSupport.go(main, "笔记"), title);
        assertTrue(info instanceof NoteInfoActivity);
        assertTrue(HomeSupport.shows(info, title));
        return info;
    }

    private static Activity openById(Object nopenid) {
        // The cast means nopenid must be a String; a row id of any other type throws here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteInfoActivity.class).putExtra("nopenid", (String) nopenid);
        // setup() takes the activity through create, start and resume, so the page has started
        // loading before the caller checks it.
        return Robolectric.buildActivity(NoteInfoActivity.class, intent).setup().get();
    }

    private static void report(String reason) {
        HomeSupport.clickSheetItem(reason);
        // Only "其他" skips the toast check. It opens a dialog for a written reason and reports
        // nothing yet.
        if (!"其他".equals(reason)) {
            assertTrue(HomeSupport.toasted("举报成功"));
        }
    }

    @Test
    public void readANoteAndOpenItsDownloadedAttachment() throws Exception {
        byte[] pdf = "%PDF-1.4 lecture slides".getBytes(StandardCharsets.US_ASCII);
        String url = HomeSupport.upload(backend, "week1.pdf", "application/pdf", pdf);
        note("u3", "Week 1 slides", url, 0);
        Activity info = open(HomeSupport.main(backend, "u1"), "Week 1 slides");
        assertEquals("Chapter summary", text(info, R.id.tv_note_info_content));
        // read_num was 4 when the note was inserted, so "5" shows that this visit was counted.
        assertEquals("5次阅读", text(info, R.id.tv_note_info_read_num));   // this reading counted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The attachment is listed by its file name, the last path segment of the uploaded URL.
        HomeSupport.clickText(info, url.substring(url.lastIndexOf('/') + 1));
        Intent[] opened = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent it returns, so the one from the successful try must be kept.
        assertTrue(waitFor(() -> (opened[0] = shadowOf(info).getNextStartedActivity()) != null));
        // The started intent wraps the real view intent in EXTRA_INTENT, as a chooser does.
        Intent view = opened[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The local file that is opened must hold exactly the uploaded bytes, which shows the
        // attachment was downloaded before it was opened.
        assertArrayEquals(pdf, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    @Test
    public void deletedAndOthersPrivateNotesCannotBeRead() {
        TestSupport.signIn(backend, "u1");
        // An id that matches no row shows the deleted notice instead of content.
        assertTrue(HomeSupport.shows(openById("no-such-note"), "该笔记已被删除"));
        // Another user's private note (is_pay 2) shows the private notice and never its title.
        Activity hidden = openById(note("u3", "Bob's secret", "", 2).get("id"));
        assertTrue(HomeSupport.shows(hidden, "该笔记已设为私密"));
        assertFalse(TestSupport.texts(hidden).contains("Bob's secret"));
    }

    @Test
    public void collectAndUncollectANote() {
        Activity info = open(HomeSupport.main(backend, "u1"), "CS 106A midterm review");
        click(info.findViewById(R.id.iv_note_info_collect));
        assertTrue(waitFor(() -> info.findViewById(R.id.iv_note_info_collect).isSelected()));
        // Collecting adds a note_collects row for u1 and a notice keyed by the note's id.
        assertNotNull(mine("note_collects", "nopenid", "n1"));
        assertNotNull(backend.store.find("notices", "copenid", "n1"));   // the author hears of it
        click(info.findViewById(R.id.iv_note_info_collect));
        // A second tap reverses the collect and removes u1's row.
        assertTrue(waitFor(() -> !info.findViewById(R.id.iv_note_info_collect).isSelected()));
        assertNull(mine("note_collects", "nopenid", "n1"));
    }

    @Test
    public void encryptPinAndDeleteMyOwnNote() {
        MainActivity main = HomeSupport.main(backend, "u1");
        Activity info = open(main, "MATH 51 formula sheet");
        Map<String, Object> n2 = backend.store.find("notes", "id", "n2");
        click(info.findViewById(R.id.iv_note_info_more));
        // Each menu item flips its label to the opposite action, and each change is checked in
        // n2's stored fields.
        HomeSupport.clickInDialog("加密");
        assertTrue(HomeSupport.dialogShows("取消加密"));
        assertEquals(2, num(n2, "is_pay"));
        HomeSupport.clickInDialog("置顶");
        assertTrue(HomeSupport.dialogShows("取消置顶"));
        assertEquals(1, num(n2, "is_top"));
        HomeSupport.clickInDialog("取消加密");   // only the privacy changes, the note stays pinned
        assertTrue(HomeSupport.dialogShows("加密"));
        assertEquals(0, num(n2, "is_pay"));
        assertEquals(1, num(n2, "is_top"));

        HomeSupport.clickInDialog("删除");
        HomeSupport.clickInDialog("确定");   // "是否删除?"
        assertTrue(HomeSupport.toasted("删除成功"));
        assertTrue(info.isFinishing());
        assertNull(backend.store.find("notes", "id", "n2"));
        ((RecyclerView) main.findViewById(R.id.rv_home)).scrollToPosition(1);
        // After the scroll the home list still shows n1, but not the deleted n2.
        assertTrue(HomeSupport.shows(main, "CS 106A midterm review"));
        assertFalse(TestSupport.texts(main).contains("MATH 51 formula sheet"));   // gone from the home list
    }

    @Test
    public void reportANoteOrAUserWithAReason() {
        Activity info = open(HomeSupport.main(backend, "u1"), "CS 106A midterm review");
        click(info.findViewById(R.id.iv_note_info_more));
        HomeSupport.clickInDialog("举报");
        report("垃圾广告");
        // A note report stores the note's id in type_openid, the chosen reason in info and type 1.
        // The user report below is stored with type 2.
        Map<String, Object> spam = backend.store.find("reports", "type_openid", "n1");
        assertEquals("垃圾广告", spam.get("info"));
        assertEquals(1, num(spam, "type"));

        // "其他" asks for the reason in words, and refuses an empty one
        click(info.findViewById(R.id.iv_note_info_more));
        HomeSupport.clickInDialog("举报");
        report("其他");
        // Submitting an empty box is refused with a toast, and the dialog stays open for a second
        // try.
        HomeSupport.clickInDialog("提交");
        assertTrue(HomeSupport.toasted("举报理由不能为空"));
        HomeSupport.inDialog(EditText.class).setText("Copied from a textbook");
        HomeSupport.clickInDialog("提交");
        // The written reason becomes the report's info.
        assertTrue(waitFor(() -> backend.store.find("reports", "info", "Copied from a textbook") != null));

        // a reviewer's page, opened from an evaluation, reports the user
        Intent notice = new Intent(info, EasyEvaluationListActivity.class).putExtra("etopenid", "ec1")
                .putExtra("isInteract", true);
        // The evaluation list is built directly with etopenid ec1 and isInteract true; tapping
        // "Bob" there opens his user page.
        Activity bob = HomeSupport.go(Robolectric.buildActivity(EasyEvaluationListActivity.class, notice).setup().get(), "Bob");
        assertTrue(bob instanceof UserHomeActivity);
        assertTrue(HomeSupport.shows(bob, "Bob"));
        HomeSupport.clickTitleRight(bob, R.id.tb_title);
        report("恶意言语羞辱");   // its toast reads as the last one did: wait for the row itself
        assertTrue(waitFor(() -> backend.store.find("reports", "type_openid", "u3") != null));
        Map<String, Object> user = backend.store.find("reports", "type_openid", "u3");
        // A user report is type 2, with the user's openid u3 in type_openid.
        assertEquals(2, num(user, "type"));
        assertEquals("恶意言语羞辱", user.get("info"));
    }
}
