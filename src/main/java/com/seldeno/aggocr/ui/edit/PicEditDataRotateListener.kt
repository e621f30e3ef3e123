/*
 * Stores each successful crop-view rotation into the given PicEditData, replacing its crop corner
 * points and original bitmap with the rotated ones.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicEditDataRotateListener (val data: PicEditData) : CropImageView.OnRotateListener{
    /**
     * 当我们每尝试旋转一次后会得到一个成功的回调，返回一个最新的裁剪四点坐标及对应bitmap
     */
    override fun onRotateSuccess(points: Array<Point>, newBitmap: Bitmap) {
        data.run{
            pointList = points
            originBitmap = newBitmap
        }
    }
}
