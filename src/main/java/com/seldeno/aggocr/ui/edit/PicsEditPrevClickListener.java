/*
 * Moves the picture editor's pager back one page on click. It mirrors the next button, but the
 * debounce test is turned into an early return.
 */
package com.seldeno.aggocr.ui.edit;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivityPicsEditBinding;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import debug.ClickDebugTracer;

public final class PicsEditPrevClickListener implements View.OnClickListener {
    public final PicsEditActivity activity;

    public final ActivityPicsEditBinding binding;

    public PicsEditPrevClickListener(PicsEditActivity picsEditActivity, ActivityPicsEditBinding activityPicsEditBinding) {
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
        if (jCurrentTimeMillis - ViewExtKt2.lastClickTime <= 300) {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        PicsEditActivity picsEditActivity = this.activity;
        int i = picsEditActivity.pageIndex;
        // Index 0 is the first page, so the click does nothing there. From index 2 the pager goes
        // to 1 and the indicator is refreshed.
        if (i > 0) {
            this.binding.viewPager.setCurrentItem(i - 1);
            picsEditActivity.updatePageIndicator();
        }
        // Recorded even when the index was already 0, so any accepted click restarts the 300 ms
        // window.
        ViewExtKt2.lastClickTime = jCurrentTimeMillis;
    }
}
