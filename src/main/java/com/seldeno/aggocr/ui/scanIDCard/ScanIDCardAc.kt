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
import com.seldeno.lib_base.ext.collectOnLifecycle
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launchMain
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.withIO
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus

class ScanIDCardAc :
    BaseVMBActivity<ScanIDCardVM, ActivityScanIdCardBinding>(R.layout.activity_scan_id_card) {

    var currentBitmap: Bitmap? = null
    var mergedBitmap: Bitmap? = null

    var action = ""

    val filterAdapter by lazy {
        PicsEditFilterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val source = mergedBitmap ?: return@setOnItemClickListener
                docType = data[position].id
                setDocType(docType)
                notifyDataSetChanged()
                // the filtered image is shown and kept by the collector
                collectOnLifecycle(
                    mViewModel.filterBitmap(source, docType).asFlowChecked(),
                    this@ScanIDCardAc,
                    BitmapCollector(this@ScanIDCardAc)
                )
            }
        }
    }

    var docType: Int = DocPics.ID_ORIGIN

    val bitmapList by lazy { mutableListOf<Bitmap>() }
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    override fun initView() {
        mViewModel.pics.clear()
        kotlin.runCatching {
            // A missing extra leaves pics empty, so the size check below closes the screen.
            mViewModel.pics.addAll(intent.getParcelableArrayListExtra("key_pics_params")!!)
        }

        // The action extra is required; without it this line throws.
        action = intent.getStringExtra("key_action")!!

        // One-side scans need exactly one picture and two-side scans exactly two; any other count
        // closes the screen without wiring views.
        if (action == "ACTION_SCAN_IDCARD_SIDE" && mViewModel.pics.size == 1
            || action == "ACTION_SCAN_IDCARD_DOU_SIDE" && mViewModel.pics.size == 2
        ) {

            mBinding.ivBack.setOnClickListener { onBackPressed() }
            mBinding.clickImg1.setOnClickListener {
                ACTION_CAMERA.toCameraAc(bitmapList.size)
            }
            mBinding.clickImg2.setOnClickListener {
                ACTION_LOCAL.toCameraAc(bitmapList.size)
            }
            mBinding.llCrop.setOnClickListener {
            }
            mBinding.tvFinish.setOnClickListener {
                startShare()
            }

            mBinding.filterRecycler.adapter = filterAdapter
            mViewModel.picsLiveData.observe(this) { filters ->
                filterAdapter.setNewData(filters)
                // A new filter list resets the selection to the original image.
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
        // Saving waits until the merge has produced an image.
        if (null == mergedBitmap || null == currentBitmap) return
        if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
            // The trial count is raised before the save starts, and only when the switch is on.
            val count = SpUtils.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT")
            SpUtils.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", count + 1)
        }

        showLoading("加载中...")
        collectOnLifecycle(mViewModel.save(action,
            (mergedBitmap!!),
            currentBitmap!!,
            docType).asFlowChecked(), this) {
            dismissLoading()
            LiveEventBus.get("event_close_camera_to_manage", Long::class.java)
                .post(System.currentTimeMillis())
            // This screen closes before the result screen opens with the saved id.
            finish()
            val intent = Intent(this@ScanIDCardAc, IDCardReslutAc::class.java)
            intent.putExtra("key_doc_id", it)
            startActivity(intent)
        }
    }

    fun loadMergedBitmap() {
        collectOnLifecycle(mViewModel.mergerBitmap(action).asFlowChecked(), this) {
            mergedBitmap = it
            // Both fields hold the same bitmap until a filter result replaces currentBitmap.
            currentBitmap = mergedBitmap
            mBinding.cardImage.setImageBitmap(mergedBitmap)
            // This is posted to run after pending UI work; if the filter list is still empty, no
            // preview is set.
            mBinding.clickImageLayout.post {
                filterAdapter.data.firstOrNull()?.tmpBitmap = mergedBitmap
            }
        }
    }

    override fun onBackPressed() {
        ConfirmDialog(this).apply {
            message = "返回将放弃已拍摄页面，确认返回吗？"
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    this@ScanIDCardAc.launchMain {
                        withIO {
                            // The delete completes on IO before the screen closes.
                            mViewModel.delete()
                        }
                        finish()
                    }
                }
            })
        }.show()
    }

    override fun onDestroy() {
        mergedBitmap?.recycleSafely()
        currentBitmap?.recycleSafely()
        // Every filtered result kept by BitmapCollector is recycled here.
        bitmapList.forEach {
            it.recycleSafely()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        UmengUtil.trackEvent("ocr_zjsm_txyhy_show")
    }

}
