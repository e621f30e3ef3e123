package com.seldeno.aggocr.ui.edit

import com.seldeno.lib_base.ext.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程识别全部图片文字，识别的图片数量写入 scanCount
 */
fun PicsEditViewModel.scanAllImageTextAccurate(isSaveDataBase: Boolean) {

    launch({
        var index = withContext(Dispatchers.IO) {
            scanAllImageTextAccurateCount(isSaveDataBase)
        }

        // Set only after the whole scan finishes; an exception sets it to 0.
        textCount.value = index
    }, { scanAllImageTextAccurateReset() })
}
