/*
 * Toggles the camera torch on each click, with no 300 ms guard. isCapturing holds the torch state:
 * it flips first, then drives enableTorch, the flash icon and the toast.
 */
package com.seldeno.aggocr.ui.messureArea

import android.view.View
import android.widget.Toast
import com.seldeno.quickocr.R

class TorchClickListener(val activity: MessureAreaCameraAc) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.isCapturing = !activity.isCapturing

        // If cameraControl is null, the torch call is skipped, but the flag, icon and toast still
        // change.
        activity.cameraControl?.enableTorch(activity.isCapturing)

        if (activity.isCapturing){
            activity.binding.ivFlash.setImageResource(R.mipmap.icon_flash_on)
            Toast.makeText(activity.applicationContext,"开启闪光灯", Toast.LENGTH_LONG).show()
        }else{
            activity.binding.ivFlash.setImageResource(R.mipmap.icon_flash_off)
            Toast.makeText(activity.applicationContext,"关闭闪光灯", Toast.LENGTH_LONG).show()
        }

    }

}
