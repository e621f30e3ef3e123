package com.seldeno.aggocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.ui.edit.PicsEditToTextDialog;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Recognising from the page editor for a VIP, by the server's monthly quota. */
@RunWith(RobolectricTestRunner.class)
public class EditorRecognitionTest {

    @After
    public void close() {
        T.close();
    }

    /** With quota left and two pages the editor asks "all pages or this page"; all sends each page to the
     *  server's recognition and the text screen opens with each page's lines. */
    @Test
    public void aVipWithQuotaRecognisesAllPages() throws Exception {
        T.vip();
        PicsEditActivity editor = T.editor("action_provider_txt", "FIRST PAGE", "SECOND PAGE");
        editor.binding().layoutPicsBottom.bottomText.performClick();
        PicsEditToTextDialog choose = T.dialog(PicsEditToTextDialog.class, 5000);
        assertNotNull(choose);
        choose.findViewById(R.id.cancel_but).performClick(); // all pages
        Intent text = T.next(editor, 30000);
        assertEquals(DocManagerTextActivity.class.getName(), text.getComponent().getClassName());
        DocManagerTextActivity screen = T.start(text);
        assertEquals("1/2", screen.binding().tvPageNum.getText().toString());
        assertTrue(screen.binding().etContent.getText().toString(), screen.binding().etContent.getText().toString().contains("FIRST PAGE"));
        screen.binding().tvEditDone.performClick();
        com.seldeno.aggocr.Screens.settle(300);
        assertTrue(screen.binding().etContent.getText().toString(), screen.binding().etContent.getText().toString().contains("SECOND PAGE"));
    }

    /** Logged in without VIP and the trial used: recognising opens the VIP page and reads nothing. */
    @Test
    public void aUserWithoutVipGetsTheVipPage() throws Exception {
        T.login();
        PicsEditActivity editor = T.editor("action_provider_txt", "NOT VIP");
        editor.binding().layoutPicsBottom.bottomText.performClick();
        assertEquals(VipPackageActivity.class.getName(), T.next(editor, 1000).getComponent().getClassName());
        assertNull(T.next(editor, 2000));
    }

    /** The quota's other answers: none left shows the "used up" dialog, a failed call the retry dialog, whose
     *  retry asks again and, the server back, recognises the page. */
    @Test
    public void noQuotaOrAFailedQuotaCallStopsWithItsDialog() throws Exception {
        T.vip();
        PicsEditActivity editor = T.editor("action_provider_txt", "RETRY ME");
        BackendServer.quotaAnswer = 0;
        editor.binding().layoutPicsBottom.bottomText.performClick();
        ConfirmDialog usedUp = T.dialog(ConfirmDialog.class, 5000);
        assertTrue(T.texts(usedUp), T.texts(usedUp).contains("很抱歉，您本月的文字识别次数已用完"));
        assertNull(T.next(editor, 500));
        usedUp.findViewById(R.id.btn_ok).performClick();

        BackendServer.quotaAnswer = null;
        BackendServer.failPath = "/api/scan/surplus";
        com.seldeno.aggocr.Screens.settle(400);
        editor.binding().layoutPicsBottom.bottomText.performClick();
        com.seldeno.aggocr.Screens.settle(300);
        ConfirmDialog retry = T.dialog(ConfirmDialog.class, 5000);
        assertTrue(retry != usedUp && T.texts(retry).contains("服务状态异常，请重新识别"));
        assertNull(T.next(editor, 500));
        BackendServer.failPath = null;
        retry.findViewById(R.id.btn_ok).performClick();
        Intent text = T.next(editor, 30000);
        assertEquals(DocManagerTextActivity.class.getName(), text.getComponent().getClassName());
    }

    /** The recognition service down: recognising all pages or this page ends the loading, opens no text screen
     *  and leaves the editor running. */
    @Test
    public void aFailedRecognitionEndsTheLoading() throws Exception {
        T.vip();
        PicsEditActivity editor = T.editor("action_provider_txt", "DOWN", "ALSO DOWN");
        BackendServer.failPath = "/api/scan/text";
        for (int button : new int[]{R.id.cancel_but, R.id.confirmation_but}) {
            editor.binding().layoutPicsBottom.bottomText.performClick();
            T.dialog(PicsEditToTextDialog.class, 5000).findViewById(button).performClick();
            assertNull(T.next(editor, 3000));
            assertNull(com.seldeno.lib_base.ext.ViewExtKt2Kt.getLoadingDialog());
        }
    }

    /** In the editor of a saved text document, the recognise button opens that document's texts. */
    @Test
    public void editingATextDocumentOpensItsTexts() throws Exception {
        T.trialUsed();
        T.saved(1, new String[]{"X", "Y"}, new String[]{"x\n", "y\n"}); // an earlier document: page ids and document ids differ
        DocWithPics doc = T.saved(1, new String[]{"A", "B"}, new String[]{"one\n", "two\n"});
        PicsEditActivity editor = T.editor(doc, "action_edit_txt");
        editor.binding().layoutPicsBottom.llTextRecognition.performClick();
        Intent text = T.next(editor, 1000);
        assertEquals(doc.getDoc().getId(), text.getIntExtra("KEY_DOC_ID", -1));
        assertEquals("1/2", ((DocManagerTextActivity) T.start(text)).binding().tvPageNum.getText().toString());
    }

    /** In the editor of a saved document scan, a VIP recognising all pages gets each page's text saved to the
     *  document, and its text screen opens with them. */
    @Test
    public void recognisingASavedDocumentSavesItsTexts() throws Exception {
        T.vip();
        DocWithPics doc = T.saved(0, new String[]{"SAVED ONE", "SAVED TWO"}, new String[]{null, null});
        PicsEditActivity editor = T.editor(doc, "action_edit_doc");
        editor.binding().layoutPicsBottom.llTextRecognition.performClick();
        T.dialog(PicsEditToTextDialog.class, 5000).findViewById(R.id.cancel_but).performClick(); // all pages
        Intent text = T.next(editor, 30000);
        assertEquals(doc.getDoc().getId(), text.getIntExtra("KEY_DOC_ID", -1));
        String second = T.find(doc.getDoc().getId()).getPics().get(1).getTextContent();
        assertTrue(second, second.contains("SAVED TWO"));
        DocManagerTextActivity screen = T.start(text);
        assertTrue(screen.binding().etContent.getText().toString(), screen.binding().etContent.getText().toString().contains("SAVED ONE"));
    }
}
