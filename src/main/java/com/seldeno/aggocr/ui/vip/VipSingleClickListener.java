/*
 * Debounces a tap that starts a purchase on VipPackageActivity, passing the activity's current
 * payment channel and the VIP adapter's selected position, with the same shared 300 ms window as
 * the channel-choosing listeners.
 */
package com.seldeno.aggocr.ui.vip;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

/**
 * des: 点击事件
 */
public final class VipSingleClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    public VipSingleClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", builder.append(currentTime - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTime - ViewExtKt2Kt.getLastClickTime() > 300) {
            VipPackageActivity vipPackageActivity = this.activity;
            // paymentChannel is read at tap time, so the channel listener that last succeeded
            // decides the channel; the position is passed exactly as the adapter reports it.
            vipPackageActivity.purchaseItem(vipPackageActivity.paymentChannel, vipPackageActivity.getVipAdapter().getSelectedPosition());
            // This runs after purchaseItem returns, so if purchaseItem throws, the click time is
            // not updated.
            ViewExtKt2Kt.setLastClickTime(currentTime);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
