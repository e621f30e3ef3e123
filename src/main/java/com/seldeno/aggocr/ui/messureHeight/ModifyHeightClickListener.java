/*
 * Opens MessureHeightAc's InputHeightDialog for editing the height after the shared 300 ms
 * debounce. Before showing the dialog, it loads the saved height from SpUtils under
 * AppConst.userHeightKey into the dialog's userHeight field. The dialog is obtained from the
 * activity, so each click reuses what getInputHeightDialog returns rather than building a dialog
 * here.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.content.SharedPreferences;
import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;
import com.seldeno.lib_base.utils.SpUtils;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class ModifyHeightClickListener implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            UmengUtil.trackEvent("ocr_cgcj_psy_modifysgsr_show");
            int defaultCode = MessureHeightAc.defaultCode;
            InputHeightDialog value = activity.getInputHeightDialog();
            SharedPreferences preferences = SpUtils.INSTANCE.getSharedPreferences();
            // userHeight is set before show(), so the dialog already holds the stored value when
            // it opens.
            value.userHeight = SpUtils.INSTANCE.getInt(AppConst.userHeightKey);
            value.show();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public ModifyHeightClickListener(MessureHeightAc activity) {
        this.activity = activity;
    }
}
