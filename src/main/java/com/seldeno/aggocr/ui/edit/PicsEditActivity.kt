/*
 * Shows a set of document pictures in a swipeable pager and lets the user edit them before saving
 * the document or running text recognition on it. The intent extras fill the view model's
 * docPicsList and action. initDatas then produces picEditDataList, which feeds cropAdapter and
 * through it the pager. The filterType value switches the bottom area between the normal menu (0),
 * the filter panel (1) and the crop panel (2). Results come back through LiveData: docWithPics
 * after a save, and remainingCount then textCount after recognition. Those observers choose the
 * next screen. pageIndex is the current page, shared by the pager callback, the filter panel and
 * the page counter.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.ext.showDefaultLoading
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.toVisible
import com.seldeno.lib_base.ext.ueLogD
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.saeed.infiniteflow.lib.OverlapSliderTransformer
import com.to.aboomy.pager2banner.ScaleInTransformer
import app.log.LogUtil

/**
 * Every observer and click handler is wired once in initView. The other methods are entry points
 * called from those handlers or from the listener classes that receive this activity.
 */
class PicsEditActivity :
    BaseVMBActivity<PicsEditViewModel, ActivityPicsEditBinding>(R.layout.activity_pics_edit) {


    companion object {
        const val defaultCode = 0
    }


    /**
     * Builds an explicit intent under the keys that initView reads back. No page index extra is
     * added, so initView falls back to index 0 for the starting page.
     */
    object Starter {
        fun start(
            activity: FragmentActivity,
            action: String?,
            pics: ArrayList<DocPics>,
            radioType: Int
        ) {
            val intent = Intent()
            intent.putExtra("key_pics_params", pics)
            intent.putExtra("key_action", action)
            intent.putExtra("key_radio_type", radioType)
            intent.setClass(activity, PicsEditActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JvmField var pageIndex = 0


    /**
     * Created when selectedPosition reaches 0, advanced by later values and dismissed when the
     * value equals the page count.
     */
    var loadingDialog: ProgressDialog? = null

    /**
     * Backs the ViewPager. Its data list is what updatePageIndicator counts and what onBackPressed
     * inspects for unsaved crop or filter changes.
     */
    @JvmField val cropAdapter = PicsEditCropedAdapter()

    val filterAdapter = PicsEditFilterAdapter()

    /**
     * Set from the intent in initView. It decides which bottom buttons show, where a saved
     * document goes and which screen opens after recognition.
     */
    var action: String = ""
    /**
     * With value 1, back asks the user to confirm discarding the captured pages instead of
     * checking for edits.
     */
    var radioType = -1

    override fun initView() {
        // The status bar placeholder is sized to the system's status_bar_height dimension, looked
        // up by name in the android package.
        val params = binding.statusBarView.layoutParams
        params.height = resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        )
        // The !! calls make a missing pics list or action throw at once. These fields must be set
        // before initDatas, because the view model reads docPicsList and action there.
        mViewModel.docPicsList = intent.getParcelableArrayListExtra("key_pics_params")!!
        pageIndex = intent.getIntExtra("key_pics_index_params", 0)
        action = intent.getStringExtra("key_action")!!
        radioType = intent.getIntExtra("key_radio_type", -1)
        // 传递参数
        mViewModel.action = action
        mViewModel.initDatas()

        CompositePageTransformer().apply {
            addTransformer(OverlapSliderTransformer(0, 0.25f, 0f, 0f))
        }
        // Each mode change first hides both panels and the filter list and shows the page
        // controls. Each branch then reveals only what that mode needs, and cropAdapter gets the
        // mode as well.
        mViewModel.filterType.observe(this) {
            binding.layoutPicsFilterBottom.filterLayout.visibility = View.GONE
            binding.layoutPicsCropBottom.cropLayout.visibility = View.GONE
            binding.filterRecycler.visibility = View.GONE
            binding.pageControlLayout.visibility = View.VISIBLE
            cropAdapter.setMode(it)
            when (it) {
                0 -> {
                    binding.layoutPicsBottom.secondLayout.visibility = View.VISIBLE
                }

                1 -> {
                    binding.pageControlLayout.visibility = View.INVISIBLE
                    binding.filterRecycler.visibility = View.VISIBLE
                    binding.layoutPicsBottom.secondLayout.visibility = View.INVISIBLE
                    binding.layoutPicsFilterBottom.filterLayout.visibility = View.VISIBLE
                    // Highlights the filter already applied to the visible page, so opening the
                    // panel on page 3 shows page 3's filterId as selected.
                    val list = mViewModel.picEditDataList.value!!
                    val mode = list[pageIndex].filterId
                    filterAdapter.setMode(mode)
                }

                2 -> {
                    binding.layoutPicsBottom.secondLayout.visibility = View.INVISIBLE
                    binding.layoutPicsCropBottom.cropLayout.visibility = View.VISIBLE
                }

            }
        }
        // A null or empty page list ends the screen. Otherwise offscreenPageLimit equals the page
        // count, so every page stays attached. The pager then jumps to pageIndex without
        // animation, and the filter options are requested only after the pages exist.
        mViewModel.picEditDataList.observe(this) {
            if (null == it || it.isEmpty()) {
                finish()
                return@observe
            }
            cropAdapter.setNewData(it)
            binding.viewPager.offscreenPageLimit = it.size
            binding.viewPager.setCurrentItem(pageIndex, false)
            updatePageIndicator()
            mViewModel.initFilterDatas()
        }
        // Runs when a saved document is emitted. Both provider actions open the document detail
        // screen and broadcast the new document. The edit and add actions only post
        // event_edit_pics_success with 0. Every case then drops the loading view and closes this
        // screen.
        mViewModel.docWithPics.observe(this) {
            when (mViewModel.action) {
                "action_provider_doc" -> {
                    DocManagerDetailActivity.Launcher.start(this@PicsEditActivity, it.doc.id)
                    LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java)
                        .post(it)
                }

                "action_provider_txt" -> {
                    DocManagerDetailActivity.Launcher.start(this@PicsEditActivity, it.doc.id)
                    LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java)
                        .post(it)
                }

                "action_edit_doc",
                "action_edit_txt",
                "action_add_pics_doc",
                "action_add_pics_txt"
                    -> {
                    LiveEventBus.get("event_edit_pics_success", Int::class.java).post(0)
                }

                else -> {}
            }
            dismissLoading()
            finish()
        }
        // selectedPosition works as a progress counter. With 3 pages, 0 opens the dialog, 1 and 2
        // set its progress, and 3 equals the list size, so the dialog closes and the pages redraw.
        // While picEditDataList has no value, the size branch can never match.
        mViewModel.selectedPosition.observe(this) {
            when (it) {
                0 -> {
                    loadingDialog = ProgressDialog(this)
                    loadingDialog?.message = "加载中"
                    loadingDialog?.setProgress(0)
                    loadingDialog?.show()
                }

                mViewModel.picEditDataList.value?.size -> {
                    loadingDialog?.dismiss()
                    cropAdapter.notifyDataSetChanged()
                }

                else -> {
                    loadingDialog?.setProgress(it)
                }
            }
        }
        // The list emitted here becomes the filter adapter's items. The highlight is then reset to
        // the current page's filterId.
        mViewModel.ocrResults.observe(this) {
            filterAdapter.setNewData(it)
            val picEditData = mViewModel.picEditDataList.value!![pageIndex]
            filterAdapter.setMode(picEditData.filterId)
            filterAdapter.notifyDataSetChanged()
        }
        // After a page changes or is removed, edit actions notify the calling screen. An emptied
        // page list closes this screen.
        mViewModel.selectedPic.observe(this) {
            if (mViewModel.action == "action_edit_doc" || mViewModel.action == "action_edit_txt") {
                LiveEventBus.get("event_edit_pics_success", Int::class.java).post(0)
            }
            if (null != mViewModel.picEditDataList.value && mViewModel.picEditDataList.value!!.isEmpty()) {
                finish()
            }

            cropAdapter.notifyDataSetChanged()
            // A deleted page is gone from the list only now, so the page count is shown again here.
            updatePageIndicator()
        }


        binding.viewPager.adapter = cropAdapter

        // Keeps pageIndex and the counter in step with swipes. While the filter panel is open
        // (filterType 1), the highlight moves to the new page's filter.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                updatePageIndicator()

                if (mViewModel.filterType.value != null && 1 == mViewModel.filterType.value) {
                    val list = mViewModel.picEditDataList.value!!
                    val mode = list[position].filterId
                    filterAdapter.setMode(mode)
                }
            }
        })

        // This transformer is the one left on the pager, since the CompositePageTransformer built
        // above is never attached.
        binding.viewPager.setPageTransformer(ScaleInTransformer())

        // The integer passed to each listener picks the action inside that listener class.
        binding.ivBack.setOnClickListener(PicsEditClickListener2(this, 3))
        binding.ivPagePre.setOnClickListener(PicsEditPrevClickListener(this, binding))
        binding.ivPageNext.setOnClickListener(PicsEditNextClickListener(this, binding))
        //---------------------------------------------------------
        //---------------- 底部菜单事件 -----------------------
        //---------------------------------------------------------
        val bottomBinding = binding.layoutPicsBottom
        // For the text-only actions, the extra menu row and the recognition shortcut are hidden,
        // the main button reads "start recognition" and the VIP icon is shown.
        if ("action_provider_txt" == action || "action_add_pics_txt" == action) {
            bottomBinding.fourthLayout.visibility = View.GONE
            bottomBinding.llTextRecognition.visibility = View.GONE
            bottomBinding.bottomText.text = "开始识别"
            bottomBinding.ivFinishVipIcon2.toVisible()
        } else if ("action_edit_txt" == action) {
            bottomBinding.fourthLayout.visibility = View.GONE
        }
        bottomBinding.thirdLayout.setOnClickListener(
            PicsEditClickListener(
                this,
                3
            )
        )
        // The crop (2) and filter (1) rows open their panels through filterType.
        bottomBinding.firstLayout.setOnClickListener { mViewModel.filterType.value = 2 }
        bottomBinding.secondLayout.setOnClickListener { mViewModel.filterType.value = 1 }
        bottomBinding.bottomText.setOnClickListener(PicsEditClickListener2(this, 4))
        bottomBinding.llTextRecognition.setOnClickListener(EditTextClickListener(this))
        //--------------------------------------------------------
        //------------------ 筛选layout事件 ----------------------
        //--------------------------------------------------------
        val filterBinding = binding.layoutPicsFilterBottom
        // The apply button passes the filter panel's binding to its listener.
        filterBinding.filterApply.setOnClickListener(
            PicsEditFilterClickListener(
                this,
                filterBinding,
                0
            )
        )
        filterBinding.filterCancel.setOnClickListener(PicsEditClickListener2(this, 0))
        // 绑定适配器
        binding.filterRecycler.adapter = filterAdapter
        //--------------------------------------------------------
        //-------------------- 切边layout事件 -------------------
        //--------------------------------------------------------
        val cropBinding = binding.layoutPicsCropBottom
        cropBinding.cropRotate.setOnClickListener(
            PicsEditClickListener(
                this,
                0
            )
        )
        cropBinding.cropAuto.setOnClickListener(PicsEditClickListener2(this, 1))
        cropBinding.cropFree.setOnClickListener(
            PicsEditClickListener(
                this,
                1
            )
        )
        cropBinding.cropRatio.setOnClickListener(PicsEditClickListener2(this, 2))
        cropBinding.cropReset.setOnClickListener(
            PicsEditClickListener(
                this,
                2
            )
        )
        // Ignores taps before any pages have loaded.
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.picEditDataList.value == null) {
                return@setOnItemClickListener
            }
            // The chosen filter is shown on the current page and highlighted; apply keeps it.
            val filterId = filterAdapter.getItem(position).filterId
            // Passes false as the third argument.
            mViewModel.switchFilter(pageIndex, filterId, false)
            filterAdapter.setMode(filterId)
        }
        // The loading view is dismissed first for every value. -1 offers a retry that goes through
        // checkAndStartOcr(-1) again. 0 shows an out-of-quota notice whose buttons do nothing. A
        // positive count starts recognition. Other negative values only end the loading.
        mViewModel.remainingCount.observe(this) {
            dismissLoading()
            when (it) {
                -1 -> {
                    val dialog = ConfirmDialog(this)
                    dialog.message = "服务状态异常，请重新识别"
                    dialog.confirmText = "重新识别"
                    dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            checkAndStartOcr(-1)
                        }
                    })
                    dialog.show()
                }

                0 -> {
                    val dialog = ConfirmDialog(this)
                    dialog.message = "很抱歉，您本月的文字识别次数已用完"
                    dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {

                        }
                    })
                    dialog.show()
                }

                else -> {
                    if (it > 0) {
                        var isSaveData = false
                        // Only the two edit actions ask the view model to save data along with the
                        // recognition.
                        if (action == "action_edit_doc" || action == "action_edit_txt") {
                            isSaveData = true
                        }
                        // One page is scanned directly. With several pages, the dialog's cancel
                        // button scans all of them and its confirm button scans only the visible
                        // page.
                        if (cropAdapter.data.size == 1) {
                            showDefaultLoading()
                            mViewModel.scanSingleImageTextAccurate(
                                binding.viewPager.currentItem,
                                isSaveData
                            )
                        } else {
                            val dialog = PicsEditToTextDialog(this)
                            dialog.onCancelCallback = {
                                showDefaultLoading()
                                mViewModel.scanAllImageTextAccurate(isSaveData)
                            }
                            dialog.onConfirmCallback = {
                                showDefaultLoading()
                                mViewModel.scanSingleImageTextAccurate(
                                    binding.viewPager.currentItem,
                                    isSaveData
                                )
                            }
                            dialog.show()

                        }
                    }
                }
            }
        }
        // A positive text count opens the text screen that matches the action. Any other value
        // only ends the loading.
        mViewModel.textCount.observe(this) {
            if (it > 0) {
                // 识别成功
                when (action) {
                    "action_edit_txt", "action_edit_doc" -> {
                        // Edit actions reopen the text detail of the document that owns the first
                        // picture.
                        DocManagerTextActivity.startDetail(this, mViewModel.docPicsList[0].docId)
                    }

                    "action_provider_doc", "action_add_pics_doc" -> {
                        DocManagerTextActivity.startWithPics(
                            this,
                            "ACTION_PROVIDER_DOC",
                            mViewModel.picEditDataList.value!!
                        )
                    }

                    "action_provider_txt", "action_add_pics_txt" -> {
                        DocManagerTextActivity.startWithPics(
                            this,
                            "ACTION_PROVIDER_TEXT",
                            mViewModel.picEditDataList.value!!
                        )
                    }

                    else -> {}
                }
            }
            dismissLoading()
        }
        // When another screen sends re-recognised pictures back, PicsListObserver in mode 0 copies
        // the new text into these pages, as long as any pictures are loaded.
        LiveEventBus.get("event_edit_pics_re_text_success", ArrayList::class.java)
            .observe(this) {
                if (!mViewModel.docPicsList.isNullOrEmpty()) {
                    // The recognised text of each returned pic is copied back into its page.
                    PicsListObserver(this, 0).onChanged(it)
                }
                // Reads the action again from the intent, which holds the same value as the action
                // field.
                if ((intent.getStringExtra("key_action")!! == "action_edit_doc") ||
                    intent.getStringExtra("key_action") == "action_edit_txt"
                ) {
                    LiveEventBus.get("event_edit_pics_success", Int::class.java).post(0)
                }
            }
        // Mode 1 of PicsListObserver handles the saved-text event. The edit-success event is
        // posted even when no pictures are loaded.
        LiveEventBus.get("event_to_edit_page_save_text_doc", ArrayList::class.java)
            .observe(this) {
                if (!mViewModel.docPicsList.isNullOrEmpty()) {
                    PicsListObserver(this, 1).onChanged(it)
                }
                LiveEventBus.get("event_edit_pics_success", Int::class.java).post(0)
            }
    }

    /**
     * Gatekeeper before recognition. It needs an available network, then a trial or an active VIP
     * status. currentPageId is stored for tracking only when the VIP purchase screen opens.
     */
    fun checkAndStartOcr(currentPageId: Int) {
        val connectivityManager =
            (applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
        // activeNetworkInfo is null when no network is active, and that counts as unavailable
        // here.
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isAvailable: Boolean = networkInfo != null && networkInfo.isAvailable
        if (!isAvailable) {
            Toast.makeText(
                applicationContext,
                "当前网络状态不佳，请检查网络设置",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // ocr试用控制
        val isTryoutDocOcr =
            if (SpUtils.getBoolean("ocr_passon_switch")) {
                ("OCR_PASSON_SWITCH开启试用" ueLogD "isTryoutDocOcr")
                true
            } else {
                if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                    SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1
                } else
                    false
            }
        if (isTryoutDocOcr) {
            startOcr()
            return
        }
        // 1. 账号没有登录，直接打开会员页
        // 2. 账号登录了，但是不是会员，直接打开会员页
        // 3. ok
        if (!UserDataController.isLoggedIn()) {
            if (SpUtils.getBoolean("ocr_passon_switch")) {
                ("CommonSwitch.OCR_PASSON_SWITCH 开启状态" ueLogD null)
            } else {
                UmengUtil.fileListPageId = currentPageId
                startActivity(
                    Intent(
                        this,
                        VipPackageActivity::class.java
                    )
                )
            }
        } else {

            if (!UserDataController.isVipStatusOn()) {
                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    ("CommonSwitch.OCR_PASSON_SWITCH 开启状态" ueLogD null)
                } else {
                    UmengUtil.fileListPageId = currentPageId
                    startActivity(
                        Intent(
                            this,
                            VipPackageActivity::class.java
                        )
                    )
                }
            } else {
                startOcr()
            }
        }
    }

    override fun isDarkFont() = false

    /**
     * After captured pages (radioType 1), leaving always asks first. Otherwise the check depends
     * on the current mode.
     */
    override fun onBackPressed() {
        if (1 == radioType) {
            val dialog = ConfirmDialog(this)
            dialog.message = "返回将放弃已拍摄页面，确认返回吗？"
            dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    finish()
                }
            })
            dialog.show()
        } else {
            // 切图、滤镜模式下仅图片信息变化时提示保存
            var isCrop = false
            var isChange = false
            // In crop or filter mode, each page is compared with its tempData snapshot on
            // filterId, rotate and the pointList contents. Any difference counts as unsaved. With
            // no mode set at all, nothing is compared and the screen just returns to mode 0.
            if (mViewModel.filterType.value == null || mViewModel.filterType.value != 0) {
                if (mViewModel.filterType.value == 2 || mViewModel.filterType.value == 1) {
                    for (item in cropAdapter.data) {
                        if (item.tempData != null) {
                            if (item.filterId != item.tempData!!.filterId) {
                                isCrop = true
                            }
                            if (item.rotate != item.tempData!!.rotate) {
                                isCrop = true
                            }
                            if (!item.pointList.contentEquals(item.tempData!!.pointList)) {
                                isCrop = true
                            }
                        }
                    }
                }
                // With no unsaved change, back only leaves the panel for the normal menu and does
                // not exit the screen.
                if (isCrop) {
                    val dialog = ConfirmDialog(this)
                    dialog.message = "修改尚未保存，确认退出吗？"
                    dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            // 撤销编辑，恢复为编辑前的数据
                            val tag = LogUtil.TAG
                            if (LogUtil.isDebug) {
                                Log.w(tag, "PicsEditCropedAdapter cancelEdit")
                            }
                            // Confirming puts every changed field back from the snapshot, redraws
                            // the pages and returns to the normal menu.
                            for (item in cropAdapter.data) {
                                val temp = item.tempData
                                if (temp != null) {
                                    item.filterId = temp.filterId
                                    item.cropedBitmap = temp.cropedBitmap
                                    item.pointList = temp.pointList
                                    item.filteredBitmap = temp.filteredBitmap
                                    item.originBitmap = temp.originBitmap
                                    item.rotate = temp.rotate
                                }
                            }
                            cropAdapter.notifyDataSetChanged()
                            mViewModel.filterType.value = 0
                        }
                    })
                    dialog.show()
                } else {
                    mViewModel.filterType.value = 0
                }
            } else {
                // In the normal menu, any page whose isChanged reports true makes leaving ask for
                // confirmation.
                if (mViewModel.picEditDataList.value != null && 0 != mViewModel.picEditDataList.value!!.size) {
                    for (item in mViewModel.picEditDataList.value!!) {
                        LogUtil.d(mViewModel.TAG, "checkEditDataChange each  = " + item.isChanged())
                        if (item.isChanged()) {
                            isChange = true
                        }
                    }
                    LogUtil.d(mViewModel.TAG, "checkEditDataChange = $isChange")
                }
                if (isChange) {
                    val dialog = ConfirmDialog(this)
                    dialog.message = "修改尚未保存，确认退出吗？"
                    dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            // Leaving is handed to the back-press dispatcher.
                            onBackPressedDispatcher.onBackPressed()
                        }
                    })
                    dialog.show()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Reports a provider event with code 1 and the current action on each resume.
     */
    override fun onResume() {
        super.onResume()
        UmengUtil.trackProviderEvent(
            1,
            action
        )
    }

    /**
     * Repeats the trial rule from checkAndStartOcr. For a trial, posting 1 sends the
     * remainingCount observer straight into the scan branch without asking the server. Otherwise
     * checkUserInfoAndTextCount runs.
     */
    fun startOcr() {
        showLoading("加载中...")
        val isTryoutDocOcr = if (SpUtils.getBoolean("ocr_passon_switch")) {
            ("OCR_PASSON_SWITCH开启试用" ueLogD "isTryoutDocOcr")
            true
        } else {
            if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1
            } else
                false
        }
        if (isTryoutDocOcr)
            mViewModel.remainingCount.postValue(1)
        else
            mViewModel.checkUserInfoAndTextCount()
    }

    /**
     * With the all-trial switch on, each save adds 1 to KEY_DOC_SCAN_TRIALS_COUNT, so a stored 2
     * becomes 3. The docWithPics observer then navigates and closes the screen once the saved
     * document is emitted.
     */
    fun saveAndFinish() {
        if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
            SpUtils.putInt(
                "KEY_DOC_SCAN_TRIALS_COUNT",
                SpUtils.getInt("KEY_DOC_SCAN_TRIALS_COUNT") + 1
            )
        }
        showLoading("加载中...")
        mViewModel.goFinish(0)
    }

    /**
     * Shows a one-based position over the adapter's page count: pageIndex 2 with 5 pages reads
     * "3/5".
     */
    fun updatePageIndicator() {
        binding.pageText.text =
            "${pageIndex + 1}/${cropAdapter.data.size}"
    }

}
