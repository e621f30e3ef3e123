/*
 * Turns one click listener into five different button actions, chosen by kind when it is built.
 * The target is cast to the type that the chosen branch expects, so kind and target must be built
 * as a matching pair. Branch 0 edits selection state both on the adapter's beans and in the view
 * model's checkedCount, so list observers and count observers stay in step.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.app.Activity
import android.content.Context
import android.view.View
import com.seldeno.aggocr.databinding.ActivityMediaSeletorBinding
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBinding
import com.seldeno.aggocr.ui.main.DocConfirmListener
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

/**
 * kind 0 needs a DocManagerFragment, 1 an ActivityPicsEditSingleBinding, 2 a MainActivity and 3 a
 * MediaSelectorActivity. Any other kind needs an Activity. A mismatch throws ClassCastException on
 * click.
 */
class ClickDispatcher2(val kind: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // select all documents, or clear the selection when all are already selected
                val fragment = target as DocManagerFragment
                val adapter = fragment.docAdapter
                val count = fragment.viewModel.checkedCount.value
                // A null count or any count short of the list size selects everything. For
                // example, 5 rows with 3 checked all become checked and the count becomes 5. If 5
                // of 5 are checked, the selection is cleared. An empty list with a count of 0
                // takes the clear path.
                if (count == null || adapter.data.size != count) {
                    for (bean in adapter.data) {
                        bean.selected = true
                    }
                    adapter.checkedCount = adapter.data.size
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.clearChecks()
                }
                // Runs after either path so the view model always ends with the adapter's own
                // count, including the value that clearChecks leaves.
                fragment.viewModel.checkedCount.value = adapter.checkedCount
            }

            1 -> {
                val binding = target as ActivityPicsEditSingleBinding
                binding.cropImageView.setFullImgCrop()
            }

            2 -> { // ask before deleting the selected files
                val activity = target as MainActivity
                val dialog = ConfirmDialog(activity)
                dialog.message = "删除后无法恢复，确认删除所选文件吗?"
                dialog.setOnConfirmListener(DocConfirmListener(activity))
                dialog.show()
            }

            3 -> { // toggle the check box
                val activity = target as MediaSelectorActivity
                // Reads the current state and writes back its inverse, so each click flips the
                // box.
                val checked = !(activity.getBinding() as ActivityMediaSeletorBinding).cbAuto.isChecked
                (activity.getBinding() as ActivityMediaSeletorBinding).cbAuto.isChecked = checked
            }

            else -> {
                // Any kind outside 0 to 3 acts as a back button for the activity passed as target.
                val context = target as Context
                (context as Activity).onBackPressed()
            }
        }
    }
}
