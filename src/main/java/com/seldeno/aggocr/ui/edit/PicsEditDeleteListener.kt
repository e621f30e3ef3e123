/*
 * Confirms deletion of the current page: it starts deletePic1 for pageIndex in a coroutine, closes
 * the activity if the picture list is empty, moves the index back one when it sat on the last
 * page, then refreshes the page indicator.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.ext.launch
import app.log.LogUtil

/**
 * 删除当前页的确认回调。
 */
class PicsEditDeleteListener(
    private val activity: PicsEditActivity,
) : ConfirmDialog.OnConfirmListener {
    override fun onConfirm() {
        val viewModel=activity.viewModel
        val index=activity.pageIndex
        LogUtil.d(viewModel.TAG,"deletePic   = $index")
        // launch returns without waiting, so the size and lastIndex checks below read whatever
        // state exists when they run.
        viewModel.launch {
            viewModel.deletePic1(index)
        }
        if (activity.viewModel.picEditDataList.value?.size==0){
            activity.finish()
        }
        // 删除的是最后一页时，页码前移
        if (activity.pageIndex == activity.cropAdapter.data.lastIndex){
            activity.pageIndex--
        }
        activity.updatePageIndicator()
    }

    override fun onCancel() {}
}
