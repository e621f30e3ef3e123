/*
 * Handles the result of a CameraX capture written to the file held in saveFile; on error it logs
 * and shows a toast. On success it shows loading, and inside runInIo shrinks any photo of 1 MB or
 * more by JPEG recompression and rescaling to 2000 pixels wide. It saves the shrunk photo to the
 * picture cache and deletes the capture. It then dismisses loading and opens MessureAreaCutAc with
 * the resulting path under KEY_PATH, finishing the camera screen.
 */
package com.seldeno.aggocr.ui.messureArea

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launchInActivity
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.runInIo
import com.seldeno.lib_base.ext.showDefaultLoading
import app.image.ImageUtils
import app.log.LogUtil
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class MessureAreaImageSavedCallback(
    private val activity: MessureAreaCameraAc,
    private val saveFile: Ref.ObjectRef<File?>
) : ImageCapture.OnImageSavedCallback {

    /**
     * Capture failures only log and toast; nothing is retried and the screen stays as it is.
     */
    override fun onError(exception: ImageCaptureException) {
        logThrowable(exception, null)
        LogUtil.logDebugDefault("onError -- ${exception.message}")
        Toast.makeText(activity.applicationContext, "拍摄失败", Toast.LENGTH_LONG).show()
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        LogUtil.logDebugDefault("onImageSaved -- ${saveFile.element?.absolutePath}")
        // saveFile is only read here, so its element must be set before the capture starts; a null
        // element throws at this dereference.
        val imagePath: String = saveFile.element!!.absolutePath
        activity.launchInActivity {
            activity.showDefaultLoading()
            val devicePath =
                runInIo {
                    var devicePath = ""
                    devicePath = devicePath.ifEmpty {
                        val inputFile = File(imagePath)
                        // Integer division in whole megabytes: a 900 KB file gives 0 and keeps the
                        // original path unchanged, while a 2.5 MB file gives 2.
                        val sizeMb = inputFile.length() / 1024L / 1024L
                        if (sizeMb > 0) {
                            val afterDecodeBitmap = ImageUtils.decodeRotatedBitmap(imagePath)
                            val baos = ByteArrayOutputStream()
                            // Quality falls as size grows: 2 MB gives 100/2/2 = 25, 3 MB gives 16,
                            // 50 MB gives 1, and from 51 MB on it truncates to 0.
                            afterDecodeBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                (100f / sizeMb / 2).toInt(),
                                baos
                            )
                            val bytes = baos.toByteArray()
                            // Decoding the compressed bytes makes the rescale work on the
                            // recompressed image, after which the rotated bitmap is released.
                            var imgBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            recycleSafely(afterDecodeBitmap)
                            val matrix = Matrix()
                            val width = 2000
                            // The factor maps any width to 2000 px and keeps the aspect ratio: a
                            // 4000x3000 bitmap gets 0.5 and becomes 2000x1500, while narrower
                            // images are enlarged.
                            val rxi = width.toFloat() / imgBitmap.width
                            matrix.postScale(rxi, rxi)
                            val endImg = Bitmap.createBitmap(
                                imgBitmap,
                                0,
                                0,
                                imgBitmap.width,
                                imgBitmap.height,
                                matrix,
                                true
                            )
                            recycleSafely(imgBitmap)
                            imgBitmap = endImg

                            // A millisecond timestamp in the name keeps each save from overwriting
                            // an earlier one in the cache folder.
                            val outFile = File(
                                "${AppConst.PIC_CACHE_PATH}messure_area_${System.currentTimeMillis()}.jpeg"
                            )
                            // Any exception while creating the folder or writing the JPEG is
                            // logged and becomes false, so devicePath stays empty.
                            val isSaveSuccess = kotlin.runCatching {
                                val parent = outFile.parentFile
                                if (!parent.exists()) {
                                    parent.mkdirs()
                                }
                                BufferedOutputStream(FileOutputStream(outFile)).use { fos ->
                                    imgBitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        fos
                                    )
                                    fos.flush()
                                }
                                true
                            }.getOrElse {
                                logThrowable(it, null)
                                false
                            }

                            if (isSaveSuccess) {
                                devicePath = outFile.absolutePath
                            }
                            recycleSafely(imgBitmap)

                            //删除压缩前拍摄的原图
                            if (devicePath.isNotEmpty()) {
                                // The original capture is deleted only after the rescaled copy was
                                // written, so a failed save keeps it on disk; delete errors are
                                // swallowed.
                                kotlin.runCatching {
                                    inputFile.delete()
                                }
                            }
                            devicePath
                        } else {
                            imagePath
                        }
                    }

                    devicePath
                }
            dismissLoading()
            // An empty path means the rescaled copy was not saved; the coroutine just returns and
            // the camera screen stays open without navigating.
            if (devicePath.isEmpty()) {
                logThrowable("imgPath为空", null)
                return@launchInActivity
            }
            //进行裁剪操作
            var intent = Intent(activity, MessureAreaCutAc::class.java)
            intent.putExtra("KEY_PATH", devicePath)
            activity.startActivity(intent)
            // Finishing removes the camera screen from the back stack, so going back from the crop
            // screen does not return here.
            activity.finish()

        }
    }
}
