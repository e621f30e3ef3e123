/*
 * Runs once the provider future has completed. It stores the provider on the activity, unbinds any
 * earlier use cases, then binds the activity's preview and image capture to its lifecycle and
 * keeps the resulting camera control.
 */
package com.seldeno.aggocr.ui.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

class CameraBindRunnable(
    private val activity: CameraActivity,
    private val processCameraProvider: ListenableFuture<ProcessCameraProvider>,
) : Runnable {
    override fun run() {
        // CameraProvider
        var cameraProvider = processCameraProvider.get()
        activity.cameraProvider = cameraProvider

        // Unbind use cases before rebinding
        cameraProvider?.unbindAll()

        // Bind use cases to camera
        activity.cameraControl = activity.cameraProvider?.bindToLifecycle(
            activity,
            activity.cameraSelector,
            activity.preview,
            activity.imageCapture
        )?.cameraControl
        // Applies the torch state held in flag, which the flash button can change before any
        // camera control exists.
        activity.cameraControl?.enableTorch(activity.flag)
    }
}
