/*
 * Keeps one CommonNavigator as its only child and forwards page selection to it; scroll offset and
 * scroll state calls are accepted and do nothing.
 */
package com.seldeno.lib_base.widget.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a CommonNavigator and passes the pager's page changes to it. */
class MagicIndicator(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Null until setNavigator is called, so any earlier onPageSelected is dropped.
     */
    private var navigator: CommonNavigator? = null

    fun setNavigator(navigator: CommonNavigator) {
        this.navigator = navigator
        // Removes any previous child first, so setting a new navigator replaces the old one.
        removeAllViews()
        addView(navigator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {}
}
