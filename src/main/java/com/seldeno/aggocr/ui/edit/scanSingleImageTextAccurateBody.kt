/*
 * Runs the accurate single-image count on the IO dispatcher and stores the returned count once
 * back on the caller's context.
 */
package com.seldeno.aggocr.ui.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PicsEditViewModel.scanSingleImageTextAccurateBody(position: Int, isSaveDataBase: Boolean) {
    textCount.value = withContext(Dispatchers.IO) {
        scanSingleImageTextAccurateCount(position, isSaveDataBase)
    }
}
