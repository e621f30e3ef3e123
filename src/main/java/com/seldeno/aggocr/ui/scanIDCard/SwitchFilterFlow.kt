/*
 * Applies a filter to the given bitmap through DocManagerRepository and emits the result, or null
 * when the filter call throws.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * 类描述：切换滤镜，失败时发送 null
 */
internal suspend fun FlowCollector<Bitmap?>.switchFilterFlow(bitmap: Bitmap, filterId: Int) {
    val filterBitmap = kotlin.runCatching {
        DocManagerRepository.applyFilter(bitmap, filterId)
    }.getOrNull()
    emit(filterBitmap)
}
