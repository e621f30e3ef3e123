/*
 * Builds the two permission-explanation dialogs, for the camera and for storage, as
 * FragmentActivity extensions so they can read the activity's string resources. Both share the
 * title and button texts and differ only in the message and in the analytics events sent when the
 * user declines.
 */
package com.seldeno.aggocr.ext

import androidx.fragment.app.FragmentActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.PermissionDialog
import com.seldeno.quickocr.R

fun FragmentActivity.createCameraPermissionDialog():PermissionDialog{
    return PermissionDialog(this).apply {
        title = getString(R.string.permission_dia_title)
        message = getString(R.string.camera_permission_content)
        cancelText = getString(R.string.not_permission)
        confirmText = getString(R.string.allow_permission)
        setCancelable(false)
        // Only the decline path is wired here; this function sets no confirm callback. Each tap
        // logs a click event, and a second event goes through trackEventOnce.
        cancelCallback = {
            UmengUtil.trackEvent("ocr_sqauth_xiangji_gn_no_click")
            UmengUtil.trackEventOnce("ocr_auth_xiangji_gn_no_user")
        }

    }
}

fun FragmentActivity.createSdPermissionDialog():PermissionDialog{
    return PermissionDialog(this).apply {
        title = getString(R.string.permission_dia_title)
        message = getString(R.string.sd_permission_content)
        cancelText = getString(R.string.not_permission)
        confirmText = getString(R.string.allow_permission)
        setCancelable(false)
        cancelCallback = {

            UmengUtil.trackEvent("ocr_sqauth_sdcard_gn_no_click")
            UmengUtil.trackEventOnce("ocr_auth_sdcard_gn_no_user")
        }

    }
}
