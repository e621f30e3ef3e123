/*
 * Builds MainActivity with two stored documents and walks its document list through select mode:
 * entering and leaving it by long press and by check-all, picking a row, and deleting through the
 * bottom bar and a ConfirmDialog. After the deletion it checks the rows in the list, the database
 * through Docs.find and the repository's page count, and the page files on disk.
 */
package com.seldeno.aggocr.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/** A long press enters selection (its bar goes when selection ends), a tap picks a row, the bottom bar's delete asks and then removes that document, its pages and files. */
@RunWith(RobolectricTestRunner.class)
public class DocDeleteTest {

    @Test
    public void selectedDocumentIsDeletedWithItsPagesAfterConfirmation() throws Exception {
        Docs.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        Docs.clear();
        // keep has one page and gone has two. gone gets the later time, and the taps below act on
        // row 0 while the final checks expect gone's row to disappear.
        DocWithPics keep = Docs.save("keep me", 0, 1_700_000_000_000L, 1);
        DocWithPics gone = Docs.save("delete me", 0, 1_700_000_100_000L, 2);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        RecyclerView list = Docs.docsTab(main);
        View bottomDelete = main.get().findViewById(R.id.bottomDelete);
        // The delete bar shows only in select mode.
        assertFalse(bottomDelete.isShown());

        list.getChildAt(0).performLongClick();
        Docs.settle(300);
        assertTrue(bottomDelete.isShown());
        list.getChildAt(0).performLongClick(); // a second long press ends select mode, and so does 全选 then 取消全选
        Docs.settle(300);
        assertFalse(bottomDelete.isShown());
        // Re-enters select mode to try check-all: the first click selects all, and the second
        // clears the selection, which ends select mode.
        list.getChildAt(0).performLongClick();
        View checkAll = main.get().docManagerFragment.requireView().findViewById(R.id.tv_title_checkAll);
        checkAll.performClick();
        checkAll.performClick();
        Docs.settle(300);
        assertFalse(bottomDelete.isShown());
        // Enters select mode once more; the tap on row 0 then picks the document to delete.
        list.getChildAt(0).performLongClick();
        Docs.settle(300);
        list.getChildAt(0).performClick();
        Docs.settle(300);

        bottomDelete.performClick();
        Docs.settle(300);
        Dialog dialog = Docs.dialog();
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(R.id.btn_ok).performClick();
        Docs.settle(800);

        List<String> rows = Docs.rows(list);
        assertTrue(rows.toString(), rows.contains("keep me"));
        assertFalse(rows.toString(), rows.contains("delete me"));
        assertFalse(bottomDelete.isShown());
        // The deleted document is gone from the database, while the kept one still has its single
        // page.
        assertNull(Docs.find(gone.getDoc().getId()));
        assertEquals(1, Docs.find(keep.getDoc().getId()).getPics().size());
        // The deleted document's page file is removed from disk, and the repository counts no
        // pages left for its id; blocking waits for the callback's value.
        assertFalse(new File(gone.getPics().get(0).getCropedFilterPath()).exists());
        assertEquals(0, (int) Docs.<Integer>blocking(c -> com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository.INSTANCE.countDocPics(gone.getDoc().getId(), c)));
    }
}
