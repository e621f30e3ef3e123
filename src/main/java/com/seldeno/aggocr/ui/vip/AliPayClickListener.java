/*
 * Handles a tap that sets a VipPackageActivity's payment channel to PAYMENT_CHANNEL_ALI, dropping
 * taps that arrive within 300 ms of the last accepted click.
 */
package com.seldeno.aggocr.ui.vip;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;
import pay.PayChannel;

/**
 * des: 点击事件
 */
public final class AliPayClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    public AliPayClickListener(VipPackageActivity activity) {this.activity = activity;}
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", builder.append(currentTime - ViewExtKt2Kt.getLastClickTime()).toString());
        // The last-click time lives in ViewExtKt2Kt and the other VIP listeners share it, so a tap
        // here is also dropped soon after their accepted taps; e.g. last 1000, now 1250 gives 250,
        // which only logs an error.
        if (currentTime - ViewExtKt2Kt.getLastClickTime() > 300) {
            activity.setPaymentChannel(PayChannel.PAYMENT_CHANNEL_ALI);
            // The time is stored only on an accepted tap, so rejected taps never push the window
            // forward.
            ViewExtKt2Kt.setLastClickTime(currentTime);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
