/*
 * Opens the picture editor for a tapped item, but drops taps that come within 1000 ms of
 * activity.pendingTimeMillis. For example, with pending at 10000, a tap at 10600 gives 600 and is
 * ignored.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import adapter.listener.OnItemClickListener
import app.log.LogUtil

/**
 * 监听图片条目点击
 */
class DocManagerDetailItemClickListener(val activity: DocManagerDetailActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currTime = System.currentTimeMillis()
        if (currTime - activity.pendingTimeMillis >= 1000L) {
            LogUtil.logDebug(activity.TAG, "setOnItemClickListener----------pos = $position")
            // 点击后，开启图片编辑页面
            activity.startPicsEdit(position)
        }
    }
}
