/*
 * Runs coroutines for view models and lifecycle owners with catch and finally hooks, moves blocks
 * onto the IO dispatcher, and logs values and throwables through one helper gated by
 * LogUtil.showTagLogs. launch and launchIO both start in viewModelScope. Each passes any throwable
 * from block to catchBlock before finallyBlock runs. launchIO moves only block itself onto IO. The
 * one-line functions are aliases that forward unchanged.
 */
package com.seldeno.lib_base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogUtil

/**
 * 描述：ViewModel 相关扩展类
 */

// region launch
fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit) = launch(block, finallyBlock = {})
/**
 * The default catchBlock prints the stack trace, and then logThrowable prints it again when tag
 * logs are enabled.
 */
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend (Throwable) -> Unit = {
        it.printStackTrace()
        logThrowable(it, null)
    },
    finallyBlock: suspend CoroutineScope.() -> Unit = {}
) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: Throwable) {
            // Catching Throwable also catches CancellationException, so catchBlock is called when
            // viewModelScope is cancelled mid-block.
            catchBlock(e)
        } finally {
            // Runs after success and after catchBlock, and also runs when catchBlock itself
            // throws.
            finallyBlock()
        }
    }
}

fun logThrowable(t: Any?, tag: String?) {
    // Logs nothing unless LogUtil.showTagLogs is set. With tag "Net", a throwable logs "Net : "
    // plus its message. A null value with no tag logs "is NULL".
    if (LogUtil.showTagLogs) if(t is Throwable) {
        t.printStackTrace()
        LogUtil.log("${tag?.let { "$it : " }?:""}${t.localizedMessage}")
    }else LogUtil.log("${tag?.let { "$it : " }?:""}${t?.toString() ?: "is NULL"}")
}
fun printLog(t: Any?, tag: String?) = logThrowable(t, tag)
fun logD(t: Any?, tag: String?) = logThrowable(t, tag)
fun logDebug(t: Any?, tag: String?) = logThrowable(t, tag)
infix fun Any?.ueLogD(tag: String?) = logThrowable(this, tag)
fun Any?.log(tag: String?) = logThrowable(this, tag)
// endregion

// region lifecycle launch
fun LifecycleOwner.launchOn(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)
fun LifecycleOwner.launchIn(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)
fun LifecycleOwner.launchInActivity(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)
fun launchInScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.lifecycleScope.launch(block = block)

/** Runs block in a child scope; a failure is logged, not thrown. */
suspend fun launchSafely(block: suspend CoroutineScope.() -> Unit) {
    try {
        // coroutineScope returns only after every child started in block finishes, so a failing
        // child also ends up in the catch below.
        coroutineScope(block)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the caller's cancellation is not swallowed as an
        // ordinary failure.
        throw e
    } catch (e: Throwable) {
        logThrowable(e, null)
    }
}

/**
 * Returns block's value after running it on IO, and the caller resumes on its own dispatcher.
 */
suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
suspend fun <T> runInIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
// endregion

// region IO launch
fun BaseViewModel.launchIO(block: suspend CoroutineScope.() -> Unit) = launchIO(block, finallyBlock = {})
fun BaseViewModel.launchIO(
    block: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend (Throwable) -> Unit = {
        logThrowable(it, null)
    },
    finallyBlock: suspend CoroutineScope.() -> Unit = {}
) {
    viewModelScope.launch {
        try {
            // Only block moves to IO, while catchBlock and finallyBlock run on viewModelScope's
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
