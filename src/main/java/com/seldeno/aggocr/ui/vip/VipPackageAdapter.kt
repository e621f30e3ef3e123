/*
 * Binds VipPackage items into fixed-width cards, and a null item shows only a placeholder view.
 * The host sets itemWidth, hasLimitedTimeOffer and selectedPosition, and convert reads them on
 * every bind to size the card, highlight the selection and pick the badge. The badge reads as a
 * limited-time label on type 4 while an offer is active and a new-user label on type 20; otherwise
 * it is the most-selected badge.
 */
package com.seldeno.aggocr.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldeno.quickocr.R
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.ext.setWidth
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import util.AdLog

//VIP多选套餐adapter
class VipPackageAdapter : BaseQuickAdapter<VipPackage?, BaseViewHolder>(R.layout.item_vip_package) {
    /**
     * Card width in pixels. While it is 0 or less, convert skips binding entirely, so it must be
     * set before the list renders.
     */
    var itemWidth: Int = 0
    var hasLimitedTimeOffer: Boolean = false

    /**
     * 10 dp converted to pixels, taken off each card when more than three packages are shown.
     */
    val space : Int by lazy {
        val density = context.resources.displayMetrics
        val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, density).toInt()
        paddingPx
    }

    //选中的位置，默认-1，未选中
    var selectedPosition: Int = -1
    val text3Color : Int by lazy {
        ContextCompat.getColor(context,R.color.color_333333)
    }
    private val vipColor : Int by lazy {
        ContextCompat.getColor(context,R.color.vip_gold_color)
    }
    private val text9Color : Int by lazy {
        ContextCompat.getColor(context,R.color.color_999999)
    }
    val priceHighlightColor = Color.parseColor("#F85D5D")
    override fun convert(holder: BaseViewHolder, item: VipPackage?) {
        if (itemWidth <= 0) {
            // 布局尚未测量完成，强制触发一次布局测量
            holder.itemView.invalidate()
            return
        }
        holder.itemView.setVisible()
        // Up to three cards get the full itemWidth; with four or more each card is narrower by
        // space, e.g. itemWidth 300 px and space 30 px gives 270 px. Width is only reset when the
        // measured width differs.
        if (data.size <= 3) {
            if(holder.itemView.measuredWidth != itemWidth) {
                //如果只有三个时，进行动态计算宽度
                holder.itemView.setWidth(itemWidth)
            }
        }else{
            if(holder.itemView.measuredWidth != itemWidth - space) {
                //否则宽度减去间距
                holder.itemView.setWidth(itemWidth - space)
            }
        }

        val isEmpty = (item == null)
        holder.setGone(R.id.null_view,!isEmpty)
        holder.setGone(R.id.most_select,isEmpty)
        holder.setGone(R.id.vip_name,isEmpty)
        holder.setGone(R.id.vip_piace,isEmpty)
        holder.setGone(R.id.vip_rmb_unit,isEmpty)
        holder.setGone(R.id.original_price,isEmpty)
        holder.setGone(R.id.day_price,isEmpty)
        // A null item is never drawn as selected, even when it sits at selectedPosition.
        val isSelect = (selectedPosition == holder.adapterPosition && !isEmpty)
        holder.setEnabled(R.id.select_bg,isSelect)
        holder.setEnabled(R.id.select_bot,isSelect)
        holder.setGone(R.id.hook,!isSelect)
        item?.let {
            val isLimitedTime = it.packageType == 20
            // This check comes before the type-20 one, so a type-4 package shows the offer label
            // during an active offer even if mostSelect is false.
            if( hasLimitedTimeOffer && it.packageType == 4) {
                holder.setGone(R.id.most_select,false)
                holder.setText(R.id.most_select,"限时优惠")
            }else if(isLimitedTime) {
                holder.setVisible(R.id.most_select,true)
                holder.setText(R.id.most_select,R.string.for_new_users)
            }else{
                holder.setGone(R.id.most_select,!it.mostSelect)
                holder.setText(R.id.most_select,R.string.vip_most_select)
            }
            holder.setText(R.id.vip_name,it.name)
            holder.setText(R.id.vip_piace,AdLog.formatPrice(it.currentPrice))
            holder.setText(R.id.original_price, String.format(context.getString(R.string.vip_original_price),AdLog.formatPrice(it.originalPrice)))
            holder.setText(R.id.day_price,
                if (isLimitedTime) context.getString(R.string.limited_time_benefits) else String.format(context.getString(R.string.vip_day_price),AdLog.formatPrice(it.dayPrice)))

            holder.setTextColor(R.id.vip_piace, if(isSelect) priceHighlightColor else text3Color)
            holder.setTextColor(R.id.vip_rmb_unit,  if(isSelect) priceHighlightColor else text3Color)
            // Selection swaps which text gets priceHighlightColor: the price when selected, the
            // daily price otherwise.
            holder.setTextColor(R.id.day_price,  if(isSelect) Color.WHITE else priceHighlightColor)
            //为原价添加删除线
            val paint = holder.getView<TextView>(R.id.original_price).paint
            // Assigning flags drops any other paint flags and keeps only strike-through and
            // anti-aliasing; type 20 hides the original price entirely.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            holder.setGone(R.id.original_price, isLimitedTime)
        }
    }
}
