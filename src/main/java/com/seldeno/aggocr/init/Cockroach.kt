/*
 * Keeps process-wide crash-handling settings in one object: a listener to notify, a public
 * Downloads/crash/<package>/ directory, and a lazily resolved "Crash" folder under the app's
 * external files directory. It also holds extra key-value info and a timestamp format whose output
 * has no colons, so it can appear in file names.
 */
package com.seldeno.aggocr.init

import android.annotation.SuppressLint
import android.os.Environment
import com.seldeno.lib_base.BaseApp
import java.io.File
import java.text.SimpleDateFormat

object Cockroach {


    private var installed = false

    /**
     * 捕获异常监听器
     */
    @JvmField
    var crashListener: CrashListener? = null


    /**
     * 文件下载路径
     */
    val downloadCrashDir = (Environment
        .getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        .toString() + "/crash"
            + "/" + "com.seldeno.quickocr"
            + "/")

    /**
     * 日志路径
     */

    val CRASH_LOG_DIR2: String by lazy {
        "${BaseApp.getContext(
        ).getExternalFilesDir(null)}" + File.separator + "Crash" + File.separator
    }

    /**
     * 其它附加信息
     */
    var extraInfo = HashMap<Any,Any>()

    /**
     * 日期格式化
     */
    @SuppressLint("SimpleDateFormat")
    var dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    /**
     * Callers implement this and assign it to crashListener to receive the caught Throwable.
     */
    interface CrashListener {
        fun onCrash(e : Throwable)
    }
}
