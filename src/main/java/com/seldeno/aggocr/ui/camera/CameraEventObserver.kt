/*
 * Observes LiveData events for the camera screen, and the kind number picks how target and value
 * are cast. Kind 0 finishes the activity. Kind 1 removes a captured picture by path and refreshes
 * the layouts and badge. Any other kind treats target as a callback and passes the value to it. A
 * target or value of the wrong type throws ClassCastException at the cast.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import app.log.LogUtil

class CameraEventObserver(private val kind: Int, private val target: Any) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val activity = target as CameraActivity
                // The value must be a Long or this cast throws before finish runs.
                val delay = value as Long
                val index = CameraActivity.defaultIndex
                activity.finish()
            }
            1 -> {
                val activity = target as CameraActivity
                val outputPath = value as String
                val index = CameraActivity.defaultIndex
                val tag = activity.TAG
                val sb = StringBuilder("EVENT_DELETE_PIC_TO_CAMARA = ")
                sb.append(outputPath)
                LogUtil.logDebug(tag, sb.toString())
                var target2: GalleryItemData? = null
                // The loop scans the whole list and keeps the last entry with a matching path, so
                // if paths repeat, only that one entry is removed.
                for (data in activity.capturedItems) {
                    if (data.path == outputPath) {
                        target2 = data
                    }
                }
                if (target2 != null) {
                    activity.capturedItems.remove(target2)
                }
                // When the last picture is removed, the import layout is shown and the thumbnails
                // are hidden; otherwise the visibility is left as it is.
                if (activity.capturedItems.isEmpty()) {
                    activity.mBinding.importPicLayout.setVisibility(View.VISIBLE)
                    activity.mBinding.picsLayout.setVisibility(View.GONE)
                }
                val sb2 = StringBuilder("picsList.size = ")
                sb2.append(activity.capturedItems.size)
                LogUtil.logDebug(tag, sb2.toString())
                val binding = activity.mBinding
                // The badge shows the remaining count, so with 3 items, deleting one shows "2".
                val pointFloat = activity.capturedItems.size.toString()
                val count = binding.badgeView
                count.text = pointFloat
                count.invalidate()
            }
            else -> {
                // This unchecked cast succeeds here, but a target that is not a function fails
                // when it is invoked.
                val callback = target as (Any) -> Unit
                val index = CameraActivity.defaultIndex
                callback(value)
            }
        }
    }
}
