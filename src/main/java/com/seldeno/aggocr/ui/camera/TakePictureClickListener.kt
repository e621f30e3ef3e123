package com.seldeno.aggocr.ui.camera

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.util.UmengUtil
import java.io.File
import kotlin.jvm.internal.Ref

class TakePictureClickListener(
    private val activity: CameraActivity,
    private val imageCapture: ImageCapture,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // a click within 500 ms of the previous accepted one counts as a fast click
        val fastClick: Boolean
        // lastClickTime moves only on accepted clicks, so repeated fast tapping cannot keep
        // extending the 500 ms block.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            fastClick = true
        } else {
            lastClickTime = System.currentTimeMillis()
            fastClick = false
        }
        if (fastClick) {
            LogUtil.logDebugDefault("fast click")
            return
        }
        UmengUtil.trackScanPageEvent(2, activity.action)

        // make sure the picture directory exists
        val picFile = File(AppConst.PIC_CACHE_PATH)
        if (!picFile.exists()) {
            picFile.mkdirs()
        }
        // The name is appended directly, so picCachePath must end with a separator; accepted
        // clicks are at least 500 ms apart, so millisecond timestamps keep names distinct.
        val photoFile = File(
            AppConst.PIC_CACHE_PATH + "doc_pic_${System.currentTimeMillis()}.jpeg"
        )
        var outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // The main executor makes ImageSavedCallback run on the UI thread.
        var imageCaptureDispatcherRunnable = TakePictureSavedCallback(activity, Ref.ObjectRef<File>().also { it.element = photoFile })

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(activity),
            imageCaptureDispatcherRunnable
        )
    }
}
