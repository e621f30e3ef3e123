package com.seldeno.aggocr.ui.vip;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import util.LogHelper;

/**
 * des: 点击事件
 */
public final class VipSingleClickListener implements View.OnClickListener {
    /**
     * Listener for the purchase button; it buys with whichever payment channel and package the
     * activity holds at click time.
     */
    public final VipPackageActivity activity;

    public VipSingleClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogHelper.logTimeDiff(currentTime, ViewExtKt2.lastClickTime, builder, logUtil, "ViewExt");
        // The click timestamp is shared with the WeChat and Alipay channel listeners, so a tap
        // within 300 ms of any of them is dropped.
        if (currentTime - ViewExtKt2.lastClickTime > 300) {
            VipPackageActivity vipPackageActivity = this.activity;
            vipPackageActivity.purchaseItem(vipPackageActivity.paymentChannel, vipPackageActivity.getViewModel().selectedPackage);
            // Only accepted clicks move the timestamp, so rapid rejected taps never extend the
            // wait.
            ViewExtKt2.lastClickTime = currentTime;
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等");
        }
    }
}
