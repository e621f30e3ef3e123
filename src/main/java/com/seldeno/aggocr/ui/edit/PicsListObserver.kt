/*
 * Copies recognized text from observed DocPics into the matching PicEditData of the edit view
 * model's list, using each DocPics position as a 1-based index. Kind 0 only copies the text. Other
 * kinds then finish or insert pages, depending on the activity's action.
 */
package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

class PicsListObserver(val activity: PicsEditActivity, val kind: Int) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                val array = it as ArrayList<*>
                if (array.size > 0) {
                    array.forEach {
                        if (it is DocPics) {
                            val any = (activity.viewModel as PicsEditViewModel).picEditDataList.value
                            // Throws if the list is not loaded. Position 1 maps to index 0, and a
                            // position outside the list throws.
                            any!!
                            ((any as ArrayList<*>)[it.position - 1] as PicEditData).textContent =
                                    it.textContent
                        }
                    }
                }
            }
            else -> {
                val array = it as ArrayList<*>
                if (array.size > 0) {
                    array.forEach {
                        if (it is DocPics) {
                            val any = (activity.viewModel as PicsEditViewModel).picEditDataList.value
                            any!!
                            ((any as ArrayList<*>)[it.position - 1] as PicEditData).textContent =
                                    it.textContent
                        }
                    }
                }
                // Runs after all text is copied. Other actions do nothing further.
                when (activity.action) {
                    "action_provider_txt" -> (activity.viewModel as PicsEditViewModel).goFinish()
                    "action_add_pics_txt" -> (activity.viewModel as PicsEditViewModel).insertDocPics()
                }
            }
        }
    }

}
