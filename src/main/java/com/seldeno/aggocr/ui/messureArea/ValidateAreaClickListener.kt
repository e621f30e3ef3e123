/*
 * Checks on a click spaced at least 300 ms from the last that the area can be measured. The
 * polygon drawn on areaImg must be closed, and both touchLine and widthLine must be set. The first
 * check that fails logs its own analytics event and shows its own tip.
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.quickocr.R
import app.log.LogUtil
import debug.ClickDebugTracer

class ValidateAreaClickListener(val activity: MessureAreaCutAc) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, StringBuilder("setOnSingleClickListener diff time = "), LogUtil, "ViewExt")
        // clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300) {
            val areaImg = activity.binding.areaImg
            // Both lines are read as Any?. This lets one null-or-empty test cover a List, a Map or
            // any other value the activity holds.
            val touchLine: Any? = activity.touchLine
            val widthLine: Any? = activity.widthLine

            //验证闭合
            if (!areaImg.isClosed()){
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_fkscl_click")
                Toast.makeText(
                    activity.applicationContext, activity.getString(R.string.messure_area_closed_polygon_tip),
                    Toast.LENGTH_SHORT).show()
            //验证取值
            } else if (touchLine == null || (touchLine is List<*> && touchLine.isEmpty()) || (touchLine is Map<*, *> && touchLine.isEmpty())
                || widthLine == null || (widthLine is List<*> && widthLine.isEmpty()) || (widthLine is Map<*, *> && widthLine.isEmpty())){
                // A line counts as missing when it is null, an empty List or an empty Map. Any
                // other non-null value passes.
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_skscl_click")
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.messure_area_line_width_tip), Toast.LENGTH_SHORT)
                    .show()
            }

            // The time is stored whether or not a check failed, so a second tap within 300 ms is
            // ignored.
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等")
        }
    }
}
