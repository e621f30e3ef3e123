/*
 * Runs a two-stage area measurement screen for the image at the passed path: the image is cropped
 * first, then the cropped result is shown so the user can draw a polygon and mark a reference line
 * of known width. cropImg moves the screen from the crop layer to the area layer. Inside the area
 * layer, the mode field switches from drawing points (0) to picking the width line (1) once the
 * polygon closes. Results go out through the view model's validateArea or save flows, and both are
 * collected by ResultFlowCollector. The crop corners, cropped bitmap, touch line and entered width
 * are kept as fields so the save call can read them together.
 */
package com.seldeno.aggocr.ui.messureArea

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityMessureAreaCutBinding
import com.seldeno.aggocr.ui.messureHeight.MessurePosiAda
import com.seldeno.aggocr.ui.messureHeight.MessureTutorialDialog
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectOn
import com.seldeno.lib_base.ext.launchIn
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.withIoContext
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.image.ImageUtils
import me.pqpo.smartcropperlib.SmartCropper

class MessureAreaCutAc :
    BaseVMBActivity<MessureAreaCutVM, ActivityMessureAreaCutBinding>(R.layout.activity_messure_area_cut) {

    /**
     * Rotation-corrected source image. It is decoded asynchronously in initView, so it stays null
     * until that coroutine finishes, and it is recycled in onDestroy.
     */
    var originBitmap: Bitmap? = null
    private var imagePath = ""
    /**
     * Crop corners. They are first set from the full-image crop in initView, then overwritten in
     * cropImg, and passed unchanged to save.
     */
    var cropPoints: Array<Point> = arrayOf()

    private var croppedBitmap: Bitmap? = null  // 真正送去计算的图片
    /**
     * Line drawn on the area view in width mode. touchLineAction sets it, and setMode clears it
     * when leaving mode 1.
     */
    var touchLine: Pair<Point, Point>? = null
    /**
     * Width dialog result. It is only assigned in the dialog's confirm handler and is cleared
     * together with a non-null touchLine.
     */
    var widthLine: Pair<Double, Int>? = null
    /**
     * Starts at -1 so the first setMode(DEFAULT_FLAG) call is not skipped by the equal-mode check.
     */
    private var mode = -1

    /**
     * Items handed to the mode list adapter, which highlights entries according to selectedMode.
     */
    private val fallingList by lazy {
        listOf(1, 2)
    }

    // 编辑模式 = 编辑区域（0），编辑宽度（1）
    private val adapter by lazy {
        MessurePosiAda()
    }

    private val widthLineDialog by lazy {
        WidthLineDialog(this).apply {
            onConfirm = confirm@{
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_bcsr_confirm_click")
                widthLine = it
                showLoading(
                    getString(R.string.loading)
                )
                val path = imagePath
                // Ratio of the area view width to the cropped bitmap width. For example, a 1080
                // wide view over a 2160 wide bitmap gives 0.5. A null bitmap falls back to width
                // 1.
                val scale = this@MessureAreaCutAc.mBinding.areaImg.vWidth / (croppedBitmap?.width ?: 1).toFloat()
                val points = this@MessureAreaCutAc.mBinding.areaImg.points
                val splineP = touchLine
                val scaleLength = widthLine
                val flw = getViewModel().save(
                    path,
                    croppedBitmap,
                    scale,
                    points,
                    splineP,
                    scaleLength,
                    cropPoints
                )
                // The save result is handled the same way as validateArea, by a
                // ResultFlowCollector bound to this activity.
                flw.asFlowChecked().collectOn(this@MessureAreaCutAc, ResultFlowCollector(this@MessureAreaCutAc))
            }
        }
    }

    val tutorialDialog by lazy {
        MessureTutorialDialog(this, 2).apply {
            // Dismissing the tutorial in any way marks it as read, so cropImg no longer opens it
            // automatically.
            setOnDismissListener { SpUtils.putBoolean(AppConst.readAreaTutorialKey, true) }
        }
    }

    private val confirmDialog by lazy {
        ConfirmDialog(this).apply {
            message = getString(R.string.discard_captured_pages)
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                // Confirming discards the session by closing the activity; cancelling leaves
                // everything as it is.
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {

                }
            })
        }
    }

    override fun initView() {
        // Without an image path there is nothing to crop, so the screen closes at once.
        imagePath = intent.getStringExtra("KEY_PATH").orEmpty()
        if (imagePath.isEmpty()) {
            finish()
            return
        }
        mBinding.ivBack.setOnClickListener {
            confirmDialog.show()
        }
        // Decoding runs on the IO context, and the crop view is only filled after it returns.
        launchIn {
            originBitmap = withIoContext {
                ImageUtils.decodeRotatedBitmap(imagePath)
            }
            mBinding.cropImg.setImageBitmap(originBitmap)
            // Any manual corner change means the crop is no longer the full image, so the
            // full-image toggle is deselected.
            mBinding.cropImg.setOnPointChangeListener {
                mBinding.llAll.isSelected = false
            }
            // The initial crop covers the whole image, and those corners are recorded as
            // cropPoints.
            mBinding.cropImg.setFullImgCrop()
            cropPoints = mBinding.cropImg.cropPoints
        }

        mBinding.llLeft.setOnClickListener {
            mBinding.cropImg.ccRotate()
        }
        mBinding.llRight.setOnClickListener {
            mBinding.cropImg.cRotate()
        }
        // Toggles between a portrait crop and the full image; the selected state records which one
        // is active.
        mBinding.llAll.setOnClickListener {
            if (mBinding.llAll.isSelected) {
                mBinding.cropImg.setPortraitCrop()
                mBinding.llAll.isSelected = false
            } else {
                mBinding.cropImg.setFullImgCrop()
                mBinding.llAll.isSelected = true
            }
        }

        mBinding.tvCropNext.setOnClickListener(CropImageClickListener(this@MessureAreaCutAc))
        // Only the crop layer is visible at start; cropImg later swaps it for the area and
        // tutorial layers.
        mBinding.tutorialLay.setGone()
        mBinding.cropLay.setVisible()
        mBinding.areaLay.setGone()

        // Any areaMeasureOverEvent posted while this lifecycle observes the bus closes the screen.
        LiveEventBus.get(AppConst.areaMeasureOverEvent, Long::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Crops the current bitmap with the live corners on the IO context. It then shows the area
     * stage and wires the area view callbacks plus the undo, redraw, save and tutorial buttons.
     */
    fun cropImg() = launchIn {
        cropPoints = mBinding.cropImg.cropPoints // the corners as they are now, after rotations and drags
        croppedBitmap = withIoContext {
            SmartCropper.crop(mBinding.cropImg.bitmap, cropPoints)
        }
        mBinding.tutorialLay.setVisible()
        mBinding.cropLay.setGone()
        mBinding.areaLay.setVisible()

        UmengUtil.trackEvent("ocr_mjcl_txmjhzy_show")
        setMode(DEFAULT_FLAG)
        // 配置 RecyclerView
        mBinding.messurePosi.adapter = adapter
        adapter.setList(fallingList)
        mBinding.areaImg.setImageBitmap(croppedBitmap)

        // No points exist yet, so undo and redraw start disabled.
        setButtonsDisabled(true)


        // Runs on each change of the points. The first point is tracked, undo and redraw stay
        // enabled only while points exist, and a closed polygon switches to width mode.
        mBinding.areaImg.pointChangeAction = {
            if(it.size == 1){
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_cjljd_click")
            }
            setButtonsDisabled(it.isEmpty())

            // 多边形闭合后进入编辑宽度模式
            if (mBinding.areaImg.isClosed()) {
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_wcbhdbx_click")
                setMode(1)
            }
        }
        // A null line only clears touchLine. A non-null line opens the width dialog, whose confirm
        // starts the save.
        mBinding.areaImg.touchLineAction = {
            touchLine = it
            if (it != null) {
                UmengUtil.trackEvent("ocr_mjcl_txmjhzy_bcsr_show")
                widthLineDialog.show()
            }
        }


        mBinding.llUndo.setOnClickListener(UndoPointClickListener(this@MessureAreaCutAc))

        // In width mode, redraw steps back to drawing mode, which drops the line and width. In
        // drawing mode, it clears the points.
        mBinding.llRedraw.setOnClickListener {
            if (mode == 1) {
                setMode(0)
            } else {
                ClearPointsClickListener(this@MessureAreaCutAc).onClick(it)
            }
        }

        // Points are saved on the view first. Only drawing mode then validates the area; in width
        // mode the button does nothing more.
        mBinding.saveButton.setOnClickListener {
            mBinding.areaImg.savePoints()
            if (mode == 0) {
                showLoading(getString(R.string.loading))
                val flw =
                    getViewModel().validateArea(
                        this@MessureAreaCutAc,
                        croppedBitmap,
                        mBinding.areaImg.points
                    )
                flw.asFlowChecked().collectOn(
                    this@MessureAreaCutAc,
                    ResultFlowCollector(this@MessureAreaCutAc)
                )
            }


        }

        // The tutorial page shown matches the current mode.
        mBinding.tutorialLay.setOnClickListener {
            if (mode == 0) {
                tutorialDialog.tutorialType = 0
            } else {
                tutorialDialog.tutorialType = 1
            }
            tutorialDialog.show()

        }
        // The tutorial opens on its own only until it has been dismissed once.
        if (!SpUtils.getBoolean(AppConst.readAreaTutorialKey)) {
            tutorialDialog.tutorialType = 0
            tutorialDialog.show()
        }


    }

    /**
     * Back asks for confirmation instead of leaving directly.
     */
    override fun onBackPressed() {
        confirmDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Either bitmap may still be null if the screen closed early.
        recycleSafely(originBitmap)
        recycleSafely(croppedBitmap)
    }

    override fun onResume() {
        super.onResume()
        // The tracked event reports which stage is currently on screen.
        if (mBinding.cropLay.visibility == View.VISIBLE) {
            UmengUtil.trackEvent("ocr_mjcl_txyhy_show")
        } else {
            UmengUtil.trackEvent("ocr_mjcl_txmjhzy_show")
        }
    }

    /**
     * Disabling greys undo and redraw to half opacity; enabling restores full opacity.
     */
    private fun setButtonsDisabled(disabled: Boolean) {
        if (disabled) {
            // 禁用
            mBinding.llUndo.isEnabled = false
            mBinding.llRedraw.isEnabled = false
            mBinding.llUndoIcon.alpha = 0.5f
            mBinding.llUndoText.alpha = 0.5f
            mBinding.llRedrawIcon.alpha = 0.5f
            mBinding.llRedrawText.alpha = 0.5f
        } else {
            mBinding.llUndo.isEnabled = true
            mBinding.llRedraw.isEnabled = true
            mBinding.llUndoIcon.alpha = 1.0f
            mBinding.llUndoText.alpha = 1.0f
            mBinding.llRedrawIcon.alpha = 1.0f
            mBinding.llRedrawText.alpha = 1.0f
        }


    }

    /**
     * Gates line drawing on the area view to mode 1 and drops an existing touch line and width
     * when leaving that mode. It also refreshes the mode list highlight and the tip text. Passing
     * the current mode does nothing.
     */
    fun setMode(mode: Int) {
        if (mode == this.mode) {
            return
        }
        this.mode = mode
        mBinding.areaImg.canTouchLine = this.mode == 1
        if (this.mode != 1) {
            // widthLine is only reset here when a touchLine exists.
            if (touchLine != null) {
                touchLine = null
                widthLine = null
            }
        }

        adapter.selectedMode = this.mode
        adapter.notifyDataSetChanged()


        // 同时修改 TIP 文字
        mBinding.messureTip.text = when (this@MessureAreaCutAc.mode) {
            // Modes other than 0 and 1 show an empty tip.
            DEFAULT_FLAG -> {
                getString(R.string.messure_area_tip_text_1)
            }

            1 -> {
                getString(R.string.messure_area_tip_text_2)
            }

            else -> {
                ""
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
