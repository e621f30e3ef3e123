/*
 * Switches the fragment's ViewPager to the tab index given at construction when the view is
 * clicked.
 */
package com.eldatix.aasmds.ui.main

import android.view.View

    // 定义点击监听器
    class TabClickListener(
        private val fragment: BaiduNewsTabsFragment,
        private val tabIndex: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.binding.viewPager.currentItem = tabIndex
        }
    }
