/*
 * Camera screen for area measuring. initData wires the back, torch and import-image buttons, and
 * requests the process camera provider. Once the provider is ready, CameraBindRunnable receives it
 * on the main thread. The shutter listener is built around the imageCapture use case. Gallery
 * picks go through launcher, whose result is handled by PickImageResultCallback.
 */
package com.seldeno.aggocr.ui.messureArea

import android.content.Intent
import android.view.Surface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.databinding.ActivityMessureAreaCameraBinding
import com.seldeno.aggocr.ui.docmanager.manager.text.TextClickListener
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.quickocr.R
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

/**
 * 自有相机
 */
class MessureAreaCameraAc : BaseVMBActivity<EntryVM, ActivityMessureAreaCameraBinding>(R.layout.activity_messure_area_camera) {

    var isCapturing: Boolean = false
    /**
     * Starts null; nothing in this class assigns it.
     */
    var cameraControl: CameraControl? = null
    /**
     * Created on first access; minimize-latency mode, a 4:3 target ratio and rotation 0 fix how
     * every capture from this screen is taken.
     */
    val imageCapture by lazy {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }

    /**
     * 选择图片
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickImageResultCallback(this))

    override fun initData() {
        // --- 初始化点击事件 ---
        mBinding.ivBack.setOnClickListener(CameraBackClickListener(this))
        mBinding.ivFlash.setOnClickListener(TorchClickListener(this))
        mBinding.llImportPic.setOnClickListener(PickImageClickListener(this))
        //初始化相机，并进行回调
        val cameraProviderFuture = Ref.ObjectRef<ListenableFuture<ProcessCameraProvider>>()
        // The provider arrives asynchronously, so binding waits in the listener, which runs on the
        // main executor as CameraX binding requires.
        cameraProviderFuture.element = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.element.addListener(
            CameraBindRunnable(this, cameraProviderFuture.element, DEFAULT_INDEX),
            ContextCompat.getMainExecutor(this)
        )
        //初始化拍照按钮监听器
        mBinding.ivTake.setOnClickListener(TextClickListener(imageCapture, this, 2))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from the image picker.
        UmengUtil.trackEvent("ocr_mjcl_psy_show")
    }
}
