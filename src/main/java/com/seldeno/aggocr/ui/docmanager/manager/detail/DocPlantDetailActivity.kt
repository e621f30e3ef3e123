/*
 * Shows one plant-recognition result: a photo, a title and the top three matches. The data comes
 * either from a parcelable bean passed in the intent ("action_provider") or is loaded by document
 * id ("action_edit"), and the view model delivers both through beanLiveData. Clicks are handed to
 * listener classes, each built with this activity and a number that selects the action. Switching
 * tabs animates the bottom panel's height with a single ValueAnimator, and the share dialog and
 * warning popup are built on first use.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityDocPlantDetailBinding
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsPlantBean
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.visible
import com.seldeno.quickocr.R
import Logger.AdLog
import app.share.ShareUtils

class DocPlantDetailActivity :
    BaseVMBActivity<DocPlantDetailViewModel, ActivityDocPlantDetailBinding>(R.layout.activity_doc_plant_detail) {

    var docId = 0

    var panelHeight = 0

    var plantBean: DocPicsPlantBean? = null

    var action: String = "action_edit"
    lateinit var adapter: DocPlantDetailResultAdapter

    var animator: ValueAnimator? = null

    var renameDialog: EditTextDialog? = null


    override fun isDarkFont() = true

    override fun initView() {
        // Keeps the field's initial value when the extra is absent.
        docId = intent.getIntExtra("key_doc_id", docId)
        // The `!!` throws if the launching intent omits the action extra.
        action = intent.getStringExtra("key_action")!!
        plantBean = intent.getParcelableExtra("key_doc_plant_bean")
        adapter = DocPlantDetailResultAdapter()
        val list: MutableList<DocPlantDetailResult> = mutableListOf()
        adapter.setList(list)
        viewModel.beanLiveData.observe(this) {
            dismissLoading()
            val list = it.plantDatas.map {
                DocPlantDetailResult(
                    it.name,
                    it.score
                )
            }
            // Only the three highest-listed matches are shown, and fewer if the result has fewer.
            val listTop = list.take(3).toMutableList()
            adapter.setList(listTop)

            mBinding.ivPlant.setImageBitmap(it.bitmap)
            mBinding.tvTitle.text = it.doc.name
        }
        mBinding.rvResult.adapter = adapter
        // The adapter must already be attached to rvResult on the line above, or no RecyclerView
        // is available to inflate the empty view against.
        adapter.recyclerViewOrNull?.let {
            val inflater = LayoutInflater.from(it.context)
            val emptyLayout = inflater.inflate(R.layout.view_doc_plant_result_empty, it, false)
            adapter.setEmptyView(emptyLayout)
        }

        mBinding.tvScanResult.setOnClickListener(DocPlantDetailClickListener(this,0))
        mBinding.tvScanOrigin.setOnClickListener(PlantDetailClickListener(this,0))
        mBinding.ivWarning.setOnClickListener(DocPlantDetailClickListener(this,1))
        mBinding.btnOk.setOnClickListener(PlantDetailClickListener(this,1))

        renameDialog = EditTextDialog(this)
        renameDialog!!.content = "重命名"
        renameDialog!!.setOnConfirmListener( DocPlantNameEditListener(this))

        val clickListener = DocPlantDetailClickListener(this,2)
        mBinding.tvTitle.setOnClickListener(clickListener)
        mBinding.editIcon.setOnClickListener(clickListener)
        mBinding.btnBack.setOnClickListener(PlantDetailClickListener(this,2))

        mBinding.fvDelete.setOnClickListener(
            DocPlantDetailClickListener(this,3)
        )
        mBinding.fvShareTxt.setOnClickListener(PlantDetailClickListener(this,3))

        mBinding.fvShareTxt2.setOnClickListener(
            DocPlantDetailClickListener(this,4)
        )

        // Any other action string loads nothing and leaves both button bars as the layout defines
        // them.
        if (action == "action_provider") {
            if (plantBean != null) {
                viewModel.initDataBean(plantBean!!)
            }
            // 动作 提供
            mBinding.butAdd.visible()
            mBinding.butShareDelete.gone()
        } else if (action == "action_edit") {
            // `also` stores the id on the view model before initData is called with it.
            viewModel.initData(docId.also {
                viewModel.docId = it
            })

            // 动作 编辑
            mBinding.butAdd.gone()
            mBinding.butShareDelete.visible()
        }

        // The first tab is marked selected without animating, so the panel keeps its laid-out
        // height.
        selectTab(0,false)
    }


    override fun onResume() {
        super.onResume()
        if (action == "action_provider") {
            UmengUtil.trackEvent("ocr_zwsb_zwsbjgy_show")
        } else if (action == "action_edit") {
            UmengUtil.trackEvent("ocr_wdgl_zwsbfile_show")
        }
    }

    fun selectTab(index: Int,animate: Boolean) {
        // Taps during a running animation are ignored, so the panel never gets two animators
        // fighting over its height.
        if (animator != null && animator!!.isRunning) return

        if (index == 0) {
            mBinding.tvScanResult.isSelected = true
            mBinding.tvScanOrigin.isSelected = false

            //展开
            if (animate)
            animatePanel(true)
        } else {
            mBinding.tvScanResult.isSelected = false
            mBinding.tvScanOrigin.isSelected = true

            //收起
            if (animate)
            animatePanel(false)
        }
    }


    fun animatePanel(expand: Boolean) {
        // The panel height is measured on the first animation and then cached, but if the layout
        // still reports zero it is measured again next time. With a height of 300, expanding runs
        // 0→300 and collapsing 300→0 over 200 ms.
        if (panelHeight == 0) panelHeight = mBinding.llBottomResult.height
        val from = if (expand) 0 else panelHeight
        val to = if (expand) panelHeight else 0
        animator = ValueAnimator.ofInt(from, to)
        animator!!.addUpdateListener(BottomSheetAnimListener(this))
        animator!!.duration = 200
        animator!!.start()
    }

    /**
     * Only the cropped image path is shared, and only AppConst.typeFour triggers a share, with the
     * share mode choosing the ShareUtils call. Any other platform or mode does nothing.
     */
    val shareDialog by lazy {
        val shareFileDialog = ShareFileDialog(this, 3)
        shareFileDialog.onShareTypeSelected = { sharePlatform, shareType ->
            val shareImgList = mutableListOf<String>()
            shareImgList.add(viewModel.croppedPath)
            if (sharePlatform == AppConst.typeFour) {
                if (shareType == AppConst.modeOne) {
                    ShareUtils.shareImageToWeChat(this, shareImgList)
                } else if (shareType == AppConst.modeTwo) {
                    ShareUtils.shareImages(this, shareImgList)
                } else if (shareType == AppConst.modeThree) {
                    ShareUtils.shareMultipleImages(this, shareImgList, null, null)
                }
            }
        }
        shareFileDialog
    }

    val errorPopup by lazy {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_doc_plant_warning, null)
        val popupWindow = PopupWindow().apply {
            contentView = view
            // The popup's size and elevation are given in dp and converted with AdLog.dp2px.
            width = AdLog.dp2px(157)
            height = AdLog.dp2px(117)
            elevation = AdLog.dp2px(10).toFloat()
            isOutsideTouchable = true
        }
        // The acknowledge button in the popup's layout just dismisses it.
        view.findViewById<View>(R.id.tv_know)?.setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow
    }
}
