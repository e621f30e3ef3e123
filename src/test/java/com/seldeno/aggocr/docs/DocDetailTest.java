/*
 * Saves a document through Docs, opens DocManagerDetailActivity on its id and checks the page list
 * and its bars. open clears the store and saves one document of the given type and page count. It
 * then starts the screen and keeps the document, the activity and the binding in fields for the
 * test. pageIds reads the stored page order back from the database. The tests cover numbering and
 * renaming, drag reordering, selection by long press, deleting selected pages, the intents for
 * adding pages, editing a page and viewing text, and closing when the document id no longer
 * exists.
 */
package com.seldeno.aggocr.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The document detail screen: pages grid, rename, reorder, page delete, add pages, edit a page, view text. */
@RunWith(RobolectricTestRunner.class)
public class DocDetailTest {

    /**
     * Set by open; JUnit makes a new instance for each test, so these fields carry state only
     * within one test.
     */
    private DocWithPics doc;
    private DocManagerDetailActivity detail;
    private ActivityDocManagerDetailBinding binding;

    private RecyclerView open(int type, int pages) throws Exception {
        Docs.backend();
        Docs.clear();
        // Type 0 gives a scanned document without a tips entry and type 1 a text document with
        // one, as the tests below check.
        doc = Docs.save("my doc", type, 1_700_000_000_000L, pages);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DocManagerDetailActivity.class);
        detail = Docs.start(intent.putExtra("key_doc_id", doc.getDoc().getId()));
        Docs.settle(500);
        binding = (ActivityDocManagerDetailBinding) detail.getBinding();
        // The rows are read once and the result is dropped, so the grid has been laid out before a
        // test reaches for its children.
        Docs.rows(binding.recyclerView);
        return binding.recyclerView;
    }

    private List<Integer> pageIds() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Reads the pages from the database rather than the adapter, so the order checked is the
        // saved one.
        for (DocPics p : Docs.find(doc.getDoc().getId()).getPics()) ids.add(p.getId());
        return ids;
    }

    @Test
    public void showsNumberedPagesAndRenamesTheDocument() throws Exception {
        RecyclerView grid = open(0, 3);
        List<String> texts = Docs.texts(grid);
        // Pages are labelled with two-digit numbers starting at 01.
        assertTrue(texts.toString(), texts.containsAll(List.of("01", "02", "03")));
        assertEquals("my doc", binding.nameText.getText().toString());
        // Nothing is selected on opening: neither select bar, and no tips entry for a scanned document.
        assertFalse(binding.selectBar.getRoot().isShown() || binding.detailCheckBottom.getRoot().isShown() || binding.tipsView.isShown());
        assertTrue(binding.addButton.isShown() && binding.detailBottom.getRoot().isShown());
        // Each page row spans the list, and the bottom bar's rows say what they do.
        assertEquals(grid.getWidth(), grid.getChildAt(0).getWidth());
        assertEquals(List.of("添加", "继续编辑", "分享"), Docs.texts(binding.detailBottom.getRoot()));

        // Tapping the name opens a rename dialog; the new name must show on screen and also be
        // stored.
        binding.nameText.performClick();
        Dialog dialog = Docs.dialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("renamed");
        dialog.findViewById(R.id.btn_ok).performClick();
        Docs.settle(500);
        assertEquals("renamed", binding.nameText.getText().toString());
        assertEquals("renamed", Docs.find(doc.getDoc().getId()).getDoc().getName());
    }

    @Test
    public void draggedPageOrderIsSaved() throws Exception {
        RecyclerView grid = open(0, 3);
        List<Integer> before = pageIds();
        // Calls the draggable module's callbacks directly instead of sending touches: start on
        // position 0, move over position 2, end there.
        com.chad.library.adapter.base.module.BaseDraggableModule drag = detail.getPicsAdapter().getDraggableModule();
        drag.onItemDragStart(grid.findViewHolderForAdapterPosition(0));
        drag.onItemDragMoving(grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        drag.onItemDragEnd(grid.findViewHolderForAdapterPosition(2));
        Docs.settle(500);
        // Moving the first page to the end shifts the others up, so ids [a, b, c] read back from
        // the database as [b, c, a].
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), pageIds());
    }

    @Test
    public void aLongPressOnAPageSelectsIt() throws Exception {
        RecyclerView grid = open(0, 3);
        View page = grid.getChildAt(1);
        long t = android.os.SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no up; the 800 ms wait lets the long-press delay pass, so
        // the press on row 1 counts as a long press.
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, page.getX() + 5, page.getY() + 5, 0));
        Docs.settle(800);
        assertTrue(binding.selectBar.getRoot().isShown() && binding.detailCheckBottom.getRoot().isShown());
        assertEquals("已选1项", binding.selectBar.checkCount.getText().toString());
        assertTrue(detail.getPicsAdapter().isSelected(1));
    }

    @Test
    public void selectedPagesAreDeletedAfterConfirmation() throws Exception {
        RecyclerView grid = open(0, 3);
        List<Integer> before = pageIds();
        // On this screen the share button starts page selection, so the tap on row 1 selects the
        // second page.
        binding.shareButton.performClick();
        Docs.rows(grid);
        grid.getChildAt(1).performClick();
        binding.detailCheckBottom.deleteButton.performClick();
        Docs.settle(300);
        Dialog dialog = Docs.dialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ConfirmDialog);
        // Nothing is removed before the deletion is confirmed.
        assertEquals(3, pageIds().size());
        dialog.findViewById(R.id.btn_ok).performClick();
        Docs.settle(800);
        // The middle page is gone from the database and its file from disk, the check bar closes,
        // and the remaining pages are renumbered 01 and 02.
        assertEquals(List.of(before.get(0), before.get(2)), pageIds());
        assertFalse(new File(doc.getPics().get(1).getCropedFilterPath()).exists());
        assertEquals(View.GONE, binding.detailCheckBottom.rootLayout.getVisibility());
        assertTrue(Docs.rows(grid).containsAll(List.of("01", "02")));
    }

    @Test
    public void addOpensTheCameraForThisDocument() throws Exception {
        open(0, 1);
        binding.addButton.performClick();
        Intent started = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // The camera receives ACTION_ADD_DOC_PICS with this document's id.
        assertEquals("ACTION_ADD_DOC_PICS", started.getStringExtra("KEY_ACTION"));
        assertEquals(doc.getDoc().getId(), started.getIntExtra("KEY_DOC_ID", -1));
    }

    @Test
    public void tapOnAPageOpensThePageEditorAtThatPage() throws Exception {
        RecyclerView grid = open(0, 2);
        grid.getChildAt(1).performClick();
        Intent started = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PicsEditActivity.class.getName(), started.getComponent().getClassName());
        // The editor receives every page of the document and the tapped index 1 to start on.
        assertEquals(1, started.getIntExtra("key_pics_index_params", -1));
        assertEquals("action_edit_doc", started.getStringExtra("key_action"));
        ArrayList<DocPics> pages = started.getParcelableArrayListExtra("key_pics_params");
        assertEquals(2, pages.size());
    }

    @Test
    public void textDocumentOpensItsRecognisedText() throws Exception {
        open(1, 1);
        // A text document shows the tips entry with the text recognition label; tapping it opens
        // the text screen for this id with KEY_ACTION_BY_DETAIL.
        assertTrue(binding.tipsView.isShown());
        assertEquals(detail.getString(R.string.text_recognition), binding.tipsView.getText().toString());
        binding.tipsView.performClick();
        Intent started = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DocManagerTextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(doc.getDoc().getId(), started.getIntExtra("KEY_DOC_ID", -1));
        assertEquals("KEY_ACTION_BY_DETAIL", started.getStringExtra("KEY_ACTION"));
    }

    @Test
    public void aDocumentDeletedMeanwhileClosesTheScreen() throws Exception {
        Docs.backend();
        Docs.clear();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DocManagerDetailActivity.class);
        // After clear, no document has id 987654, so the screen finds nothing and finishes itself.
        detail = Docs.start(intent.putExtra("key_doc_id", 987654));
        Docs.settle(300);
        assertTrue(detail.isFinishing());
    }
}
