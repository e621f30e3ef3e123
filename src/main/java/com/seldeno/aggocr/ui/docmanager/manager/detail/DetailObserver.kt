/*
 * A LiveData observer that, depending on kind, either forwards each change to a stored function or
 * reloads the detail activity's document.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.lifecycle.Observer

class DetailObserver(
    val kind: Int,
    val target: Any?
) : Observer<Any?> {
    // 0-2: target 为观察函数，直接转发数据；其余：target 为 DocManagerDetailActivity，重新加载文档数据
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                (target as (Any?) -> Unit).invoke(it)
            }

            1 -> {
                (target as (Any?) -> Unit).invoke(it)
            }

            2 -> {
                (target as (Any?) -> Unit).invoke(it)
            }

            else -> {
                // The emitted value is ignored, and the reload uses only the activity's current
                // docId.
                val activity = target as DocManagerDetailActivity
                activity.viewModel.getDocData(activity.docId)
            }
        }
    }
}
