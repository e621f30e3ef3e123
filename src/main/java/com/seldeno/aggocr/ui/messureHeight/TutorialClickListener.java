/*
 * Opens MessureHeightAc's tutorial dialog and selects which tutorial to show from the activity's
 * current messureType. Type 1 maps to tutorialType 0 and type 2 to tutorialType 1. The shared 300
 * ms debounce on ViewExtKt.lastClickTime gates the click.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class TutorialClickListener implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            // The event is tracked before the type check, so it is recorded even when the type is
            // neither 1 nor 2.
            UmengUtil.trackEvent("ocr_cgcj_psy_jiaocheng_click");
            MessureHeightAc messureHeightAc = activity;
            int type = messureHeightAc.messureType;
            if (type == 1) {
                MessureTutorialDialog value = messureHeightAc.getTutorialDialog();
                // tutorialType is set before show(), so the dialog opens with the type matching
                // the current mode. Any other messureType opens no dialog.
                value.tutorialType = 0;
                value.show();
            } else if (type == 2) {
                MessureTutorialDialog value2 = messureHeightAc.getTutorialDialog();
                value2.tutorialType = 1;
                value2.show();
            }
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public TutorialClickListener(MessureHeightAc activity) {
        this.activity = activity;
    }
}
