/*
 * Routes clicks from the edit screen's controls to PicsEditActivity. One instance is made per
 * control, carrying a clickAction code from the companion constants. Any unlisted code falls
 * through to a delete confirmation. Rotation only updates the current page's data; the adapter's
 * next bind performs the visual rotation.
 */
package com.seldeno.aggocr.ui.edit

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

class PicsEditClickListener(private val activity: PicsEditActivity, private val clickAction: Int) : View.OnClickListener {

    companion object {
        const val CROP = 0
        const val ROTATION = 1
        const val CROP_MODE = 2
    }

    override fun onClick(v: View?) {
        when (clickAction) {
            CROP -> {
                val viewModel = activity.viewModel
                viewModel.selectedPosition.value = 0
                viewModel.reCropBitmap()
                activity.viewModel.filterType.value = 0
            }
            ROTATION -> {
                val position = activity.pageIndex
                val adapter = activity.cropAdapter
                val item = adapter.data[position]
                // The angle accumulates without wrapping, so four taps give 360. docPics.rotate is
                // kept equal to it.
                item.rotate = (item.rotate + 90)
                // When convert sees 90, it calls rotateRight once and then resets the value to 0.
                item.pendingRotate = 90
                item.docPics.rotate = item.rotate
                adapter.notifyItemChanged(position)
            }
            CROP_MODE -> {
                val position = activity.pageIndex
                val adapter = activity.cropAdapter
                // Passing true recomputes the crop points from the original bitmap instead of
                // requesting a full-image crop.
                adapter.switchCropMode(position, true)
            }
            else -> {
                // Every code other than 0, 1 and 2 lands here. Deletion happens only if the user
                // confirms the dialog.
                UmengUtil.trackProviderEvent(5, activity.action)
                ConfirmDialog(activity).apply {
                    message = "删除后无法恢复，确认删除该图片吗？"
                    setOnConfirmListener(PicsEditDeleteListener(activity))
                }.show()
            }
        }
    }
}
