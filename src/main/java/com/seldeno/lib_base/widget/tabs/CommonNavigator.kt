/*
 * Lays the adapter's titles out in a horizontal LinearLayout inside this scroll view and remembers
 * the selected index. Each selection calls onSelected on the new title and onDeselected on the
 * previous one. It then scrolls so the selected title's centre sits at scrollPivotX of the visible
 * width. setAdapter rebuilds the row and selects page 0.
 */
package com.seldeno.lib_base.widget.tabs

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import indicator.CommonNavigatorAdapter
import indicator.IndicatorTitleView

/** A scrolling row of tab titles from a CommonNavigatorAdapter; the selected one is kept in view. */
class CommonNavigator(context: Context) : HorizontalScrollView(context) {
    private val titles = LinearLayout(context)
    /**
     * The fraction of the view width at which the selected title's centre is placed; 0.5 centres
     * it.
     */
    private var scrollPivotX = 0.5f
    /**
     * -1 means nothing is selected yet, so the first selection deselects no title.
     */
    private var selected = -1

    init {
        isHorizontalScrollBarEnabled = false
        addView(titles)
    }

    fun setScrollPivotX(pivotX: Float) {
        scrollPivotX = pivotX
    }

    fun setAdapter(adapter: CommonNavigatorAdapter) {
        titles.removeAllViews()
        // Titles are added in index order, so child i belongs to page i.
        for (i in 0 until adapter.count) titles.addView(adapter.getTitleView(context, i))
        adapter.getIndicator()
        onPageSelected(0)
    }

    fun onPageSelected(position: Int) {
        for (i in 0 until titles.childCount) {
            // Children that are not IndicatorTitleView are skipped.
            val title = titles.getChildAt(i) as? IndicatorTitleView ?: continue
            // Selecting the index that is already selected calls only onSelected.
            if (i == position) title.onSelected() else if (i == selected) title.onDeselected()
        }
        selected = position
        // With title left 300, title width 100, view width 400 and pivot 0.5, it scrolls to 300 +
        // 50 - 200 = 150. An index with no child skips the scroll but is still stored.
        titles.getChildAt(position)?.let { smoothScrollTo((it.left + it.width / 2 - width * scrollPivotX).toInt(), 0) }
    }
}
