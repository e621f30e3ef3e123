/*
 * Handles a click on the camera screen, with the action number fixed when the listener is built. 0
 * goes back, 1 sets the tab style to 2, and any other number opens the media selector. In that
 * last case the activity's action string chooses the intent extras. The selector is started
 * through the activity's result launcher, so its result comes back to whatever callback that
 * launcher was registered with.
 */
package com.seldeno.aggocr.ui.camera

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.util.UmengUtil

class CameraClickListener2(private val activity: CameraActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val index = CameraActivity.defaultIndex
                activity.onBackPressed()
            }
            1 -> {
                val index = CameraActivity.defaultIndex
                activity.updateTabStyle(2)
            }
            else -> {
                val index = CameraActivity.defaultIndex
                val context: Application? = UmengUtil.context
                // The scan-page event is tracked with code 3 and the current action before the
                // selector is launched, whichever branch follows.
                UmengUtil.trackScanPageEvent(3, activity.action)
                val action = activity.action
                val isDoubleSide = action == "ACTION_SCAN_IDCARD_DOU_SIDE"
                val resultLauncher: ActivityResultLauncher<Intent> = activity.activityResultLauncher
                // For the double-sided ID card action, the selector gets key_action 1 and also
                // key_target_count 2.
                if (isDoubleSide) {
                    val intent = Intent(activity, MediaSelectorActivity::class.java)
                    intent.putExtra("key_action", 1)
                    intent.putExtra("key_target_count", 2)
                    resultLauncher.launch(intent)
                } else if (action == "ACTION_ADD_STEEL_COUNT" || action == "ACTION_SCAN_IDCARD_SIDE" || action == "ACTION_SCAN_PLANT") {
                    val intent = Intent(activity, MediaSelectorActivity::class.java)
                    intent.putExtra("key_action", 3)
                    resultLauncher.launch(intent)
                } else {
                    val intent = Intent(activity, MediaSelectorActivity::class.java)
                    intent.putExtra("key_action", 1)
                    resultLauncher.launch(intent)
                }
            }
        }
    }
}
