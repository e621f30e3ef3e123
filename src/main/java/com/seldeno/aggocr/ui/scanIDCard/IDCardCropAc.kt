/*
 * Shows a list of DocPics received in an Intent in a ViewPager2 so each can be cropped, and
 * returns the processed list as an activity result. initView first loads the view model's pics
 * from the extras and finishes at once if none arrived. It then wires the paging, rotate and
 * select buttons and collects the view model's init flow into PagesCollector. The crop action runs
 * resultData over the adapter's items and returns the emitted list, with the starting position,
 * under the same extra keys the Launcher writes. onDestroy recycles the three bitmaps of every
 * adapter item.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.databinding.ActivityIdCardCropBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicsEditCropedAdapter
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.quickocr.R

/**
 * @property adapter PicsEditCropedAdapter
 * @property currentPosition Int
 */
class IDCardCropAc :
    BaseVMBActivity<IDCardCropVM, ActivityIdCardCropBinding>(R.layout.activity_id_card_crop) {

    val adapter by lazy { PicsEditCropedAdapter() }
    /**
     * Read from "key_position", or -1 when the extra is absent; it is sent back unchanged with the
     * result.
     */
    var currentPosition = -1

    override fun initView() {

        //params init
        viewModel.pics.clear()
        // pics is cleared above so entries are not appended on top of earlier ones. If the extra
        // is missing, the !! throws inside runCatching and pics stays empty, which triggers the
        // finish below.
        runCatching {
            val parcelableArrayListExtra = intent.getParcelableArrayListExtra<DocPics>(
                "key_pics_params"
            )!!
            viewModel.pics.addAll(parcelableArrayListExtra)
        }
        currentPosition = intent.getIntExtra("key_position",-1)

        // Returning here skips all listener setup and the load, so nothing runs with an empty
        // list.
        if (viewModel.pics.isEmpty()) {
            finish()
            return
        }

        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageIndicator()
            }
        })

        mBinding.backButton.setOnClickListener { finish() }
        mBinding.leftLayout.setOnClickListener(RotateLeftClickListener(this))
        mBinding.rightLayout.setOnClickListener(RotateRightClickListener(this))
        mBinding.allLayout.setOnClickListener(ItemSelectClickListener(this))
        //处理crop
        mBinding.cropNextText.setOnClickListener {
            // Disabled so that repeated taps cannot start a second resultData run while one is in
            // progress.
            mBinding.cropNextText.isEnabled = false
            // The emitted list only contains pics that resultData processed without an exception.
            viewModel.resultData(adapter.data).asFlowChecked().collectMain(this@IDCardCropAc) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra("key_pics_params", it)
                    putExtra("key_position",currentPosition)
                })
                finish()
            }
        }

        mBinding.previousPageButton.setOnClickListener {
            val newCurrentPageIndex = currentPage() - 1
            // Pressing previous on the first page closes the screen without setting a result.
            if (newCurrentPageIndex < 0) {
                finish()
            } else {
                mBinding.viewPager.setCurrentItem(newCurrentPageIndex, false)
            }
        }
        mBinding.nextPageButton.setOnClickListener {
            val pageCount = adapter.itemCount
            val newCurrentPageIndex: Int = currentPage() + 1
            // With 3 pages and index 2 showing, the next index is 3, which equals itemCount, so
            // this finishes cropping instead of paging.
            if (newCurrentPageIndex == pageCount) {
                mBinding.cropNextText.callOnClick()
            } else {
                mBinding.viewPager.setCurrentItem(newCurrentPageIndex, false)
            }
        }


        // The init flow decodes the bitmaps off the pics loaded above, and PagesCollector, given
        // this activity, receives the resulting list.
        viewModel.init().asFlowChecked().collectMain(this, PagesCollector<Any>(this))
    }


    override fun onDestroy() {
        if (adapter.itemCount >= 0) {
            // Releases each item's original, filtered and cropped bitmaps before the base class
            // tears down.
            adapter.data.forEach {
                recycleSafely(it.originBitmap)
                recycleSafely(it.filteredBitmap)
                recycleSafely(it.cropedBitmap)
            }
        }

        super.onDestroy()
    }

    fun currentPage() = mBinding.viewPager.currentItem

    fun updatePageIndicator() {
        // For example, index 0 of 4 items shows "1/4".
        mBinding.pageText.text =
            "${currentPage() + 1}/${adapter.data.size}"
    }

    object Launcher {
        const val requestCode = 0
        @JvmStatic
        fun start(
            context: ScanIDCardAc,
            pics: ArrayList<DocPics>,
            position: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // The extra keys must match the ones initView reads, or the screen finishes
            // immediately.
            launcher.launch(Intent().apply {
                putExtra("key_position",position)
                putExtra("key_pics_params", pics)
                setClass(context, IDCardCropAc::class.java)
            })
        }
    }


}
