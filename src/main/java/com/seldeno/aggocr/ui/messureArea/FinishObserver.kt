/*
 * Closes the given activity whenever the observed Long changes, ignoring the value.
 */
package com.seldeno.aggocr.ui.messureArea

import androidx.lifecycle.Observer

class FinishObserver(val activity: android.app.Activity) : Observer<Long>{
    override fun onChanged(it: Long) {
        activity.finish()
    }
}
