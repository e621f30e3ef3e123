/*
 * Switches MessureHeightAc to measure type 2 at stage 0 and records an analytics event. A 300 ms
 * debounce on the shared static ViewExtKt.lastClickTime gates the switch. Selecting type 2 while
 * it is already active does nothing except record the click time.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class SetModeTwoClickListener implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            MessureHeightAc messureHeightAc = activity;
            if (messureHeightAc.messureType != 2) {
                messureHeightAc.updateMeasureState(2, 0);
                // The event is tracked only on an actual switch into type 2, not on repeated
                // clicks of the active mode.
                UmengUtil.trackEvent("ocr_cgcj_psy_fldwt_click");
            }

            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public SetModeTwoClickListener(MessureHeightAc activity) {
        this.activity = activity;
    }
}
