/*
 * Loads PicEditData on Dispatchers.IO, then assigns picEditDataList on the caller's dispatcher.
 */
package com.seldeno.aggocr.ui.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitDatasTask(private val model: PicsEditViewModel) {

    suspend fun run() {
        model.picEditDataList.value = withContext(Dispatchers.IO) {
            LoadPicEditDataTask(model).run()
        }
    }
}
