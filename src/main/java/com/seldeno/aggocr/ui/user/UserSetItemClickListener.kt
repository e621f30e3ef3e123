/*
 * Routes a tapped settings row by its SetConfig.type. Type 1 records an analytics event and opens
 * the feedback screen, types 2 to 6 each open a page through WebActivity.WebLauncher, and any
 * other type does nothing.
 */
package com.seldeno.aggocr.ui.user

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.feedback.FeedbackActivity
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.util.UmengUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class UserSetItemClickListener(
    val fragment: UserFragment,
    val adapter: UserSetAdapter
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from the stored adapter, not the adapter parameter, and the cast throws
        // if the item is not a SetConfig.
        val item = this.adapter.getItem(position) as SetConfig
        when (item.type) {
            1 -> {
                // The event is recorded before the feedback activity starts.
                UmengUtil.trackEvent("ocr_grzx_yjfk_click")
                // requireContext throws if the fragment is not attached, so a tap arriving after
                // detachment would crash.
                val context = fragment.requireContext()
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            }
            2 -> {
                WebActivity.WebLauncher.openPrivacyPolicy(fragment.requireContext())
            }
            3 -> {
                WebActivity.WebLauncher.openUserAgreement(fragment.requireContext())
            }
            4 -> {
                WebActivity.WebLauncher.openSdkInformation(fragment.requireContext())
            }
            5 -> {
                WebActivity.WebLauncher.openAutoRenewal(fragment.requireContext())
            }
            6 -> {
                WebActivity.WebLauncher.openMemberService(fragment.requireContext())
            }
        }
    }
}
