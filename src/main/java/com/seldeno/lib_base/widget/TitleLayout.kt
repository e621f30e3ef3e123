/*
 * A title bar view that inflates layout_title into itself through data binding and styles it from
 * TitleLayout XML attributes: bar and status-bar colours, back icon and its visibility, centred
 * title text, size and colour, and an optional left title. The init block reads every attribute
 * and recycles the TypedArray before it touches any view, then applies the values to the binding.
 * The status-bar spacer is sized to the platform status_bar_height, so the bar content sits below
 * the system status bar. After construction, showTitleText, setTitle and setRightBtnVisiable
 * change the bound views directly.
 */
package com.seldeno.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher2
import com.seldeno.quickocr.R
import com.seldeno.lib_base.databinding.LayoutTitleBinding

class TitleLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init and public, so callers can reach the child views.
     */
    val binding: LayoutTitleBinding

    companion object {
        val DEFAULT_FLAG = 0
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        val titleBackgroundColor =
            ta.getColor(R.styleable.TitleLayout_titleBackgroundColor, ContextCompat.getColor(context, R.color.common_black))
        val backIconRes = ta.getResourceId(R.styleable.TitleLayout_backIconRes, R.mipmap.ic_back)
        val isShowBack = ta.getBoolean(R.styleable.TitleLayout_isShowBack, true)
        val titleTextColor =
            ta.getColor(R.styleable.TitleLayout_titleTextColor, ContextCompat.getColor(context, R.color.common_black))
        // Default is 16sp converted to pixels, e.g. 32 px at a scaled density of 2.0; it is later
        // set with COMPLEX_UNIT_PX so it is not scaled a second time.
        val titleTextSize = ta.getDimensionPixelSize(
            R.styleable.TitleLayout_titleTextSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                context.resources.displayMetrics
            ).toInt()
        )
        val titleText = ta.getString(R.styleable.TitleLayout_titleText)
        val statusBarColor =
            ta.getColor(R.styleable.TitleLayout_statusBarColor, ContextCompat.getColor(context, R.color.common_white))
        val leftTitleText = ta.getString(R.styleable.TitleLayout_leftTitleText)
        // Every attribute must be read before this call, because the TypedArray cannot be used
        // after recycle().
        ta.recycle()
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so this ConstraintLayout becomes the parent of the inflated views.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_title, this, true)
        binding.clTitleBar.setBackgroundColor(titleBackgroundColor)
        binding.vStatusbar.setBackgroundColor(statusBarColor)
        //显示与隐藏backIcon
        val backIconVisibility = if (isShowBack) {
            VISIBLE
        } else {
            GONE
        }
        binding.ivBack.visibility = backIconVisibility
        //Gone后，将left居左对齐
        if (!isShowBack) {
            val lp = binding.tvLeftTitleText.layoutParams as LayoutParams
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                context.resources.displayMetrics
            ).toInt()
            binding.tvLeftTitleText.layoutParams = lp
        }
        binding.ivBack.setImageResource(backIconRes)
        binding.ivBack.setOnClickListener(ClickDispatcher2(4, context))
        binding.tvTitleText.setTextColor(titleTextColor)
        binding.tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        binding.tvTitleText.text = titleText
        binding.tvTitleText.isSelected = true
        val lp = binding.vStatusbar.layoutParams
        // getIdentifier returns 0 if the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        lp.height = context.resources.getDimensionPixelSize(resourceId)
        // A leftTitleText attribute switches the bar to left-title mode through showTitleText.
        if (leftTitleText != null) {
            showTitleText(leftTitleText)
        }
    }

    /**
     * Shows the left title with the given text and hides the centred title; this class has no
     * method that shows the centred title again.
     */
    fun showTitleText(titleText: String) {
        binding.tvLeftTitleText.visibility = VISIBLE
        binding.tvLeftTitleText.text = titleText
        binding.tvTitleText.visibility = GONE
    }

    fun setTitle(title: String) {
        binding.tvTitleText.text = title
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to the
     * menu view.
     */
    fun setRightBtnVisiable(visiable: Int) {
        binding.tvMenu.visibility = visiable
    }

}
