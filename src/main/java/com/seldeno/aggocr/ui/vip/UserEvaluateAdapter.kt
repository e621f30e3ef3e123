/*
 * Fills each item_user_evaluate row from a UserEvaluate, loading the avatar by resource id and
 * setting the name, tag and content text.
 */
package com.seldeno.aggocr.ui.vip

import android.widget.ImageView
import com.seldeno.lib_base.ext.loadImage
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserEvaluateAdapter : BaseQuickAdapter<UserEvaluate,BaseViewHolder>(R.layout.item_user_evaluate) {
    /**
     * Runs for every bound row and rewrites all four views, so recycled holders keep no old
     * values.
     */
    override fun convert(holder: BaseViewHolder, item: UserEvaluate) {
        holder.getView<ImageView>(R.id.user_image).loadImage(item.imageResId)
        holder.setText(R.id.user_name,item.name)
            .setText(R.id.user_tag,item.tag)
            .setText(R.id.content,item.content)
    }
}
