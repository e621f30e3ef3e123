/*
 * After each successful rotation, replaces the activity's cropPoints with the view's new points.
 * The bitmap is ignored.
 */
package com.seldeno.aggocr.ui.messureArea

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PointsRotateListener(val activity: MessureAreaCutAc) : CropImageView.OnRotateListener{

    override fun onRotateSuccess(points: Array<Point>, bitmap: Bitmap) {
        activity.cropPoints = points
    }

}
