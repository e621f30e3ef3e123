/*
 * One click listener class serves two screens, chosen by kind, and the two constructor parameters
 * swap roles between them. With kind 0 it applies the filter selected in the filter bar, to every
 * page or only to the current one. Any other kind rotates the image in the single-page editor to
 * the left.
 */
package com.seldeno.aggocr.ui.edit

import android.view.View
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBinding
import com.seldeno.aggocr.databinding.LayoutPicsFilterBottomBinding
import com.seldeno.lib_base.ext.launch

/**
 * kind=0: PicsEditActivity 滤镜底栏的点击，应用所选滤镜。
 * 其他: PicsEditSingleActivity 的左旋转按钮。
 */
class PicsEditFilterClickListener(
    private val rawBinding: Any,   // kind0: PicsEditActivity, 其他: ActivityPicsEditSingleBinding
    private val binding: Any,   // kind0: LayoutPicsFilterBottomBinding, 其他: PicsEditSingleActivity
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = rawBinding as PicsEditActivity
                val binding = binding as LayoutPicsFilterBottomBinding
                // The filter is applied only when filterType is 1; any other value makes the tap
                // do nothing.
                if (activity.viewModel.filterType.value == 1) {
                    if (binding.checkAll.isChecked) {
                        // 应用到所有页面
                        val viewModel = activity.viewModel
                        val filterId = activity.filterAdapter.getSelectedFilterId()
                        // Applying to all pages runs as a coroutine, while the single-page call
                        // below runs at once with pageIndex and a true flag.
                        viewModel.launch {
                            viewModel.switchAllFilterBody(filterId)
                        }
                    } else {
                        // 只应用到当前页
                        activity.viewModel.switchFilter(activity.pageIndex, activity.filterAdapter.getSelectedFilterId(), true)
                    }
                }
            }

            else -> {
                // Here rawBinding holds the binding and binding holds the activity. Passing them
                // in the kind-0 order throws ClassCastException.
                val binding = rawBinding as ActivityPicsEditSingleBinding
                val activity = this.binding as PicsEditSingleActivity
                // 左旋转 90度
                binding.cropImageView.rotateLeft(PicsEditSingleRotateListener(activity))
            }
        }
    }
}
