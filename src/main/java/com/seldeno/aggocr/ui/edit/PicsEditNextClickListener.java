/*
 * Advances the picture editor's pager by one page when the next button is clicked, guarded by a
 * 300 ms debounce on the static ViewExtKt2.lastClickTime. The binding supplies the pager, and the
 * activity supplies the current index, the page count and the indicator refresh.
 */
package com.seldeno.aggocr.ui.edit;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivityPicsEditBinding;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import debug.ClickDebugTracer;

public final class PicsEditNextClickListener implements View.OnClickListener {
    public final PicsEditActivity activity;

    public final ActivityPicsEditBinding binding;

    public PicsEditNextClickListener(PicsEditActivity picsEditActivity, ActivityPicsEditBinding activityPicsEditBinding) {
        this.activity = picsEditActivity;
        this.binding = activityPicsEditBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(jCurrentTimeMillis, ViewExtKt2.lastClickTime, sb, logUtil, "ViewExt");
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2.lastClickTime > 300) {
            PicsEditActivity picsEditActivity = this.activity;
            // With 3 pages, index 2 fails 2 < 2 and nothing moves. With no pages the bound is -1,
            // so index 0 stays put.
            if (picsEditActivity.pageIndex < picsEditActivity.cropAdapter.getData().size() - 1) {
                this.binding.viewPager.setCurrentItem(picsEditActivity.pageIndex + 1);
                picsEditActivity.updatePageIndicator();
            }
            ViewExtKt2.lastClickTime = jCurrentTimeMillis;
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
