/*
 * Import-image button handler. It logs a tracking event, then opens MediaSelectorActivity with
 * key_action 3 through the camera screen's launcher, so the pick result returns to that launcher's
 * callback.
 */
package com.seldeno.aggocr.ui.messureArea

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.util.UmengUtil

class PickImageClickListener(private val cameraAc: MessureAreaCameraAc) : View.OnClickListener {

    override fun onClick(v: View?) {
        UmengUtil.trackEvent("ocr_mjcl_psy_xcdr_click")
        cameraAc.launcher.launch(Intent(cameraAc, MediaSelectorActivity::class.java).apply {
            putExtra(
                "key_action",
                3
            )
        })
    }
}
