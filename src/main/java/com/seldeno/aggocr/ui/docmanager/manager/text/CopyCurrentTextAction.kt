/*
 * Copies the recognized text of the page shown in the ViewPager2 to the clipboard, reading the
 * page list from the activity's view model, and confirms with a toast.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.lib_base.BaseApp

class CopyCurrentTextAction(
    private val binding: ActivityDocManagerTextBinding,
    private val activity: DocManagerTextActivity,
) : (() -> Unit) {

    override fun invoke() {
        val position = binding.viewPager.currentItem
        val picsList = activity.viewModel.docPicsData.value?.let { return@let it}?: return

        val item = picsList[position]
        val textContent = item.docPics.textContent

        // Returns silently, with no toast, when the page list isn't loaded or this page has null
        // or empty text, so the clipboard keeps its old content.
        if (textContent.isNullOrEmpty()) return

        val textResult = picsList[position].docPics.textContent!!
        val cm = BaseApp.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", textResult)
        cm.setPrimaryClip(mClipData)
        Toast.makeText(activity.applicationContext, "复制成功", Toast.LENGTH_LONG).show()
    }
}
