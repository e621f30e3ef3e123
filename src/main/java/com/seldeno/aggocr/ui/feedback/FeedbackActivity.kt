package com.seldeno.aggocr.ui.feedback

import app.prefs2.MessageFormatter
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityFeedbackBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.setVisibleOrGone
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R

/**
 * 意见反馈：提交内容和联系电话，进入反馈记录，拨打客服电话
 */
class FeedbackActivity : BaseVMBActivity<FeedbackViewModel, ActivityFeedbackBinding>(R.layout.activity_feedback) {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Customer-service phone number dialled by the telephone entry; nothing is dialled while it is
     * empty.
     */
    @JvmField
    var draft: String? = AppConst.customerServicePhone

    override fun isDarkFont() = true

    override fun initView() {
        binding.submitFeedbackButton.setOnClickListener(FeedbackSubmitClickListener(this))
        binding.feedbackHistoryLayout.setOnClickListener(FeedbackClickListener(this))
        binding.telephoneServiceLayout.setOnClickListener(FeedbackCallClickListener(this))
        // The telephone entry is shown only while the server's switch is on.
        binding.telephoneServiceLayout.setVisibleOrGone(SpUtils.getBoolean("ocr_feedback_phone_switch"))
    }

    override fun onResume() {
        super.onResume()
        // The new-reply mark follows the server's red dot until the history has been opened.
        val unread = MessageFormatter.redDotTip == 1
        binding.newMessageRedPoint.setVisibleOrGone(unread)
        binding.newMessageText.setVisibleOrGone(unread)
    }
}
