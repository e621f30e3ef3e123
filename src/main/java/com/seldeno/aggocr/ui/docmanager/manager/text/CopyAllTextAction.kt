/*
 * Copies every page's recognized text to the clipboard and shows a long toast; it implements () ->
 * Unit, so callers invoke it as a plain function.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.seldeno.lib_base.BaseApp

class CopyAllTextAction(private val activity: DocManagerTextActivity) : (() -> Unit) {

    override fun invoke() {
        val sb =
                StringBuffer()
        val doc = activity.viewModel.docPicsData.value
        if (doc != null) {
            // Pages join with no separator and null text counts as empty: "ab", null, "cd" gives
            // "abcd"; with no list loaded, an empty string is still copied and the toast still
            // shows.
            for (item in doc) {
                sb.append(item.docPics.textContent.orEmpty())
            }
        }

        val imgTextLocation = sb.toString()
        val cm =
                BaseApp
                        .context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData =
                ClipData.newPlainText("Label", imgTextLocation)
        cm.setPrimaryClip(mClipData)
        Toast.makeText(activity.applicationContext, "复制成功", Toast.LENGTH_LONG).show()
    }
}
