/*
 * Builds each row from scratch: the recycled container is emptied, then a title text and an
 * end-aligned close text are added, and the container is registered with the SDK item along with a
 * status callback.
 */
package com.seldeno.aggocr.ui.main

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldeno.quickocr.R

/** The Baidu news feed: each item's title in its container, the SDK reports its show and tap; "×" removes it. */
class BaiduSdkNewsAdapter(context: Context, list: MutableList<IBasicCPUData>?) :
    BaseQuickAdapter<IBasicCPUData, BaseViewHolder>(R.layout.item_baidu_union, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IBasicCPUData) {
        val container = holder.itemView as FrameLayout
        // Without clearing, a recycled container would keep the previous item's views and stack
        // the new ones on top.
        container.removeAllViews()
        container.addView(TextView(context).apply {
            text = item.title
            setPadding(32, 24, 32, 24)
        })
        container.addView(TextView(context).apply {
            text = "×"
            setPadding(32, 24, 32, 24)
            setOnClickListener(RemoveNewsClickListener(this@BaiduSdkNewsAdapter, item))
        }, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.END))
        item.registerViewForInteraction(container, listOf(container), listOf(), BaiduNewsStatusCallback(this, item))
    }
}
