/*
 * Applies a filter to the picture at one position and posts that picture as the selected one. It
 * sets filterType back to 0 only when asked.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import app.log.LogUtil

suspend fun PicsEditViewModel.switchFilterBody(filterId: Int,
                                       isSwitchNormalMode: Boolean,
                                       position: Int) {
        LogUtil.logDebug("setFilter", "switchFilter start filterId = $filterId")
        picEditDataList.value?.let {
            // position must be a valid index in the list, or this access throws.
            val editData = it[position]
            // The filter always starts from filteredBitmap, so switching filters twice does not
            // stack them in cropedBitmap.
            editData.cropedBitmap =
                DocManagerRepository.applyFilter(editData.filteredBitmap!!, filterId)
            LogUtil.logDebug("setFilter", "switchFilter setfilterId")
            editData.filterId = filterId
            selectedPic.postValue(editData)
        }
        // When isSwitchNormalMode is false, filterType keeps its current value.
        if (isSwitchNormalMode)
            filterType.value = 0
        LogUtil.logDebug("setFilter", "switchFilter end")
}
