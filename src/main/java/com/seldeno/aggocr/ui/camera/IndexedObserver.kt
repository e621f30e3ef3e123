/*
 * Turns a plain function into a LiveData Observer, so several screens can observe with a lambda
 * instead of writing their own Observer class. Each screen passes a kind number along with the
 * callback. The value reaches the callback with the same type T it arrived with, and no cast or
 * null check is applied.
 */
package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity
import com.seldeno.aggocr.ui.splash.SplashAc
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.base.BaseVMBFragment

// Shared observer for several screens; every kind forwards the value to the callback.
class IndexedObserver<T>(private val callback: (T) -> Unit, private val kind: Int) : Observer<T> {
    /**
     * LiveData calls this for each value it delivers to an active observer, and the callback runs
     * right away inside this call.
     */
    override fun onChanged(value: T) {
        // The kind only picks which screen field is read before forwarding. Kinds 3 to 6 read the
        // same field, as do 7 to 9; kinds 10, 11 and 13 to 16 read none.
        when (kind) {
            // Kind 0 reads the field on CameraActivity.
            0 -> {
                val index = CameraActivity.defaultIndex
                callback(value)
            }
            // Kind 1 reads the field on DocManagerFragment.
            1 -> {
                val count = DocManagerFragment.defaultCount
                callback(value)
            }
            // Kind 2 reads the field on DocManagerTextActivity.
            2 -> {
                val flag = DocManagerTextActivity.DEFAULT_FLAG
                callback(value)
            }
            3 -> {
                val code = PicsEditActivity.defaultCode
                callback(value)
            }
            4 -> {
                val code = PicsEditActivity.defaultCode
                callback(value)
            }
            5 -> {
                val code = PicsEditActivity.defaultCode
                callback(value)
            }
            6 -> {
                val code = PicsEditActivity.defaultCode
                callback(value)
            }
            7 -> {
                val code = PicsEditSingleActivity.Companion.DEFAULT_CODE
                callback(value)
            }
            8 -> {
                val code = PicsEditSingleActivity.Companion.DEFAULT_CODE
                callback(value)
            }
            9 -> {
                val code = PicsEditSingleActivity.Companion.DEFAULT_CODE
                callback(value)
            }
            10 -> {
                callback(value)
            }
            11 -> {
                callback(value)
            }
            // Kind 12 reads the field on SplashAc.
            12 -> {
                val zero = SplashAc.DEFAULT_ZERO
                callback(value)
            }
            13 -> {
                callback(value)
            }
            14 -> {
                callback(value)
            }
            15 -> {
                callback(value)
            }
            16 -> {
                callback(value)
            }
            // Kind 17 reads the field on BaseVMBActivity.
            17 -> {
                val default = BaseVMBActivity.DEFAULT_VALUE
                callback(value)
            }
            else -> {
                val default2 = BaseVMBFragment.DEFAULT_VALUE
                callback(value)
            }
        }
    }
}
