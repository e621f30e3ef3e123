package com.seldeno.aggocr.ui.messureHeight

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.databinding.DialogMessureTutorialBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R

/**
 * Tutorial pages: type 1 height (page 0 falling object, 1 non-landing object), type 2 area.
 * tutorialType picks the page shown; onDismissDelay is the time in ms before it can be closed.
 */
class MessureTutorialDialog(context: Context, type: Int) :
    BaseDialog<DialogMessureTutorialBinding>(context, R.layout.dialog_messure_tutorial, 0) {
    @JvmField
    var tutorialType = 0
    var onDismissDelay = 0
    private val pages = if (type == 2) listOf(R.mipmap.img_tutorial_messure_area)
    else listOf(R.mipmap.img_tutorial_falling_object, R.mipmap.img_tutorial_non_landing_objects)

    override fun initViews() {
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    adjustViewBounds = true
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (holder.itemView as ImageView).setImageResource(pages[position])
        }
    }

    override fun refreshData() {
        binding.viewPager.setCurrentItem(tutorialType.coerceIn(0, pages.lastIndex), false)
        setCancelable(onDismissDelay <= 0)
        if (onDismissDelay > 0) Handler(Looper.getMainLooper()).postDelayed({ setCancelable(true) }, onDismissDelay.toLong())
    }
}
