/*
 * Opens the feedback history screen from the feedback screen, and ignores any click that comes
 * within 300 ms of the last accepted one.
 */
package com.seldeno.aggocr.ui.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import app.log.LogUtil
import com.seldeno.lib_base.ext.lastClickTime

class FeedbackClickListener(private val activity: FeedbackActivity): View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        LogUtil.logDebug("ViewExt", "setOnSingleClickListener diff time = ${currentTime - lastClickTime}")
        // lastClickTime is a top-level value, not a field of this listener, so every user of it
        // shares one timer; clicks at 1000 ms and 1250 ms open the screen once.
        if (currentTime - lastClickTime > 300) {
            val context: Context = activity
            context.startActivity(Intent(context, FeedbackHistoryActivity::class.java))
            lastClickTime = currentTime
        }else {
            LogUtil.logError("ViewExt", "点击过快，请稍等")
        }
    }
}
