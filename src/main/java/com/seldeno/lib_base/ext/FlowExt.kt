/*
 * Collects flows inside an activity's lifecycleScope, so collection stops with the activity,
 * either on IO or on the scope's main dispatcher. A null collector is replaced by an empty one
 * that drops the values. Any exception other than cancellation is logged under the tag "FlowExt"
 * instead of being thrown.
 */
package com.seldeno.lib_base.ext

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.seldeno.lib_base.base.BaseVMBActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 描述：Flow扩展类
 */

//region Flow处理
fun <T> Flow<T>.collectIo(activity: AppCompatActivity, collector: FlowCollector<T>? = null) {
    // Collection runs on IO in the activity's lifecycle scope, so it stops when the activity is
    // destroyed. Without a collector the values are discarded.
    activity.lifecycleScope.launch(Dispatchers.IO) {
        try {
            if (collector == null) collect(IoEmptyCollector) else collect(collector)
        } catch (e: Exception) {
            // 记录收集过程中的异常
            if (e is CancellationException) throw e
            Log.e("FlowExt", "collectIo failed", e)
        }
    }
}

fun <T> Flow<T>.asFlowChecked(): Flow<T> {
    // Only the upstream runs on IO, and values reach the collector in the collector's own context.
    return flowOn(Dispatchers.IO)
}

fun <T> Flow<T?>.collectMain(activity: BaseVMBActivity<*, *>, collector: FlowCollector<T?>?) {
    // No dispatcher is given, so collection runs on lifecycleScope's main dispatcher and the
    // collector can touch views.
    activity.lifecycleScope.launch {
        try {
            if (collector == null) collect(MainEmptyCollector)
            else collect(collector)
        } catch (e: Exception) {
            // 记录收集过程中的异常
            if (e is CancellationException) throw e
            Log.e("FlowExt", "collectMain failed", e)
        }
    }
}

fun <T> Flow<T?>.collectIn(activity: BaseVMBActivity<*, *>, collector: FlowCollector<T?>?) = collectMain(activity, collector)
fun <T> Flow<T?>.collectOn(activity: BaseVMBActivity<*, *>, collector: FlowCollector<T?>?) = collectMain(activity, collector)
//endregion
