/*
 * Each test opens a saved one-page text document on the text screen and drives the share dialog
 * through share(), first a format button and then a channel button. For WeChat, the app's API
 * object is swapped for a wrapper that records each request and forwards it to a real OpenSDK
 * instance, so close() puts the helper's API back to null. Results are read from the intents that
 * get started and, for Word, from the file behind the shared content URI.
 */
package com.seldeno.aggocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.quickocr.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Sharing a page's text to WeChat and QQ, and as a Word file. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {

    @After
    public void close() {
        app.share.WeChatHelper.INSTANCE.setApi(null);
        T.close();
    }

    /**
     * Taps share, waits for the dialog, then taps the format and the channel with pauses between
     * them, keeping each tap outside the debounce window; it returns the dialog.
     */
    static Dialog share(DocManagerTextActivity screen, int format, int channel) throws Exception {
        Screens.settle(400); // the share buttons ignore a second tap within 300 ms
        screen.binding().fvShare.performClick();
        Dialog dialog = Screens.dialog();
        dialog.findViewById(format).performClick();
        Screens.settle(400);
        dialog.findViewById(channel).performClick();
        Screens.settle(500);
        return dialog;
    }

    /** Text goes to WeChat as a text message through the OpenSDK (which answers sent), and to QQ's share page. */
    @Test
    public void textGoesToWeChatAndQq() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = TextScreenTest.open(T.saved(1, new String[]{"A"}, new String[]{"HELLO SHARE\n"}));
        // Collects, in order, every request the app hands to WeChat, so the first one can be
        // inspected.
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI wechat = WXAPIFactory.createWXAPI(screen, "WECHAT_APP_ID_PLACEHOLDER", true);
        app.share.WeChatHelper.INSTANCE.setApi(new IWXAPI() { // WeChat's SDK stand-in, with what the app sent kept
            // The request is recorded first and then forwarded, so the real SDK still handles it
            // and its answer is checked below.
            @Override public boolean sendReq(BaseReq req) { sent.add(req); return wechat.sendReq(req); }
            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return wechat.handleIntent(intent, handler); }
        });
        share(screen, R.id.share_type_lay2, R.id.wechat_lay);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("HELLO SHARE\n", ((WXTextObject) req.message.mediaObject).text);
        // The answer is started from the application, so it is read from the application's shadow
        // and not from the screen's.
        Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(answer), answer.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));

        share(screen, R.id.share_type_lay2, R.id.qq_lay);
        // QQ is opened by an intent from the screen itself, carrying the page text unchanged as
        // EXTRA_TEXT.
        Intent qq = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AppConst.qqPackage, qq.getComponent().getPackageName());
        assertEquals("HELLO SHARE\n", qq.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Word: a .docx written with one paragraph per line of the page, shared through the system chooser. */
    @Test
    public void wordExportWritesOneParagraphPerLineAndSharesTheFile() throws Exception {
        T.trialUsed();
        DocManagerTextActivity screen = TextScreenTest.open(T.saved(1, new String[]{"A"}, new String[]{"LINE ONE\nLINE TWO"}));
        share(screen, R.id.share_type_lay1, R.id.more_lay);
        Intent chooser = T.next(screen, 5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which holds the MIME type and the file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme()); // the receiver opens it through the app's FileProvider
        assertTrue(file.getPath(), file.getPath().endsWith(".docx"));
        try (XWPFDocument doc = new XWPFDocument(screen.getContentResolver().openInputStream(file))) {
            // The page's text has one newline, so its two lines must give exactly two paragraphs.
            assertEquals(2, doc.getParagraphs().size());
            assertEquals("LINE ONE", doc.getParagraphs().get(0).getText().trim());
            assertEquals("LINE TWO", doc.getParagraphs().get(1).getText().trim());
        }
    }
}
