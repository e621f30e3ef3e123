/*
 * Shows the document list from the view model and runs a selection mode for batch actions. Each
 * docList update replaces the adapter's rows and ends selection. viewModel.loading is the mode
 * flag: long press, select-all and resetCheckState switch it, and its observer swaps the normal
 * and selection headers and notifies MainActivity. viewModel.checkedCount mirrors the adapter's
 * count after each change and drives the count text and the select-all label. onResume asks the
 * view model for data each time the page resumes.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.log.LogUtil
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.FragmentDocManagerBinding
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus

class DocManagerFragment :
    BaseVMBFragment<DocManagerViewModel, FragmentDocManagerBinding>(R.layout.fragment_doc_manager) {

    val docAdapter = DocManagerAdapter()
    override fun initView() {
        mBinding.run {
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, rebinding one row after toggleCheck redraws it in
                // place instead of cross-fading.
                supportsChangeAnimations = false
            }
            recyclerView.adapter = docAdapter

            viewModel.docList.observe(this@DocManagerFragment, Observer{
                LogUtil.logDebug("DocManagerFragment", "load data sucess")
                docAdapter.setList(it)
                docCountText.text = getString(R.string.doc_manager_count, it.size)

                // A new list makes the old selection count meaningless, so selection is cleared
                // and the mode switched off.
                resetCheckState()
            })

            // loading acts as the selection mode flag: a plain tap toggles a row while it is true,
            // and otherwise opens the document.
            docAdapter.setOnItemClickListener { adapter, view, position ->
                if (viewModel.loading.value == true) {
                    docAdapter.toggleCheck(position)
                    viewModel.checkedCount.value = docAdapter.checkedCount
                } else {
                    DocItemClickListener(this@DocManagerFragment).onItemClick(adapter, view, position)
                }
            }
            // The check box area toggles a row in either mode, but it does not turn selection mode
            // on.
            docAdapter.setOnItemChildClickListener { adapter, view, position ->
                docAdapter.toggleCheck(position)
                // 选择项发生改变
                viewModel.checkedCount.value = docAdapter.checkedCount
            }
            // Each long press flips the mode, and returning true consumes the press so no click
            // follows. Turning the mode off here leaves the row flags and counts as they are.
            docAdapter.setOnItemLongClickListener { adapter, view, position ->
                // 切换选择状态
                viewModel.loading.value = viewModel.loading.value != true
                return@setOnItemLongClickListener true
            }

            // 默认页面
            docAdapter.setEmptyView(R.layout.empty_view_doc_list)

            viewModel.loading.observe(this@DocManagerFragment, Observer {
                if (it) {
                    // MainActivity shows its batch delete bar for selection mode.
                    LiveEventBus.get("event_doc_manager_check_mode", Int::class.java).post(docAdapter.checkedCount)
                    titleSelectLayout.rootLayout.visibility = View.VISIBLE
                    includeMainTop.root.visibility = View.GONE
                    docCountText.visibility = View.GONE
                }else {
                    // Selection ended: MainActivity's batch delete bar goes with it.
                    (activity as? MainActivity)?.mBinding?.bottomDelete?.setGone()
                    titleSelectLayout.rootLayout.visibility = View.GONE
                    includeMainTop.root.visibility = View.VISIBLE
                    docCountText.visibility = View.VISIBLE
                }
            })

            viewModel.checkedCount.observe(this@DocManagerFragment) {
                titleSelectLayout.checkCount.text = getString(R.string.doc_manager_check_count, it)

                // An empty list with a count of 0 also matches, so it shows the deselect label.
                val allCount = docAdapter.data.size
                if (it == allCount) {
                    titleSelectLayout.checkAll.text = "取消全选"
                }else {
                    titleSelectLayout.checkAll.text = "全选"
                }
            }

            titleSelectLayout.titleClose.setOnClickListener {
            }
            // false, 默认状态, 功能按钮
            // The VIP icon opens the VIP packages.
            includeMainTop.ivMainTopVip.setOnClickListener(ClickDispatcher(0, this@DocManagerFragment))

            // true, 选择状态, 功能按钮
            titleSelectLayout.checkAll.setOnClickListener {
                val allCount = docAdapter.data.size
                // Example: with 5 rows and 3 checked, a tap selects all 5 and sets the count to 5.
                // A second tap finds 5 == 5 and resets, which also ends selection mode. The final
                // assignment then publishes 5 or 0.
                if (viewModel.checkedCount.value == allCount) {
                    resetCheckState()
                }else {
                    // 全选
                    viewModel.loading.value = true
                    // The count is written directly because the flags below are set without
                    // toggleCheck.
                    docAdapter.checkedCount = allCount
                    docAdapter.data.forEach {
                        it.selected = true
                    }
                    docAdapter.notifyDataSetChanged()
                }
                viewModel.checkedCount.value = docAdapter.checkedCount
            }

        }
    }

    /**
     * Ends selection mode and zeroes both counts. clearChecks also unselects every row and redraws
     * the list.
     */
    fun resetCheckState() {
        viewModel.loading.value = false
        viewModel.checkedCount.value = 0
        docAdapter.checkedCount = 0
        docAdapter.clearChecks()
    }

    override fun onVisibleChanged(visible: Boolean) {
        // The show event is tracked only when the page becomes visible while resumed.
        if (visible && isResumed) {
            UmengUtil.trackEvent("ocr_wdgl_show")
        }

        // This runs on every visibility change. The VIP icon is hidden for lifelong VIPs or when
        // the ocr_passon_switch preference is true, and shown otherwise.
        if (UserDataController.isLifelongVip()) {
            mBinding.includeMainTop.ivMainTopVip.setGone()
        }else {
            val passonSwitch = SpUtils.getBoolean("ocr_passon_switch")
            if (passonSwitch) {
                mBinding.includeMainTop.ivMainTopVip.setGone()
            }else {
                mBinding.includeMainTop.ivMainTopVip.setVisible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any new list delivered to docList then clears selection through the observer in
        // initView.
        viewModel.initData()
    }

    fun deleteAllChecked() {
        viewModel.deleteAllCheck()
    }

    companion object {
        // Read only to force class initialization.
        const val CLASS_INIT = 0
        const val defaultCount = 0
    }

}
