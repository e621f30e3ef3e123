/*
 * Handles uncaught exceptions and ignores FinalizerWatchdogDaemon timeouts. When Cockroach has a
 * crash listener, it posts LooperTask(1) to the main looper, then calls the listener on the
 * crashing thread.
 */
package com.seldeno.aggocr.init

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeoutException

internal class ExceptionDispatcher : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(paramThread: Thread, paramThrowable: Throwable) {

        // 忽略 FinalizerWatchdogDaemon 的超时异常
        if ("FinalizerWatchdogDaemon" == paramThread.name && paramThrowable is TimeoutException)
            return

        // With no listener set, the exception is dropped without any further handling.
        if (Cockroach.crashListener != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(LooperTask(1))
            Cockroach.crashListener!!.onCrash(paramThrowable)
        }
    }


}
