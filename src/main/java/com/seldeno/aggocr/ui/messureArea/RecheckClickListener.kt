/*
 * Switches the area result screen to mode 2 through applyMode on a click spaced at least 300 ms
 * from the last. It first logs an analytics event, but only when the screen was opened with
 * "action_provider".
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil
import debug.ClickDebugTracer

class RecheckClickListener(val activity: AreaResultAc) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, StringBuilder("setOnSingleClickListener diff time = "), LogUtil, "ViewExt")
        // clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300) {
            if (activity.action == "action_provider") {
                UmengUtil.trackEvent("ocr_mjcl_mjcljgy_ckyt_click")
            }
            // applyMode runs for every action value, not only action_provider.
            activity.applyMode(2)
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等")
        }
    }
}
