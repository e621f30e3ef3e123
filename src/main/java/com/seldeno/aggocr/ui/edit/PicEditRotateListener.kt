/*
 * Copies the new corner points and bitmap from a successful crop-view rotation into the wrapped
 * PicEditData, overwriting the previous values.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicEditRotateListener(val data:PicEditData) : CropImageView.OnRotateListener{
    override fun onRotateSuccess(points: Array<Point>, newBitmap: Bitmap) {
        data.run {
            pointList = points
            originBitmap = newBitmap
        }
    }

}
