/*
 * Serves two roles for the camera activity. A click on an item in a list moves the activity to the
 * page at that position. The result from the media selector adds each returned picture to the
 * activity and then either processes the captured pictures or clicks the thumbnails layout. Both
 * paths call only public members of the activity it holds.
 */
package com.seldeno.aggocr.ui.camera

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil

class CameraResultListener(private val activity: CameraActivity) : OnItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val index = CameraActivity.defaultIndex
        // The position is passed unchanged, along with true.
        activity.setCurrentPage(position, true)
    }

    override fun onActivityResult(result: ActivityResult) {
        val index = CameraActivity.defaultIndex
        val activity = activity
        val tag = activity.TAG
        LogUtil.logDebug(tag, "CameraActivity registerForActivityResult   67  ")
        // Results that are not RESULT_OK, or that carry no data intent, are ignored without any UI
        // change.
        if (result.getResultCode() == Activity.RESULT_OK) {
            val data = result.getData()
            if (data != null) {
                // If the "key_result" list is missing, hasNewData stays false and the else branch
                // below is skipped.
                val selectedItems = data.getParcelableArrayListExtra<GalleryItemData>("key_result")
                var hasNewData = false
                if (selectedItems != null) {
                    for (item in selectedItems) {
                        // addCapturedPic is evaluated first, so every selected item is still
                        // offered after one is accepted. Swapping the operands would skip later
                        // items. Processing starts once, after the loop, on the whole list.
                        if (activity.addCapturedPic(item, false) && !hasNewData) {
                            hasNewData = true
                        }
                    }
                }
                // If nothing was accepted (a null list, an empty list, or every item rejected),
                // the thumbnails layout is clicked; otherwise processCapturedPics runs once.
                if (!hasNewData) {
                    activity.mBinding.picsLayout.performClick()
                } else {
                    activity.processCapturedPics()
                }
            }
        }
    }
}
