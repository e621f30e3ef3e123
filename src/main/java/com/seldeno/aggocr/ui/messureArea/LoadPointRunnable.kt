package com.seldeno.aggocr.ui.messureArea

import com.seldeno.lib_base.ext.launchWith
import kotlinx.coroutines.Dispatchers

/**
 * Runs loadPoint for the activity on Dispatchers.IO instead of the calling thread.
 */
class LoadPointRunnable(val activity: AreaResultAc) : Runnable {
    override fun run() {
        activity.launchWith(loadPoint(activity), Dispatchers.IO)
    }

}
