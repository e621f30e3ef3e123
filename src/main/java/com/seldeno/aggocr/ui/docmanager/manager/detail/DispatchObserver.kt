package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.lifecycle.Observer

// mode 0 and 1 forward the value to a callback, any other mode reloads the doc of a DocManagerDetailActivity
class DispatchObserver(
    private val mode: Int,
    val target: Any?
) : Observer<Any?> {

  /**
   * The target must match the mode (a callback for 0 and 1, the activity otherwise), or the cast
   * throws.
   */
  override fun onChanged(t: Any?) {
    when (mode) {
      0 -> {
        (target as ((t: Any?) -> Unit)).invoke(t)
      }

      1 -> {
        (target as ((t: Any?) -> Unit)).invoke(t)
      }

      else -> {
        (target as DocManagerDetailActivity).apply {
          // The value is ignored; the activity reloads by its own docId.
          viewModel.getDocData(docId)
        }
      }
    }
  }
}
