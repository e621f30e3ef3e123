/*
 * Binds each feedback message into a chat-style row. Messages with type 1 come from customer
 * service and sit on the left. All other messages belong to the user, sit on the right and show
 * avatarUrl or a default icon. The time shown comes from createTimeStamp, which FeedbackViewModel
 * fills before rows reach this adapter.
 */
package com.seldeno.aggocr.ui.feedback

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.imagescan.FeedbackResponse
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date

class FeedbackHistoryAdapter : BaseQuickAdapter<FeedbackResponse.FeedbackItem,BaseViewHolder>(R.layout.item_feedback_history) {

    /**
     * When empty, the default user icon is used. Setting it does not rebind rows that are already
     * shown.
     */
    var avatarUrl = ""

    override fun convert(holder: BaseViewHolder, item: FeedbackResponse.FeedbackItem) {
        // Only messageType 1 counts as customer service; every other value, 0 included, is drawn
        // as the user's own message.
        val gravity = if(item.messageType == 1) {
            Gravity.LEFT
        }else {
            Gravity.RIGHT
        }

        // 父布局为 FrameLayout 时，用 FrameLayout.LayoutParams 设置 gravity
        holder.getViewOrNull<View>(R.id.head_img_layout)?.let { view ->
            if (view.layoutParams is FrameLayout.LayoutParams) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = gravity
                view.layoutParams = params
            }
        }

        holder.getViewOrNull<View>(R.id.content_lay)?.let { view ->
            if (view.layoutParams is FrameLayout.LayoutParams) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = gravity
                view.layoutParams = params
            }
        }

        // content_lay 是 LinearLayout，直接用 getView
        holder.getView<LinearLayout>(R.id.content_lay).gravity = gravity

        if(item.messageType == 1) {
            holder.setText(R.id.user_name, R.string.customer_service)
            holder.setImageResource(R.id.head_image, R.mipmap.icon_customer_service)
            holder.setBackgroundResource(R.id.content,R.drawable.bg_feedback_history_left)
        }else {
            holder.setText(R.id.user_name, R.string.me)
            // Rows are recycled, so every branch sets head_image explicitly; otherwise a previous
            // row's avatar could stay visible.
            if(avatarUrl.isNotEmpty()) {
                val headImage = holder.getView<ImageView>(R.id.head_image)
                Glide.with(headImage.context).load(avatarUrl).circleCrop().into(headImage)
            }else {
                holder.setImageResource(R.id.head_image, R.mipmap.icon_user_me)
            }

            holder.setBackgroundResource(R.id.content,R.drawable.bg_feedback_history_right)
        }

        holder.setText(R.id.content,item.communContent)

        // A createTimeStamp of 0, set when parsing fails, shows as the epoch start in the device
        // time zone.
        val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(item.createTimeStamp))
        holder.setText(R.id.chat_time,timeStr)
    }
}
