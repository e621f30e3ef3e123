/*
 * Builds a screen from a data-bound layout and a ViewModel whose class is read from the first type
 * argument of the subclass's declaration. onCreate is final and runs a fixed sequence: create and
 * refresh the ViewModel, inflate and bind the layout, register the error and result observers,
 * call the initData and initView hooks, then configure the status bar. Subclasses change behavior
 * only through the open hooks.
 */
package com.seldeno.lib_base.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocCountDetailActivity
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.utils.FileUtil
import com.gyf.immersionbar.ImmersionBar
import app.log.LogUtil
import java.lang.reflect.ParameterizedType

/**
 * @desc   : 基类：ViewModel + DataBinding Activity
 */
abstract class BaseVMBActivity<VM : BaseViewModel, B : ViewDataBinding>(
    @LayoutRes private val contentViewResId: Int
) : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it or mBinding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mBinding: B
    val viewModel: VM @JvmName("viewModel") get() = mViewModel
    val binding: B @JvmName("binding") get() = mBinding
    fun getViewModel() = mViewModel
    fun getBinding() = mBinding
    val className = javaClass.name
    val TAG = className
    lateinit var mImmersionBar: ImmersionBar

    companion object {
        const val DEFAULT_VALUE = 0
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //由泛型参数获取ViewModel类型
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
        // The cast above needs a subclass that extends this class directly with concrete type
        // arguments, such as class X : BaseVMBActivity<XViewModel, ActivityXBinding>.
        // ViewModelProvider hands back the retained instance after a configuration change, and
        // refresh runs again on every onCreate.
        mViewModel = ViewModelProvider(this).get(vmClass)
        mViewModel.refresh()

        mBinding = DataBindingUtil.setContentView(
            this,
            contentViewResId
        )

        //关联ViewModel
        //LifecycleOwner绑定生命周期
        mBinding.lifecycleOwner = this
        // Set after lifecycleOwner so LiveData expressions in the layout update while the activity
        // is active; the layout variable with id 1 receives the ViewModel.
        mBinding.setVariable(1, mViewModel)

        //创建UI相关的观察者
        createObserve()

        //初始化数据
        initData()
        // Runs after createObserve so exceptions and results from work started in initData or
        // initView reach the observers.
        initView()

        //状态栏处理
        initImmersionBar()
    }

    /**
     * 监听ViewModel的异常和回调结果
     */
    private fun createObserve() {
        mViewModel.apply {
            //异常LiveData监听
            exception.observe(this@BaseVMBActivity, Observer { e ->
                e.message
                this@BaseVMBActivity.javaClass
                // Hides any loading indicator, then logs the message and writes the exception
                // through FileUtil.saveCrashLog.
                dismissLoading()
                val content = "网络请求错误：${e.message}"
                LogUtil.logError(LogUtil.TAG, content)
                FileUtil.saveCrashLog(e)
            })

            //回调ResultLiveData监听
            result.observe(
                this@BaseVMBActivity,
                Observer { response ->
                    response?.message
                    this@BaseVMBActivity.javaClass
                    dismissLoading()
                    response?.message
                }
            )
        }
    }

    /**
     * 页面数据初始化方法
     */
    open fun initData() {}
    open fun initView() {}
    open fun isFullScreen() = false
    open fun useImmersionBar() = true

    /**
     * 状态栏：初始化沉浸式状态栏
     *
     */
    private fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).apply {
            navigationBarEnable(false)
            statusBarDarkFont(isDarkFont())
        }

        //子类提供的状态栏占位View
        getStatusBarView()?.let { view ->

            // 获取系统状态栏的高度
            val context = BaseApp.appGlobals.context
            val status_bar_resource_id =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            val statusBarHeight = context.getResources().getDimensionPixelSize(status_bar_resource_id)

            // Changes the view's existing layout params in place, so the view must already have
            // them; the resize happens before the view is handed to ImmersionBar.
            view.layoutParams.height = statusBarHeight

            mImmersionBar.statusBarView(view)
        }

        // 应用以上状态栏配置
        mImmersionBar.init()
    }

    open fun getStatusBarView(): View? = null

    /**
     * Only DocCountDetailActivity gets dark status bar icons by default; subclasses can override
     * this.
     */
    open fun isDarkFont(): Boolean = if (this is DocCountDetailActivity) {
            true
        } else {
            false
        }
}
