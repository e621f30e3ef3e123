/*
 * Posts -1 to remainingCount, the same value posted when the remaining-count request returns no
 * data.
 */
package com.seldeno.aggocr.ui.edit

fun PicsEditViewModel.checkUserInfoAndTextCount2() {
    remainingCount.postValue(-1)
}
