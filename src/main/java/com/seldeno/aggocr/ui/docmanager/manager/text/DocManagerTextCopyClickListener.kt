/*
 * Copies recognized text to the clipboard from the text page, guarded against rapid taps by the
 * lastClickTime value shared through lib_base.ext. With one picture its text is copied directly.
 * With several, a dialog wires CopyAllTextAction to cancel and CopyCurrentTextAction to confirm.
 * Nothing happens when fvCopy reports clicks disabled.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.ui.edit.PicsEditToTextDialog
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil

class DocManagerTextCopyClickListener(
    val binding: ActivityDocManagerTextBinding,
    val activity: DocManagerTextActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val builder = StringBuilder("setOnSingleClickListener diff time = ")
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - lastClickTime).toString())
        // clicks within 300 ms of the last accepted one are ignored
        if (currentTimeMillis - lastClickTime > 300L) {
            if (binding.fvCopy.clickEnable) {
                UmengUtil.trackResultEvent(1)
                // The single-picture path reads the text from the view model's docPicsData, not
                // the adapter. A null list or empty text copies nothing and shows no toast.
                if (activity.picAdapter.data.size == 1) {
                    val copyItem = binding.viewPager.currentItem
                    val value = activity.viewModel.docPicsData.value

                    if (value != null) {
                        val content = value[copyItem].docPics.textContent
                        if (!content.isNullOrEmpty()) {
                            val text = value[copyItem].docPics.textContent!!
                            val clipboard =
                                BaseApp.appGlobals.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText("Label", text)
                            clipboard.setPrimaryClip(clipData)
                            Toast.makeText(activity.applicationContext, "复制成功", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } else {
                    val c = PicsEditToTextDialog(activity)
                    c.title = "复制"
                    c.onCancelCallback = CopyAllTextAction(activity)
                    c.onConfirmCallback = CopyCurrentTextAction(binding, activity)
                    c.show()
                }
            }
            // The stamp moves forward on every accepted tap, even when copying is disabled. For
            // example, after a tap at 1000, a tap at 1250 is dropped and one at 1301 is accepted.
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.logWarn("ViewExt", "点击过快，请稍等")
        }
    }
}
