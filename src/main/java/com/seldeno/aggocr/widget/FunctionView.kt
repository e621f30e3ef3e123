/*
 * Shows an icon and a text label inside a horizontal LinearLayout, reading both from the
 * FunctionView styleable attributes when it is constructed: index 0 holds the icon resource and
 * index 1 holds the text. Every constructor calls initAttributes, which inflates view_function
 * into this view and fills the iv_fun and tv_fun children. setImageResId, setText and setEnable
 * later find those children again through rootView and update them.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeno.aggocr.R.styleable
import com.seldeno.quickocr.R

class FunctionView : LinearLayout {

    private var resId = 0
    private var text: String? = null
    private var bitmap: Bitmap? = null
    private var rootView: View? = null
    var clickEnable = true

    constructor(context: Context) : super(context) { initAttributes(null, 0) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, i: Int) : super(context, attrs, i) {
        initAttributes(attrs, i)
    }

    /**
     * Runs once per instance from the constructors. The inflate attaches the layout to this view,
     * so a second call would add another copy of the children.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(attrs, styleable.FunctionView, defStyle, 0)

        //文字 (styleable index 1)
        val textId = typedArray.getResourceId(1, 0)
        // A text attribute given as a string resource is resolved through resources. Otherwise the
        // raw literal is used, which is null when the attribute is absent.
        if (textId != 0)
            text = resources.getString(textId)
        else
            text = typedArray.getString(1)

        //图标 (styleable index 0)
        resId = typedArray.getResourceId(0, 0)
        if (resId != -1){
            bitmap = BitmapFactory.decodeResource(resources, resId)
        }

        // view 显示
        rootView = LayoutInflater.from(context).inflate(R.layout.view_function,this,true)
        rootView?.run {
            findViewById<ImageView>(R.id.iv_fun)?.setImageBitmap(bitmap)
        }
        rootView?.findViewById<TextView>(R.id.tv_fun)?.text = text
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)

        // Recycled only after every attribute value has been read.
        typedArray.recycle()
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Toggles the enabled state of the icon and label so their state-dependent drawables and
     * colours apply. clickEnable is only stored here and does not change click handling in this
     * class.
     */
    fun setEnable(b: Boolean) {
        clickEnable = b
        rootView?.findViewById<ImageView>(R.id.iv_fun)?.isEnabled = b
        rootView?.findViewById<TextView>(R.id.tv_fun)?.isEnabled = b
    }

    /**
     * Decodes a new bitmap on each call. When id is -1, the previous bitmap is kept and set on the
     * ImageView again.
     */
    fun setImageResId(id : Int){
        resId = id
        if (resId != -1)
            bitmap = BitmapFactory.decodeResource(resources, resId)
        rootView?.findViewById<ImageView>(R.id.iv_fun)?.setImageBitmap(bitmap)
    }

    fun setText(text: String) {
        this.text = text
        rootView?.findViewById<TextView>(R.id.tv_fun)?.text = this.text
    }
}
