/*
 * Screen for choosing what to count. It shows a list holding a single CountType and reports show
 * and click events to analytics. A click on any item opens CameraActivity in steel-count mode with
 * document id 0. It also subscribes, for its own lifecycle, to the add-doc-with-pics event through
 * an ActivityObserver.
 */
package com.seldeno.aggocr.ui.count;

import android.content.Intent;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.databinding.ActivityCountTypeSelectBinding;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.base.BaseBindingActivity;
import com.seldeno.quickocr.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ui.ActivityObserver;
import app.ui.CountType;

import java.util.ArrayList;

public final class CountTypeSelectActivity extends BaseBindingActivity<ActivityCountTypeSelectBinding> {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public CountTypeSelectActivity() {
        super(R.layout.activity_count_type_select);
    }

    @Override
    public final void onResume() {
        super.onResume();
        UmengUtil.trackEvent("ocr_smjs_xzlx_show");
    }

    @Override
    public final void initViews() {
        ArrayList<CountType> types = new ArrayList<>();
        CountType countType1 = new CountType();
        types.add(countType1);
        CountTypeAdapter adapter = new CountTypeAdapter();
        adapter.setList(types);
        getBinding().recyclerView.setAdapter(adapter);
        // The position is ignored, so every row starts the same camera action.
        adapter.setOnItemClickListener((a, view, position) -> {
            UmengUtil.trackEvent("ocr_smjs_xzlx_rebar_click");
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("KEY_ACTION", "ACTION_ADD_STEEL_COUNT");
            // 0 is stored as an int extra, so the receiver has to read KEY_DOC_ID as an int to get
            // it.
            intent.putExtra("KEY_DOC_ID", 0);
            startActivity(intent);
        });
        String picCachePath = AppConst.INSTANCE.getPIC_CACHE_PATH();
        // Passing this activity as the LifecycleOwner ties the subscription to the activity's
        // lifecycle.
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).observe(this, new ActivityObserver(this, 0));
    }
}
