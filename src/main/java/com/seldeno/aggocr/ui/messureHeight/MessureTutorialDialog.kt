/*
 * Builds a pager in which each page shows one picture followed by that page's step texts, both
 * chosen by type. pages and steps are parallel lists: index i of each belongs to page i, so steps
 * needs at least as many entries as pages. refreshData then jumps to tutorialType without
 * animation. It also keeps the dialog uncancellable until onDismissDelay ms have passed.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
    /**
     * Clamped into the page range when used, so with type 2 (one page) a value of 1 still shows
     * page 0.
     */
    @JvmField
    var tutorialType = 0
    /**
     * A value of 0 or less makes the dialog cancellable at once; the value is read on each
     * refreshData.
     */
    var onDismissDelay = 0
    /**
     * Type 2 has one page and any other type has two, in the order the tutorialType indexes use.
     */
    private val pages = if (type == 2) listOf(R.mipmap.img_tutorial_messure_area)
    else listOf(R.mipmap.img_tutorial_falling_object, R.mipmap.img_tutorial_non_landing_objects)

    /** Each page's steps, in order, listed under its picture. */
    private val steps = if (type == 2) listOf(
        listOf(
            R.string.messure_area_tutorial_text_1, R.string.messure_area_tutorial_text_2,
            R.string.messure_area_tutorial_text_3, R.string.messure_area_tutorial_text_4,
            R.string.messure_area_tutorial_text_5
        )
    ) else listOf(
        listOf(
            R.string.tutorial_falling_object_text_1, R.string.tutorial_falling_object_text_2,
            R.string.tutorial_falling_object_text_3, R.string.tutorial_falling_object_text_4,
            R.string.tutorial_falling_object_text_5, R.string.tutorial_falling_object_text_6
        ),
        listOf(
            R.string.tutorial_non_landing_objects_text_1, R.string.tutorial_non_landing_objects_text_2,
            R.string.tutorial_non_landing_objects_text_3, R.string.tutorial_non_landing_objects_text_4,
            R.string.tutorial_non_landing_objects_text_5, R.string.tutorial_non_landing_objects_text_6,
            R.string.tutorial_non_landing_objects_text_7, R.string.tutorial_non_landing_objects_text_8
        )
    )

    override fun initViews() {
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The page count follows pages alone; steps[position] is indexed with the same
            // position during binding.
            override fun getItemCount() = pages.size
            // Each holder is a bare ViewHolder over item_tutorial_lay; the page's children are
            // edited in onBindViewHolder.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial_lay, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The picture must be child 0 of this root, because every child from index 1 on is
                // removed below.
                val page = holder.itemView as ViewGroup
                // requireViewById throws instead of returning null when the id is missing from the
                // page layout.
                page.requireViewById<ImageView>(R.id.tutorial_falling_image).setImageResource(pages[position])
                // Rows after the picture are this page's steps; a recycled page drops the old ones.
                page.removeViews(1, page.childCount - 1)
                for (step in steps[position]) {
                    // Inflated without attaching so the row takes the page's layout params, then
                    // added explicitly; the row's root must be a TextView for the cast.
                    val row = LayoutInflater.from(page.context).inflate(R.layout.item_messure_tutorial_txt, page, false)
                    (row as TextView).setText(step)
                    // Rows are appended in list order, so step 1 sits directly under the picture.
                    page.addView(row)
                }
            }
        }
    }

    override fun refreshData() {
        // lastIndex is 0 for type 2 and 1 otherwise, so a tutorialType of 5 lands on page 1 of the
        // height tutorial.
        binding.viewPager.setCurrentItem(tutorialType.coerceIn(0, pages.lastIndex), false)
        // Cancellable at once without a delay; otherwise it stays locked until the posted task
        // below runs.
        setCancelable(onDismissDelay <= 0)
        // Each call posts its own task: with onDismissDelay 3000, Back and outside taps work again
        // about 3 s after refreshData.
        if (onDismissDelay > 0) Handler(Looper.getMainLooper()).postDelayed({ setCancelable(true) }, onDismissDelay.toLong())
    }
}
