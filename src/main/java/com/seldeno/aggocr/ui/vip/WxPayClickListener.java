package com.seldeno.aggocr.ui.vip;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import pay.DeviceHttpClient;
import util.LogHelper;

/**
 * des: 点击事件
 */
public final class WxPayClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    public WxPayClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogHelper.logTimeDiff(currentTime, ViewExtKt2.lastClickTime, builder, logUtil, "ViewExt");
        // Shares the 300 ms window with the purchase button, so paying right after choosing this
        // channel can be ignored.
        if (currentTime - ViewExtKt2.lastClickTime > 300) {
            // Only selects the channel; the purchase happens on the purchase button.
            activity.setPaymentChannel(DeviceHttpClient.Companion.getPAYMENT_CHANNEL_WX());
            ViewExtKt2.lastClickTime = currentTime;
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等");
        }
    }
}
