/*
 * Implements every ViewPager page-change callback with an empty body, so registering it adds no
 * behaviour.
 */
package com.eldatix.aasmds.ui.main

import androidx.viewpager.widget.ViewPager

class TabPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
