/*
 * Checks text recognition on a page shot on the camera's text tab, passing through the page
 * editor, the trial gate in the SpUtils settings and the recognised-text screen. shootTextPage
 * shoots one page with ACTION_ADD_TEXT and starts the editor from the camera's intent. recognise
 * then sets the settings so a trial recognition is open, taps the editor's text entry and polls
 * for the text screen. The tests check that a used-up trial leads to the VIP page, and that the
 * recognised words appear on the text screen, on the clipboard and in the share intent.
 */
package com.seldeno.aggocr.capture;

import com.seldeno.aggocr.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A page shot on the text tab goes through the trial gate to the server's OCR and the text screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionTest {

    /**
     * A 1200 x 1600 white page with the words in bold 110 point black, drawn with the baseline at
     * (100, 700) and saved as JPEG to a temp file.
     */
    static File textPicture(String text) throws Exception {
        BufferedImage img = new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1200, 1600);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 110));
        g.drawString(text, 100, 700);
        g.dispose();
        File file = File.createTempFile("page", ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Shoots one page on the camera's text tab and opens the page editor it hands the page to. */
    static PicsEditActivity shootTextPage() throws Exception {
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_ADD_TEXT").putExtra("KEY_DOC_ID", 0));
        // With one shot on the text tab there is no strip tap, so a single 3 s wait comes before a
        // single check for a started activity.
        camera.findViewById(com.seldeno.quickocr.R.id.iv_take).performClick();
        Screens.settle(3000);
        // Only one check is made, so a hand-off slower than the wait fails here.
        Intent edit = Shadows.shadowOf(camera).getNextStartedActivity();
        assertEquals(PicsEditActivity.class.getName(), edit.getComponent().getClassName());
        return Screens.start(edit);
    }

    @Test
    public void withoutTrialOrLoginRecognitionOpensTheVipPage() throws Exception {
        Screens.backend();
        // System properties last for the whole JVM, so the picture set by an earlier recognise is
        // cleared.
        System.clearProperty("camera.image");
        // With ocr_passon_switch off and ocr_all_try_out_switch on, a count of 1 leaves no trial,
        // so the tap goes to the VIP page instead of to recognition.
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_DOC_OCR_COUNT", 1);
        PicsEditActivity editor = shootTextPage();
        // bottomText is the editor's entry for recognition.
        editor.binding().layoutPicsBottom.bottomText.performClick();
        Screens.settle(500);
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Recognises a page showing the text through the trial and opens the recognised-text screen. */
    static DocManagerTextActivity recognise(String words) throws Exception {
        Screens.backend();
        System.setProperty("camera.image", textPicture(words).getPath());
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        // A count of 0 leaves the trial open; recognition must raise it to 1, which is checked
        // once the text screen has started.
        SpUtils.INSTANCE.putInt("KEY_DOC_OCR_COUNT", 0);
        PicsEditActivity editor = shootTextPage();
        editor.binding().layoutPicsBottom.bottomText.performClick();
        Intent text = null;
        // Polls up to 60 times, 500 ms apart, for the screen the editor starts after recognition.
        for (int i = 0; i < 60 && text == null; i++) {
            Screens.settle(500);
            text = Shadows.shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(DocManagerTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_DOC_OCR_COUNT"));
        return Screens.start(text);
    }

    @Test
    public void trialRecognitionOpensTheTextScreenWithThePageText() throws Exception {
        Activity screen = recognise("HELLO WORLD");
        String shown = Screens.texts(screen.getWindow().getDecorView()).toString();
        // The message shows every text on the screen when the words are missing.
        assertTrue(shown, shown.contains("HELLO WORLD"));
    }

    @Test
    public void copyPutsTheRecognisedPageOnTheClipboard() throws Exception {
        DocManagerTextActivity screen = recognise("COPY THIS");
        screen.binding().fvCopy.performClick();
        Screens.settle(300);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the clip must contain the recognised words; the message shows the
        // whole clip when it does not.
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("COPY THIS"));
    }

    @Test
    public void shareTextGoesToTheSystemChooser() throws Exception {
        DocManagerTextActivity screen = recognise("SHARE THIS");
        screen.binding().fvShare.performClick();
        Screens.settle(300);
        android.app.Dialog dialog = Screens.dialog();
        // The first tap picks share_type_lay2 and the second opens more_lay, which leads to the
        // system chooser.
        dialog.findViewById(com.seldeno.quickocr.R.id.share_type_lay2).performClick();
        Screens.settle(400); // the dialog's buttons ignore a second tap within 300 ms
        dialog.findViewById(com.seldeno.quickocr.R.id.more_lay).performClick();
        Screens.settle(300);
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, whose EXTRA_TEXT must carry
        // the recognised words.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send), send.getStringExtra(Intent.EXTRA_TEXT).contains("SHARE THIS"));
    }
}
