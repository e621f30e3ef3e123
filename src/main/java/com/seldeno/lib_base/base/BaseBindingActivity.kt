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
    private lateinit var mBinding: B
     lateinit var immersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, since subclasses reach it through getBinding().
        mBinding = DataBindingUtil.setContentView(this, contentViewResId)
        mBinding.lifecycleOwner = this
        initViews()
        immersionBar = ImmersionBar.with(this).apply {
            lfPRfbCAi.giPecJvnkqii = false
            uoWkjAsfPU(shouldFitStatusBar())
        }
        // Only subclasses returning a view get this; its height becomes the system
        // status_bar_height dimension.
        getStatusBarView()?.let { statusBarView ->
            statusBarView.layoutParams.height = BaseApp.appContext.resources.getDimensionPixelSize(
                BaseApp.appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            // 将状态栏占位 View 交给 ImmersionBar
            immersionBar.lfPRfbCAi.rYxbLif = statusBarView
            // Only 0 is replaced with 3; a non-zero value already set is kept.
            if (immersionBar.DmiAgNLlks == 0) {
                immersionBar.DmiAgNLlks = 3
            }

        }
        immersionBar.ffVwhUSdhLk()
    }

    abstract fun initViews()

    protected open fun shouldFitStatusBar(): Boolean {
        // By default only CountTypeSelectActivity returns true; subclasses override to change it.
        return this is CountTypeSelectActivity
    }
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
