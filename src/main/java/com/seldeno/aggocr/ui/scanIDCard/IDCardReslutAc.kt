/*
 * Shows one saved scanned document and lets the user share, delete or rename it. initData reads
 * the document id from the launching intent, sets the click listeners, then collects queryDoc.
 * Each result fills currentDoc and shareImgList, and the lazily built dialogs read these later.
 * Sharing does nothing until a picture path has been collected. A rename writes the returned doc
 * back into currentDoc and into the name field.
 */
package com.seldeno.aggocr.ui.scanIDCard

import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityScanIdCardResultBinding
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog
import com.seldeno.aggocr.ui.messureHeight.HeightResutlVM
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.share.ShareUtils

class IDCardReslutAc :
    BaseVMBActivity<HeightResutlVM, ActivityScanIdCardResultBinding>(R.layout.activity_scan_id_card_result) {

    /**
     * Holds the record from the latest query or rename result; while it is null, confirming a
     * rename does nothing.
     */
    private var currentDoc: Doc? = null
    /**
     * -1 means the intent carried no id; initData then finishes the activity before any query is
     * made.
     */
    private var docId: Int = -1
    /**
     * Holds at most one path, the first picture's cropped filtered image. It is cleared on every
     * query emission, so repeated emissions never duplicate the entry.
     */
    private val shareImgList: MutableList<String> by lazy { mutableListOf() }

    companion object {
        const val NONE_INDEX = 0
    }

    /**
     * Built on first show. The callback receives a share type and a mode, and ignores both while
     * shareImgList is still empty.
     */
    val shareDialog: ShareFileDialog by lazy {
        ShareFileDialog(this, 1).apply {
            onShareTypeSelected = { shareType, pdfParagraphMode ->
                if (shareImgList.isNotEmpty()) {
                    when (shareType) {
                        //选择文档分享
                        AppConst.SHARE_TYPE_PDF -> {
                            showLoading(getString(R.string.loading))
                            // The PDF is named after the text currently in the result field. The
                            // collector hides the loading and shares the path to the chosen channel.
                            viewModel.imageToPdf(this@IDCardReslutAc.binding.resultText.text.toString(), shareImgList)
                                .collectMain(this@IDCardReslutAc, PdfPathCollector<Any>(pdfParagraphMode, this@IDCardReslutAc))
                        }

                        //选择图片分享
                        AppConst.SHARE_TYPE_IMG -> {
                            // For image sharing, the mode picks which ShareUtils helper sends the
                            // list; any mode other than these three is ignored.
                            when (pdfParagraphMode) {
                                AppConst.modeOne -> {
                                    ShareUtils.shareImageToWeChat(this@IDCardReslutAc, shareImgList)
                                }

                                AppConst.modeTwo -> {
                                    ShareUtils.shareImages(this@IDCardReslutAc, shareImgList)
                                }

                                AppConst.modeThree -> {
                                    ShareUtils.shareMultipleImages(this@IDCardReslutAc, shareImgList, null, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    val deleteDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            message = "删除后无法恢复，确认删除所选文件吗?"
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // The delete is requested and the screen closes at once, without waiting for
                    // the view model's result.
                    viewModel.deleteDoc(docId)
                    finish()
                }

                override fun onCancel() {
                    // 取消操作
                }
            })
        }
    }

    val editDialog: EditTextDialog by lazy {
        EditTextDialog(this).apply {
            content = "重命名"
            setOnConfirmListener(object : EditTextDialog.OnEditConfirmListener {
                override fun onConfirm(afterEdit: String) {
                    currentDoc?.let {
                        viewModel.updateDocName(it, afterEdit).collectMain(this@IDCardReslutAc) {
                            // A null rename result leaves currentDoc and the field unchanged;
                            // otherwise the field shows the new name.
                            currentDoc = it ?: return@collectMain
                            this@IDCardReslutAc.binding.resultText.setText(currentDoc?.name ?: "")
                        }
                    }
                }

                override fun onCancel() {
                    // 取消编辑
                }
            })
        }
    }

    override fun initData() {
        docId = intent.getIntExtra("key_doc_id", -1)
        if (docId == -1) {
            finish()
            return
        }
        // Listeners are set before the query runs, so taps work at once, though sharing stays
        // inert until the first picture is known.
        binding.secondFunctionView.setOnClickListener({
            shareDialog.show()
        })
        binding.firstImage.setOnClickListener {
            finish()
        }

        binding.firstFunctionView.setOnClickListener {
            deleteDialog.show()
        }
        binding.secondImage.setOnClickListener {
            editDialog.show()
        }

        // Every emission for this id rebuilds the screen's state; a null result closes the screen.
        viewModel.queryDoc(docId).collectMain(this) {
            if (it == null)
                finish()
            else {
                shareImgList.clear()
                currentDoc = it.doc
                // Only the first picture is used. For a null or empty list, the image, the share
                // list and the name field stay empty, although currentDoc is still set.
                val docPics = if (it.pics.isNullOrEmpty()) null else it.pics[0]
                docPics?.let {
                    shareImgList.add(docPics.cropedFilterPath)
                    val imageView = binding.thirdImage
                    Glide.with(imageView.context)
                        .load(docPics.cropedFilterPath)
                        .placeholder(R.drawable.ic_default_img)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageView)
                    // The name is set only inside the picture branch, so a document without
                    // pictures shows no name.
                    binding.resultText.setText(
                        currentDoc?.name ?: ""
                    )
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the show event on each resume, including returns from a share target or another
        // activity.
        UmengUtil.trackEvent("ocr_wdgl_zjsmfile_show")
    }

    override fun isDarkFont(): Boolean {
        return true
    }
}
