package com.seldeno.aggocr.ui.messureArea

/**
 * Runs loadPoint for the activity's picture; loadPoint moves its own work to Dispatchers.IO.
 */
class LoadPointRunnable(val activity: AreaResultAc) : Runnable {
    override fun run() {
        activity.docPics?.let { activity.loadPoint(it) }
    }

}
