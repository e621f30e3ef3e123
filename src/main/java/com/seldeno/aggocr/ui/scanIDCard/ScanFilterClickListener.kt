/*
 * Handles taps in the scan screen's filter list. The tapped item's filterId becomes the activity's
 * docType and is marked selected in the adapter. If a merged bitmap exists, the viewModel
 * re-renders it with that filter and BitmapCollector receives the result on the main thread.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.seldeno.aggocr.ui.edit.PicEditFilter
import com.seldeno.aggocr.ui.edit.PicsEditFilterAdapter
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.chad.library.adapter.base.BaseQuickAdapter

class ScanFilterClickListener(private val scanActivity: ScanIDCardAc,
    private val filterAdapter: PicsEditFilterAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(scanActivity) {
            docType = (filterAdapter.getItem(position) as PicEditFilter).filterId
            filterAdapter.updateSelected(docType)
            // With no merged bitmap yet, only docType and the highlighted item change.
            mergedBitmap?.let {
                viewModel.switchFilter(it, docType).asFlowChecked()
                    .collectMain(this@with, BitmapCollector(this@with))
            }
        }
    }
}
