/*
 * Binds the back camera to an activity's lifecycle, with a preview and the activity's imageCapture
 * use case. Mode 0 expects a MessureAreaCameraAc and keeps only its cameraControl. Any other mode
 * expects a MessureHeightAc and stores the whole Camera. The activity type must match the mode, or
 * the cast fails.
 */
package com.seldeno.aggocr.ui.messureArea

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.seldeno.aggocr.ui.messureHeight.MessureHeightAc
import com.google.common.util.concurrent.ListenableFuture

class CameraBindRunnable(private val activity: AppCompatActivity, private var processCameraProvider: ListenableFuture<*>, private val mode: Int) : Runnable {
    override fun run() {
        when (mode){
            0 -> {
                // The cast gives access to binding, imageCapture and cameraControl. A different
                // activity type throws ClassCastException here.
                activity as MessureAreaCameraAc
                // preview
                val preview = Preview.Builder().build()

                // set the camera used
                val cameraSelector =
                    CameraSelector
                        .Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()

                // attach preview to the surface
                preview.setSurfaceProvider(
                    activity.binding.svCamera.surfaceProvider
                )

                // get() blocks until the provider future completes and rethrows its failure
                // wrapped in ExecutionException. bindToLifecycle ties the use cases to the
                // activity, so they stop when the activity does.
                val camera: Camera = (processCameraProvider.get() as ProcessCameraProvider).bindToLifecycle(
                    activity, cameraSelector, preview, activity.imageCapture
                )

                // TorchClickListener uses this control to switch the torch.
                activity.cameraControl = camera.cameraControl
            }
            else -> {
                // Every mode other than 0 lands here, so the activity must be a MessureHeightAc.
                activity as MessureHeightAc
                // preview
                val preview = Preview.Builder().build()

                // set the camera used
                val cameraSelector =
                    CameraSelector
                        .Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()

                // attach preview to the surface
                preview.setSurfaceProvider(
                    activity.binding.heightPreview.surfaceProvider
                )

                activity.camera = (processCameraProvider.get() as ProcessCameraProvider).bindToLifecycle(
                    activity, cameraSelector, preview, activity.imageCapture
                )
            }
        }

    }
}
