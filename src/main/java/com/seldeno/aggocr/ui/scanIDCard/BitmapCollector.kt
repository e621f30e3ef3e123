package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

class BitmapCollector(private val activity: ScanIDCardAc) : FlowCollector<Bitmap> {
    override suspend fun emit(value: Bitmap) {
        activity.apply {
            activity.currentBitmap = value
            // Each result is kept so onDestroy can recycle it; the list grows with every filter
            // tap.
            bitmapList.add(currentBitmap!!)
            mBinding.cardImage.setImageBitmap(currentBitmap)
        }
    }
}
