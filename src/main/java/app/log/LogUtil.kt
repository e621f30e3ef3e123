/*
 * Routes app logging to android.util.Log behind one enabled switch that every output method
 * checks. Several short overloads forward to logDebug, logInfo or logWithCaller. logWithCaller
 * finds the calling frame in the current stack trace and prefixes the message with thread, file,
 * line and method.
 */
package app.log

import android.util.Log
import java.util.Locale

/**
 * 日志工具
 */
internal object LogUtil {
    const val TAG: String = "LogUtil"
    var enabled: Boolean = true
    /**
     * Both flags just mirror enabled.
     */
    val isDebug: Boolean get() = enabled
    val showTagLogs: Boolean get() = enabled
    /**
     * 默认tag
     */
    fun logDebugDefault(msg: String) = logDebug(TAG, msg)

    /**
     * 错误日志
     */
    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (enabled)
            Log.e(tag, msg)
    }

    /**
     * 调试模式
     */
    fun logDebug(tag: String, msg: String) {
        if (enabled)
            Log.d(tag, msg)
    }

    /**
     * 自定义logcat 格式
     */
    fun logWithCaller(msg: String) {
        if (enabled) {
            var caller: String? = null
            // Skips native frames, frames of Thread and LogUtil, classes with ".ext." in their
            // name, and eventId methods in UmengUtil files, then takes the first frame left. A
            // call from onCreate at MainActivity.kt:42 on the main thread logs "[ main:
            // (MainActivity.kt:42) onCreate ] - msg".
            for (traceElement in Thread.currentThread().stackTrace) {
                if (!traceElement.isNativeMethod
                    && traceElement.className != Thread::class.java.name && traceElement.className != LogUtil::class.java.name
                ) {

                    if (traceElement.className.lowercase(Locale.ROOT).contains(".ext.")) {
                        continue
                    }
                    if ("eventId" == traceElement.methodName) {
                        if (traceElement.fileName != null)
                            if (traceElement.fileName.contains("UmengUtil")) {
                                continue;
                            }
                    }

                    caller =
                        "[ " + Thread.currentThread().name + ": (" + traceElement.fileName + ":" + traceElement.lineNumber + ")" + " " + traceElement.methodName + " ]"
                    break
                }
            }
            // With no matching frame the prefix is empty and the line starts with " - ".
            logInfo("${caller ?: ""} - $msg")
        }
    }

    /**
     * i 日志输出
     */
    @JvmStatic
    fun logInfo(msg: String) {
        if (enabled)
            Log.i(TAG, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        if (enabled)
            Log.i(tag, msg)
    }

    fun logWarn(tag: String, msg: String) {
        if (enabled)
            Log.w(tag, msg)
    }

    @JvmStatic
    fun log(msg: String) = logWithCaller(msg)

    @JvmStatic
    fun log(tag: String, msg: String) = logDebug(tag, msg)

    fun d(msg: String) = logDebugDefault(msg)

    fun d(tag: String, msg: String) = logDebug(tag, msg)

    fun logWithTag(tag: String, msg: String) = logDebug(tag, msg)

    /**
     * 拼接参数后输出日志
     */
    fun logAll(vararg args: Any?) {
        if (enabled) {
            val str = StringBuffer()
            for (str1 in args) {
                // Arguments are concatenated without separators, nulls appear as "null", and the
                // result is logged under the "PromoLog" tag.
                str.append(str1)
            }
            val msg = str.toString()
            if (enabled)
                Log.i("PromoLog", msg)
        }
    }
}
