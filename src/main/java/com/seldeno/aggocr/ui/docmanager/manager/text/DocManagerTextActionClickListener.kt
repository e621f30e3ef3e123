/*
 * Handles the two action buttons of the text page: caseVal 0 records an event and exports the
 * text, and any other value shares the recognized text of the page the view pager is showing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.view.View
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.util.UmengUtil

class DocManagerTextActionClickListener(
    val caseVal: Int,
    val activity: DocManagerTextActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseVal) {
            0 -> {
                UmengUtil.trackResultEvent(4)
                activity.exportText()
            }

            else -> {
                UmengUtil.trackResultEvent(2)
                val binding = activity.binding as ActivityDocManagerTextBinding
                val bean =
                    activity.picAdapter.data[binding.viewPager.currentItem]
                // The text is stored on the activity even when empty, but the share dialog opens
                // only when there is text to share.
                activity.recognizedText = bean.docPics.textContent
                if (!activity.recognizedText.isNullOrEmpty()) {
                    activity.shareDia.show()
                }
            }
        }
    }
}
