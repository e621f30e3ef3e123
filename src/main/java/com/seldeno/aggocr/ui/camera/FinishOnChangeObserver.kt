/*
 * Finishes the camera activity whenever the observed value changes. It first casts the value to
 * DocWithPics for type 0 and to Int for any other type, so a value of a different type throws
 * before finish is reached.
 */
package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics

class FinishOnChangeObserver(
    private val activity: CameraActivity,
    private val type: Int,
) : Observer<Any> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val pics = t as DocWithPics?
                activity.finish()
            }
            else -> {
                val state = t as Int?
                activity.finish()
            }
        }
    }
}
