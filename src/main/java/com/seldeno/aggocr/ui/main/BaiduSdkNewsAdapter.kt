package com.seldeno.aggocr.ui.main

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldeno.quickocr.R

/** The Baidu news feed: each item's title in its container; a tap is reported like the SDK's CLICK. */
class BaiduSdkNewsAdapter(context: Context, list: MutableList<IBasicCPUData>?) :
    BaseQuickAdapter<IBasicCPUData, BaseViewHolder>(R.layout.item_baidu_union, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IBasicCPUData) {
        val container = holder.itemView as FrameLayout
        container.removeAllViews()
        container.addView(TextView(context).apply {
            text = item.title
            setPadding(32, 24, 32, 24)
        })
        container.setOnClickListener { BaiduNewsStatusCallback(this, item).onNotifyPerformance("CLICK") }
    }
}
