/*
 * Handles drag gestures on the picture list of the manager detail screen. Starting a drag switches
 * the adapter into edit mode with the dragged item selected. Ending a drag refreshes the list and
 * calls the view model's switchPosition.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import adapter.listener.OnItemDragListener
import app.log.LogUtil

class DocManagerDragListener(
    private val activity: DocManagerDetailActivity
) : OnItemDragListener {

    // 拖拽移动中
    override fun onItemDragCancel() {
        LogUtil.logDebug(activity.TAG, "onItemDragMoving----------")
    }

    // 拖拽开始：进入编辑模式并选中被拖拽的条目
    override fun onItemDragStart(pos: Int) {
        LogUtil.logDebug(activity.TAG, "onItemDragStart----------pos = $pos")
        // Records the time the drag started on the activity.
        activity.pendingTimeMillis = System.currentTimeMillis()
        val adapter = activity.picsAdapter
        // Only a drag begun outside edit mode selects the item and raises selectedCount; dragging
        // while already editing leaves the selection as it is.
        if (!adapter.isEditMode) {
            adapter.isEditMode = true
            adapter.data[pos].selected = true
            adapter.selectedCount++
            adapter.notifyItemChanged(pos)
            activity.updateEditMode()
        }
    }

    // 拖拽结束：刷新列表并保存新的顺序
    override fun onItemDragEnd(pos: Int) {
        LogUtil.logDebug(activity.TAG, "onItemDragEnd----------pos = $pos")
        // A full refresh is used because a drag can reorder every row between its start and end
        // positions.
        activity.picsAdapter.notifyDataSetChanged()
        val model = activity.getViewModel()
        model.switchPosition()
    }
}
