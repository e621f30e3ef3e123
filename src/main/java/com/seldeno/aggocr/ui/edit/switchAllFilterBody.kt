/*
 * Applies one filter to every picture in the edit list, then sets filterType back to 0.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import app.log.LogUtil

suspend fun PicsEditViewModel.switchAllFilterBody(filterId: Int) {
        LogUtil.logDebug("setFilter", "switchAllFilter start filterId = $filterId")
        // If the list is null, no picture is filtered, but filterType is still reset.
        picEditDataList.value?.forEach {
            // Each result is built from filteredBitmap and stored in cropedBitmap; a null
            // filteredBitmap throws here.
            it.cropedBitmap =
                DocManagerRepository.applyFilter(it.filteredBitmap!!, filterId)
            it.filterId = filterId
        }
        filterType.value = 0
        LogUtil.logDebug("setFilter", "switchAllFilter end")
}
