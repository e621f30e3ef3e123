/*
 * Advances the current measurement by one stage on each accepted shoot click. Before advancing, it
 * tracks an analytics event chosen by the activity's messureType and stage. The stage then moves
 * forward through updateMeasureState with the same type. The shared 300 ms debounce on
 * ViewExtKt.lastClickTime guards the click.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class ShootModeClickListener implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            MessureHeightAc messureHeightAc = activity;
            int type = messureHeightAc.messureType;
            // Type 1 has events for stages 0 and 1, and type 2 for stages 0, 1 and 2. Any other
            // type or stage tracks nothing but still advances.
            if (type == 1) {
                int status = messureHeightAc.stage;
                if (status == 0) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_ldwt_fshoot_click");
                } else if (status == 1) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_ldwt_sshoot_click");
                }
            } else if (type == 2) {
                int status2 = messureHeightAc.stage;
                if (status2 == 0) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_fldwt_fshoot_click");
                } else if (status2 == 1) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_fldwt_sshoot_click");
                } else if (status2 == 2) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_fldwt_tshoot_click");
                }
            }
            MessureHeightAc messureHeightAc2 = activity;
            // The state is read again after tracking, and the stage is incremented by one. For
            // example, type 2 at stage 1 tracks the second-shot event and then calls
            // updateMeasureState(2, 2).
            messureHeightAc2.updateMeasureState(messureHeightAc2.messureType, messureHeightAc2.stage + 1);
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public ShootModeClickListener(MessureHeightAc activity) {
        this.activity = activity;
    }
}
