/*
 * One click listener class serves several controls of the plant-detail screen, and the int given
 * at construction chooses the action. The actions are switching to tab 0, showing the error popup,
 * opening the rename dialog, confirming deletion, and sharing. Any code other than 0 to 3 falls
 * through to tracking the share event and showing the share dialog.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import Logger.AdLog

class DocPlantDetailClickListener(
    private val activity: DocPlantDetailActivity,
    private val i: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (i) {
            0 -> {
                activity.selectTab(0, true)
            }
            1 -> {
                activity.errorPopup.showAsDropDown(view, AdLog.dpToPx(-65), 0)
            }
            2 -> {
                // Prefills the dialog with the current title; both calls are skipped while
                // renameDialog is null.
                activity.renameDialog?.editContent = activity.getBinding().tvTitle.text.toString()
                activity.renameDialog?.show()
            }
            3 -> {
                // A new confirm dialog is built on every click, and its listener receives the
                // activity to act on the confirmation.
                val confirmDialog = ConfirmDialog(activity)
                confirmDialog.message = "删除后无法恢复，确认删除所选文件吗?"
                confirmDialog.setOnConfirmListener(DocPlantDeleteConfirmListener(activity))
                confirmDialog.show()
            }
            else -> {
                UmengUtil.trackEvent("ocr_zwsb_zwsbjgy_share_click")
                activity.shareDialog.show()
            }
        }
    }

}
