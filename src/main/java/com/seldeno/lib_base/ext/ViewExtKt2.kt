/*
 * Adjusts view size, margins and visibility, shows one shared loading dialog, throttles clicks and
 * makes windows transparent. The dialog is kept in a top-level variable that showLoading sets.
 * dismissLoading, or the destroy event of the activity that created the dialog, clears it. Apart
 * from setSize, the setters write back only when the value differs, so repeated calls with the
 * same value do not trigger a new layout pass. The margin setters log failures instead of throwing
 * them.
 */
package com.seldeno.lib_base.ext

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import dialog.LoadingDialog

// Shared with the Java facades ViewExtKt2, ViewExtKt and ViewExt2
var lastClickTime: Long
    get() = ViewExtKt2.lastClickTime
    set(value) { ViewExtKt2.lastClickTime = value }

fun View.setWidth(width: Int) {
    // A view without layout params gets new WRAP_CONTENT params, so the width is never written to
    // null params.
    val lp = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    if (lp.width != width) {
        lp.width = width
        layoutParams = lp
    }
}

/**
 * The JVM name differs because this extension and setHeight(View, Int) below would otherwise
 * compile to the same static signature.
 */
@JvmName("setHeightExt")
fun View.setHeight(height: Int) = setHeight(this, height)

fun setHeight(v: View, height: Int) {
    val lp = v.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    if (lp.height != height) {
        lp.height = height
        v.layoutParams = lp
    }
}

/**
 * Holds an activity context, so it must be cleared through dismissLoading or through the destroy
 * observer in showLoading.
 */
@SuppressLint("StaticFieldLeak")
var loadingDialog: LoadingDialog? = null

fun AppCompatActivity.showDefaultLoading() {
    showLoading("加载中...")
}

fun AppCompatActivity.showLoading(message: String) {
    // A finishing activity gets no dialog, and an existing dialog is not shown for it.
    if (!isFinishing) {
        // One shared dialog is built with the first activity that asks for it. Later calls reuse
        // it until dismissLoading clears it or that activity is destroyed.
        if (loadingDialog == null) {
            val dialog = LoadingDialog(this)
            loadingDialog = dialog
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // The identity check leaves alone a newer dialog that replaced this one
                        // after a dismiss.
                        if (loadingDialog === dialog) dismissLoading()
                    }
                }
            })
        }
        loadingDialog?.apply {
            show()
            setMessage(message)
        }
    }
}

fun setSize(v: View, width: Int, height: Int) {
    val lp = v.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    // Unlike setWidth and setHeight, both values are always written back.
    lp.width = width
    lp.height = height
    v.layoutParams = lp
}

fun dismissLoading() {
    loadingDialog?.dismiss()
    // Clearing the field makes the next showLoading build a fresh dialog for the activity that
    // calls it.
    loadingDialog = null
}

fun ImageView.loadImage(resId: Int) {
    Glide.with(context)
        .load(resId)
        .into(this)
}

fun View.setVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun View.setGone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.setInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun View.visible() = setVisible()
fun View.toVisible() = setVisible()
fun View.gone() = setGone()
fun View.toGone() = setGone()
fun View.invisible() = setInvisible()
/**
 * Delegates to setMarginStart, so the start margin is set as well as the left one.
 */
fun View.setMarginLeft(leftMargin: Int) = setMarginStart(leftMargin)

/** Runs block only when 300 ms have passed since the last accepted click anywhere. */
fun View.setOnSingleClickListener(block: (View) -> Unit) = setOnClickListener {
    val now = System.currentTimeMillis()
    // lastClickTime is shared by all views. With it at 1000, a click at 1250 is dropped and a
    // click at 1301 runs. Dropped clicks do not move it.
    if (now - lastClickTime > 300) {
        lastClickTime = now
        block(it)
    }
}

fun Window.setTransparentWindow() = setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

fun Window.setTransparentStatusBar() {
    statusBarColor = Color.TRANSPARENT
    // These flags let content lay out behind the status bar while keeping the insets stable.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun View.setMarginTop(topMargin: Int) {
    try {
        val defaultLp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The cast fails when the params are missing or are not margin params. The catch below
        // then logs the failure and leaves the margin unchanged.
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        val params = when (lp) {
            is List<*> -> if (lp.isEmpty()) defaultLp else lp
            is Map<*, *> -> if (lp.isEmpty()) defaultLp else lp
            else -> lp
        }
        if (params.topMargin != topMargin) {
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
            layoutParams = params
        }
    } catch (t: Throwable) {
        logThrowable(t, null)
    }
}

fun View.setMarginStart(startMargin: Int) {
    try {
        val defaultLp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        val params = when (lp) {
            is List<*> -> if (lp.isEmpty()) defaultLp else lp
            is Map<*, *> -> if (lp.isEmpty()) defaultLp else lp
            else -> lp
        }
        if (params.marginStart != startMargin) {
            params.setMargins(startMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            // setMargins writes only the left value, so start is set separately to keep both equal
            // to startMargin.
            params.marginStart = startMargin
            layoutParams = params
        }
    } catch (t: Throwable) {
        logThrowable(t, null)
    }
}

/**
 * 设置View是否可见的扩展函数
 * @param isVisible 是否显示View true or false
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    // False maps to GONE, not INVISIBLE, so the view also gives up its space.
    if (isVisible) setVisible() else setGone()
}
