/*
 * Observer that hands each received value to a stored callback; both branches of the kind switch
 * invoke it identically, so kind never changes behavior.
 */
package com.seldeno.aggocr.ui.vip

import androidx.lifecycle.Observer

/**
 * Forwards every observed value to the given callback.
 */
class FunctionObserver : Observer<Any?> {
    val kind: Int
    val callback: (Any?) -> Unit

    constructor(callback: (Any?) -> Unit, kind: Int) {
        this.callback = callback
        this.kind = kind
    }

    override fun onChanged(value: Any?) {
        val kind: Int = this.kind
        when (kind) {
            0 -> this.callback.invoke(value)
            else -> this.callback.invoke(value)
        }
    }
}
