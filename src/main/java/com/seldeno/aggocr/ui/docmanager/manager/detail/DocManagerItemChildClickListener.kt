/*
 * Toggles a picture's selection when its check area is tapped. It keeps the adapter's
 * selectedCount in step with the item's selected flag, then has the activity refresh its selection
 * count display.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapter.listener.OnItemChildClickListener
import app.log.LogUtil

class DocManagerItemChildClickListener(
    private val activity: DocManagerDetailActivity
) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        LogUtil.logDebug(activity.TAG, "setOnItemChildClickListener----------pos = $position")
        // Taps on any other child view of the item are ignored.
        if (view.id != R.id.fl_check) {
            return
        }
        val picsAdapter = activity.picsAdapter
        // The flag is flipped first and the count follows the new state, so false to true adds one
        // and true to false subtracts one.
        picsAdapter.data[position].apply { selected = !selected }.run {
            if (selected) {
                picsAdapter.selectedCount++
            } else {
                picsAdapter.selectedCount--
            }
            picsAdapter.notifyItemChanged(position)
        }
        activity.updateSelectCount()
    }

}
