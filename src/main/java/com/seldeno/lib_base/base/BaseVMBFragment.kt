/*
 * Provides a data-bound fragment whose ViewModel class comes from the first type argument of the
 * subclass's declaration, plus visibility tracking that fires a one-time lazy load. onCreateView
 * inflates the layout. onViewCreated then creates and refreshes the ViewModel, runs initData and
 * initView, binds the ViewModel and registers observers on the view lifecycle. onResume, onPause
 * and setUserVisibleHint share the isVisibleToUser flag and call onVisibleChanged only when it
 * flips, and the first visible report triggers lazyLoadData.
 */
package com.seldeno.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.utils.FileUtil
import app.log.LogUtil
import java.lang.reflect.ParameterizedType

/**
 * @desc   : 基类：ViewModel + DataBinding Fragment
 */
abstract class BaseVMBFragment<VM : BaseViewModel, B : ViewDataBinding>(
    @LayoutRes private val contentViewResId: Int
) : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mBinding: B
    val viewModel: VM @JvmName("viewModel") get() = mViewModel
    val binding: B @JvmName("binding") get() = mBinding
    fun getViewModel() = mViewModel
    fun getBinding() = mBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    //定义成员变量,日志打印使用
    val TAG = javaClass.name

    private var isFirstResume = true

    /**
     * Never reset in onViewCreated, so lazyLoadData runs at most once per fragment instance even
     * if its view is destroyed and recreated.
     */
    private var isFirstLoadingByVisible = true

    /**
     * Holds the last visibility passed to onVisibleChanged; comparing against it keeps repeated
     * resumes or identical hints from reporting twice.
     */
    private var isVisibleToUser = false

    open fun onVisibleChanged(isVisible: Boolean) {
        if (parentFragment != null) {
            LogUtil.logDebug(
                TAG,
                "BaseVMBFragment visibleChange   132 parentFragment = $parentFragment isVisible = ${parentFragment!!.isVisible} userVisibleHint = ${parentFragment!!.userVisibleHint}"
            )
        }
        LogUtil.logDebug(
            TAG, "BaseVMBFragment visibleChange   131 |- fragment =$this"
                    + "  isVisible = " + isVisible
                    + "  mIsFirstLoadingByVisible = " + isFirstLoadingByVisible
        )
        // In a pager, a fragment resumed with hint false reports nothing. A later hint of true
        // calls this with true and runs lazyLoadData. Leaving and returning then reports false and
        // true without loading again. Overrides must call super to keep the lazy load.
        if (isVisible) {
            if (isFirstLoadingByVisible) {
                LogUtil.logDebug(
                    TAG, "BaseVMBFragment visibleChange   137  lazyVisibleLoadData 1"
                )
                lazyLoadData()
                isFirstLoadingByVisible = false
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, contentViewResId, container, false)
        return mBinding.root
    }

    final override fun onPause() {
        super.onPause()
        // isAdded keeps a fragment no longer attached to its activity from reporting.
        if (isVisibleToUser && isAdded) {
            isVisibleToUser = false
            onVisibleChanged(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstResume) {
            isFirstResume = false
        }
        // A fragment whose hint is false stays unreported here and waits for
        // setUserVisibleHint(true).
        if (userVisibleHint) {
            if (!isVisibleToUser && isAdded) {
                isVisibleToUser = true
                onVisibleChanged(true)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstResume = true

        //由泛型参数获取ViewModel类型
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this).get(vmClass)
        mViewModel.refresh()

        // These hooks run before the lifecycle owner, the ViewModel variable and the observers are
        // set up below, so layout bindings and error handling are not active while they execute.
        initData()
        initView()

        //关联ViewModel
        //LifecycleOwner绑定生命周期（viewLifecycleOwner）
        mBinding.lifecycleOwner = viewLifecycleOwner

        mBinding.setVariable(1, mViewModel)

        //创建UI相关的观察者
        createObserve()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before resume are only stored by super; onResume reads userVisibleHint
        // later and reports them then.
        if (isResumed) {
            if (isVisibleToUser != this.isVisibleToUser && isAdded) {
                this.isVisibleToUser = isVisibleToUser
                onVisibleChanged(isVisibleToUser)
            }
        }
    }

    /**
     * 懒加载：Fragment首次可见时调用一次
     */
    open fun lazyLoadData() {
    }

    /**
     * 监听ViewModel的异常和回调结果
     */
    private fun createObserve() {
        mViewModel.apply {
            //异常LiveData监听
            exception.observe(viewLifecycleOwner, Observer { e ->
                e.message
                this@BaseVMBFragment.javaClass
                dismissLoading()
                val content = "网络请求错误：${e.message}"
                LogUtil.logError(LogUtil.TAG, content)
                FileUtil.saveCrashLog(e)
            })

            result.observe(viewLifecycleOwner, Observer { response ->
                response?.message
                this@BaseVMBFragment.javaClass
                dismissLoading()
                response?.message
            })
        }
    }

    /**
     * 页面数据初始化方法
     */
    open fun initData() {}
    open fun initView() {}
}
