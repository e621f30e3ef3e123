package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

class BitmapCollector(private val activity: ScanIDCardAc) : FlowCollector<Bitmap?> {
    override suspend fun emit(value: Bitmap?) {
        // A failed filter emits null and leaves the shown image as it is.
        if (value == null) return
        activity.apply {
            activity.currentBitmap = value
            // Each result is kept so onDestroy can recycle it; the list grows with every filter
            // tap.
            bitmapList.add(currentBitmap!!)
            mBinding.cardImage.setImageBitmap(currentBitmap)
        }
    }
}
