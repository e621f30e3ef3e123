/*
 * Keeps the certificate adapter's selected row in step with the tapped row, then updates the scan
 * view's side image for that row.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class CertificateItemClickListener(private val adapter: CertificateScanAdapter, private val scanView: CertificateScanView) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = adapter
        val scanView = scanView
        // The full list refresh runs only when the selection changes, but updateSideImage runs
        // even when the same row is tapped again.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        val selectedPosition = adapter.selectedPosition
        val defaultValue = CameraActivity.defaultIndex
        scanView.updateSideImage(selectedPosition)
    }
}
