/*
 * Shows a single or double-sided ID card page, lets the user pick a filter, and saves the result.
 * Pictures arrive through the intent, and the view model merges them into `mergedBitmap`. Each
 * filter is applied to that merged page. `BitmapCollector` then stores the filtered image as
 * `currentBitmap` and adds it to `bitmapList`. `startShare` saves the merged page, the current
 * page and `docType`, then opens the result screen. `onDestroy` recycles every bitmap the screen
 * has held.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.seldeno.aggocr.databinding.ActivityScanIdCardBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicsEditFilterAdapter
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanIDCardAc :
    BaseVMBActivity<ScanIDCardVM, ActivityScanIdCardBinding>(R.layout.activity_scan_id_card) {

    /**
     * The page that is shown and later saved. It starts as the merged page and is replaced by each
     * filtered result.
     */
    var currentBitmap: Bitmap? = null
    /**
     * The source for every filter, so a new filter does not stack on the previous one.
     */
    var mergedBitmap: Bitmap? = null

    /**
     * Read from the intent. It sets how many pictures are required and is passed to both
     * `mergerBitmap` and `save`.
     */
    var action = ""

    val filterAdapter by lazy {
        PicsEditFilterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val source = mergedBitmap ?: return@setOnItemClickListener
                docType = data[position].filterId
                setDocType(docType)
                notifyDataSetChanged()
                // the filtered image is shown and kept by the collector
                mViewModel.switchFilter(source, docType).asFlowChecked()
                    .collectMain(this@ScanIDCardAc, BitmapCollector(this@ScanIDCardAc))
            }
        }
    }

    /**
     * Sent with `save`. It is reset to `ID_ORIGIN` whenever a new filter list arrives.
     */
    var docType: Int = DocPics.ID_ORIGIN

    /**
     * Collects every filtered bitmap so `onDestroy` can recycle ones that are no longer shown.
     */
    val bitmapList by lazy { mutableListOf<Bitmap>() }
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The crop screen hands back the re-cropped pictures; the page is merged again.
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // If the extra is missing, the old pictures are kept but the page is still merged
            // again.
            result.data?.getParcelableArrayListExtra<DocPics>("key_pics_params")?.let {
                mViewModel.docPics.clear()
                mViewModel.docPics.addAll(it)
            }
            loadMergedBitmap()
        }

    override fun initView() {
        mViewModel.docPics.clear()
        // A missing extra leaves `docPics` empty, so the size check below fails and the screen
        // finishes.
        kotlin.runCatching {
            mViewModel.docPics.addAll(intent.getParcelableArrayListExtra("key_pics_params")!!)
        }

        action = intent.getStringExtra("key_action")!!

        // Single-side needs exactly 1 picture and double-side exactly 2. For example, double-side
        // with 1 picture goes to `finish()`.
        if (action == "ACTION_SCAN_IDCARD_SIDE" && mViewModel.docPics.size == 1
            || action == "ACTION_SCAN_IDCARD_DOU_SIDE" && mViewModel.docPics.size == 2
        ) {

            mBinding.backButton.setOnClickListener { onBackPressed() }
            // Tapping a card re-crops it: the first card opens the crop screen at page 0, the
            // second at page 1.
            mBinding.clickImage1.setOnClickListener(CameraPickClickListener(this))
            mBinding.clickImage2.setOnClickListener(AlbumPickClickListener(this))
            // The crop button opens the crop screen at the first card.
            mBinding.cropLayout.setOnClickListener(SelectImageClickListener(this))
            mBinding.finishText.setOnClickListener(ScanIdCardClickListener(this))

            mBinding.filterRecycler.adapter = filterAdapter
            mViewModel.filterItems.observe(this) { filters ->
                filterAdapter.setList(filters)
                docType = DocPics.ID_ORIGIN
                filterAdapter.setDocType(docType)
                filterAdapter.notifyDataSetChanged()
            }

            loadMergedBitmap()
        } else {
            finish()
        }

    }

    fun startShare() {
        // Nothing can be saved until the merge has produced a page.
        if (null == mergedBitmap || null == currentBitmap) return
        // The trial counter is incremented only while this switch is on. It is a read-then-write
        // of count + 1.
        if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
            val count = SpUtils.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT")
            SpUtils.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", count + 1)
        }

        showLoading("加载中...")
        mViewModel.save(action,
            (mergedBitmap!!),
            currentBitmap!!,
            docType).asFlowChecked().collectMain(this) {
            dismissLoading()
            // Posts the current time on this event for any observers before leaving.
            LiveEventBus.get("event_close_camera_to_manage", Long::class.java)
                .post(System.currentTimeMillis())
            finish()
            val intent = Intent(this@ScanIDCardAc, IDCardReslutAc::class.java)
            intent.putExtra("key_doc_id", it)
            startActivity(intent)
        }
    }

    fun loadMergedBitmap() {
        mViewModel.mergerBitmap(action).asFlowChecked().collectMain(this) {
            // A null merge result leaves the previous page and the display unchanged.
            mergedBitmap = it ?: return@collectMain
            currentBitmap = mergedBitmap
            mBinding.cardImage.setImageBitmap(mergedBitmap)
        }
    }

    override fun onBackPressed() {
        ConfirmDialog(this).apply {
            message = "返回将放弃已拍摄页面，确认返回吗？"
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    // `delete` runs on the IO dispatcher, and the screen finishes only after it
                    // returns.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            mViewModel.delete()
                        }
                        finish()
                    }
                }
            })
        }.show()
    }

    override fun onDestroy() {
        // The merged, current and filtered bitmaps are recycled before `super.onDestroy()`.
        recycleSafely(mergedBitmap)
        recycleSafely(currentBitmap)
        bitmapList.forEach {
            recycleSafely(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        UmengUtil.trackEvent("ocr_zjsm_txyhy_show")
    }

}
