/*
 * Rotation callback for the single-picture edit screen: it stores the rotated bitmap and the
 * returned points into the view model's current PicEditData, and does nothing if that value is
 * null.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicsEditRotateListener(private val activity: PicsEditSingleActivity) : CropImageView.OnRotateListener {

    override fun onRotateSuccess(points: Array<Point>, resultBitmap: Bitmap?) {
        val viewModel = activity.viewModel as PicsEditSingleViewModel
        val picEditData = viewModel.picEditData.value
        picEditData?.let {
            it.originBitmap = resultBitmap
            it.pointList = points
        }
    }
}
