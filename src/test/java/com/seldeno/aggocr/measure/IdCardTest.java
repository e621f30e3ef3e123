package com.seldeno.aggocr.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.scanIDCard.IDCardReslutAc;
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/** ID card: the cropped sides are merged onto an A4 page, and the page is saved behind the VIP / trial gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class IdCardTest {

    private ScanIDCardAc scan(String action, int... colors) throws Exception {
        Ui.backend();
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<DocPics> pics = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            String path = Ui.picture(app.getCacheDir(), "side" + i + ".jpg", 856, 540, colors[i]).getAbsolutePath();
            pics.add(new DocPics(0, 0, path, path, path, null, 0, 0L, "", 0, DocPics.ID_ORIGIN));
        }
        ScanIDCardAc screen = Ui.start(ScanIDCardAc.class, new Intent(app, ScanIDCardAc.class)
                .putExtra("key_action", action).putParcelableArrayListExtra("key_pics_params", pics));
        Ui.settle(3000);
        return screen;
    }

    @Test
    public void twoSidesAreCentredInTheTopAndBottomHalvesOfAnA4Page() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE", 0xFFFF0000, 0xFF0000FF);
        Bitmap page = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ic_card_img)).getDrawable()).getBitmap();
        // A4 at 2480 x 3508; a card 85*2480/210 = 1003 by 54*3508/297 = 637, left (2480-1003)/2 = 738,
        // tops (1754-637)/2 = 558 and 558 + 1754 = 2312.
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        assertColour(0xFFFF0000, page, 740, 560);
        assertColour(0xFFFF0000, page, 1738, 1192);
        assertColour(0xFF0000FF, page, 740, 2314);
        assertColour(0xFF0000FF, page, 1738, 2946);
        assertColour(0xFFFFFFFF, page, 735, 560);
        assertColour(0xFFFFFFFF, page, 1743, 1192);
        assertColour(0xFFFFFFFF, page, 1240, 555);
        assertColour(0xFFFFFFFF, page, 1240, 1754);
        assertColour(0xFFFFFFFF, page, 1240, 2952);

        // The black-and-white filter switches the page shown.
        androidx.recyclerview.widget.RecyclerView filters = screen.findViewById(R.id.rv_filter);
        assertEquals(3, filters.getAdapter().getItemCount());
        filters.getChildAt(2).performClick();
        Ui.settle(3000);
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ic_card_img)).getDrawable()).getBitmap();
        int c = shown.getPixel(1240, 876);
        assertTrue(Integer.toHexString(c), ((c >> 16) & 0xFF) == (c & 0xFF));
    }

    @Test
    public void backAsksThenDeletesTheScansFiles() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_SIDE", 0xFF00FF00);
        File side = new File(RuntimeEnvironment.getApplication().getCacheDir(), "side0.jpg");
        screen.onBackPressed();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && side.exists());
        dialog.findViewById(R.id.btn_ok).performClick();
        Ui.settle(500);
        assertTrue(!side.exists() && screen.isFinishing());
    }

    @Test
    public void finishSavesOnlyWithATrialLeftOrVip() throws Exception {
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", 1);
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_SIDE", 0xFF00FF00);

        // The one free use is spent and nobody is logged in: the VIP page opens instead.
        screen.findViewById(R.id.tv_finish).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());

        SpUtils.INSTANCE.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", 0);
        Ui.settle(400);
        screen.findViewById(R.id.tv_finish).performClick();
        Ui.settle(3000);
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IDCardReslutAc.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT"));
        IDCardReslutAc result = Ui.start(IDCardReslutAc.class, next);
        Ui.settle(1000);
        assertTrue(((TextView) result.findViewById(R.id.tv_title)).getText().toString().startsWith("身份证"));
    }

    private static void assertColour(int expected, Bitmap page, int x, int y) {
        int c = page.getPixel(x, y);
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue("pixel " + x + "," + y + " is " + Integer.toHexString(c),
                    Math.abs(((c >> shift) & 0xFF) - ((expected >> shift) & 0xFF)) < 40);
        }
    }
}
