/*
 * One click listener serves four unrelated screens, and caseVal picks the action: the text page's
 * next-page button, the single-picture editor's rotate button, the area-measure camera's shutter,
 * or a Snackbar action. Each case casts view and context to its own types, so passing the wrong
 * objects fails with a ClassCastException on click.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBinding
import com.seldeno.aggocr.ui.edit.PicsEditRotateListener
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity
import com.seldeno.aggocr.ui.messureArea.MessureAreaCameraAc
import com.seldeno.aggocr.ui.messureArea.MessureAreaImageSavedCallback
import com.seldeno.aggocr.util.UmengUtil
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlin.jvm.internal.Ref
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil

class TextClickListener(
    val view: Any,
    val context: Any,
    val caseVal: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseVal) {
            0 -> {
                val binding = view as ActivityDocManagerTextBinding
                val activity = context as DocManagerTextActivity

                val viewPager = binding.viewPager
                // Moves one page forward with animation but never past the last page; with 3
                // items, current page 2 is not below 2 and stays put.
                if (viewPager.currentItem < (activity.picAdapter.itemCount - 1)) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }

            1 -> {
                val binding = view as ActivityPicsEditSingleBinding
                val activity = context as PicsEditSingleActivity

                // rotateRight is given a PicsEditRotateListener built for this activity.
                binding.cropImageView.rotateRight(PicsEditRotateListener(activity))
            }

            2 -> {
                val imageCapture = view as ImageCapture
                val activity: MessureAreaCameraAc = context as MessureAreaCameraAc

                // clicks within 500 ms of the last accepted one are ignored
                var fastClick = true
                // This shares lastClickTime with the copy button's 300 ms guard, so an accepted
                // tap on either one updates the stamp the other checks.
                if (System.currentTimeMillis() - lastClickTime >= 500L) {
                    lastClickTime = System.currentTimeMillis()
                    fastClick = false
                }
                if (fastClick) {
                    LogUtil.logDebugDefault("fast click")
                } else {
                    UmengUtil.trackEvent("ocr_mjcl_psy_shoot_click")

                    // 创建一个文件夹，用于存放拍摄的照片
                    val photoDir = File(AppConst.PIC_CACHE_PATH)
                    // The folder is made before the file is named, so the capture has a directory
                    // to write into.
                    if (!photoDir.exists()) {
                        photoDir.mkdirs()
                    }


                    // 创建一个文件保存拍摄的照片
                    val fileRef: Ref.ObjectRef<File?> = Ref.ObjectRef()
                    // The name is appended directly to PIC_CACHE_PATH, so the file lands inside
                    // that folder only if the path ends with a separator.
                    val saveFile = File(
                        AppConst.PIC_CACHE_PATH + "messure_area_"
                                + System.currentTimeMillis() + ".jpeg"
                    )
                    fileRef.element = saveFile

                    // 拍摄照片并保存到文件中
                    val outputFileOptions =
                        ImageCapture.OutputFileOptions.Builder(saveFile).build()
                    // The main-thread executor makes MessureAreaImageSavedCallback run on the UI
                    // thread, and fileRef lets it reach the file that was saved.
                    imageCapture.takePicture(
                        outputFileOptions,
                        ContextCompat.getMainExecutor(activity),
                        MessureAreaImageSavedCallback(activity, fileRef)
                    )
                }
            }

            else -> {
                val snackbar = view as Snackbar
                val callback = context as View.OnClickListener

                // The action runs, then the bar is dismissed.
                callback.onClick(v)
                snackbar.dismiss()
            }
        }
    }
}
