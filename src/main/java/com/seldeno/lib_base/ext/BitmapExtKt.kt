/*
 * Recycles bitmaps, and scales a bitmap to a given size through a matrix, returning a new bitmap.
 */
package com.seldeno.lib_base.ext

import android.graphics.Bitmap
import android.graphics.Matrix
import util.ifInvis

/**
 * 安全销毁不再使用的Bitmap对象
 * @param bitmap 要销毁的Bitmap对象
 */
fun recycleSafely(bitmap: Bitmap?) {
    if (bitmap != null && bitmap.isRecycled.ifInvis()) {
        bitmap.recycle()
    }
}
//把Bitmap实例重新定义大小, 参数是width 和 height
//缩放大小，create一个新的Bitmap实例并返回。
fun scaleBitmap(bmpTemp: Bitmap, newWi: Int, newHi: Int): Bitmap {
    // Each scale factor is the target size over the source size, so 200x100 to 100x100 gives 0.5
    // and 1.0. The source bitmap is not recycled.
    val scaleWidth: Float = newWi.toFloat() / bmpTemp.width
    val scaleHeight: Float = newHi.toFloat() / bmpTemp.height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight) //长和宽放大缩小的比例
    val bmpCreate = Bitmap.createBitmap(
        bmpTemp, 0, 0, bmpTemp.width, bmpTemp.height, matrix, true
    )
    return bmpCreate
}
