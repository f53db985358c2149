/*
 * Drives the note editor from the home screen as the signed-in u1. The first test builds a new
 * note step by step, and each publish before the form is complete is refused by the next check.
 * The second test reopens a seeded note from its page and renames it. Both tests go through the
 * shared pickers and the editor's toolbar button. They then check the rows the backend stored,
 * found by id or through the base class's mine lookup. The tables are put back after each test, so
 * the note written here does not reach other tests.
 */
package com.pelrelix.studyabroad.home;

import static com.pelrelix.studyabroad.TestSupport.click;
import static com.pelrelix.studyabroad.TestSupport.next;
import static com.pelrelix.studyabroad.TestSupport.waitFor;
import static com.pelrelix.studyabroad.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Write a note (title, text, picture, tags, course, anonymous, private) and edit it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = HomeSupport.TALL)
public class NoteAddTest extends HomeTestBase {

    /** Types into the picker's search box and taps the row at that position once the list shows the text. */
    private static void choose(Activity picker, int box, int list, int cell, String typed, String row, int at) {
        // The wait passes once the text appears anywhere in the column, but the tap goes to
        // position at. So the row tapped need not be the row matched: with "复", "#复习" is waited
        // for and then position 1 is tapped.
        HomeSupport.type(picker, box, typed);
        RecyclerView rows = picker.findViewById(list);
        assertTrue(waitFor(() -> HomeSupport.column(rows, cell).contains(row)));
        HomeSupport.clickRow(rows, at);
    }

    private static void tag(Activity picker, String typed, String row, int at) {
        choose(picker, R.id.et_note_tag_search, R.id.rv_tag, R.id.tv_add_esay_professor, typed, row, at);
    }

    /**
     * Taps the toolbar's right button, which publishes the note, and expects exactly that toast.
     */
    private static void publish(Activity add, String toast) {
        HomeSupport.clickTitleRight(add, R.id.tb_title);
        assertTrue(HomeSupport.toasted(toast));
    }

