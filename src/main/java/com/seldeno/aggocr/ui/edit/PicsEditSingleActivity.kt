/*
 * Adjusts one captured picture and sends its cropped region to one of two services: counting when
 * action is "action_steel", plant recognition for any other action. Launcher.start passes the
 * picture and the action as extras. initView gives the picture to the view model and observes its
 * LiveData, so results come back through the private callbacks. Recognition runs in a fixed order:
 * startRecognition checks the network and the trial flags, a positive value on surplusCount makes
 * onSurplusCountChanged crop the image and call the view model, and the result callback opens a
 * detail screen. Saving is driven by bus events, and when it finishes the saved document is posted
 * and the screen closes.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBinding
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher2
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsCountBean
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsPlantBean
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocCountDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocPlantDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.text.TextClickListener
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.toGone
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.log.LogUtil

class PicsEditSingleActivity :
    BaseVMBActivity<PicsEditSingleViewModel, ActivityPicsEditSingleBinding>(R.layout.activity_pics_edit_single) {

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Launcher.start writes these extra keys and initView reads them. initView unwraps both
         * with !!, so a missing extra throws at startup.
         */
        internal const val KEY_PIC = "key_pic"

        internal const val KEY_ACTION = "key_action"

        /**
         * Without a usable network this only shows a long toast. With a network it decides whether
         * the free trial applies. If the trial applies, 1 is posted to surplusCount. If not, the
         * remaining quota is requested.
         */
        fun startRecognition(activity: PicsEditSingleActivity) {
            val connectivityManager =
                activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                // The loading indicator stays until onSurplusCountChanged or a result callback
                // dismisses it.
                activity.showLoading("物体识别中")
                var isTryoutScanImage = SpUtils.getBoolean("ocr_passon_switch")
                if (isTryoutScanImage) {
                    //OCR_PASSON_SWITCH开启  无限制
                    logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutScanImage")
                } else {
                    //判断图片识别次数
                    isTryoutScanImage =
                        SpUtils.getBoolean("ocr_all_try_out_switch")
                    // This is read only when the passon flag is off. With the try-out flag on, a
                    // stored count of 0 still gives a trial, while a count of 1 or more falls
                    // through to the quota check.
                    if (isTryoutScanImage) {
                        isTryoutScanImage =
                            SpUtils.getInt("KEY_SCAN_IMAGE_COUNT") < 1
                    }
                }
                // Posting 1 goes through the surplusCount observer, so the trial path and the
                // quota path both end in the count > 0 branch of onSurplusCountChanged.
                if (isTryoutScanImage) {
                    activity.viewModel.surplusCount.postValue(1)
                } else {
                    activity.viewModel.run {
                        // The quota key is chosen by action, so counting and plant recognition are
                        // checked separately. Failures go to onCheckSurplusError.
                        launch({ if (activity.action == "action_steel") {
                            checkSurplus("BAIDU_ED")
                        } else {
                            checkSurplus("BAIDU_IMAGE_PLANT")
                        } }, { onCheckSurplusError() })
                    }
                }
            } else {
                Toast.makeText(
                    activity.applicationContext,
                    "当前网络状态不佳，请检查网络设置",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * This runs for each "event_edit_pics_save_plant_info" bus event. The posted string is the
         * cached picture path handed to saveDocPlant, and the outcome arrives through saveResult.
         */
        fun savePlantInfo(activity: PicsEditSingleActivity, picCachePath: String) {
            activity.run {
                LogUtil.log(TAG, "PicsEditSingleActivity initView   161 保存中 ")
                viewModel.launch { viewModel.saveDocPlant(picCachePath) }
            }
        }
    }

    object Launcher {

        /**
         * Both extras are required, because initView reads them with !!.
         */
        fun start(activity: CameraActivity, pic: DocPics, action: String) {
            Intent().apply {
                this.putExtra(KEY_PIC, pic)
                this.putExtra(KEY_ACTION, action)
                setClass(activity, PicsEditSingleActivity::class.java)
                activity.startActivity(this)
            }
        }
    }

    /**
     * These are set in initView before anything reads them. onResume, the bottom-bar listeners and
     * the recognition branches all depend on action being assigned.
     */
    lateinit var pic: DocPics
    lateinit var action: String

    override fun isDarkFont(): Boolean = false

    override fun onBackPressed() {
        // Unsaved edits trigger a confirmation dialog. Cancelling keeps the user on the screen,
        // and confirming passes the back press on to the dispatcher.
        if (viewModel.picEditData.value!!.isChanged()) {
            val dialog = ConfirmDialog(this)
            dialog.message = "修改尚未保存，确认退出吗？"
            dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {}
                override fun onConfirm() {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
            dialog.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the two known actions are tracked. Any other action value records no event.
        if (action == "action_steel") {
            UmengUtil.trackEvent("ocr_smjs_txyhy_show")
        } else if (action == "action_plant") {
            UmengUtil.trackEvent("ocr_zwsb_txyhy_show")
        }
    }

    override fun initView() {
        LogUtil.log(TAG, "PicsEditSingleActivity initView   38  ")
        // This is assigned before initData so that the view model works on the picture passed in.
        pic = intent.getParcelableExtra(KEY_PIC)!!
        action = intent.getStringExtra(KEY_ACTION)!!
        viewModel.run {
            this.docPics = pic
            this.initData()
        }
        // The observers are registered after initData. LiveData still delivers its current value
        // to each observer once the activity is started.
        viewModel.picEditData.observe(this, this@PicsEditSingleActivity::onPicsEditDataChanged)
        viewModel.steelCountResult.observe(this, this@PicsEditSingleActivity::onSteelCountResult)
        viewModel.plantResult.observe(this, this@PicsEditSingleActivity::onPlantResult)
        viewModel.surplusCount.observe(this, this@PicsEditSingleActivity::onSurplusCountChanged)
        binding.apply {
            // The auto option is hidden. Every remaining bottom-bar listener is given 1 as its
            // mode argument.
            layoutPicsCropBottom.llAuto.toGone()
            layoutPicsCropBottom.run {
                tvCropNext.text = if (action == "action_steel") {
                    "开始计数"
                } else {
                    "开始识别"
                }
                tvCropNext.setOnClickListener(SingleEditClickListener(this@PicsEditSingleActivity))
                ivReCrop.setOnClickListener(ClickDispatcher2(1, binding))
                ivCropFilter.setOnClickListener(PicsEditFilterClickListener(binding, this@PicsEditSingleActivity, 1))
                ivCropText.setOnClickListener(TextClickListener(binding, this@PicsEditSingleActivity, 1))
            }
            cropImageView.run {
                // The edited crop points are kept on the current edit data. If that data has not
                // loaded yet, the points are dropped.
                this.setOnPointChangeListener { points -> viewModel.picEditData.value?.apply { this.pointList = points } }
            }
        }
        //订阅
        LiveEventBus.get<Any?>("event_edit_pics_save_steel_count")
            .observe(this, PicsEditObserver(0, this@PicsEditSingleActivity))
        // Steel-count save events go to PicsEditObserver with code 0. Plant save events carry a
        // path string.
        LiveEventBus.get("event_edit_pics_save_plant_info", String::class.java)
            .observe(this) { savePlantInfo(this@PicsEditSingleActivity, it) }
        // This fires when the view model publishes saveResult. onSaveResult then broadcasts the
        // document and finishes the activity.
        viewModel.saveResult.observe(this, this@PicsEditSingleActivity::onSaveResult)
    }

    /**
     * This runs on each picEditData change. It redraws the filtered bitmap and resets the crop
     * frame through setFullImgCrop.
     */
    private fun onPicsEditDataChanged(picEditData: PicEditData){
        binding.apply {
            this.cropImageView.setImageBitmap(picEditData.filteredBitmap)
            this.cropImageView.setFullImgCrop()
        }
    }

    private fun onSteelCountResult(docPicsCountBean: DocPicsCountBean?){
        dismissLoading()
        // A null result only clears the loading indicator and shows no message, unlike
        // onPlantResult.
        if (docPicsCountBean != null) {
            val intent = Intent(this, DocCountDetailActivity::class.java)
            intent.putExtra("key_doc_count_bean", docPicsCountBean)
            // The detail screen is opened with "action_provider" as its action.
            intent.putExtra("key_action", "action_provider")
            startActivity(intent)
        }
    }

    private fun onPlantResult(docPicsPlantBean: DocPicsPlantBean?){
        dismissLoading()
        if (docPicsPlantBean != null) {
            val intent = Intent(this, DocPlantDetailActivity::class.java)
            intent.putExtra("key_doc_plant_bean", docPicsPlantBean)
            intent.putExtra("key_action", "action_provider")
            startActivity(intent)
        } else {
            // A null plant result offers a retry. The retry reruns startRecognition, so the
            // network and quota checks happen again.
            ConfirmDialog(this).apply {
                this.message = "服务状态异常，请重新识别"
                this.confirmText = "重新识别"
                this.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onCancel() {}

                    override fun onConfirm() {
                        startRecognition(this@PicsEditSingleActivity)
                    }

                })
                show()
            }
        }
    }

    private fun onSurplusCountChanged(count: Int){
        // This clears the loading indicator shown by startRecognition. When count > 0, the
        // indicator is shown again while recognition runs.
        dismissLoading()
        when {
            //可使用
            count > 0 -> {
                showLoading("物体识别中")
                // The crop uses the crop frame as it is when the count arrives, not as it was when
                // the button was pressed.
                val picBitmap = binding.cropImageView.crop()
                if (action == "action_steel") {
                    //钢筋计数
                    viewModel.launch({ viewModel.steelCount(picBitmap) }, { viewModel.onSteelCountError() })
                } else {
                    //植物识别
                    viewModel.launch({ viewModel.scanPlant(picBitmap) }, { viewModel.onScanPlantError() })
                }
            }
            //不可使用
            count == 0 -> {
                // A count of zero means the monthly quota is used up. The dialog only informs, and
                // both of its buttons do nothing.
                ConfirmDialog(this).apply {
                    this.message = "很抱歉，您本月的识别次数已用完"
                    this.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onCancel() {}

                        override fun onConfirm() {}

                    })
                    show()
                }
            }
            else -> {
                // Any negative count lands here and is reported as a network problem.
                Toast.makeText(
                    this.applicationContext,
                    "当前网络状态不佳，请检查网络设置",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun onSaveResult(docPics: DocWithPics){
        LogUtil.log(TAG, "PicsEditSingleActivity initView   134  保存完成")
        // Subscribers to "event_add_doc_with_pics" receive the saved document, and then this
        // screen closes.
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java).post(docPics)
        finish()
    }

}
