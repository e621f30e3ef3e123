/*
 * Clears the scan result by setting the text count back to zero.
 */
package com.seldeno.aggocr.ui.edit

fun PicsEditViewModel.resetScanProgress() {
    textCount.value = 0
}
