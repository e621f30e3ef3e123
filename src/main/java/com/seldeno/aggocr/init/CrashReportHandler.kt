/*
 * Crash listener that turns a throwable into a text report. It stores each readable field of
 * android.os.Build in Cockroach.extraInfo, appends the app version name, then adds the stack trace
 * of the throwable and of each cause. The report is written to a timestamped file whose directory
 * depends on whether both external storage permissions are granted. The stack trace is then logged
 * separately. extraInfo and dateFormat are shared Cockroach statics, created on the first crash
 * and reused afterwards.
 */
package com.seldeno.aggocr.init

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import app.log.LogUtil
import com.seldeno.lib_base.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

internal class CrashReportHandler : Cockroach.CrashListener {

    override fun onCrash(t: Throwable) {
        // Clears the map instead of replacing it, so keys from an earlier crash do not carry into
        // this report.
        if (Cockroach.extraInfo == null) {
            Cockroach.extraInfo = HashMap()
        } else {
            Cockroach.extraInfo!!.clear()
        }
        if (Cockroach.dateFormat == null) {
            Cockroach.dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        }
        // Reads the fields by reflection with a null receiver. A field whose read throws is
        // printed and skipped, so one failure does not stop the rest.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                Cockroach.extraInfo!![field.name] = field.get(null).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val sb = StringBuffer()
        for ((key, value) in Cockroach.extraInfo!!) {
            sb.append("$key=$value\n")
        }
        sb.append(
            """
    verName=${BaseApp.verName}
    
    """.trimIndent()
        )
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        t.printStackTrace(printWriter)
        var cause = t.cause
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result = writer.toString()
        sb.append(result) //写入sb中并保存到文件中

        try {
            val timestamp = System.currentTimeMillis()
            val time = Cockroach.dateFormat!!.format(Date())
            // The name combines the formatted time, down to the second, with the millisecond
            // timestamp. Two crashes in the same second still get distinct files unless they fall
            // in the same millisecond.
            val fileName = "crash-$time-$timestamp.log" //这里生成日志文件

            // With both storage permissions granted the report goes to downloadCrashDir, otherwise
            // to CRASH_LOG_DIR2.
            val dirString: String? = if (ContextCompat.checkSelfPermission(
                    BaseApp.appGlobals.appContext2,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    BaseApp.appGlobals.appContext2,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PERMISSION_GRANTED
            ) {
                Cockroach.downloadCrashDir
            } else {
                Cockroach.CRASH_LOG_DIR2
            }
            LogUtil.logDebug("Cockroach", "Cockroach saveCrashInfo2File   191  dirString = $dirString")
            val dir = File(dirString)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The path is built by plain string concatenation, so the chosen directory string must
            // end in a separator. The use block closes the stream even if write throws.
            FileOutputStream(dirString + fileName).use { fos ->
                fos.write(sb.toString().toByteArray())
            }
        } catch (e: Exception) {
            // A failed file write is only logged, and the stack-trace logging below still runs.
            LogUtil.logError(LogUtil.TAG, e.message ?: e.toString())
        }
        // 把异常堆栈输出到日志
        val stackTrace = try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            t.printStackTrace(pw)
            pw.close()
            sw.toString()
        } catch (e: Exception) {
            ""
        }
        LogUtil.logError("Cockroach", "Cockroach---installCrashHanlder  $stackTrace")
    }
}
