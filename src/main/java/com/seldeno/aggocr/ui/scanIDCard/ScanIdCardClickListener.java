/*
 * On a debounced click in ScanIDCardAc, decides whether to start the share flow or open the VIP
 * purchase screen. It records an analytics event and then reads flags through SpUtils. A trial is
 * allowed when the pass-on switch is on, or when the all-try-out switch is on and the stored trial
 * count is below 1. Without a trial, a logged-in VIP user still gets startShare. Any other user is
 * sent to VipPackageActivity unless the pass-on switch reads true.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.content.Intent;
import android.view.View;

import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.utils.SpUtils;

public final class ScanIdCardClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() <= 300) {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        final ScanIDCardAc scanIDCardAc = this.activity;
        scanIDCardAc.getClass();
        UmengUtil.INSTANCE.trackEvent("ocr_zjsm_txyhy_finish_click");
        boolean passOnSwitch = SpUtils.INSTANCE.getBoolean("ocr_passon_switch");
        // A trial is allowed when pass-on is on, or when trials are on and none has been used yet
        boolean canTryOut = true;
        if (passOnSwitch) {
            LogUtil.logError("AGGLog", "OCR_PASSON_SWITCH\u5f00\u542f\u8bd5\u7528");
        } else {
            // Example: with the try-out switch on and a count of 0, canTryOut stays true. With a
            // count of 1, or with the switch off, it becomes false.
            if (!SpUtils.INSTANCE.getBoolean("ocr_all_try_out_switch") || SpUtils.INSTANCE.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT") >= 1) {
                canTryOut = false;
            }
        }
        if (canTryOut) {
            scanIDCardAc.startShare();
        } else {
            if (!UserDataController.INSTANCE.isLoggedIn()) {
                // This branch is reached only when the first read of the switch was false. The
                // flag is read again here, and the VIP screen opens with file-list page id 10 only
                // if it is still false.
                if (SpUtils.INSTANCE.getBoolean("ocr_passon_switch")) {
                    LogUtil.logError("AGGLog", "CommonSwitch.OCR_PASSON_SWITCH 开启状态");
                } else {
                    UmengUtil.INSTANCE.setFileListPageId(10);
                    scanIDCardAc.startActivity(new Intent(scanIDCardAc, VipPackageActivity.class));
                }
            } else if (!UserDataController.INSTANCE.isVipStatusOn()) {
                if (SpUtils.INSTANCE.getBoolean("ocr_passon_switch")) {
                    LogUtil.logError("AGGLog", "CommonSwitch.OCR_PASSON_SWITCH 开启状态");
                } else {
                    UmengUtil.INSTANCE.setFileListPageId(10);
                    scanIDCardAc.startActivity(new Intent(scanIDCardAc, VipPackageActivity.class));
                }
            } else {
                // A logged-in VIP user shares even when no trial is left.
                scanIDCardAc.startShare();
            }
        }
        ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
    }

    public ScanIdCardClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }
}
