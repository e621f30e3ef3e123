package com.seldeno.aggocr.ui.edit

import com.seldeno.lib_base.ext.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logger.LogUtils

fun PicsEditViewModel.updateDocPics() {
    LogUtils.log("updateDocPics")
    launch {
        // 图片更新放在 IO 线程执行
        withContext(Dispatchers.IO) {
            // updateDocPicsBlock gets the IO-bound scope, so its picture updates run off the main
            // thread.
            updateDocPicsBlock(this)
        }
    }
}