    @Test
    public void writeANoteWithCourseTagsPictureAndPrivacy() throws Exception {
        Activity notes = HomeSupport.go(HomeSupport.main(backend, "u1"), "笔记");
        click(notes.findViewById(R.id.iv_circle_note_release));
        Activity add = next(notes);
        assertTrue(add instanceof NoteAddActivity);
        // An empty form stops at the title check first. Each later call fills one field and meets
        // the next check, content and then course.
        publish(add, "请输入标题");
        HomeSupport.type(add, R.id.et_note_add_title, "Loops cheat sheet");
        publish(add, "请输入内容");
        HomeSupport.type(add, R.id.et_note_add_content, "for, while and do-while");
        publish(add, "请关联课程");

        click(add.findViewById(R.id.ll_note_add_course));
        HomeSupport.pick(add, picker -> {
            // a reply that comes after the field was cleared leaves the list empty
            HomeSupport.type(picker, R.id.et_addeasy_course, "carter");
            HomeSupport.type(picker, R.id.et_addeasy_course, "");
            RecyclerView rows = picker.findViewById(R.id.rv_course);
            // waitFor returning false means the list stayed empty for the whole wait, so the reply
            // to "carter" that arrived after the clear was dropped.
            assertFalse(waitFor(() -> rows.getAdapter().getItemCount() > 0));
            choose(picker, R.id.et_addeasy_course, R.id.rv_course, R.id.tv_add_esay_name,
                    "carter", "Programming Methodology CS 106A", 0);
        });
        assertEquals("Programming Methodology CS 106A", text(add, R.id.tv_note_add_course));
        click(add.findViewById(R.id.ll_note_add_tag));
        HomeSupport.pick(add, picker -> {
            tag(picker, "期末", "#期末", 0);   // a new tag: the typed word, added once its words are checked
            EditText box = picker.findViewById(R.id.et_note_tag_search);
            // The search box empties once the new tag is accepted, which shows the check of its
            // words has finished.
            assertTrue(waitFor(() -> box.length() == 0));
            assertTrue(HomeSupport.shows(picker, "#期末"));
            // A typed word on the sensitive-word list is refused with the dialog instead of
            // becoming a tag.
            tag(picker, "赌博", "#赌博", 0);
            assertTrue(HomeSupport.dialogShown(SensitiveWordDialog.class));
            tag(picker, "复", "#复习", 1);   // a tag the school's notes use
            // Confirms the picked tags and returns them to the editor.
            HomeSupport.clickTitleRight(picker, R.id.tb_title);
        });
        assertTrue(HomeSupport.shows(add, "#复习"));

        // A real 40x30 PNG in the app cache gives the album reply a file the upload can read.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        RecyclerView images = add.findViewById(R.id.rv_image);
        HomeSupport.clickRow(images, 0);   // the add tile
        HomeSupport.clickSheetItem("从相册选取");
        // Answers the album request with the PNG's file URI, as a gallery app would.
        HomeSupport.answer(add, new Intent().setData(Uri.fromFile(png)));
        assertTrue(waitFor(() -> images.getAdapter().getItemCount() == 2));   // uploaded, shown before the tile

        click(add.findViewById(R.id.ll_note_add_type));
        // The private type is stored as is_pay 2, as the checks below show; the switch tap stores
        // is_anonymous as 1.
        HomeSupport.clickSheetItem("私密笔记");
        click(add.findViewById(R.id.sv_note_add_anonymity));
        publish(add, "上传成功");
        assertTrue(add.isFinishing());
        Map<String, Object> note = mine("notes", "title", "Loops cheat sheet");
        assertEquals("for, while and do-while", note.get("content"));
        // et1 comes from the course picked above, not from anything typed.
        assertEquals("et1", note.get("etopenid"));
        // Both tags are stored without their '#', joined by a comma, with "复习" first.
        assertEquals("复习,期末", note.get("label"));
        assertEquals(2, num(note, "is_pay"));
        assertEquals(1, num(note, "is_anonymous"));
        // The picture was uploaded, so the stored link points at the backend's files path rather
        // than the local cache.
        assertTrue(String.valueOf(note.get("imgs")).startsWith(backend.baseUrl() + "/files/"));
    }

    @Test
    public void editMyNoteFromItsPage() {
        Activity info = HomeSupport.go(HomeSupport.go(HomeSupport.main(backend, "u1"), "笔记"), "MATH 51 formula sheet");
        assertTrue(HomeSupport.shows(info, "MATH 51 formula sheet"));
        click(info.findViewById(R.id.iv_note_info_more));
        HomeSupport.clickInDialog("编辑");
        Activity edit = next(info);
        assertTrue(edit instanceof NoteAddActivity);
        // The editor opens filled from the note: its title, course, visibility type and tags.
        assertEquals("MATH 51 formula sheet", text(edit, R.id.et_note_add_title));
        assertEquals("Linear Algebra and Multivariable Calculus MATH 51", text(edit, R.id.tv_note_add_course));
        assertEquals("公开笔记", text(edit, R.id.tv_note_add_type));
        assertTrue(HomeSupport.shows(edit, "#公式"));

        HomeSupport.type(edit, R.id.et_note_add_title, "MATH 51 代考 sheet");
        HomeSupport.clickTitleRight(edit, R.id.tb_title);
        // A renamed title is checked for sensitive words again, and the dialog stops the save.
        assertTrue(HomeSupport.dialogShown(SensitiveWordDialog.class));
        HomeSupport.type(edit, R.id.et_note_add_title, "MATH 51 final sheet");
        publish(edit, "上传成功");
        // The edit updates row n2 in place: that id now holds the new title, and no row keeps the
        // old one.
        assertEquals("MATH 51 final sheet", backend.store.find("notes", "id", "n2").get("title"));
        assertNull(backend.store.find("notes", "title", "MATH 51 formula sheet"));
        assertTrue(HomeSupport.shows(info, "MATH 51 final sheet"));   // the note page reloads
    }
}
