/*
 * Passes every touch to a GestureDetector and turns a fling that is more horizontal than vertical
 * into a direction code. Other gestures report nothing.
 */
package com.seldeno.aggocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports horizontal flings: 1 for a swipe to the left (next), 3 for a swipe to the right (back).
 */
class SwipeGestureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Null until setGestureCallBacccck is called; flings before then are still consumed but
     * reported to no one.
     */
    private var callback: ((Int) -> Unit)? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on the down event keeps the detector receiving the rest of the gesture;
        // without it onFling would never fire.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // When e1 is null the start is taken to be the end point, so dx and dy are both 0 and
            // the check below rejects the fling.
            val dx = e2.x - (e1?.x ?: e2.x)
            // Ties count as vertical: dx -120 with dy 120 returns false.
            if (abs(dx) <= abs(e2.y - (e1?.y ?: e2.y))) return false
            // A negative dx means the finger moved left, so dx -200 gives 1 and dx 150 gives 3.
            callback?.invoke(if (dx < 0) 1 else 3)
            return true
        }
    })

    fun setGestureCallBacccck(callback: (Int) -> Unit) {
        this.callback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
