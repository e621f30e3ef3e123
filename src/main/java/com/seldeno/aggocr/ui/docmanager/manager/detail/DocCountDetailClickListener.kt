/*
 * Handles clicks on the count detail screen, choosing what to do by the action code given at
 * construction: a confirmed delete, going back to tab 0, renaming with the shown title, finishing
 * with or without posting the count, or otherwise sharing the count view's bitmap.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class DocCountDetailClickListener(
    private val activity: DocCountDetailActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * These are the action codes passed to the constructor, and any code outside these four falls
     * through to sharing.
     */
    companion object {
        private const val CONFIRM = 0
        private const val BACK = 1
        private const val DELETE = 2
        private const val RENAME = 3
    }

    override fun onClick(v: View?) {
        when (action){
            DELETE -> {
                // Deletion runs only after the user confirms, through
                // DocCountDeleteConfirmListener.
                ConfirmDialog(activity).apply {
                    message = "删除后无法恢复，确认删除所选文件吗?"
                    setOnConfirmListener(
                        DocCountDeleteConfirmListener(activity)
                    )
                }.show()
            }
            BACK -> {
                activity.setTabSelected(0)
            }
            RENAME -> {
                // The dialog is pre-filled with the text currently shown in detailText, not with a
                // separately stored name.
                activity.renameDialog.editContent =
                    activity.binding.detailText.text.toString()
                activity.renameDialog.show()
            }
            CONFIRM -> {
                if (activity.action == "action_provider") {
                    UmengUtil.trackEvent("ocr_smjs_smjsjgy_finish_click")
                    // Sends the marks shown (a recount rewrites the page's text) to subscribers
                    // of this key before finishing; docCountData must already hold a value here.
                    LiveEventBus.get("event_edit_pics_save_steel_count", String::class.java).post(
                        activity.viewModel.docCountData.value!!.pic.textContent
                    )
                    activity.finish()
                }else if (activity.action == "action_edit") {
                    activity.finish()
                }
            }
            else -> {
                activity.viewModel.providerShareImage(
                    activity.binding.steelCountView.getShareBitmap()
                )
            }
        }
    }
}
