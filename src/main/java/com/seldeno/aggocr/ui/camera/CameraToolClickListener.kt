/*
 * Click handler for the camera title tools, chosen by actionId: 0 toggles the flash, and any other
 * value makes the activity switch to tab style 1.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import android.widget.Toast
import com.seldeno.quickocr.R

class CameraToolClickListener(
    private val activity: CameraActivity,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                activity.flag = !activity.flag
                // cameraControl is null until the camera is bound; the flag still flips, and the
                // bind step applies it later.
                activity.cameraControl?.enableTorch(activity.flag)
                // The icon and a long toast both report the new state.
                if (activity.flag) {
                    activity.binding.titleBinding.flashImage.setImageResource(R.mipmap.icon_flash_on)
                    Toast.makeText(activity.applicationContext, "开启闪光灯", Toast.LENGTH_LONG).show()
                } else {
                    activity.binding.titleBinding.flashImage.setImageResource(R.mipmap.icon_flash_off)
                    Toast.makeText(activity.applicationContext, "关闭闪光灯", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                activity.updateTabStyle(1)
            }
        }
    }
}
