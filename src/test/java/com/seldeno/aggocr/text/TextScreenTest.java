package com.seldeno.aggocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.aggocr.ui.edit.PicsEditToTextDialog;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The recognised-text screen of a saved text document. */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    @After
    public void close() {
        T.close();
    }

    static DocManagerTextActivity open(DocWithPics doc) throws Exception {
        return T.start(new Intent(RuntimeEnvironment.getApplication(), DocManagerTextActivity.class)
                .putExtra("KEY_DOC_ID", doc.getDoc().getId()).putExtra("KEY_ACTION", "KEY_ACTION_BY_DETAIL"));
    }

    static String shown(DocManagerTextActivity screen) {
        return screen.binding().tvPageNum.getText() + " " + screen.binding().etContent.getText();
    }

    /** Pages turn with the n/N counter, and text typed into a page stays with that page. */
    @Test
    public void pagesTurnAndTypedTextIsKept() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = open(T.saved(1, new String[]{"A", "B"}, new String[]{"one\n", "two\n"}));
        assertEquals("1/2 one\n", shown(screen));
        screen.binding().etContent.setText("one edited");
        screen.binding().tvEditDone.performClick();
        Screens.settle(300);
        assertEquals("2/2 two\n", shown(screen));
        screen.binding().ivEdit.performClick();
        Screens.settle(300);
        assertEquals("1/2 one edited", shown(screen));
    }

    /** Re-recognising is behind the gate: logged out it opens the VIP page; a VIP with quota chooses this
     *  page and gets the server's reading of its picture. */
    @Test
    public void reRecognitionIsGatedAndReplacesThePageText() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = open(T.saved(1, new String[]{"FRESH TEXT", "OTHER"}, new String[]{"old\n", "two\n"}));
        screen.binding().fvReText.performClick();
        assertEquals(VipPackageActivity.class.getName(), T.next(screen, 500).getComponent().getClassName());

        T.vip();
        Screens.settle(400);
        screen.binding().fvReText.performClick();
        T.dialog(PicsEditToTextDialog.class, 5000).findViewById(R.id.confirmation_but).performClick(); // this page
        for (int i = 0; i < 60 && screen.binding().etContent.getText().toString().startsWith("old"); i++) Screens.settle(500);
        assertTrue(shown(screen), shown(screen).startsWith("1/2 FRESH TEXT"));
    }

    /** Re-recognising for a VIP whose quota is used up shows the "used up" dialog; a failed quota call the retry one. */
    @Test
    public void reRecognitionStopsAtAnEmptyOrFailedQuota() throws Exception {
        T.vip();
        DocManagerTextActivity screen = open(T.saved(1, new String[]{"A", "B"}, new String[]{"old\n", "two\n"}));
        BackendServer.quotaAnswer = 0;
        screen.binding().fvReText.performClick();
        ConfirmDialog usedUp = T.dialog(ConfirmDialog.class, 5000);
        assertTrue(T.texts(usedUp), T.texts(usedUp).contains("很抱歉，您本月的文字识别次数已用完"));
        usedUp.findViewById(R.id.btn_ok).performClick();
        BackendServer.failPath = "/api/scan/surplus";
        Screens.settle(400);
        screen.binding().fvReText.performClick();
        Screens.settle(300);
        ConfirmDialog retry = T.dialog(ConfirmDialog.class, 5000);
        assertTrue(T.texts(retry), retry != usedUp && T.texts(retry).contains("服务状态异常，请重新识别"));
        assertEquals("1/2 old\n", shown(screen));
    }

    /** With several pages copy asks: all pages puts every page's text on the clipboard (a page never
     *  recognised adds nothing), this page only its own. */
    @Test
    public void copyTakesAllPagesOrTheCurrentOne() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = open(T.saved(1, new String[]{"A", "B", "C"}, new String[]{"one\n", null, "three\n"}));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.binding().fvCopy.performClick();
        T.dialog(PicsEditToTextDialog.class, 1000).findViewById(R.id.cancel_but).performClick();
        assertEquals("one\nthree\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.settle(400); // the copy button ignores a second tap within 300 ms
        screen.binding().fvCopy.performClick();
        T.dialog(PicsEditToTextDialog.class, 1000).findViewById(R.id.confirmation_but).performClick();
        assertEquals("one\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A page never recognised and a page where nothing was read each say so, and their copy and share are off. */
    @Test
    public void aPageWithoutTextSaysWhyAndHasNothingToCopyOrShare() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = open(T.saved(1, new String[]{"A", "B", "C"}, new String[]{"one\n", null, ""}));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Label", "before"));
        screen.binding().tvEditDone.performClick();
        Screens.settle(300);
        assertEquals("未对此图片进行文字识别", screen.binding().tvNoText.getText().toString());
        screen.binding().tvEditDone.performClick();
        Screens.settle(300);
        assertEquals("当前图片并未识别到文字，请拍摄更清晰的图片", screen.binding().tvNoText.getText().toString());
        assertTrue(!screen.binding().fvCopy.getClickEnable() && !screen.binding().fvShare.getClickEnable());
        screen.binding().fvShare.performClick();
        Screens.settle(400);
        screen.binding().fvCopy.performClick();
        Screens.settle(300);
        assertEquals(null, Screens.dialog());
        assertEquals("before", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
