package com.seldeno.aggocr.ui.feedback


class FeedbackRunnable (val kind: Int, val target: Any?) :
    Runnable {
    override fun run() {
        // 0 scrolls the history list; target must be the FeedbackHistoryActivity.
        when (kind) {
            0 -> {
                val parentActivity = target as FeedbackHistoryActivity
                parentActivity.binding.historyRecycler.scrollToPosition(parentActivity.adapter.itemCount - 1)
            }
        }
    }
}
