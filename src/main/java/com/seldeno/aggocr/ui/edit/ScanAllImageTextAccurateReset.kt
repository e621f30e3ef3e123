/*
 * Clears textCount to 0, as after a failed full scan.
 */
package com.seldeno.aggocr.ui.edit

suspend fun PicsEditViewModel.scanAllImageTextAccurateReset() {
    textCount.value = 0
}
