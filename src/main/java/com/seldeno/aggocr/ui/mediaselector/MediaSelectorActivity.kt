/*
 * Shows the device's images in a grid, lets the user pick some, and returns them as a parcelable
 * list under key_result. The view model owns the scanner, the loaded items and the picked list.
 * The scanner callback fills items and the adapter draws them. Item clicks and the select-all box
 * change each item's selected flag and publish selectedItems again, and its observer updates the
 * finish button. The loader starts in onResume, stops in onPause and is detached in onDestroy.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.content.Intent
import androidx.loader.app.LoaderManager
import com.seldeno.aggocr.databinding.ActivityMediaSeletorBinding
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.aggocr.medialoader.MediaPickerParam
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.setVisibleOrGone
import com.seldeno.quickocr.R
import app.log.LogUtil

class MediaSelectorActivity :
    BaseVMBActivity<MediaSelectorViewModel, ActivityMediaSeletorBinding>(R.layout.activity_media_seletor) {

    /**
     * Action 3 means single pick: the multi-select row is hidden, a new pick replaces the old one,
     * and one pick submits at once; other values allow many picks.
     */
    var action = 0

    val adapter = MediaSelectorAdapter()
    /**
     * A positive count requires exactly that many picks before finishing; -1 or 0 allows any count
     * above zero.
     */
    var targetCount = -1

    override fun initView() {
        action = intent.getIntExtra("key_action", 1)
        targetCount =
            intent.getIntExtra("key_target_count", -1)

        val viewModel = viewModel.also {
            it.scanner = AlbumDataScanner(
                BaseApp.context,
                LoaderManager.getInstance(this@MediaSelectorActivity),
                MediaPickerParam().also {
                    it.setShowImage(true)
                    it.setShowVideo(false)
                }
            )
        }

        viewModel.scanner?.callback =
            MediaSelectorScannerCallback(
                viewModel
            )

        viewModel.items.observe(this@MediaSelectorActivity) {
            it.forEach {
                LogUtil.logDebug("GalleryItemData", it.path)
            }
            adapter.setList(it)
            adapter.notifyDataSetChanged()
        }

        mBinding.recyclerView.also {
            it.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }
        }


        if (targetCount > 0) {
            mBinding.btnFinish.text = getString(R.string.selector_media_next_1, 0, targetCount)
        } else {
            mBinding.btnFinish.text = getString(R.string.selector_media_next_0)
        }

        mBinding.btnFinish.isEnabled = false

        viewModel.selectedItems.observe(this@MediaSelectorActivity) {
            // With targetCount 3 and two picks, the button shows the 2-of-3 text and stays
            // disabled until the third pick.
            if (targetCount > 0) {
                mBinding.btnFinish.text =
                    getString(R.string.selector_media_next_1, it.size, targetCount)
                mBinding.btnFinish.isEnabled = it.size == targetCount
            } else {
                if (it.size > 0) {
                    mBinding.btnFinish.text = getString(R.string.selector_media_next, it.size)
                    mBinding.btnFinish.isEnabled = true
                } else {
                    mBinding.btnFinish.text = getString(R.string.selector_media_next_0)
                    mBinding.btnFinish.isEnabled = false
                }
            }

            // action 3 takes a single image and submits it as soon as it is picked
            if (action == 3 && it.size == 1) {
                mBinding.btnFinish.callOnClick()
            }
        }

        mBinding.btnFinish.setOnClickListener {
            onFinishClick()
        }

        mBinding.flCheck.setOnClickListener {
            onCheckBoxClicked()
        }

        mBinding.llMultiSelector.setVisibleOrGone(action != 3)
    }


    private fun onCheckBoxClicked() {
        val list = viewModel.items.value ?: return
        // If any item is unselected, the box selects every item; only when all are already
        // selected does it clear them, and the published list is then empty.
        val selectAll = list.any { !it.selected }
        val selectedList = ArrayList<GalleryItemData>()
        list.forEach {
            it.selected = selectAll
            if (selectAll) {
                selectedList.add(it)
            }
        }
        adapter.notifyDataSetChanged()
        viewModel.selectedItems.value = selectedList
    }

    private fun onItemClick(position: Int) {
        val items = viewModel.items.value ?: return
        val file = items.getOrNull(position) ?: return
        // The list is edited in place and then set again, so the observer still fires even though
        // it is the same object.
        val selectedList = viewModel.selectedItems.value ?: arrayListOf()
        selectedList.run {
            if (!file.selected) {
                if (!any {
                        it.path == file.path
                    }) {
                    // In single-pick mode the earlier pick at index 0 is removed, unflagged and
                    // its cell redrawn before the new one is added, which keeps one pick.
                    if (action == 3) {
                        if (isNotEmpty()) {
                            val removeAt = removeAt(0)
                            removeAt.selected = false
                            val index = items.indexOf(removeAt)
                            if (index >= 0) {
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                    add(file)
                }
                file.selected = true
            } else {
                // Matching by path finds the entry even when the list holds a different object
                // with the same path.
                find { it.path == file.path }?.let {
                    remove(it)
                }
                file.selected = false
            }
        }
        adapter.notifyItemChanged(position)
        viewModel.selectedItems.value = selectedList
    }

    private fun onFinishClick() {
        // If nothing was ever picked, selectedItems has no value and the click does nothing.
        viewModel.selectedItems.value?.let {
            // The auto-crop box decides whether the picked pictures get their edges detected.
            it.forEach { item -> item.isAutoCrop = mBinding.cbAuto.isChecked }
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("key_result", it))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.scanner?.run {
            // Loader id 1 must match the id passed to initLoader in onResume.
            loaderManager?.destroyLoader(1)
            loaderManager = null
            callback = null
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.scanner?.run {
            job?.cancel()
            loaderManager!!.destroyLoader(1)
        }
    }

    override fun isDarkFont(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.scanner?.run {
            // The loader is started only when none is running, so no second one begins while one
            // is active; the scanner itself is passed as the loader callback.
            if (loaderManager?.hasRunningLoaders() != true) {
                loaderManager?.initLoader(1, null, this)
            }
        }
    }

    companion object {
        const val NONE_ACTION = 0
    }
}
