package com.seldeno.aggocr.ui.edit

import com.seldeno.lib_base.ext.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.LogUtil

fun PicsEditViewModel.updateDocPics() {
    LogUtil.log("updateDocPics")
    launch {
        // 图片更新放在 IO 线程执行
        withContext(Dispatchers.IO) {
            // The picture updates run off the main thread.
            updateDocPicsBody()
        }
    }
}
