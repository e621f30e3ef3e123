/*
 * Observer that ignores the emitted value and its type; each change refreshes the main activity's
 * bottomDelete view.
 */
package com.seldeno.aggocr.ui.main

import androidx.lifecycle.Observer
import com.seldeno.aggocr.databinding.ActivityMainBinding

class MainActivityObserver<T>(
    val activity: MainActivity,
    val caseIndex: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        // Every caseIndex gives the same refresh. The cast throws if the activity's binding is not
        // an ActivityMainBinding.
        when (caseIndex) {
            0 -> {
                (activity.binding as ActivityMainBinding).bottomDelete.refresh()
            }
            else -> {
                (activity.binding as ActivityMainBinding).bottomDelete.refresh()
            }
        }
    }
}
