package com.seldeno.lib_base.ext

import androidx.lifecycle.viewModelScope
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogUtil

/**
 * 描述：ViewModel 相关扩展类
 */

// region launch
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend (Throwable) -> Unit = {
        it.printStackTrace()
        logThrowable(it, null)
    },
    finallyBlock: suspend CoroutineScope.() -> Unit = {}
) {
    // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Catching Throwable
    // also sends cancellation to catchBlock, and finallyBlock always runs.
    viewModelScope.launch {
        try {
            block()
        } catch (e: Throwable) {
            catchBlock(e)
        } finally {
            finallyBlock()
        }
    }
}

/**
 * Logs only while LogUtil.showTagLogs is on. A non-null tag becomes a "tag : " prefix, and a null
 * t logs "is NULL".
 */
fun logThrowable(t: Any?, tag: String?) {
    if (LogUtil.showTagLogs) if(t is Throwable) {
        t.printStackTrace()
        LogUtil.log("${tag?.let { "$it : " }?:""}${t.localizedMessage}")
    }else LogUtil.log("${tag?.let { "$it : " }?:""}${t?.toString() ?: "is NULL"}")
}
// endregion

// region IO launch
fun BaseViewModel.launchIO(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend (Throwable) -> Unit = {
        logThrowable(it, null)
    },
    finallyBlock: suspend CoroutineScope.() -> Unit = {}
) {
    viewModelScope.launch {
        try {
            // Only block moves to IO. catchBlock and finallyBlock run on viewModelScope's own
            // dispatcher.
            withContext(Dispatchers.IO) { block() }
        } catch (e: Throwable) {
            catchBlock(e)
        } finally {
            finallyBlock()
        }
    }
}
// endregion
