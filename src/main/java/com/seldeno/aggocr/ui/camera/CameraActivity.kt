/*
 * Runs a CameraX capture screen with a horizontal pager of scan-mode tabs, collects the shots into
 * capturedItems and hands them to the view model for processing. The launch action string chooses
 * which tabs exist (populateTabs) and the first page. Tab selection, the certificate-scan widget
 * and the ID-card return paths all rewrite that string, and most branching reads it again. When
 * the view model publishes docPics, the observer routes the result to an edit or ID-card screen,
 * picked by action and current tab, and then decides whether to clear the shots. initView must
 * read the extras before any tab logic runs, and the camera is rebound in every onResume and
 * unbound in onPause.
 */
package com.seldeno.aggocr.ui.camera

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.databinding.ActivityCameraBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.invisible
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.visible
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.jeremyliao.liveeventbus.LiveEventBus
import com.to.aboomy.pager2banner.ScaleInTransformer
import util.AdLog
import kotlin.jvm.internal.Ref
import app.log.LogUtil
import app.log.VibratorHelper

class CameraActivity :
    BaseVMBActivity<CameraViewModel, ActivityCameraBinding>(R.layout.activity_camera) {
    companion object {
        /**
         * Passed as the int argument to several click listeners in initView.
         */
        const val defaultIndex = 0
    }

    class CameraLauncher {
        companion object {
            /**
             * Writes the same two extra keys that initView reads back; a missing doc id reads as 0
             * there.
             */
            fun start(activity: FragmentActivity, docId: Int, action: String) {
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra("KEY_ACTION", action)
                intent.putExtra("KEY_DOC_ID", docId)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Mode string that most branches key on, set in initView and later rewritten by tabSelected,
     * startMakeAction and the ID-card reset paths; being lateinit, reading it before initView
     * throws.
     */
    lateinit var action: String

    var docId = 0

    /**
     * Built lazily on first access, which is the shutter listener setup in initView:
     * minimum-latency capture, 4:3 target, rotation fixed at 0.
     */
    val imageCapture: ImageCapture by lazy {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }
    var progressDialog: ProgressDialog? = null

    /**
     * Lazy, so the binding's preview surface is only read when the preview is first used.
     */
    val preview: Preview by lazy {
        Preview.Builder()
            .build().also {
                it.setSurfaceProvider(mBinding.cameraPreview.surfaceProvider)
            }
    }

    /**
     * Restricts binding to the back-facing lens.
     */
    val cameraSelector by lazy {
        CameraSelector.Builder().apply {
            requireLensFacing(CameraSelector.LENS_FACING_BACK)
        }.build()
    }

    /**
     * onPauses unbinds through a null-safe call, so a pause before any provider is stored does
     * nothing.
     */
    var cameraProvider: ProcessCameraProvider? = null

    var cameraControl: CameraControl? = null

    var flag: Boolean = false

    /**
     * Shots of the current session in capture order; its size drives the badge, the ID-card
     * example and the auto-processing thresholds, and it decides what back does.
     */
    val capturedItems = arrayListOf<GalleryItemData>()

    /**
     * 1 means single-shot mode and 2 multi-shot, going by updateTabStyle; starting at -1 lets the
     * first updateTabStyle(1) call pass its change check.
     */
    var selectedTab = -1

    /**
     * Rebuilt by populateTabs; later code edits tabAdapter.data directly, so the adapter's list
     * can hold fewer entries than this one.
     */
    val tabs: ArrayList<CameraTabData> = arrayListOf()

    /**
     * A tap moves the pager, and the page callback then does the actual mode switch.
     */
    val tabAdapter: CameraTabAdapter by lazy {
        CameraTabAdapter().also {
            it.setOnItemClickListener { tab, _, position ->
                mBinding.cameraTab.currentItem = position
            }
        }
    }

    /**
     * Registered as a property initializer because the result API needs registration before the
     * activity starts.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultListener(this))

    /**
     * With the three-tab actions the order is document 0, text 1, certificate 2, and the
     * hard-coded page index 2 used elsewhere relies on it; the ID-card actions and any other
     * unmatched string leave the list empty.
     */
    fun populateTabs() {
        tabs.clear()
        when (action) {
            "ACTION_ADD_STEEL_COUNT" -> {
                tabs.add(CameraTabData.STEEL_COUNT)
            }

            "ACTION_ADD_TEXT_PICS" -> {
                tabs.add(CameraTabData.TEXT_RECOGNITION)
            }

            "ACTION_ADD_DOC_PICS" -> {
                tabs.add(CameraTabData.DOCUMENT_SCAN)
            }

            "ACTION_CERTIFICATE_SCAN", "ACTION_ADD_DOC", "ACTION_ADD_TEXT" -> {
                tabs.add(CameraTabData.DOCUMENT_SCAN)
                tabs.add(CameraTabData.TEXT_RECOGNITION)
                tabs.add(CameraTabData.CERTIFICATE_SCAN)
            }
            "ACTION_SCAN_PLANT" -> {
                tabs.add(CameraTabData.PLANT_RECOGNITION)
            }
        }
        tabAdapter.setList(tabs)
    }

    override fun initView() {
        // A missing extra becomes an empty string, which matches no action branch below.
        action = intent.getStringExtra("KEY_ACTION") ?: ""
        LogUtil.logDebug(TAG, "initView action = $action")
        docId = intent.getIntExtra("KEY_DOC_ID", 0)

        mBinding.takeImage.setOnClickListener(TakePictureClickListener(this, imageCapture))
        mBinding.titleBinding.statusBarView.layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        mBinding.titleBinding.backButton.setOnClickListener(CameraClickListener2(this, defaultIndex))

        mBinding.titleBinding.titleText.setOnClickListener(CameraToolClickListener(this, defaultIndex))
        mBinding.titleBinding.rightButton.setOnClickListener(CameraClickListener2(this, defaultIndex))
        // Single-shot mode is the default; it takes effect because selectedTab is still -1.
        updateTabStyle(1)
        mBinding.singleRadioView.setOnClickListener(CameraToolClickListener(this, 1))
        mBinding.multipleRadioView.setOnClickListener(CameraClickListener2(this, 1))

        // Must follow the read of action, since the tab set depends on it.
        populateTabs()

        tabAdapter.setOnItemClickListener { item, _, position ->
            mBinding.cameraTab.currentItem = position
        }
        mBinding.cameraTab.apply {
            // Guarded because this reaches into ViewPager2's internal child. Padding of (screen
            // width − 100dp) / 2 on each side centres a 100dp page: on a 1080px screen where
            // dp2px(100) returns 300, each side gets 390px, and clipToPadding false keeps the
            // neighbouring tabs visible.
            runCatching {
                (getChildAt(0) as RecyclerView).apply {
                    val paddingWidth = (resources.displayMetrics.widthPixels - AdLog.dp2px(100)) / 2
                    setPadding(paddingWidth, 0, paddingWidth, 0)
                    clipToPadding = false
                }
            }

            adapter = tabAdapter
            val tabsCount = tabs.size
            // Keeps every tab page attached rather than recycling off-screen ones.
            offscreenPageLimit = tabsCount
            setPageTransformer(ScaleInTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the highlight only when it changed, gives a 100 ms vibration
                // (VibrationEffect on Android 12+, the legacy call below that), then applies the
                // mode through tabSelected.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabAdapter.let {
                        if (position != it.selectedPosition) {
                            it.selectedPosition = position
                            it.notifyDataSetChanged()
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                        VibratorHelper.getVibrator(this@CameraActivity)
                            .vibrate(vibrationEffect)
                    } else {
                        VibratorHelper.getVibrator(this@CameraActivity)
                            .vibrate(100)
                    }

                    tabSelected(position)
                }
            })
            // Gesture code 1 goes to the next page and 3 to the previous one; other codes are
            // ignored, and setCurrentPage drops moves past either end.
            mBinding.swipeGesture.setGestureCallBacccck {
                when (it) {
                    1 -> setCurrentPage(currentItem + 1, true)
                    3 -> setCurrentPage(currentItem - 1, true)
                }
            }
        }
        // Jumps to the start page without animation. ViewPager2 clamps the index to the list, so a
        // single-tab action such as ACTION_ADD_STEEL_COUNT asked for page 2 lands on page 0.
        when (action) {
            "ACTION_ADD_STEEL_COUNT",
            -> {
                mBinding.cameraTab.setCurrentItem(2, false)
            }

            "ACTION_ADD_DOC" -> {
                mBinding.cameraTab.setCurrentItem(0, false)
            }

            "ACTION_ADD_TEXT" -> {
                mBinding.cameraTab.setCurrentItem(1, false)
            }

            "ACTION_ADD_DOC_PICS",
            "ACTION_ADD_TEXT_PICS",
            -> {
                mBinding.cameraTab.setCurrentItem(0, false)
            }

            "ACTION_CERTIFICATE_SCAN" -> {
                mBinding.cameraTab.setCurrentItem(2, false)
            }
            "ACTION_SCAN_PLANT" -> {
                mBinding.cameraTab.setCurrentItem(2, false)
            }
        }
        // The jump may not fire onPageSelected (for example when the target is already the current
        // page), so the highlight and tabSelected are applied here directly.
        tabAdapter.let {
            val newIndex = mBinding.cameraTab.currentItem
            if (newIndex != it.selectedPosition) {
                it.selectedPosition = newIndex
                it.notifyDataSetChanged()
            }
        }
        tabSelected(mBinding.cameraTab.currentItem)

        // The widget supplies a new action; the adapter's data is cut to a single certificate tab
        // without touching tabs, and the pager returns to page 0. refreshCertScanView then shows
        // the ID-card example only if that new action is an ID-card one.
        mBinding.certificateScan.startMakeAction = {
            UmengUtil.trackEvent("ocr_zjsm_psy_kszz_click")
            action = it

            tabAdapter.data.clear()
            tabAdapter.data.add(CameraTabData.CERTIFICATE_SCAN)
            tabAdapter.notifyDataSetChanged()
            setCurrentPage(0, true)

            mBinding.takeImage.visible()
            mBinding.importPicLayout.visible()
            mBinding.nextText.invisible()
            refreshCertScanView()
        }

        UmengUtil.trackScanPageEvent(1, action)

        mBinding.picsLayout.setOnClickListener(DebouncedClickListener(this))

        // Progress only reaches a dialog opened by processCapturedPics; before that, updates are
        // dropped.
        mViewModel.progress.observe(this) {
            LogUtil.logDebug(TAG, "progressCount = $it")
            progressDialog?.let { dialog ->
                dialog.setProgress(it)
            }
        }

        // The dialog is dismissed first, so it closes even when the result is null or empty; that
        // case returns early and leaves the shots in place.
        mViewModel.docPics.observe(this) {
            LogUtil.logDebug(TAG, "mViewModel.docPics observe = $it")
            progressDialog?.dismiss()
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // For these actions the current tab picks the target, because tab selection can have
            // rewritten action. The single-image targets get only the first picture and clear the
            // shots at once, and any other tab finishes the screen.
            when (action) {
                "ACTION_ADD_STEEL_COUNT",
                "ACTION_SCAN_PLANT",
                "ACTION_ADD_DOC", "ACTION_ADD_TEXT",
                -> {
                    val index = mBinding.cameraTab.currentItem
                    LogUtil.logDebug(TAG, "mViewModel.docPics.observe currentIndex = $index")
                    val tabText = tabAdapter.data[index]
                    LogUtil.logDebug(TAG, "mViewModel.docPics.observe tabText = $tabText")
                    when (tabText) {
                        CameraTabData.DOCUMENT_SCAN -> {
                            LogUtil.logDebug(TAG, "to doc")
                            // selectedTab forwards the single or multi-shot choice; the _PICS
                            // branches below send -1 instead.
                            PicsEditActivity.Starter.start(
                                this,
                                "action_provider_doc", it, selectedTab,
                            )
                        }

                        CameraTabData.TEXT_RECOGNITION -> {
                            LogUtil.logDebug(TAG, "to text")
                            PicsEditActivity.Starter.start(
                                this,
                                "action_provider_txt", it, selectedTab,
                            )
                        }
                        CameraTabData.STEEL_COUNT -> {
                            LogUtil.logDebug(TAG, "to steal count")
                            PicsEditSingleActivity.Launcher.start(
                                this, it[0],
                                action = "action_steel"
                            )
                            clearCapturedPics()
                        }
                        CameraTabData.PLANT_RECOGNITION -> {
                            LogUtil.logDebug(TAG, "to plant scan")
                            PicsEditSingleActivity.Launcher.start(
                                this, it[0],
                                action = "action_plant"
                            )
                            clearCapturedPics()
                        }
                        else -> {
                            finish()
                        }
                    }
                }

                "ACTION_ADD_DOC_PICS" -> {
                    PicsEditActivity.Starter.start(
                        this,
                        "action_add_pics_doc", it, -1,
                    )
                }

                "ACTION_ADD_TEXT_PICS" -> {
                    PicsEditActivity.Starter.start(
                        this,
                        "action_add_pics_txt", it, -1,
                    )
                }

                "ACTION_SCAN_IDCARD_SIDE", "ACTION_SCAN_IDCARD_DOU_SIDE" -> {
                    // The ID-card screen receives the action and the whole result list under its
                    // own extra keys.
                    val scanIntent = Intent()
                    scanIntent.putExtra("key_action", action)
                    scanIntent.putExtra("key_pics_params", it)
                    scanIntent.setClass(this, ScanIDCardAc::class.java)
                    startActivity(scanIntent)
                }

                else -> {

                }
            }

            // Shots are kept only in multi-shot document or text capture; single-shot add mode and
            // ID-card mode clear them here.
            if ((isAddMode() && selectedTab == 1) || isIdCardMode()) {
                clearCapturedPics()
            }
            // This must run after the check above, because it overwrites the ID-card action: the
            // three tabs are rebuilt and the pager returns to the certificate tab at index 2.
            if (isIdCardMode()) {
                action = "ACTION_CERTIFICATE_SCAN"
                populateTabs()
                setCurrentPage(2, false)
            }
        }

        mBinding.importPicLayout.setOnClickListener(CameraClickListener2(this, 2))

        // Each subscription is bound to this activity's lifecycle and stops delivering once the
        // activity is destroyed.
        LiveEventBus.get<Any>("event_add_doc_with_pics")
            .observe(this, FinishOnChangeObserver(this, 0))
        LiveEventBus.get<Any>("event_close_camera_to_manage")
            .observe(this, CameraEventObserver(0, this))
        LiveEventBus.get<Any>("event_edit_pics_success")
            .observe(this, FinishOnChangeObserver(this, 1))
        LiveEventBus.get<Any>("event_delete_pic_to_camara")
            .observe(this, CameraEventObserver(1, this))
    }

    /**
     * With ACTION_SCAN_IDCARD_DOU_SIDE the example shows the front until one shot exists, then the
     * reverse. Single-sided always shows the front, and outside ID-card mode the example is
     * hidden.
     */
    fun refreshCertScanView() {
        if (isIdCardMode()) {
            if (capturedItems.size >= 1 && action == "ACTION_SCAN_IDCARD_DOU_SIDE") {
                mBinding.certificateScanModel.apply {
                    visible()
                    setLayout(R.layout.layout_show_idcard_reverse)
                }
            } else {
                mBinding.certificateScanModel.apply {
                    visible()
                    setLayout(R.layout.layout_show_idcard_front)
                }
            }
        } else {
            mBinding.certificateScanModel.gone()
        }
    }

    /**
     * This is the only writer of selectedTab, and a repeat of the current value does nothing.
     * Value 1 highlights single, 2 highlights multiple, and any other value highlights neither.
     */
    fun updateTabStyle(selectedTabIndex: Int) {
        if (this.selectedTab != selectedTabIndex) {
            this.selectedTab = selectedTabIndex
            when (selectedTabIndex) {
                1 -> {
                    mBinding.singleRadio.setBackgroundResource(R.drawable.camera_radio_select_bg)
                    mBinding.multipleRadio.setBackgroundColor(Color.TRANSPARENT)

                    mBinding.singleRadio.setTextColor(
                        ContextCompat.getColor(
                            this@CameraActivity,
                            R.color.color_333333
                        )
                    )
                    mBinding.multipleRadio.setTextColor(Color.WHITE)
                }

                2 -> {
                    mBinding.singleRadio.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.multipleRadio.setBackgroundResource(R.drawable.camera_radio_select_bg)

                    mBinding.singleRadio.setTextColor(Color.WHITE)
                    mBinding.multipleRadio.setTextColor(
                        ContextCompat.getColor(
                            this@CameraActivity,
                            R.color.color_333333
                        )
                    )
                }

                else -> {
                    mBinding.singleRadio.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.multipleRadio.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.singleRadio.setTextColor(
                        ContextCompat.getColor(
                            this@CameraActivity,
                            R.color.color_333333
                        )
                    )
                    mBinding.multipleRadio.setTextColor(
                        ContextCompat.getColor(
                            this@CameraActivity,
                            R.color.color_333333
                        )
                    )
                }
            }
        }
    }

    /**
     * Out-of-range positions are ignored, which also covers an empty tab list.
     */
    fun tabSelected(position: Int) {
        if (position < 0 || position >= tabAdapter.itemCount) return

        logThrowable(position, "tabSelected")

        //转换到使用的action
        val tabText = tabAdapter.data[position]
        // Only the tab-driven actions are remapped from the tab; fixed ones such as steel, plant,
        // the _PICS and ID-card actions keep their value. A tab with no mapping returns before any
        // layout change.
        if (action != "ACTION_ADD_STEEL_COUNT" && action != "ACTION_ADD_DOC_PICS" && action != "ACTION_ADD_TEXT_PICS" && action != "ACTION_SCAN_IDCARD_SIDE" && action != "ACTION_SCAN_IDCARD_DOU_SIDE" && action != "ACTION_SCAN_PLANT") {
            when (tabText) {
                CameraTabData.DOCUMENT_SCAN -> action = "ACTION_ADD_DOC"

                CameraTabData.TEXT_RECOGNITION -> action = "ACTION_ADD_TEXT"

                CameraTabData.CERTIFICATE_SCAN -> action = "ACTION_CERTIFICATE_SCAN"

                else -> {
                    return
                }
            }
        }

        val isCertScan = action == "ACTION_CERTIFICATE_SCAN"
        // Steel and plant allow shooting and import with no mode switch, and certificate mode
        // swaps the shutter for the certificate widget.
        if (action == "ACTION_SCAN_PLANT" || action == "ACTION_ADD_STEEL_COUNT") {
            mBinding.takeImage.visible()
            mBinding.radioLayout.gone()
            mBinding.importPicLayout.visible()
            mBinding.certificateScan.gone()
        } else if (isCertScan) {
            mBinding.takeImage.invisible()
            mBinding.importPicLayout.gone()
            mBinding.radioLayout.gone()
            mBinding.certificateScan.visible()
        } else {
            mBinding.takeImage.visible()
            // The single/multiple switch and import are shown only before the first shot; in
            // ACTION_ADD_DOC they disappear once capturedItems has one entry.
            if (isAddMode() && capturedItems.size == 0) {
                mBinding.radioLayout.visible()
                mBinding.importPicLayout.visible()
            } else {
                mBinding.radioLayout.gone()
                mBinding.importPicLayout.gone()
            }
            mBinding.certificateScan.gone()
        }
        //隐藏身份证示例
        if (!isIdCardMode()) {
            // In ID-card mode the example is left as refreshCertScanView last set it.
            mBinding.certificateScanModel.gone()
        }
    }

    /**
     * In ID-card mode with nothing shot, back returns to the certificate tab instead of leaving.
     */
    override fun onBackPressed() {
        val code = isIdCardMode()
        if (code && capturedItems.isEmpty()) {
            action = "ACTION_CERTIFICATE_SCAN"
            populateTabs()
            setCurrentPage(2, false)
            return
        }
        // Leaves without asking when nothing was shot, or when the screen is neither in multi-shot
        // mode nor in ID-card mode; single-shot steel with one shot, for example, exits at once.
        if (capturedItems.isEmpty() || (selectedTab != 2 && !isIdCardMode())) {
            super.onBackPressed()
            return
        }
        ConfirmDialog(this@CameraActivity).apply {
            message = "返回将放弃已拍摄页面，确认返回吗？"
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Confirming discards the shots; ID-card mode goes back to the certificate
                    // tab, and multi-shot mode rebuilds the tab list that addCapturedPic cut down
                    // and shows the switch again.
                    clearCapturedPics()
                    if (isIdCardMode()) {
                        action = "ACTION_CERTIFICATE_SCAN"
                        populateTabs()
                        setCurrentPage(2, false)
                        return
                    }
                    if (selectedTab == 2) {
                        populateTabs()
                        mBinding.radioLayout.visible()
                    }
                }

                override fun onCancel() {
                }
            })
            show()
        }
    }

    /**
     * Mode codes for the view model are document 0, text 1, steel 2 and plant 6; certificate is 4
     * for ACTION_SCAN_IDCARD_SIDE and 5 for any other action. A tab with no code returns before
     * the tracking event, while an empty list skips processing but is still tracked.
     */
    fun processCapturedPics() {
        if (capturedItems.size > 0) {
            val currentIndex = mBinding.cameraTab.currentItem
            LogUtil.logDebug(TAG, "rlPics currentIndex = $currentIndex")
            val tabText = tabAdapter.data[currentIndex]
            LogUtil.logDebug(TAG, "rlPics tabText = $tabText")
            val mode = when (tabText) {
                CameraTabData.DOCUMENT_SCAN -> 0
                CameraTabData.TEXT_RECOGNITION -> 1
                CameraTabData.STEEL_COUNT -> 2
                CameraTabData.CERTIFICATE_SCAN -> if (action == "ACTION_SCAN_IDCARD_SIDE") 4 else 5
                CameraTabData.PLANT_RECOGNITION -> 6
                else -> {
                    return
                }
            }

            //添加进度显示
            val count = capturedItems.size
            // Any earlier dialog is closed so that only one is shown; its maximum is the shot
            // count, and the docPics observer dismisses it.
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this).apply {
                setMaxProgress(count)
                message = "加载中"
                show()
            }
            mViewModel.providerDocDatas(capturedItems, mode, docId)
        }

        UmengUtil.trackScanPageEvent(4, action)
    }

    /**
     * Skips out-of-range and unchanged positions; a real change reaches tabSelected through
     * onPageSelected.
     */
    fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        if (position < 0 || position >= tabAdapter.itemCount) return
        if (mBinding.cameraTab.currentItem != position) {
            mBinding.cameraTab.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * Returns true when this capture starts processing on its own; with process false the caller
     * starts it once it has added the rest.
     */
    fun addCapturedPic(picData: GalleryItemData, process: Boolean = true): Boolean {
        // Goes to true only when the auto-processing condition below matches.
        var canAuto = false
        //记录拍照的item
        capturedItems.add(picData)
        // The strip replaces the import button, and the refresh below switches a double-sided ID
        // card to the reverse example after its first shot.
        mBinding.importPicLayout.visibility = View.GONE
        mBinding.picsLayout.visibility = View.VISIBLE
        refreshCertScanView()

        //缩略图更新为最后一张
        Glide.with(this)
            .load(picData.path)
            .placeholder(R.drawable.ic_default_img)
            .into(mBinding.lastPicImage)
        mBinding.badgeView.apply {
            text = "${capturedItems.size}"
            invalidate()
        }
        // 多选模式下拍摄后，只保留当前的tab
        if (isAddMode() && selectedTab == 2) {
            mBinding.radioLayout.gone()
            if (capturedItems.size >= 1 && tabAdapter.data.size > 1) {
                val existFlag = (action == "ACTION_ADD_DOC" || action == "ACTION_ADD_TEXT" || action == "ACTION_ADD_STEEL_COUNT" || action == "ACTION_SCAN_PLANT")
                if (existFlag) {
                    val currentStatus = tabAdapter.data[mBinding.cameraTab.currentItem]
                    tabAdapter.data.clear()
                    tabAdapter.data.add(currentStatus)
                    tabAdapter.notifyDataSetChanged()
                }
            }
        }
        //自动跳转(单选模式下拍一张，或身份证模式拍满)
        if ((isAddMode() && selectedTab == 1 && capturedItems.size == 1) || (isIdCardMode() && (action == "ACTION_SCAN_IDCARD_SIDE" && capturedItems.size == 1 || action == "ACTION_SCAN_IDCARD_DOU_SIDE" && capturedItems.size == 2))) {
            logThrowable("单选自动点击下一步", null)
            if (process) processCapturedPics()
            canAuto = true
        }
        return canAuto
    }

    fun isIdCardMode(): Boolean {
        return action == "ACTION_SCAN_IDCARD_SIDE" || action == "ACTION_SCAN_IDCARD_DOU_SIDE"
    }

    fun isAddMode(): Boolean {
        // Steel, plant, certificate and ID-card actions are not add mode.
        return action == "ACTION_ADD_DOC" || action == "ACTION_ADD_TEXT" || action == "ACTION_ADD_DOC_PICS" || action == "ACTION_ADD_TEXT_PICS"
    }

    public override fun onPause() {
        super.onPause()
        // Releases the camera while the screen is in the background; onResume binds it again.
        cameraProvider?.unbindAll()
    }

    public override fun onResume() {
        super.onResume()
        // The provider future arrives asynchronously; CameraBindRunnable receives it and runs on
        // the main thread once it completes.
        val cameraProviderFuture = Ref.ObjectRef<ListenableFuture<ProcessCameraProvider>>()
        val instance = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.element = instance
        instance.addListener(
            CameraBindRunnable(this, cameraProviderFuture.element),
            ContextCompat.getMainExecutor(this)
        )
    }

    fun clearCapturedPics() {
        capturedItems.clear()
        // The import button comes back, and the refresh resets a double-sided ID card to the front
        // example.
        mBinding.importPicLayout.visibility = View.VISIBLE
        mBinding.picsLayout.visibility = View.GONE
        refreshCertScanView()
    }
}
