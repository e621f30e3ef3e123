/*
 * Forwards every value the observed LiveData emits, including null, straight to the stored
 * callback.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit, private val index: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback(t)
    }

}
