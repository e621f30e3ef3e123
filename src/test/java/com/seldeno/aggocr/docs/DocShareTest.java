/*
 * Each test saves a fresh document with a given number of one-JPEG pages and opens its detail
 * screen by id. It then taps the share area and works the share-format dialog that appears. The
 * intent the screen starts is read back from Robolectric. A PDF share is opened with PdfReader
 * through the content resolver to count its pages. An image share has its URIs counted, and the
 * first URI's bytes are compared with that page's file on disk.
 */
package com.seldeno.aggocr.docs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.lowagie.text.pdf.PdfReader;
import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity;
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** Sharing a document from its detail screen through the share-format picker: as one PDF, or as its page images. */
@RunWith(RobolectricTestRunner.class)
public class DocShareTest {

    /**
     * Set by open(), so tests can read the saved page paths after the screen is built.
     */
    private DocWithPics doc;

    /**
     * Runs backend and clear before save, so the new document is the only one stored. It passes
     * the document's id as "key_doc_id" and taps share before returning, so every caller finds the
     * share dialog already showing.
     */
    private DocManagerDetailActivity open(int pages) throws Exception {
        Docs.backend();
        Docs.clear();
        doc = Docs.save("share me", 0, 1_700_000_000_000L, pages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocManagerDetailActivity.class);
        DocManagerDetailActivity detail = Docs.start(intent.putExtra("key_doc_id", doc.getDoc().getId()));
        ((ActivityDocManagerDetailBinding) detail.getBinding()).detailBottom.shareLayout.performClick();
        Docs.settle(400);
        return detail;
    }

    @Test
    public void pdfToWeChatHoldsOnePagePerImage() throws Exception {
        DocManagerDetailActivity detail = open(3);
        Dialog dialog = Docs.dialog();
        // The message prints whatever dialog was found, which helps when a different dialog is
        // showing.
        assertTrue(String.valueOf(dialog), dialog instanceof ShareFileDialog);
        dialog.findViewById(R.id.wechat_lay).performClick();
        // A longer settle than the 400 ms taps, so the PDF file and the started intent are in
        // place before they are read.
        Docs.settle(1500);

        Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(AppConst.wechatPackage, sent.getComponent().getPackageName());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's path ends with the document name, so the PDF is named after the document.
        assertEquals("content", uri.getScheme()); // the receiver opens it through the app's FileProvider
        assertTrue(uri.getPath(), uri.getPath().endsWith("share me.pdf"));
        PdfReader pdf = new PdfReader(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
        // Three pages were saved, so three PDF pages means one PDF page per image.
        assertEquals(3, pdf.getNumberOfPages());
        pdf.close();
    }

    @Test
    public void tappingTheCheckedFormatKeepsItShownChecked() throws Exception {
        open(1);
        // share_type_check1 is the PDF format's box, and it is already checked when the dialog
        // opens.
        CheckBox pdf = Docs.dialog().findViewById(R.id.share_type_check1);
        assertTrue(pdf.isChecked());
        pdf.performClick();
        Docs.settle(400);
        assertTrue(pdf.isChecked()); // the PDF format stays the chosen one, and the box shows it
    }

    @Test
    public void imagesToQqSendEveryPage() throws Exception {
        DocManagerDetailActivity detail = open(2);
        Dialog dialog = Docs.dialog();
        // The images format is picked before the channel. Without it, the default PDF format would
        // be sent as a single ACTION_SEND.
        dialog.findViewById(R.id.share_type_lay2).performClick();
        Docs.settle(400);
        dialog.findViewById(R.id.qq_lay).performClick();
        Docs.settle(400);

        Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(AppConst.qqPackage, sent.getComponent().getPackageName());
        ArrayList<Uri> uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uris.get(0).getScheme());
        // Only the first page's bytes are compared: the shared file must be that page's filtered
        // crop, byte for byte.
        assertArrayEquals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(doc.getPics().get(0).getCropedFilterPath())),
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uris.get(0)).readAllBytes());
        // Two pages saved, so exactly two URIs must be sent.
        assertEquals(2, uris.size());
    }
}
