/*
 * Each test reaches the text screen through the T helpers, saves there, and reads the result back
 * from the repository with T.find, from the intent that gets started, or from the editor's view
 * model. The gate flags and the trial counter are stored before the editor is built, so its first
 * click already sees them. T keeps every started activity and the backend's failure switches, so
 * close() must run after each test to end them and reset the user.
 */
package com.seldeno.aggocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Saving the recognised text, as a new text document or back into an existing one. */
@RunWith(RobolectricTestRunner.class)
public class SaveTextTest {

    /**
     * Ends the activities started through T and clears the failure switches and the stored user,
     * so no state passes into the next test.
     */
    @After
    public void close() {
        T.close();
    }

    /** Recognised in the trial, edited and saved: a new text document (type 1) with the page's text, opened in
     *  detail, and listed in the document list, whose row opens it. */
    @Test
    public void saveMakesANewTextDocument() throws Exception {
        T.trialUsed();
        // trialUsed stores a count of one, and putting it back to zero leaves the trial
        // recognition open to this user without VIP.
        SpUtils.INSTANCE.putInt("KEY_DOC_OCR_COUNT", 0);
        PicsEditActivity editor = T.editor("action_provider_txt", "SAVE ME");
        editor.binding().layoutPicsBottom.bottomText.performClick();
        // With a single page no choice dialog is awaited, and the polling allows up to 30 s for
        // recognition to finish.
        DocManagerTextActivity screen = T.start(T.next(editor, 30000));
        screen.binding().etContent.append("typed");
        screen.binding().tvSave.performClick();
        assertTrue(screen.isFinishing());
        // The detail intent is polled on the editor, not on the finishing text screen.
        Intent detail = T.next(editor, 5000);
        assertEquals(DocManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        DocWithPics doc = T.find(detail.getIntExtra("key_doc_id", -1));
        assertEquals(1, doc.getDoc().getType());
        String text = doc.getPics().get(0).getTextContent();
        // append adds after the recognised text, so the saved page must hold the drawn words and
        // end with the typed suffix.
        assertTrue(text, text.contains("SAVE ME") && text.endsWith("typed"));

        // Stored before MainActivity is started, so the consent state is already set when the main
        // screen builds.
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        MainActivity main = T.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        T.clickText(main.findViewById(R.id.bottomNavigation), main.getString(R.string.main_bottom_tab_1));
        Screens.settle(500);
        // Measuring and laying out the list by hand at 1080 by 20000 pixels makes it create child
        // views for its rows, with height to spare for many documents.
        RecyclerView list = main.docManagerFragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Each row whose texts contain the saved document's name is clicked, and the intent that
        // follows must carry this document's id.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Screens.texts(list.getChildAt(i)).contains(doc.getDoc().getName())) list.getChildAt(i).performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DocManagerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(doc.getDoc().getId(), opened.getIntExtra("key_doc_id", -1));
    }

    /** Recognised from a document scan's editor, the texts saved on the text screen go back to the editor's pages. */
    @Test
    public void fromADocumentScanTheTextGoesBackToItsPage() throws Exception {
        T.trialUsed();
        SpUtils.INSTANCE.putInt("KEY_DOC_OCR_COUNT", 0);
        PicsEditActivity editor = T.editor("action_provider_doc", "BACK AGAIN");
        editor.binding().layoutPicsBottom.llTextRecognition.performClick();
        // Here the document-scan button is used, and with one page no dialog is awaited before the
        // text screen starts.
        DocManagerTextActivity screen = T.start(T.next(editor, 30000));
        screen.binding().etContent.setText("BACK AGAIN edited");
        screen.binding().tvSave.performClick();
        Screens.settle(500);
        // Saving from a scan's text screen closes only that screen, and the editor stays open to
        // receive the text.
        assertTrue(screen.isFinishing() && !editor.isFinishing());
        assertEquals("BACK AGAIN edited", editor.getViewModel().getPicEditDataList().getValue().get(0).getTextContent());
    }

    /** Leaving an existing document's text screen with edits asks to save; saving writes the edited page back. */
    @Test
    public void editsAreWrittenBackToTheDocument() throws Exception {
        T.trialUsed();
        DocWithPics doc = T.saved(1, new String[]{"A", "B"}, new String[]{"one\n", "two\n"});
        DocManagerTextActivity screen = TextScreenTest.open(doc);
        // As in the editor tests, tvEditDone moves the screen to the next page, so the edit below
        // lands on the second page.
        screen.binding().tvEditDone.performClick();
        Screens.settle(300);
        screen.binding().etContent.setText("two edited");
        screen.binding().ivBack.performClick();
        ConfirmDialog ask = T.dialog(ConfirmDialog.class, 1000);
        assertTrue(T.texts(ask), T.texts(ask).contains("是否保存修改的内容？"));
        // Confirming the dialog saves and closes the screen, and the first page's text must stay
        // as it was stored.
        ask.findViewById(R.id.btn_ok).performClick();
        Screens.settle(500);
        assertTrue(screen.isFinishing());
        DocWithPics stored = T.find(doc.getDoc().getId());
        assertEquals("one\n", stored.getPics().get(0).getTextContent());
        assertEquals("two edited", stored.getPics().get(1).getTextContent());
    }
}
