/*
 * Shows one news channel's feed in a RecyclerView. The channel id and first-page flag come from
 * arguments written by BaiduNewsTabsFragment. Every load request goes through the view model's
 * loadData, and each adList update replaces the adapter's whole list and ends any pull-to-refresh.
 */
package com.eldatix.aasmds.ui.main

import android.annotation.SuppressLint
import com.seldeno.aggocr.databinding.FragmentBaiduNewsBinding
import com.seldeno.aggocr.ui.main.BaiduSdkNewsAdapter
import com.seldeno.aggocr.widget.EmptyView
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.quickocr.R
import app.log.LogUtil
import kotlin.properties.Delegates

/**
 * 百度信息流单个频道Fragment
 * 每个Fragment对应一个频道
 */
class BaiduNewsFragment : BaseVMBFragment<BaiduNewsViewModel, FragmentBaiduNewsBinding>(R.layout.fragment_baidu_news) {

    var channelId: Int by Delegates.notNull()
    private var isFirstPage: Boolean by Delegates.notNull()

    lateinit var adapter: BaiduSdkNewsAdapter
    private lateinit var emptyView: EmptyView

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        emptyView = EmptyView(requireContext())
        // The double-bang throws if the fragment was created without a bundle, and both keys must
        // match the ones BaiduNewsTabsFragment writes.
        channelId = arguments!!.getInt("baidu_channel_id")
        isFirstPage = arguments!!.getBoolean("baidu_is_first")
        adapter = BaiduSdkNewsAdapter(requireContext(), getViewModel().adList.value)

        // 观察数据
        getViewModel().adList.observe(this@BaiduNewsFragment) {
            LogUtil.logDebug("FeedAd", "BaiduNewsFragment initView   20  data size = ${it.size} ")
            // Every emission replaces the whole list and redraws all rows, and finishRefresh runs
            // on each emission whether or not a refresh was in progress.
            adapter.setList(it)
            adapter.notifyDataSetChanged()
            getBinding().refreshLayout.finishRefresh()
        }
        // 加载更多监听
        adapter.loadMoreModule.setOnLoadMoreListener(this::onLoadMore)
        adapter.loadMoreModule.isAutoLoadMore = true

        adapter.setEmptyView(emptyView)
        getBinding().recyclerView.adapter = adapter

        // 隐藏上次更新时间
        getBinding().refreshHeader.apply {
            setEnableLastTime(false)
        }

        // 设置下拉刷新
        getBinding().refreshLayout.setOnRefreshListener {
            // Pull-to-refresh passes true, while load-more and lazy loads pass false.
            getViewModel().loadData(channelId, true)
        }
    }

    override fun lazyLoadData() {
        // 第一页由数据预加载，非第一页加载数据
        if (!isFirstPage) {
            getViewModel().loadData(channelId, false)
        }
    }

    private fun onLoadMore() {
        getViewModel().loadData(channelId, false)
    }
}
