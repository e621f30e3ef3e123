/*
 * Builds a bottom tab bar of three or four equally wide tabs, adding the news tab only when two
 * stored switches are both on. Each tab's view carries its position as its tag. onClick and
 * selectDefault both recolor every item from that position, store it in selectedIndex and pass it
 * to listener. Set the listener before calling selectDefault, which selects the doc tab.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R

class MainBottomNavigation constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Kept in display order, so each item's list position equals its index field.
     */
    var items = arrayListOf<BottomItem>()
    /**
     * Starts at 0 because the home item is created selected. onClick ignores taps on this
     * position.
     */
    var selectedIndex = 0
    /**
     * Position of the doc tab, filled in by init: 1 without the news tab, 2 with it.
     */
    private var defaultIndex = -1

    /**
     * Holds one tab's data and inflates its view. The view fields sit outside the constructor, so
     * equals ignores them and copy inflates a new view.
     */
    data class BottomItem(
        val id: Int,
        val index: Int,
        val title: String,
        @DrawableRes val selectedIcon: Int,
        @DrawableRes val icon: Int,
        var isSelected: Boolean
    ) {
        val view: View
        val titleView: TextView
        val iconView: ImageView


        init {
            view = LayoutInflater.from(BaseApp.appContext)
                .inflate(R.layout.layout_main_bottom_item, null)
            titleView = view.findViewById(R.id.tv_title)!!
            iconView = view.findViewById(R.id.iv_icon)!!
            titleView.text = title
            // Converts 60 dp to pixels; at density 2.0 this gives 120.
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f,
                BaseApp.appContext.resources.displayMetrics
            ).toInt()
            // A width of 0 with weight 1 makes the tabs split the bar's width equally.
            val layoutParams = LinearLayout.LayoutParams(0, height)
            layoutParams.weight = 1f
            view.layoutParams = layoutParams
            // onClick reads this tag back as the tab's position.
            view.tag = index
            updateAppearance()
        }

        /**
         * Only changes the color and icon, so callers set isSelected first.
         */
        fun updateAppearance() {
            if (isSelected) {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.appContext,
                        R.color.main_color
                    )
                )
                iconView.setImageResource(selectedIcon)
            } else {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.appContext,
                        R.color.color_999999
                    )
                )
                iconView.setImageResource(icon)
            }
        }
    }

    init {
        val homeTitle =
            BaseApp.appContext.resources.getString(R.string.main_bottom_tab_0)
        val docTitle =
            BaseApp.appContext.resources.getString(R.string.main_bottom_tab_1)
        val mineTitle =
            BaseApp.appContext.resources.getString(R.string.main_bottom_tab_2)
        val newsTitle =
            BaseApp.appContext.resources.getString(R.string.main_bottom_tab_3)
        val homeItem =
            BottomItem(
                1,
                0,
                homeTitle,
                R.mipmap.icon_main_tab_home1,
                R.mipmap.icon_main_tab_home2,
                true
            )
        // The news tab is only shown when both switches are enabled
        val newsItem = if (SpUtils.getBoolean("ocr_bottombar_news_switch")
            && SpUtils.getBoolean("ocr_all_ad_switch")
        ) {
            BottomItem(
                2,
                1,
                newsTitle,
                R.mipmap.icon_main_tab_news1,
                R.mipmap.icon_main_tab_news2,
                false
            )
        } else {
            null
        }
        // With the news tab, doc moves from 1 to 2 and mine from 2 to 3, so indices still match
        // the view order.
        val docItem =
            BottomItem(
                3,
                if (newsItem == null) 1 else 2,
                docTitle,
                R.mipmap.icon_main_tab_doc1,
                R.mipmap.icon_main_tab_doc2,
                false
            )
        val mineItem =
            BottomItem(
                4,
                if (newsItem == null) 2 else 3,
                mineTitle,
                R.mipmap.icon_main_tab_mine1,
                R.mipmap.icon_main_tab_mine2,
                false
            )
        homeItem.view.setOnClickListener(this)
        docItem.view.setOnClickListener(this)
        mineItem.view.setOnClickListener(this)
        addView(homeItem.view)
        newsItem?.apply {
            view.setOnClickListener(this@MainBottomNavigation)
            addView(view)
        }
        addView(docItem.view)
        addView(mineItem.view)
        // Adds items in the same order as the views, keeping list positions equal to tags.
        items.clear()
        items.add(homeItem)
        newsItem?.let { items.add(it) }
        items.add(docItem)
        // Read after doc is added and before mine, so it holds doc's position.
        defaultIndex = items.size - 1
        items.add(mineItem)
        setBackgroundResource(R.color.common_white)
    }

    fun selectDefault() {
        val defaultIndex = defaultIndex
        for (i in items) {
            i.isSelected = i.index == defaultIndex
            i.updateAppearance()
        }
        selectedIndex = defaultIndex
        // Fires even when the doc tab is already selected, unlike onClick.
        listener.invoke(defaultIndex)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The cast holds because every tab's tag is set to its Int index.
        val index = v.tag as Int
        if (index == selectedIndex) return
        for (i in items) {
            i.isSelected = i.index == index
            i.updateAppearance()
        }
        selectedIndex = index
        listener.invoke(index)
    }

    /**
     * Defaults to a no-op, so a selection made before a listener is set only changes the look.
     */
    var listener: (Int) -> Unit = {}

    fun setOnBottomItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
