/*
 * Stores the corner points reported after the crop view rotates into the cut activity's
 * cropPoints, ignoring the bitmap.
 */
package com.seldeno.aggocr.ui.messureArea

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class CropRotateListener(private val activity: MessureAreaCutAc) : CropImageView.OnRotateListener {
    override fun onRotateSuccess(points: Array<Point>, bitmap: Bitmap?) {
        activity.cropPoints = points
    }
}
