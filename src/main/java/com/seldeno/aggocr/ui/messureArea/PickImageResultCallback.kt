/*
 * Reads the gallery items returned under "key_result". Only when the result is OK and the list is
 * non-empty does it open MessureAreaCutAc with the first item's path under "KEY_PATH" and close
 * the camera screen.
 */
package com.seldeno.aggocr.ui.messureArea

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData

/**
 * Takes the picture picked in MediaSelectorActivity to the crop screen, like a shot photo.
 */
class PickImageResultCallback(val activity: MessureAreaCameraAc) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A result with no intent gives null here, and the null-or-empty check below treats that
        // like an empty selection.
        val items = result.data?.getParcelableArrayListExtra<GalleryItemData>("key_result")
        if (result.resultCode != Activity.RESULT_OK || items.isNullOrEmpty()) return
        // Only items[0] is passed on; any further picked items are ignored.
        activity.startActivity(Intent(activity, MessureAreaCutAc::class.java).putExtra("KEY_PATH", items[0].path))
        // Finishing removes the camera screen from the back stack, so Back from the cut screen
        // does not return to it.
        activity.finish()
    }
}
