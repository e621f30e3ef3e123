/*
 * Handles the back button on IDCardReslutAc's result screen behind a debounce. Each click logs the
 * time since the last accepted click and is dropped if that gap is 300 ms or less. Otherwise it
 * calls onBackPressed.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


public final class IdCardResultBackClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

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
        this.activity.onBackPressed();
        // The shared last-click time is updated only after an accepted click, so rejected taps do
        // not extend the lockout.
        ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
    }

    public IdCardResultBackClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
