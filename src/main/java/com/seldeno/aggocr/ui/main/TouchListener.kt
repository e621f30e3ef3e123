/*
 * Blocks pager touches until privacy consent: every event is consumed, and on finger lift the
 * privacy dialog is shown as cancellable with type 3; after consent, returning false lets the
 * pager handle touches.
 */
package com.seldeno.aggocr.ui.main

import android.view.MotionEvent
import android.view.View

class TouchListener(private val activity: MainActivity):View.OnTouchListener{
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var touched = false
        if (!activity.isPrivacyConsent) {
            touched = true

            if (event.action == MotionEvent.ACTION_UP) {
                activity.privacyDia.apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    updateDialogType(3)
                }.show()
            }
        }

        // 返回false表示分发事件, 否则拦截
        return touched
    }
}
