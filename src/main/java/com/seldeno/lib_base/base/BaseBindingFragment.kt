/*
 * Base class for data-binding fragments. onCreateView inflates contentViewResId and returns the
 * binding root. onViewCreated then calls initFragmentViews and binds the binding to the view's
 * lifecycle.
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

abstract class BaseBindingFragment<B : ViewDataBinding>(
    @LayoutRes private val contentViewResId: Int
) : Fragment() {
    lateinit var mBinding: B
    private var pendingLoad = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false leaves attaching to the container to the fragment manager.
        mBinding = DataBindingUtil.inflate(inflater, contentViewResId, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState == Lifecycle.State.STARTED && pendingLoad) {
            pendingLoad = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingLoad = true
        initFragmentViews()
        // Uses the view's lifecycle, not the fragment's, so bound observers stop when the view is
        // destroyed even if the fragment survives. This runs after initFragmentViews.
        mBinding.lifecycleOwner = viewLifecycleOwner
    }

    abstract fun initFragmentViews()
}
