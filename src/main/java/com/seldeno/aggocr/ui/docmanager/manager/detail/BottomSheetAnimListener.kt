/*
 * Applies each animated Int from a ValueAnimator as the layout height of the activity's bottom
 * result panel, and logs every frame.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.log.LogUtil

class BottomSheetAnimListener(
    private val activity: DocPlantDetailActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val height = valueAnimator.animatedValue as Int
        val params = activity.binding.llBottomResult.layoutParams as ViewGroup.LayoutParams
        // A frame value of 0 is skipped, so the panel keeps its last height instead of collapsing.
        if (height != 0) {
            params.height = height
            activity.binding.llBottomResult.layoutParams = params
        }
        LogUtil.logDebug(
            activity.TAG,
            "DocPlantDetailActivity startBottomResultAnim   223 height = $height "
        )
    }
}
