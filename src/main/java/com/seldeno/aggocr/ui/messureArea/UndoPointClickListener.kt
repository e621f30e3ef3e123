/*
 * Removes the last point drawn on the area image on a click spaced at least 300 ms from the last.
 * It passes the shortened list to the view's pointChangeAction, redraws, and then puts the cut
 * screen in mode 0.
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil
import debug.ClickDebugTracer

class UndoPointClickListener(val activity: MessureAreaCutAc) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, StringBuilder("setOnSingleClickListener diff time = "), LogUtil, "ViewExt")
        // clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300) {
            val areaImg = activity.binding.areaImg
            // With no points, the removal and redraw are skipped, but setMode(0) still runs.
            if (!areaImg.points.isNullOrEmpty()){
                areaImg.points.removeLast()
                areaImg.pointChangeAction?.invoke(areaImg.points)
                areaImg.invalidate()
            }

            activity.setMode(0)

            lastClickTime = currentTimeMillis
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等")
        }
    }
}
