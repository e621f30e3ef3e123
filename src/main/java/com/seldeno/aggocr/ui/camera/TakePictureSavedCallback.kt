/*
 * Receives the outcome of a CameraX save to a file: an error is logged and a toast shown, while a
 * success registers the file as a new shot on the activity and then plays a shrink animation of it
 * over the preview. The target file comes through an ObjectRef, which must hold it before either
 * callback runs. Registering the shot first means a capture that triggers auto-processing starts
 * it before the animation begins.
 */
package com.seldeno.aggocr.ui.camera

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import java.io.File
import kotlin.jvm.internal.Ref
import app.log.LogUtil

class TakePictureSavedCallback(val activity: CameraActivity, val saveFile: Ref.ObjectRef<File>) :
    ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
        LogUtil.logDebugDefault("onError -- " + exception.message)
        Toast.makeText(activity.applicationContext, "拍摄失败", Toast.LENGTH_LONG).show()
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        LogUtil.logDebugDefault("onImageSaved -- ")

        val savedUri = outputFileResults.savedUri
            ?: Uri.fromFile(saveFile.element)

        val cameraItem = GalleryItemData(saveFile.element.absolutePath, false, true)
        // The default process argument lets this shot start processing at once when it completes a
        // single-shot or ID-card set.
        activity.addCapturedPic(cameraItem)
        //展示小图动画
        val animPath = saveFile.element.absolutePath
        activity.mBinding.animImage.visibility = View.VISIBLE
        Glide.with(activity)
            .load(animPath)
            .placeholder(R.drawable.ic_default_img)
            .into(activity.mBinding.animImage)

        // Shrinks to nothing over 500 ms around a pivot at 80% of the width and 120% of the
        // height, below the bottom edge: for a 200px-tall view that point is 240px from the top.
        // fillAfter keeps the view at zero size afterwards.
        val animation = ScaleAnimation(
            1f, 0f,  // 初始X、结束X的伸缩比例
            1f, 0f,  // 初始Y、结束Y的伸缩比例
            Animation.RELATIVE_TO_SELF, 0.8f,  // 相对自身的伸缩模式，及缩放的中心点X坐标 80% 从右下角开始缩放
            Animation.RELATIVE_TO_SELF, 1.2f // 相对自身 120%
        )
        animation.duration = 500
        animation.fillAfter = true

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(animation)

        activity.mBinding.animImage.startAnimation(animationSet)
        // The animation begins on the next drawn frame, so a listener attached after
        // startAnimation still gets its callbacks, together with the picture path.
        animationSet.setAnimationListener(LastPicAnimationListener(activity, animPath))
    }

}
