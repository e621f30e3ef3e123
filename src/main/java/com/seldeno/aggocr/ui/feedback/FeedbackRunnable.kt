package com.seldeno.aggocr.ui.feedback

import android.view.View
import com.airbnb.lottie.bsGPTKgTaik_2
import com.airbnb.lottie.qQdtvp_2
import com.google.android.material.bottomappbar.BottomAppBar
import utils.LottieLogger
import java.util.ArrayList

class FeedbackRunnable (val kind: Int, val target: Any?) :
    Runnable {
    override fun run() {
        // 0 scrolls the history list, 1 delivers a task result, and any other value goes to
        // BottomAppBar. target must have the type its branch casts to.
        when (kind) {
            0 -> {
                val parentActivity = target as FeedbackHistoryActivity
                parentActivity.binding.historyRecycler.scrollToPosition(parentActivity.adapter.itemCount - 1)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val task = target as bsGPTKgTaik_2<Any>
                val compositionResult = task.mzxAaMy
                if (compositionResult != null) {
                    val composition = compositionResult.FNtdkujg
                    // A result that carries no value is treated as a failure and reported to the
                    // failure listeners.
                    if (composition != null) {
                        task.KWyEmn(composition)
                    } else {
                        val exception = compositionResult.UWbogCxCI
                        synchronized(task) {
                            // Listeners are copied under the task's lock, so a callback that
                            // changes the list does not break this loop.
                            val listenersCopy = ArrayList<qQdtvp_2<Throwable>>(task.UWbogCxCI)
                            if (listenersCopy.isEmpty()) {
                                LottieLogger.log("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in listenersCopy) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                BottomAppBar.FNtdkujg(target as View)
            }
        }
    }
}
