/*
 * Handles a tap that sets VipPackageActivity's payment channel to PAYMENT_CHANNEL_WX, using the
 * same shared 300 ms click window as the other VIP listeners.
 */
package com.seldeno.aggocr.ui.vip;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;
import pay.PayChannel;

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
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", builder.append(currentTime - ViewExtKt2Kt.getLastClickTime()).toString());
        // The comparison is strictly greater-than, so a gap of exactly 300 ms is rejected; it is
        // only logged, and the stored time stays unchanged.
        if (currentTime - ViewExtKt2Kt.getLastClickTime() > 300) {
            activity.setPaymentChannel(PayChannel.PAYMENT_CHANNEL_WX);
            ViewExtKt2Kt.setLastClickTime(currentTime);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
