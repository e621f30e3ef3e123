/*
 * Builds a tabbed feed screen from the view model's channel list. There is one BaiduNewsFragment
 * per channel, a CommonNavigator title strip, and a ViewPager holding the fragments. Tapping a
 * title moves the pager, and IndicatorPageChangeListener keeps the strip in step as the pager
 * scrolls. The fragments list is built once, but the navigator reads channels live, so the title
 * count and page count agree only while channels stays unchanged. The first tab's initial load is
 * started from this fragment rather than from the child.
 */
package com.eldatix.aasmds.ui.main

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.seldeno.aggocr.databinding.FragmentBaiduNewsTabsBinding
import com.seldeno.aggocr.ui.main.BaiduMainViewPagerAdapter
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.widget.tabs.CommonNavigator
import com.seldeno.lib_base.widget.tabs.SimplePagerBaiDuTitleView
import com.seldeno.quickocr.R
import indicator.CommonNavigatorAdapter
import indicator.IndicatorPageChangeListener
import app.log.LogUtil

/**
 * 百度信息流标签页Fragment
 * 包含顶部标签和ViewPager
 */
class BaiduNewsTabsFragment : BaseVMBFragment<BaiduNewsTabsViewModel, FragmentBaiduNewsTabsBinding>(R.layout.fragment_baidu_news_tabs) {
    /**
     * Kept in the same order as channels, so index i is both tab i and page i.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var navigator: CommonNavigator

    override fun initData() {
        // 创建频道Fragment
        for (i in getViewModel().channels.indices) {
            val fragment = BaiduNewsFragment()

            val bundle = Bundle()
            bundle.putInt("baidu_channel_id", getViewModel().channels[i].id)
            // Only index 0 gets true, which makes that child skip its own lazy load and wait for
            // this fragment's lazyLoadData.
            bundle.putBoolean("baidu_is_first", i == defaultTabIndex) // 标记第一个Fragment
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        // 配置顶部标签
        navigator = CommonNavigator(requireContext())
        navigator.setScrollPivotX(0.65f)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return getViewModel().channels.size
            }

            override fun getTitleView(context: Context, index: Int): SimplePagerBaiDuTitleView {
                val simplePagerTitleView = SimplePagerBaiDuTitleView(context)
                // The 16 dp left and right padding is converted to pixels with the app's display
                // metrics, for example 32 px at density 2.0.
                simplePagerTitleView.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        BaseApp.getAppContext().getResources().getDisplayMetrics()
                    ).toInt(),
                    0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        BaseApp.getAppContext().getResources().getDisplayMetrics()
                    ).toInt(),
                    0
                )
                simplePagerTitleView.text = getViewModel().channels[index].name
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_333333)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.main_color)
                // Each listener captures its own index, so tapping a title selects that channel's
                // page.
                simplePagerTitleView.setOnClickListener { getBinding().viewPager.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator() {
            }
        })

        getBinding().magicIndicator.setNavigator(navigator)

        // 设置ViewPager适配器
        getBinding().viewPager.addOnPageChangeListener(TabPageChangeListener())
        val adapter = BaiduMainViewPagerAdapter(childFragmentManager, getViewModel().channels, fragments)
        getBinding().viewPager.adapter = adapter
        // With N channels the limit is N, so every child page is kept once created instead of
        // being destroyed when swiped far away.
        getBinding().viewPager.offscreenPageLimit = getViewModel().channels.size // 预加载所有页面

        // 让顶部标签跟随ViewPager滑动
        getBinding().viewPager.addOnPageChangeListener(IndicatorPageChangeListener(getBinding().magicIndicator))
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // 页面可见时上报展示事件
        if (isVisibleToUser) {
            // This fires on every change to visible, so each return to this screen reports the
            // event again.
            UmengUtil.trackEvent("ocr_toutiaopage_show")
        }
    }

    override fun lazyLoadData() {
        LogUtil.logDebug(TAG, "BaiduNewsTabsFragment lazyVisibleLoadData   109  ")
        // The size check prevents an index error when there are no channels. The first tab's first
        // page is then requested here through the child's view model, using the channelId the
        // child read from its arguments.
        if (fragments.size > 0 && fragments[defaultTabIndex] is BaiduNewsFragment) {
            val fragment = fragments[defaultTabIndex] as BaiduNewsFragment
            fragment.getViewModel().loadData(fragment.channelId, false)
        }
    }

    companion object {
        /**
         * Index 0 is the first channel, and both the arguments flag and lazyLoadData depend on
         * this same value.
         */
        private const val defaultTabIndex = 0
    }
}
