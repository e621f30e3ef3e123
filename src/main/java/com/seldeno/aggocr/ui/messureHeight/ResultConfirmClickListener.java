/*
 * Handles a result-screen click that always leaves HeightResultAc. For users without VIP status,
 * it first decides from two SpUtils switches and a stored count whether to post
 * AppConst.heightMeasureOverEvent. VIP users skip that check entirely. The shared 300 ms debounce
 * on ViewExtKt.lastClickTime gates the whole action.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;
import com.seldeno.lib_base.utils.SpUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class ResultConfirmClickListener implements View.OnClickListener {
    public final HeightResultAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            UmengUtil.trackEvent("ocr_cgcj_cgcjjgy_cxcl_click");
            if (!UserDataController.INSTANCE.isVipStatusOn()) {
                // When ocr_passon_switch is on, cnt stays 1 and only a throwable log is written.
                boolean isTryoutMessureHeight = SpUtils.INSTANCE.getBoolean("ocr_passon_switch");
                // cnt stays 1 while a trial measurement is still allowed
                int cnt = 1;
                if (isTryoutMessureHeight) {
                    BaseViewModelExtKt.logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutMessureHeight");
                } else {
                    // cnt drops to 0 when ocr_all_try_out_switch is off, or when
                    // KEY_MESSURE_HEIGHT_COUNT is already at least 1. With the all-try-out switch
                    // on, a count of 0 keeps cnt at 1, while a count of 1 sets it to 0.
                    if (!SpUtils.INSTANCE.getBoolean("ocr_all_try_out_switch") || SpUtils.INSTANCE.getInt("KEY_MESSURE_HEIGHT_COUNT") >= 1) {
                        cnt = 0;
                    }
                }
                // The over event is posted only when cnt is 0. onBackPressed still runs afterwards
                // in every case.
                if (cnt == 0) {
                    LiveEventBus.get(AppConst.heightMeasureOverEvent, Long.TYPE).post(Long.valueOf(System.currentTimeMillis()));
                }
            }
            activity.onBackPressed();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public ResultConfirmClickListener(HeightResultAc activity) {
        this.activity = activity;
    }
}
