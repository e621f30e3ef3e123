/*
 * Resets the crop selection to the whole image on a click spaced at least 300 ms from the last. It
 * then copies the resulting corner points into the activity's cropPoints.
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil
import debug.ClickDebugTracer

class FullCropClickListener(val activity: MessureAreaCutAc) : View.OnClickListener{

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, StringBuilder("setOnSingleClickListener diff time = "), LogUtil, "ViewExt")
        // clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300) {
            activity.binding.cropImg.setFullImgCrop()
            // This must be read after setFullImgCrop. Otherwise cropPoints would keep the earlier
            // selection.
            activity.cropPoints = activity.binding.cropImg.cropPoints //更新底层区域
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.log("ViewExt", "点击过快，请稍等")
        }
    }

}
