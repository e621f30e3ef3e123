/*
 * Ignores a repeat tap on the ID-card crop screen unless more than 300 ms have passed since the
 * last accepted one. An accepted tap shows a loading indicator, passes the adapter's data to the
 * viewModel, and collects the returned flow on the main thread with IdCardCropResultCollector.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.view.View
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.lib_base.ext.showLoading
import app.log.LogUtil

class IDCardCropClickListener(private val activity: IDCardCropAc) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        LogUtil.logDebug("ViewExt", "setOnSingleClickListener diff time = ${currentTime - lastClickTime}")
        // Clicks within 300 ms of the last accepted one are ignored
        if (currentTime - lastClickTime > 300) {
            with(activity) {
                showLoading("加载中...")
                viewModel.resultData(adapter.data).asFlowChecked()
                    .collectMain(this, IdCardCropResultCollector<Any>(this))
            }
            // Set only on an accepted tap, so a rejected tap doesn't restart the 300 ms window.
            lastClickTime = currentTime
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等")
        }
    }
}
