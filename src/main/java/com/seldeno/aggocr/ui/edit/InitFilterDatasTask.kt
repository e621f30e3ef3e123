/*
 * Builds the filter previews on Dispatchers.IO and assigns them to ocrResults on the caller's
 * dispatcher.
 */
package com.seldeno.aggocr.ui.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitFilterDatasTask(private val model: PicsEditViewModel) {

    suspend fun run() {
        model.ocrResults.value = withContext(Dispatchers.IO) {
            LoadFilterDataTask(model).run()
        }
    }
}
