/*
 * Handles the finish button on the area result screen. Clicks closer than 300 ms to the last one
 * are ignored. In "action_provider" mode it logs an event and calls over(); in "action_edit" mode
 * it closes the screen.
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.lib_base.ext.launch
import app.log.LogUtil
import debug.ClickDebugTracer

class AreaResultClickListener(val activity: AreaResultAc) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, StringBuilder("setOnSingleClickListener diff time = "), LogUtil, "ViewExt")
        // clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300) {
            if (activity.action == "action_provider") {
                UmengUtil.trackEvent("ocr_mjcl_mjcljgy_finish_click")
                activity.over()
            } else if (activity.action == "action_edit") {
                activity.finish()
            }

            // lastClickTime is one top-level value shared by every listener that imports it. The
            // time is stored even when action matches neither case.
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等")
        }
    }
}
