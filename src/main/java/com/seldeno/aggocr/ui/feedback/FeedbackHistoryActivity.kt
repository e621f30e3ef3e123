/*
 * Shows the feedback conversation, loading older messages page by page. page starts at startIndex
 * and rises after each successful load. loadPage runs once at start and again whenever the list is
 * dragged upward at its top edge, and it does nothing while the view model reports loading or no
 * more pages. Each loaded page is inserted at position 0, and only the first one scrolls to the
 * bottom.
 */
package com.seldeno.aggocr.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import app.prefs2.MessageFormatter
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.quickocr.R

/**
 * 反馈记录：与客服的对话，最新消息在底部，滑到顶部加载更早的记录
 */
class FeedbackHistoryActivity :
    BaseVMBActivity<FeedbackViewModel, ActivityFeedbackHistoryBinding>(R.layout.activity_feedback_history) {
    companion object {
        /** 第一页页码 */
        const val startIndex = 1
        const val pageSize = 20
    }

    val adapter by lazy { FeedbackHistoryAdapter() }
    private var page = startIndex

    override fun isDarkFont() = true

    override fun initView() {
        adapter.avatarUrl = UserDataController.getUserInfo()?.profilePhoto ?: ""
        binding.historyRecycler.adapter = adapter
        binding.backIcon.setOnClickListener(FeedbackHistoryBackClickListener(this))
        // send_but is bound under the name titleText
        binding.titleText.setOnClickListener(FeedbackHistorySendClickListener(this))
        binding.historyRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy is an upward scroll, and canScrollVertically(-1) returning false
                // means the top has been reached.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) loadPage()
            }
        })
        loadPage()
        // Opening the conversation marks the replies as read.
        viewModel.readFeedback().asFlowChecked().collectMain(this, null)
    }

    private fun loadPage() {
        if (viewModel.loading || !viewModel.hasMore) return
        viewModel.feedbackList(page, pageSize).asFlowChecked().collectMain(this) {
            val list = it?.data?.feedbackList
            if (it == null || !MessageFormatter.isSuccess(it.success) || list == null) return@collectMain
            // Each page is older than what is shown, so it goes on top.
            adapter.addData(0, list)
            // The post-increment compares the old value: on page 1 the list scrolls, then page
            // becomes 2 and later pages do not scroll.
            if (page++ == startIndex) scrollToBottom(0L)
        }
    }

    fun scrollToBottom(delay: Long) {
        binding.historyRecycler.postDelayed(FeedbackRunnable(0, this), delay)
    }
}
