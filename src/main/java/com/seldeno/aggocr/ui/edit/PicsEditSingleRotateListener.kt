/*
 * Writes each successful rotation's bitmap, which may be null, and corner points into the
 * single-edit view model's current PicEditData, and skips the update when none is loaded.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicsEditSingleRotateListener(activity: PicsEditSingleActivity) : CropImageView.OnRotateListener{

    val activity = activity

    override fun onRotateSuccess(points: Array<Point>, bitmap: Bitmap?) {

        (activity.viewModel as PicsEditSingleViewModel).picEditData.value?.run {
            originBitmap = bitmap
            pointList = points
        }

    }
}
