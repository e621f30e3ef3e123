/*
 * Static helpers turn image files into Bitmaps, file bytes into Base64 text, and Bitmaps into
 * full-quality JPEG files, and they also delete paths and write crash reports. Crash reporting
 * runs only when both external-storage permissions are granted. It builds one text from the Build
 * fields, the app version and the exception's cause chain, then writes it to a timestamped file
 * under logPath. Errors while deleting or writing the crash file are swallowed, so callers get no
 * signal of failure.
 */
package com.seldeno.lib_base.utils

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.util.Base64
import androidx.core.content.ContextCompat
import com.seldeno.lib_base.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件工具类
 */
class FileUtil {
    companion object {
        /**
         * 解码图片
         * @param mediaFilePath
         * @return null when the file is missing or not a picture
         */
        fun decodeBitmap(mediaFilePath: String): Bitmap? {
            return BitmapFactory.decodeFile(mediaFilePath)
        }

        /**
         * Reads the whole file into memory, and a missing file throws. Flag 0 is Base64.DEFAULT,
         * so the output is wrapped with line breaks every 76 characters.
         */
        fun fileToBase64(filePath: String):String{
            val file = File(filePath)
            val bytes = file.readBytes()
            val base64 = Base64.encodeToString(bytes, 0)
            return base64
        }

        /**
         * Computed lazily on first access, so the external storage root and package name are read
         * once per process.
         */
        val logPath: String by lazy {
            Environment.getExternalStorageDirectory().absolutePath + "/Examplesoft/" +
                    BaseApp.getAppContext2().packageName + "/crash/"
        }

        /**保存图片参数是bitmap */
        fun saveBitmap(bitmap: Bitmap,filePath:String): File? {
            var outputStream: FileOutputStream? = null
            try {
                val saveFile = File(filePath)
                if (!saveFile.getParentFile().exists()) {
                    saveFile.getParentFile().mkdirs();
                }
                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }
                //进行流文件的操作
                outputStream = FileOutputStream(saveFile)
                //将此位图的压缩版本写入指定的输出流。
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                //缓冲区中的所有缓冲数据写入底层流
                outputStream.flush()
                outputStream.close()
                return saveFile
            } catch (ex: IOException) {
                ex.printStackTrace();
            } finally {
                outputStream?.flush()
                outputStream?.close()
            }
            // Reached only after a caught IOException; other exceptions propagate, so a null
            // result means an I/O failure.
            return null
        }
        /**
         * The boolean from delete() is discarded and every exception is caught, so callers cannot
         * tell whether the file was removed.
         */
        fun deleteFile(path: String) {
            try {
                val file = File(path);
                file.delete()
            } catch (ex: Exception) {
            }
        }
        fun saveCrashLog(ex: Exception) {
            /*******************************************权限处理******************************************/
            /**前提权限要处理*/
            val checkSelfPermission = ContextCompat.checkSelfPermission(
                BaseApp.getAppContext2(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Write and read permissions must both be granted; otherwise the method returns
            // without writing anything and the exception is not recorded.
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    BaseApp.getAppContext2(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                /**移动到有sd卡权限可以存储sd卡的区域*/
                val infos: MutableMap<String, String> = HashMap()
                val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                // Reads every declared field of Build by reflection with a null receiver; a field
                // that cannot be read is printed and left out of the report.
                val fields: Array<Field> = Build::class.java.declaredFields
                for (field in fields) {
                    try {
                        field.isAccessible = true
                        infos[field.name] = field.get(null).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val builder = java.lang.StringBuffer()
                // HashMap iteration order is unspecified, so the key=value lines come out in no
                // fixed order.
                for ((key, value) in infos) {
                    builder.append("$key=$value\n")
                }
                builder.append(
                    """
    verName=${BaseApp.verName}
    
    """.trimIndent()
                )
                val writer = StringWriter()
                val pw = PrintWriter(writer)
                ex.printStackTrace(pw)
                // Walks the cause chain and prints each cause again as its own full trace, after
                // the top trace that already lists it.
                var cause: Throwable? = ex.cause
                while (cause != null) {
                    cause.printStackTrace(pw)
                    cause = cause.cause
                }
                pw.close()
                builder.append(writer.toString())
                try {
                    val timestamp = System.currentTimeMillis()
                    val time = format.format(Date())
                    // The file name joins the formatted second with the millisecond timestamp, so
                    // two crashes in the same second still get distinct names.
                    val fileName = "crash-$time-$timestamp.log"
                    val file = File(logPath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val fos = FileOutputStream(file.absolutePath + File.separator + fileName)
                    // use closes the stream even when write throws; any failure in this block is
                    // swallowed silently.
                    fos.use { it.write(builder.toString().toByteArray()) }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }
}
