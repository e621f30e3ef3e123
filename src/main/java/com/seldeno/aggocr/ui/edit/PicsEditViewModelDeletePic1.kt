/*
 * Deletes one picture from storage and from the in-memory list, clears the selected picture, and
 * posts the picture's origin path as an event.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.jeremyliao.liveeventbus.LiveEventBus

suspend fun PicsEditViewModel.deletePic1(pos: Int) {
    // Returns silently if the list is not loaded; a pos out of range throws at the index below.
    val picEditDataList = picEditDataList.value ?: return
    val pic = picEditDataList[pos].docPics
    DocManagerRepository.deletePics(listOf(pic))
    // Changes the list in place; no new value is posted to picEditDataList.
    picEditDataList.removeAt(pos)
    if (picEditDataList.size <= 0) {
        // Emptying the list also deletes the picture's document, except under the two add-pics
        // actions.
        if (action != "action_add_pics_doc" && action != "action_add_pics_txt") {
            DocManagerRepository.deleteDocById(pic.docId)
            // 需要清空图片选中状态
            selectedPic.postValue(null)
        }else{
            selectedPic.postValue(null)
        }
    } else {
        selectedPic.postValue(null)
    }
    
    LiveEventBus.get("event_delete_pic_to_camara", String::class.java)
        .post(pic.originPath)
    
}
