/*
 * Shows the result of an area measurement. It gets a document record and its first picture, either
 * from the database by id or from the launching intent, and decodes the cropped image. Once the
 * image view knows its width, it parses the stored point JSON, scales the points to the view,
 * labels each side with its real length and estimates the area. A mode flag chooses between
 * drawing the measured overlay and showing the bare image, and sharing reads that same flag.
 * Finishing writes a snapshot of the rendered overlay to disk, saves the record and posts an event
 * before closing.
 */
package com.seldeno.aggocr.ui.messureArea

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import androidx.core.view.drawToBitmap
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityAreaResultBinding
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog
import com.seldeno.aggocr.ui.messureHeight.ConditionalDialog
import com.seldeno.aggocr.ui.messureHeight.HeightResutlVM
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.collectIo
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launchOn
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.withIo
import com.seldeno.lib_base.utils.FileUtil
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import files.prepareFile
import app.image.ImageUtils
import app.log.GsonUtil
import kotlinx.coroutines.flow.collect
import app.share.ShareUtils
import java.io.File
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Uses the height-result view model to query, rename, delete and save documents. The binding's
 * image view holds the points, the side labels and a draw flag.
 */
class AreaResultAc :
    BaseVMBActivity<HeightResutlVM, ActivityAreaResultBinding>(R.layout.activity_area_result) {

    /**
     * Record being shown. It is filled from the query in the edit flow or from the intent in the
     * provider flow, and replaced after a rename.
     */
    @JvmField var currentDoc: Doc? = null
    /**
     * Only the first picture of the record is used. Its cropped path and JSON text feed the
     * display.
     */
    @JvmField var docPics: DocPics? = null

    //用于保底截图
    private var snapshotBitmap: Bitmap? = null

    //用于回溯截图查看原始图像的
    private var originalBitmap: Bitmap? = null
    /**
     * Stays -1 unless the intent carries KEY_ID. The edit flow closes at once for any value of 0
     * or below, and delete uses the value as it is.
     */
    private var recordId: Int = -1
    /**
     * Either action_edit or action_provider. A missing extra falls back to edit, and any other
     * value skips both the data load and the layout toggle below.
     */
    var action: String = "action_edit"
    override fun initData() {
        recordId = intent.getIntExtra("KEY_ID", -1)
        action = intent.getStringExtra("key_action") ?: "action_edit"
        if (action == "action_edit") {
            if (recordId <= 0) {
                finish()
                return
            }
            // Each emission replaces the record and picture, so a null result leaves both null and
            // nothing is loaded.
            viewModel.queryDoc(recordId).collectIo(this) { doc ->
                currentDoc = doc?.doc
                docPics = doc?.pics?.getOrNull(0)
                docPics?.let { loadData(it) }
            }
        } else if (action == "action_provider") {
            // The provider flow takes the record and picture straight from the intent, so no
            // database id is needed to display them.
            currentDoc = intent.getParcelableExtra("KEY_DOC")
            docPics = intent.getParcelableExtra("KEY_DOC_PICS")
            docPics?.let { loadData(it) }
        }

        mBinding.overButton.setOnClickListener { over() }

        mBinding.errorLayout.setOnClickListener {
            errorDialog.show()
        }

        mBinding.areaResult.setOnClickListener {
            applyMode(1)
        }

        mBinding.originalImage.setOnClickListener {
            //如果点击这里之前的状态不是mode2就埋点
            if (currentMode != 2 && action == "action_provider") {
                UmengUtil.trackEvent("ocr_mjcl_mjcljgy_originimage_click")
            }
            applyMode(2)
        }

        // Shared by the share icon and the share text, so both taps track the same event in the
        // provider flow.
        val showShareDialogFunc = {
            if (action == "action_provider") {
                UmengUtil.trackEvent("ocr_mjcl_mjcljgy_share_click")
            }
            shareDialog.show()
        }

        mBinding.shareView.setOnClickListener { showShareDialogFunc() }
        mBinding.shareTextView.setOnClickListener { showShareDialogFunc() }

        mBinding.backButton.setOnClickListener { finish() }

        mBinding.deleteView.setOnClickListener { deleteDialog.show() }

        mBinding.editIcon.setOnClickListener {
            editDialog.show()
        }

        // The edit flow shows the title, rename and delete controls, while the provider flow shows
        // the finish and share bar instead.
        if (action == "action_edit") {
            mBinding.shareFinishLayout.setGone()
            mBinding.shareDeleteButton.setVisible()
            mBinding.titleText.setVisible()
            mBinding.editIcon.setVisible()
        } else if (action == "action_provider") {
            mBinding.shareFinishLayout.setVisible()
            mBinding.shareDeleteButton.setGone()
            mBinding.titleText.setGone()
            mBinding.editIcon.setGone()
        }

        // currentMode starts at -1, so this first call passes the same-mode check and turns the
        // overlay on.
        applyMode(1)

        mBinding.areaImage.operate = false
    }

    /**
     * Decodes the cropped image on IO, then defers point loading until the view has a width,
     * because point scaling divides by that width.
     */
    fun loadData(pics: DocPics) {
        launchOn {
            originalBitmap = withIo { ImageUtils.decodeRotatedBitmap(pics.cropedPath) }
            mBinding.areaImage.setImageBitmap(originalBitmap)
            mBinding.titleText.text = currentDoc?.name ?: ""
            // One-shot hook: it clears itself after its first run, so later size changes do not
            // reload the points.
            mBinding.areaImage.widthChangeAction = {
                docPics?.let { loadPoint(it) }
                mBinding.areaImage.widthChangeAction = null
            }
            // Already laid out: no size change may come, so load now.
            if (mBinding.areaImage.vWidth > 0) mBinding.areaImage.widthChangeAction?.invoke()
        }
    }

    //从result结构化信息中加载点信息
    fun loadPoint(pics: DocPics) {
        // Parses the stored JSON on IO, converts image coordinates to view coordinates, measures
        // each side between consecutive points and builds the labels. Results are gathered in
        // locals and applied to the views after the IO block.
        launchOn {
            var area = 0.0
            var unitStr = ""
            val points = mutableListOf<Point>()
            val strings = mutableListOf<String>()
            withIo {
                var areaData = GsonUtil.gson.fromJson(pics.textContent ?: "", AreaData::class.java)
                // Scale from bitmap to view. For example, a 540 wide view over a 1080 wide bitmap
                // gives 0.5, so point (200, 300) is drawn at (100, 150). A missing bitmap falls
                // back to width 1.
                val rate = mBinding.areaImage.vWidth / (originalBitmap?.width ?: 1).toFloat()
                areaData.points.forEach {
                    points.add(Point((it.x * rate).toInt(), (it.y * rate).toInt()))
                }

                // Units 1 to 3 pick a label string. Any other value leaves the unit empty in both
                // the side labels and the area unit.
                if (areaData.lineUnit == 1) {
                    unitStr = getString(R.string.input_area_width_unit_1)
                } else if (areaData.lineUnit == 2) {
                    unitStr = getString(R.string.input_area_width_unit_2)
                } else if (areaData.lineUnit == 3) {
                    unitStr = getString(R.string.input_area_width_unit_3)
                }

                // n points give n-1 sides, one between each point and the next. No extra side is
                // added from the last point back to the first.
                val lines = DoubleArray(areaData.points.lastIndex)
                for (i in 1..areaData.points.lastIndex) {
                    val currentPoint = areaData.points[i - 1]
                    val afterPoint = areaData.points[i]
                    //平面距离
                    val plainDistance = sqrt(
                        (abs(currentPoint.x - afterPoint.x) * abs(currentPoint.x - afterPoint.x) + abs(
                            currentPoint.y - afterPoint.y
                        ) * abs(currentPoint.y - afterPoint.y)).toDouble()
                    ).toInt()
                    // The pixel distance is truncated to an int before scaling, and real length is
                    // pixels / linePixLength * lineWidth. For example, 300 px with a 150 px
                    // reference of width 2 gives 4.0.
                    val realLength =
                        (plainDistance * 1.0f / areaData.linePixLength * areaData.lineWidth).toDouble()
                    lines[i - 1] = realLength

                    val lengthFormat = NumberFormat.getInstance(Locale.US)
                    lengthFormat.isGroupingUsed = false
                    lengthFormat.roundingMode = RoundingMode.HALF_UP
                    lengthFormat.minimumIntegerDigits = 1
                    lengthFormat.minimumFractionDigits = 2
                    lengthFormat.maximumFractionDigits = 2
                    // Rounds half up to two decimals, then drops trailing zeros, so 4.0 shows as 4
                    // and 2.504 shows as 2.5.
                    val resultNum = lengthFormat.format(realLength).toBigDecimal().stripTrailingZeros()
                        .toPlainString()
                    strings.add(resultNum + unitStr)
                }
                //相邻两边长度乘积之和（首尾相接）
                for (i in lines.indices) {
                    // Adds each side times the next, wrapping the last side onto the first. Four
                    // sides of 2 give 4 × 4 = 16, and the formula below then turns that into
                    // sin(2π/4) × 16/2 / 2 = 4.
                    area += lines[i] * lines[(i + 1) % lines.size]
                }

                //按正多边形近似，用正弦面积公式估算面积
                area = sin((PI * 2.0) / lines.size) * (area / 2.0) / 2.0
            }
            // Replaces rather than appends, so the view holds only this record's points and
            // labels. This runs after leaving the IO block, on the thread that draws the view.
            mBinding.areaImage.points.clear()
            mBinding.areaImage.points.addAll(points)
            mBinding.areaImage.strings = strings
            mBinding.areaImage.invalidate()
            val areaFormat = NumberFormat.getInstance(Locale.US)
            areaFormat.isGroupingUsed = false
            areaFormat.roundingMode = RoundingMode.HALF_UP
            areaFormat.minimumIntegerDigits = 1
            areaFormat.minimumFractionDigits = 2
            areaFormat.maximumFractionDigits = 2
            // Uses the same half-up rounding and zero stripping as the side labels.
            val resultNum = areaFormat.format(area).toBigDecimal().stripTrailingZeros().toPlainString()
            mBinding.areaResultText.text = resultNum

            // The unit text is the square label followed by the side unit, wrapped in brackets.
            mBinding.measureAreaUnit.text = "(" + getString(R.string.area_square) + unitStr + ")"

            //绘制结果图像 作为保底截图
            mBinding.areaImage.post {
                launchOn {
                    snapshotBitmap = mBinding.areaImage.drawToBitmap()
                }
            }
        }
    }

    /**
     * Frees both bitmaps only after the base class has done its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        recycleSafely(snapshotBitmap)
        recycleSafely(originalBitmap)
    }

    val errorDialog by lazy {
        ConditionalDialog(this, 2)
    }

    /**
     * Tracks a screen view on every resume, with the event chosen by the flow.
     */
    override fun onResume() {
        super.onResume()
        if (action == "action_provider") {
            UmengUtil.trackEvent("ocr_mjcl_mjcljgy_show")
        } else if (action == "action_edit") {
            UmengUtil.trackEvent("ocr_wdgl_mjclfile_show")
        }
    }

    //-1：未设置  1：测量结果模式  2：查看原图模式
    var currentMode = -1
    /**
     * Mode 1 draws the overlay and highlights the result tab, mode 2 hides the overlay and
     * highlights the original tab, and anything else clears both. A repeated call with the current
     * mode does nothing.
     */
    fun applyMode(mode: Int) {
        if (mode == currentMode) return
        currentMode = mode
        when (mode) {
            1 -> {
                mBinding.areaResult.setBackgroundResource(R.drawable.bg_messure_height_type)
                mBinding.originalImage.setBackgroundColor(Color.TRANSPARENT)
                mBinding.areaImage.draw = true
            }
            2 -> {
                mBinding.areaResult.setBackgroundColor(Color.TRANSPARENT)
                mBinding.originalImage.setBackgroundResource(R.drawable.bg_messure_height_type)
                mBinding.areaImage.draw = false
            }
            else -> {
                mBinding.areaResult.setBackgroundColor(Color.TRANSPARENT)
                mBinding.originalImage.setBackgroundColor(Color.TRANSPARENT)
                mBinding.areaImage.draw = false
            }
        }
        // Redraws so the changed draw flag shows at once.
        mBinding.areaImage.invalidate()
    }

    override fun useImmersionBar(): Boolean = true

    /**
     * Built on first use. The selected file type and way are passed on to shareFile.
     */
    private val shareDialog by lazy {
        ShareFileDialog(this, 3).apply {
            onShareTypeSelected = { fileType, way ->
                shareFile(fileType, way)
            }
        }
    }

    val deleteDialog by lazy {
        ConfirmDialog(this).apply {
            message = "删除后无法恢复，确认删除所选文件吗?"
            setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Deletes by recordId, which in the provider flow is whatever KEY_ID held, and
                    // closes without waiting for the delete.
                    viewModel.deleteDoc(recordId)
                    finish()
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Copies the record and picture into locals first, so the values read after the IO switch are
     * the ones seen at the tap.
     */
    private fun shareFile(fileType: Int, way: Int) {
        launchOn {
            val shareImgList = arrayListOf<String>()
            val doc = currentDoc
            val docPics = docPics
            // Mode 1 shares a fresh render of the view with overlays. Mode 2 shares the original
            // cropped image path.
            when (currentMode) {
                // Writes a jpg into the share folder, named after the record or after the current
                // time when there is no record. A failed save leaves the list empty.
                1 -> {
                    withIo {
                        val shareFile = File(
                            AppConst.SHARE_PATH,
                            (doc?.name
                                ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                                    Date(System.currentTimeMillis())
                                )) + ".jpg"
                        )
                        shareFile.prepareFile()
                        val shareBitmap = mBinding.areaImage.drawToBitmap()
                        val file = FileUtil.saveBitmap(shareBitmap, shareFile.absolutePath)
                        file?.let { shareImgList.add(it.absolutePath) }
                    }
                }
                2 -> {
                    docPics?.let {
                        shareImgList.add(it.cropedPath)
                    }
                }
                else -> {
                    return@launchOn
                }
            }
            // Nothing is sent when the save failed or there was no picture.
            if (shareImgList.isEmpty()) return@launchOn
            // Only this file type leads to a share. The way then picks one of three share routes,
            // and any other way does nothing.
            if (fileType == AppConst.typeFour) {
                when (way) {
                    AppConst.modeOne -> {
                        ShareUtils.shareImageToWeChat(this@AreaResultAc, shareImgList)
                    }
                    AppConst.modeTwo -> {
                        ShareUtils.shareImages(this@AreaResultAc, shareImgList)
                    }
                    AppConst.modeThree -> {
                        ShareUtils.shareMultipleImages(this@AreaResultAc, shareImgList, null, null)
                    }
                }
            }
        }
    }

    /**
     * Renames through the view model and refreshes the title with the document the flow returns.
     */
    val editDialog by lazy {
        EditTextDialog(this).apply {
            content = "重命名"
            setOnConfirmListener(object : EditTextDialog.OnEditConfirmListener {
                override fun onConfirm(afterEdit: String) {
                    currentDoc?.let { doc ->
                        viewModel.updateDocName(doc, afterEdit).collectIo(this@AreaResultAc) { newDoc ->
                            currentDoc = newDoc
                            mBinding.titleText.text = currentDoc?.name ?: ""
                        }
                    }
                }

                override fun onCancel() {
                }
            })
        }
    }

    //完成
    fun over() {
        // Only when both the record and the picture exist is the snapshot stored as the picture's
        // filtered path and the record saved. The done event is posted and the screen closed in
        // every case.
        launchOn {
            val doc = currentDoc
            val docPics = docPics
            if (doc != null && docPics != null) {
                showLoading(getString(R.string.loading))
                snapshotBitmap?.let {
                    withIo {
                        // The file name comes from the picture's creation time. If no snapshot has
                        // been captured yet, this block is skipped and the filtered path stays as
                        // it was.
                        val shareFile = File(
                            AppConst.SHARE_PATH,
                            "${AppConst.PIC_CACHE_PATH}${File.separator}messure_area_croped_filter_${
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss"
                                ).format(Date(docPics.createTime))
                            }.jpg"
                        )
                        shareFile.prepareFile()
                        val file = FileUtil.saveBitmap(snapshotBitmap!!, shareFile.absolutePath)
                        file?.let { docPics.cropedFilterPath = it.absolutePath }
                    }
                }
                // collect() suspends until the save flow completes, so loading is dismissed and
                // the event posted only after saving.
                viewModel.save(doc, docPics).collect()
                dismissLoading()
            }
            // Listeners receive the current time as the event value.
            LiveEventBus.get(AppConst.areaMeasureOverEvent, Long::class.java)
                .post(System.currentTimeMillis())
            finish()
        }
    }

    companion object {
        const val zeroCode = 0
    }
}
