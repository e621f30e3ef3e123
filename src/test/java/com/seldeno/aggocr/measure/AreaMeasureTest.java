package com.seldeno.aggocr.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.messureArea.AreaResultAc;
import com.seldeno.aggocr.ui.messureArea.MessureAreaCutAc;
import com.seldeno.aggocr.widget.SelectRectView;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;

/** Area: crop a picture, tap a closed polygon, give one side's length, and the result screen shows the area. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class AreaMeasureTest {

    /** The cut screen with a 177 x 151 picture cropped whole (176 x 150) and the drawing step showing. */
    private MessureAreaCutAc cropped() throws Exception {
        Ui.backend();
        SpUtils.INSTANCE.putBoolean(AppConst.readAreaTutorialKey, true);
        // The first crop is the free trial
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_MESSURE_AREA_COUNT", 0);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = Ui.picture(dir, "area.jpg", 177, 151, 0xFF808080);
        MessureAreaCutAc cut = Ui.start(MessureAreaCutAc.class, new Intent(RuntimeEnvironment.getApplication(), MessureAreaCutAc.class)
                .putExtra("KEY_PATH", photo.getAbsolutePath()));
        cut.findViewById(R.id.tv_crop_next).performClick();
        Ui.settle(500);
        return cut;
    }

    @Test
    public void aCropAfterTheFreeTrialOpensTheVipPage() throws Exception {
        MessureAreaCutAc cut = cropped();
        SpUtils.INSTANCE.putInt("KEY_MESSURE_AREA_COUNT", 1);
        Ui.settle(400);
        cut.findViewById(R.id.tv_crop_next).performClick();
        assertEquals(VipPackageActivity.class.getName(), Shadows.shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingAnOpenPolygonAsksToCloseItAndUndoDropsTheLastCorner() throws Exception {
        MessureAreaCutAc cut = cropped();
        SelectRectView area = cut.findViewById(R.id.area_img);
        Ui.tap(area, 40, 40);
        Ui.tap(area, 200, 40);
        cut.findViewById(R.id.save).performClick();
        Ui.settle(300);
        assertTrue(ShadowToast.showedToast(cut.getString(R.string.messure_area_closed_polygon_tip)));
        assertNull(Shadows.shadowOf(cut).getNextStartedActivity());
        Ui.settle(400);
        cut.findViewById(R.id.ll_undo).performClick();
        assertEquals(1, area.getPoints().size());
    }

    @Test
    public void aTappedRectangleWithOneSideGivenShowsItsArea() throws Exception {
        MessureAreaCutAc cut = cropped();
        SelectRectView area = cut.findViewById(R.id.area_img);
        int s = area.getVWidth() / 176; // view pixels per pixel of the 176 x 150 crop
        assertEquals(area.getVWidth(), 176 * s);
        // A 150 x 75 pixel rectangle, closed by tapping its first corner again.
        int[][] corners = {{16, 20}, {166, 20}, {166, 95}, {16, 95}, {16, 20}};
        for (int[] c : corners) Ui.tap(area, c[0] * s, c[1] * s);
        assertEquals(cut.getString(R.string.messure_area_tip_text_2), ((TextView) cut.findViewById(R.id.messure_tip)).getText().toString());

        Ui.tap(area, 90 * s, 20 * s); // the top side, 4 long
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.height_ed)).setText("4");
        dialog.findViewById(R.id.confirmation).performClick();
        Ui.settle(1000);

        Intent next = Shadows.shadowOf(cut).getNextStartedActivity();
        assertNotNull(next);
        AreaResultAc result = Ui.start(AreaResultAc.class, next);
        Ui.settle(1000);
        // Sides 150, 75, 150, 75 pixels with 150 pixels = 4: 4, 2, 4, 2 units;
        // area sin(2π/4) * (4*2 + 2*4 + 4*2 + 2*4) / 2 / 2 = 8.
        String unit = result.getString(R.string.input_area_width_unit_1);
        assertEquals(List.of("4" + unit, "2" + unit, "4" + unit, "2" + unit), ((SelectRectView) result.findViewById(R.id.area_img)).getStrings());
        assertEquals("8", ((TextView) result.findViewById(R.id.area_result_text)).getText().toString());
        assertEquals("(" + result.getString(R.string.area_square) + unit + ")",
                ((TextView) result.findViewById(R.id.messure_area_unit)).getText().toString());

        // Finish keeps the record (type 3, its annotated picture) and closes both measuring screens.
        result.findViewById(R.id.over_but).performClick();
        Ui.settle(1500);
        assertTrue(result.isFinishing() && cut.isFinishing());
        DocWithPics saved = Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion
                .getDatabase(result).docDao().getAllDocs().get(0)).get();
        assertEquals(3, saved.getDoc().getType());
        assertTrue(new File(saved.getPics().get(0).getCropedFilterPath()).getName().startsWith("messure_area_croped_filter_"));
    }
}
