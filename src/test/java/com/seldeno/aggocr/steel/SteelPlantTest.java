package com.seldeno.aggocr.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocCountDetailActivity;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocPlantDetailActivity;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** Issue 9: steel-bar counting and plant recognition from one photo, their result screens, saving and reopening. */
@RunWith(RobolectricTestRunner.class)
public class SteelPlantTest {

    /** Runs the one-photo screen with the given action up to the result screen it opens. */
    private static Activity recognize(java.awt.image.BufferedImage photo, String action, String button) throws Exception {
        St.backend();
        St.firstScanTrial();
        Activity edit = St.start(St.edit(photo, action));
        TextView next = edit.findViewById(R.id.tv_crop_next);
        assertEquals(button, next.getText().toString());
        St.settle(400);
        next.performClick();
        Intent result = St.nextStarted(edit, 30000);
        assertNotNull("no result screen", result);
        assertEquals("action_provider", result.getStringExtra("key_action"));
        return St.start(result);
    }

    private final List<DocWithPics> saved = new ArrayList<>();
    private final Observer<DocWithPics> onSaved = saved::add;

    @Before
    public void listen() {
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).observeForever(onSaved);
    }

    @After
    public void close() {
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).removeObserver(onSaved);
        St.closeAll();
    }

    private static String count(Activity detail) throws Exception {
        St.settle(500);
        return ((TextView) detail.findViewById(R.id.tv_count_result)).getText().toString();
    }

    private static List<String> plantRows(Activity detail, int id) throws Exception {
        St.settle(500);
        RecyclerView rv = detail.findViewById(R.id.rv_result);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void steelCountFromOnePhotoShowsTheBarsTheServerFound() throws Exception {
        DocCountDetailActivity detail = (DocCountDetailActivity) recognize(St.bars(7), "action_steel", "开始计数");
        assertEquals("7", count(detail));
        assertEquals(7, detail.getBinding().steelCountView.getCountDatas().size());
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_SCAN_IMAGE_COUNT"));
        detail.findViewById(R.id.tv_count).performClick(); // the tabs hide and show the marks
        assertTrue(detail.getBinding().steelCountView.getHideCount());
        detail.findViewById(R.id.tv_mm).performClick();
        assertTrue(!detail.getBinding().steelCountView.getHideCount());
    }

    @Test
    public void onceTheFreeScanIsUsedALoggedOutUserIsSentToTheVipPage() throws Exception {
        St.backend();
        St.firstScanTrial();
        SpUtils.INSTANCE.putInt("KEY_SCAN_IMAGE_COUNT", 1);
        assertNull(UserDataController.INSTANCE.getUserInfo());
        Activity edit = St.start(St.edit(St.bars(3), "action_steel"));
        St.settle(400);
        edit.findViewById(R.id.tv_crop_next).performClick();
        Intent next = St.nextStarted(edit, 3000);
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, UmengUtil.INSTANCE.getFileListPageId());
    }

    @Test
    public void confirmedCountIsSavedAsType2AndReopensById() throws Exception {
        Activity detail = recognize(St.bars(5), "action_steel", "开始计数");
        assertEquals("5", count(detail));
        detail.findViewById(R.id.ll_bottom).performClick();
        St.settle(1500);
        assertTrue(detail.isFinishing());
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getDoc().getType());
        assertTrue(saved.get(0).getDoc().getName().startsWith("钢筋扫描"));

        Activity reopened = St.start(new Intent(RuntimeEnvironment.getApplication(), DocCountDetailActivity.class)
                .putExtra("key_doc_id", saved.get(0).getDoc().getId()).putExtra("key_action", "action_edit"));
        assertEquals("5", count(reopened));
    }

    @Test
    public void plantFromOnePhotoShowsTheServersTopThree() throws Exception {
        Activity detail = recognize(St.plain(new Color(60, 170, 60)), "action_plant", "开始识别");
        assertEquals(List.of("绿萝", "龟背竹", "银杏"), plantRows(detail, R.id.tv_name));
        List<String> scores = plantRows(detail, R.id.tv_similarity);
        assertEquals(3, scores.size());
        double first = Double.parseDouble(scores.get(0).replace("%", ""));
        double last = Double.parseDouble(scores.get(2).replace("%", ""));
        assertTrue(scores.toString(), first > last && first > 50 && first <= 100);
    }

    @Test
    public void confirmedPlantIsSavedAsType6AndReopensById() throws Exception {
        Activity detail = recognize(St.plain(new Color(200, 60, 140)), "action_plant", "开始识别");
        List<String> names = plantRows(detail, R.id.tv_name);
        assertEquals(3, names.size());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.but_add).getVisibility()); // the group with 确定
        detail.findViewById(R.id.btn_ok).performClick();
        St.settle(1500);
        assertTrue(detail.isFinishing());
        assertEquals(1, saved.size());
        assertEquals(6, saved.get(0).getDoc().getType());

        Activity reopened = St.start(new Intent(RuntimeEnvironment.getApplication(), DocPlantDetailActivity.class)
                .putExtra("key_doc_id", saved.get(0).getDoc().getId()).putExtra("key_action", "action_edit"));
        assertEquals(names, plantRows(reopened, R.id.tv_name));
    }

    @Test
    public void deletingASavedCountOrPlantAsksThenRemovesTheDocItsPagesAndFiles() throws Exception {
        for (Class<?> screen : List.of(DocCountDetailActivity.class, DocPlantDetailActivity.class)) {
            DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
            Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
            detail.findViewById(R.id.fv_delete).performClick();
            St.settle(200);
            assertNotNull(St.find(doc.getDoc().getId()));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            St.settle(1000);
            assertTrue(detail.isFinishing());
            assertNull(St.find(doc.getDoc().getId()));
            assertEquals(0, St.pageRows(doc.getDoc().getId()));
            assertTrue(!new java.io.File(doc.getPics().get(0).getCropedPath()).exists());
        }
    }

    @Test
    public void renamingASavedCountOrPlantWritesTheNewName() throws Exception {
        for (Class<?> screen : List.of(DocCountDetailActivity.class, DocPlantDetailActivity.class)) {
            DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
            Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
            detail.findViewById(R.id.tv_title).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_text)).setText("新名字" + screen.getSimpleName());
            dialog.findViewById(R.id.btn_ok).performClick();
            St.settle(800);
            assertEquals("新名字" + screen.getSimpleName(), St.find(doc.getDoc().getId()).getDoc().getName());
            assertEquals("新名字" + screen.getSimpleName(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** Share on the count result hands the marked picture to the system chooser; on the plant result the QQ channel goes to QQ. */
    @Test
    public void sharingAResultHandsThePictureToTheChosenChannel() throws Exception {
        Intent sent = share(DocCountDetailActivity.class, R.id.fv_share_txt, R.id.more_lay);
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri uri = (android.net.Uri) inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue(uri.getPath().endsWith("_share.jpg") && new java.io.File(uri.getPath()).length() > 0);

        sent = share(DocPlantDetailActivity.class, R.id.fv_share_txt2, R.id.qq_lay);
        assertEquals(com.seldeno.aggocr.AppConst.qqPackage, sent.getComponent().getPackageName());
    }

    private static Intent share(Class<?> screen, int button, int channel) throws Exception {
        DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
        Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
        St.settle(400);
        detail.findViewById(button).performClick();
        St.settle(800);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog && dialog.isShowing());
        dialog.findViewById(R.id.share_type_check1).performClick();
        St.settle(400);
        dialog.findViewById(channel).performClick();
        return St.nextStarted(detail, 2000);
    }

    @Test
    public void theCameraButtonOnAFreshCountOpensTheSteelCountCamera() throws Exception {
        Activity detail = recognize(St.bars(3), "action_steel", "开始计数");
        detail.findViewById(R.id.but_add).performClick();
        Intent next = St.nextStarted(detail, 1000);
        assertEquals(com.seldeno.aggocr.ui.camera.CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_ADD_STEEL_COUNT", next.getStringExtra("KEY_ACTION"));
        assertTrue(detail.isFinishing());
    }
}
