/*
 * Forwards each LiveData value unchanged to valueCallback. Both caseVal branches make the same
 * call, so caseVal does not change the behavior.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import androidx.lifecycle.Observer

class DocManagerTextLiveDataObserver(
    val valueCallback: (Any?) -> Unit,
    val caseVal: Int
) :
    Observer<Any?> {
    override fun onChanged(isUseRadius: Any?) {
        when (caseVal) {
            0 -> {
                valueCallback.invoke(isUseRadius)
            }

            else -> {
                valueCallback.invoke(isUseRadius)
            }
        }
    }
}
