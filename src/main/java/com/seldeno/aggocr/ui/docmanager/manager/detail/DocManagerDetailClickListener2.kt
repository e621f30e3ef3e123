/*
 * Handles clicks on the document detail screen and its popup, with the action fixed by caseVal at
 * construction: 0 opens the text page, 1 shows the rename dialog, 2 toggles select-all, 3 asks
 * before deleting, and any other value dismisses a popup. What context must be depends on caseVal:
 * a DocManagerDetailActivity for 0 to 3, and a Ref.ObjectRef holding the PopupWindow otherwise. If
 * it is the wrong type, the click fails with a ClassCastException.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import kotlin.jvm.internal.Ref

class DocManagerDetailClickListener2(
    val caseVal: Int,
    val context: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseVal) {
            0 -> {
                val activity: DocManagerDetailActivity = context as DocManagerDetailActivity

                UmengUtil.trackFileListEvent(activity.docType, 5)
                UmengUtil.resultPageId = -1

                // The text page gets the document id plus an action extra saying it was opened
                // from the detail screen.
                val intent = Intent(activity, DocManagerTextActivity::class.java)
                intent.putExtra("KEY_DOC_ID", activity.docId)
                intent.putExtra(
                    "KEY_ACTION",
                    "KEY_ACTION_BY_DETAIL"
                )
                activity.startActivity(intent)
            }

            1 -> {
                val activity: DocManagerDetailActivity = context as DocManagerDetailActivity

                // The dialog is prefilled with the name the screen shows at the moment of the
                // click. Nothing happens if renameDialog is null.
                activity.renameDialog?.editContent =
                    (activity.binding as ActivityDocManagerDetailBinding).nameText.text.toString()
                activity.renameDialog?.show()
            }

            2 -> {
                val activity: DocManagerDetailActivity = context as DocManagerDetailActivity
                val adapter = activity.picsAdapter
                // This works as a toggle: when every item is selected, all are cleared; otherwise
                // all are set, so 3 of 5 selected becomes 5 of 5. With no items, 0 equals 0 and
                // the clearing branch runs.
                if (adapter.selectedCount == adapter.data.size) {
                    for (item in adapter.data) {
                        val bean = item as DocPicsBean
                        bean.selected = false
                    }
                    adapter.selectedCount = 0
                    adapter.notifyDataSetChanged()
                } else {
                    for (item in adapter.data) {
                        val bean = item as DocPicsBean
                        bean.selected = true
                    }
                    adapter.selectedCount = adapter.data.size
                    adapter.notifyDataSetChanged()
                }
                // The counter is refreshed after selectedCount has been set, so it shows the new
                // total.
                activity.updateSelectCount()
            }

            3 -> {
                val activity: DocManagerDetailActivity = context as DocManagerDetailActivity

                // Deletion is offered only when at least one picture is selected, and the confirm
                // button hands off to DocManagerDeleteConfirmListener.
                if (activity.picsAdapter.selectedCount > 0) {
                    val dialog = ConfirmDialog(activity)
                    dialog.message = "删除后无法恢复，确认删除所选文件吗?"
                    dialog.setOnConfirmListener(DocManagerDeleteConfirmListener(activity))
                    dialog.show()
                }
            }

            else -> {
                (context as Ref.ObjectRef<PopupWindow>).element.dismiss()
            }
        }
    }
}
