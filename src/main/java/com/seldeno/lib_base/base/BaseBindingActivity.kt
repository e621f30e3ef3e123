/*
 * Base class for data-binding activities. onCreate inflates contentViewResId, ties the binding to
 * this activity's lifecycle and calls the initViews then initView hooks. It then sets up
 * ImmersionBar. Subclasses choose dark status-bar text through shouldFitStatusBar and may return a
 * placeholder view from getStatusBarView, which is sized to the system status-bar height before
 * init.
 */
package com.seldeno.lib_base.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.seldeno.aggocr.ui.count.CountTypeSelectActivity
import com.seldeno.lib_base.BaseApp
import com.gyf.immersionbar.ImmersionBar

abstract class BaseBindingActivity<B : ViewDataBinding>(val contentViewResId: Int) : AppCompatActivity() {
    val className: String = this::class.java.name
    /**
     * Only usable after onCreate has inflated the layout; earlier access throws.
     */
    lateinit var mBinding: B
    /**
     * The JvmName stops this getter clashing with getBinding below on the JVM.
     */
    val binding: B @JvmName("binding") get() = mBinding
    val TAG = className
     lateinit var immersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, contentViewResId)
        mBinding.lifecycleOwner = this
        initViews()
        initView()
        immersionBar = ImmersionBar.with(this).apply {
            navigationBarEnable(false)
            statusBarDarkFont(shouldFitStatusBar())
        }
        // The placeholder's height comes from the platform's status_bar_height dimen, looked up by
        // name.
        getStatusBarView()?.let { statusBarView ->
            statusBarView.layoutParams.height = BaseApp.appContext.resources.getDimensionPixelSize(
                BaseApp.appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            // 将状态栏占位 View 交给 ImmersionBar
            immersionBar.statusBarView(statusBarView)

        }
        immersionBar.init()
    }

    open fun initViews() {}
    open fun initView() {}

    protected open fun shouldFitStatusBar(): Boolean = shouldFitStatusBar
    /**
     * Only CountTypeSelectActivity gets dark status-bar text by default; other subclasses must
     * override to get it.
     */
    protected open val shouldFitStatusBar: Boolean get() = this is CountTypeSelectActivity
    protected open fun getStatusBarView(): View? {
        return null
    }
    fun getBinding(): B {
        return mBinding
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
