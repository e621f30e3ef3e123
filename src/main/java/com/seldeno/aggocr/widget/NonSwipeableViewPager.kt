/*
 * A ViewPager that never pages by swiping, since neither touch override calls the ViewPager
 * versions.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager constructor(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {
    /**
     * When true, the pager claims touches and keeps them from its children.
     */
    var interceptTouch = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return interceptTouch
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return interceptTouch
    }

}
