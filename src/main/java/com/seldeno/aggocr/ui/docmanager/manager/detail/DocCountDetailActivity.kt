/*
 * Shows a counted document: a bitmap with count markers, the number of markers and the document
 * name, all filled from the view model's docCountData. The intent's key_action picks the mode:
 * "action_provider" loads a parcelled DocPicsCountBean, hides the title and result layout and
 * offers the camera, while "action_edit" loads the document by id. Rename, delete, export, share
 * and recount all go through the view model. The activity observes shareImagePath to open the
 * share dialog and recountStatus to report recount failures.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityDocCountDetailBinding
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsCountBean
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.quickocr.R
import com.alibaba.android.arouter.launcher.ARouter
import Logger.AdLog.dp2px as dp2Px
import app.share.ShareUtils

class DocCountDetailActivity :
    BaseVMBActivity<DocCountDetailViewModel, ActivityDocCountDetailBinding>(R.layout.activity_doc_count_detail) {

    companion object{
        /**
         * Fallback when the intent has no key_doc_id; in edit mode this 0 is still passed to
         * initData.
         */
        const val DEFAULT_CODE = 0
    }
    /**
     * Copied into the view model only in edit mode; the click handlers read viewModel.docId
     * instead.
     */
    var docId: Int = 0

    lateinit var renameDialog: EditTextDialog
    private var docCountBean: DocPicsCountBean? = null
    /**
     * Overwritten in initView; any value other than the two handled ones skips both data-loading
     * branches, so nothing is loaded.
     */
    var action: String = "action_edit"

    /**
     * Built lazily on the first shareImagePath emission. The list holds that single path, and the
     * !! throws if the LiveData value is null. Only typeFour acts, with mode choosing the share
     * target; other types do nothing.
     */
    private val shareDialog by lazy {
        ShareFileDialog(this, 3).apply {
            onShareTypeSelected = { type, mode ->
                val list = arrayListOf(viewModel.shareImagePath.value!!)
                if (type == AppConst.typeFour) {
                    if (mode == AppConst.modeOne) {
                        ShareUtils.shareImageToWeChat(this@DocCountDetailActivity, list)
                    } else if (mode == AppConst.modeTwo) {
                        ShareUtils.shareImages(this@DocCountDetailActivity, list)
                    } else if (mode == AppConst.modeThree) {
                        ShareUtils.shareMultipleImages(this@DocCountDetailActivity, list, null, null)
                    }
                }
            }
        }
    }

    val errorPopup by lazy {
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.view_doc_count_warning, null)
        // Created on first use with a fixed size in dp; the inflated view has no parent, so the
        // layout's root params are not applied.
        PopupWindow().apply {
            setContentView(contentView)
            width = dp2Px(157)
            height = dp2Px(117)
            elevation = dp2Px(10).toFloat()
            isOutsideTouchable = true

            // The "know" button is the popup's own dismiss control.
            contentView.findViewById<View>(R.id.tv_know)?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun initView() {
        docId = intent.getIntExtra("key_doc_id", DEFAULT_CODE)
        // The !! makes a launch without key_action crash here.
        action = intent.getStringExtra("key_action")!!
        // May be null; in provider mode a null bean skips initDataBean, and the screen stays
        // empty.
        docCountBean = intent.getParcelableExtra("key_doc_count_bean")
        // Each emission ends the loading state and redraws. The label is the size of the count
        // list, so 12 markers show "12".
        viewModel.docCountData.observe(this) {
            dismissLoading()
            mBinding.steelCountView.setImageBitmap(it.bitmap)
            mBinding.steelCountView.setCountData(it.countDatas)
            mBinding.countLabel.text = it.countDatas.size.toString()
            mBinding.countTitle.text = it.doc.name
        }

        // Hiding the title removes the only way to open the rename dialog in provider mode.
        if (action == "action_provider") {
            mBinding.countTitle.setGone()
        }

        mBinding.backImage.setOnClickListener { onBackPressed() }
        mBinding.unitText.setOnClickListener { setTabSelected(0) }
        mBinding.totalText.setOnClickListener { setTabSelected(1) }
        mBinding.cameraFunction.setOnClickListener { goKeepCountActivity(viewModel.docId) }
        mBinding.bottomLayout.setOnClickListener(DocCountDetailClickListener(this, 0))
        renameDialog = EditTextDialog(this).apply {
            content = "重命名"
            setOnConfirmListener(object : EditTextDialog.OnEditConfirmListener {
                override fun onCancel() {}
                // Empty input only shows a toast and returns, so no rename is sent.
                override fun onConfirm(it: String) {
                if (it.isEmpty()) {
                    Toast.makeText(context.applicationContext,"请输入盆栽名称",Toast.LENGTH_SHORT).show()
                    return
                }
                viewModel.updateDocName(it)
            }})
        }
        // the title opens the rename dialog (this layout has no edit icon)
        val remarkClick = View.OnClickListener {
            renameDialog.show()
        }
        mBinding.countTitle.setOnClickListener(remarkClick)
        // The hint icon shows the warning popup. Share saves the marked image, and the share
        // dialog opens when shareImagePath emits.
        mBinding.hintImage.setOnClickListener {
            showWarningPopup()
        }
        mBinding.shareFunction.setOnClickListener(DocCountDetailClickListener(this, 4))
        // the re-identify button (fv_re_text) recounts on the server
        requireViewById<View>(R.id.fv_re_text).setOnClickListener(ReCountClickListener(this))

        mBinding.exportFunction.setOnClickListener { goExportActivity(viewModel.docId) }
        mBinding.deleteFunction.setOnClickListener {
            ConfirmDialog(this).apply {
                message = "是否删除该文件"
                setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onCancel() {

                    }

                    // Finishes right after requesting the delete, without waiting for its result.
                    override fun onConfirm() {
                        viewModel.deleteDoc()
                        finish()
                    }

                })
                show()
            }
        }

        // Every emission opens the dialog; provider mode logs a tracking event first.
        viewModel.shareImagePath.observe(this) {

            if (action == "action_provider") {
                UmengUtil.trackEvent("ocr_smjs_smjsjgy_share_click")
            }
            shareDialog.show()
        }

        // Loading is dismissed for every status. 1 means the monthly quota is used up, and the
        // dialog's listeners do nothing. 0 and 2 show a server-error toast, and any other value
        // shows nothing.
        viewModel.recountStatus.observe(this) {
            dismissLoading()
            if ((it == 1)) {
                var confirmDialog = ConfirmDialog(this)
                confirmDialog.apply {
                    message = "很抱歉，您本月的文字识别次数已用完"
                    setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {

                        }

                        override fun onCancel() {

                        }
                    })
                    show()
                }
            } else if (it == 2 || it==0) {
                Toast.makeText(this.applicationContext, "服务器异常", Toast.LENGTH_LONG).show()
            }
        }



        // Starts on the unit tab, so per-item counts are drawn.
        setTabSelected(0)

        // Provider mode uses the passed bean and shows the camera button. Edit mode loads by id
        // and shows the result layout.
        if (action=="action_provider") {
            docCountBean?.let {
                viewModel.initDataBean(it)
            }

            mBinding.cameraFunction.setVisible()
            mBinding.resultLayout.setGone()
        } else if (action == "action_edit") {
            viewModel.docId = docId
            viewModel.initData(docId)
            mBinding.cameraFunction.setGone()
            mBinding.resultLayout.setVisible()
        }

    }

    /**
     * Logs a view event on every resume, including returns from share or export screens.
     */
    override fun onResume() {
        super.onResume()
        if (action=="action_provider")
            UmengUtil.trackEvent("ocr_smjs_smjsjgy_show")
        else if (action=="action_edit")
            UmengUtil.trackEvent("ocr_wdgl_smjsfile_show")
    }

    /**
     * Index 0 shows the per-item counts and any other index hides them; invalidate redraws the
     * view with the new flag.
     */
    fun setTabSelected(index: Int) {
        if (index == 0) {
            mBinding.unitText.setSelected(true)
            mBinding.totalText.setSelected(false)
            mBinding.steelCountView.hideCount = false
            mBinding.steelCountView.invalidate()
        } else {
            mBinding.unitText.setSelected(false)
            mBinding.totalText.setSelected(true)
            mBinding.steelCountView.hideCount = true
            mBinding.steelCountView.invalidate()
        }
    }

    private fun goNamePlantActivity(docId: Int) {
        ARouter.getInstance().build(RouterPath.PATH_NAME_PLANT)
            .withInt("key_doc_id", docId)
            .withString("key_plant_name", "")
            .navigation()
    }

    /**
     * This screen is finished after the camera starts, so going back from the camera does not
     * return here.
     */
    private fun goKeepCountActivity(docId: Int) {
        // no screen carries this ARouter path: the steel-count camera is the screen for it
        CameraActivity.CameraLauncher.start(this, docId, "ACTION_ADD_STEEL_COUNT")
        finish()
    }

    private fun goExportActivity(docId: Int) {
        ARouter.getInstance().build(RouterPath.PATH_EXPORT_DOC_ACTIVITY)
            .withInt("key_doc_id", docId)
            .navigation()
    }

    private fun showWarningPopup() {

        // Anchored to the bottom of the root view and lifted 44 dp.
        errorPopup.showAtLocation(mBinding.root, Gravity.BOTTOM, 0, dp2Px(44))
    }
}
