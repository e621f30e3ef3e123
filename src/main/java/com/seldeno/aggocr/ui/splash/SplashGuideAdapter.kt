/*
 * Binds each SplashGuide to an item_splash_guide row, putting its name, desc and picId into the
 * title text, description text and image views.
 */
package com.seldeno.aggocr.ui.splash

import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SplashGuideAdapter : BaseQuickAdapter<SplashGuide, BaseViewHolder>(R.layout.item_splash_guide) {

    override fun convert(holder: BaseViewHolder, item: SplashGuide) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_desc, item.desc)
            .setImageResource(R.id.iv_pic, item.picId)
    }
}
