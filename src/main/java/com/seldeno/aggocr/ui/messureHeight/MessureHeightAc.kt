/*
 * Guides the user through a height measurement by recording one device angle at each stage, over a
 * camera preview, using a user height stored in preferences. Mode 1 collects two angles and mode 2
 * collects three. Each call to updateMeasureState that enters a stage above 0 appends the current
 * angle, and reaching the last stage opens the result screen with the angles and resets to stage
 * 0. initViews wires the controls, sensor, tutorial and height prompt, and onDestroy unregisters
 * the sensor.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.Surface
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityMessureHeightBinding
import com.seldeno.aggocr.ui.messureArea.CameraBindRunnable
import com.seldeno.aggocr.ui.messureArea.FinishObserver
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseBindingActivity
import com.seldeno.lib_base.ext.log
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref
import permission.PermissionRequester

class MessureHeightAc : BaseBindingActivity<ActivityMessureHeightBinding>(R.layout.activity_messure_height) {
    /**
     * The adapter receives the current stage on every state change, and its list is swapped
     * between fallingList and nonLandingList depending on the mode.
     */
    val adapter by lazy { MessurePosiAda() }
    /**
     * The list sizes match the number of angles per mode: 2 for mode 1 and 3 for mode 2.
     */
    val fallingList by lazy { listOf(1, 2) }
    val nonLandingList by lazy { listOf(1, 2, 3) }
    val tutorialDialog by lazy {
        MessureTutorialDialog(this, 1).apply {
            setOnDismissListener(TutorialDismissListener(this@MessureHeightAc))
        }
    }
    val inputHeightDialog by lazy {
        InputHeightDialog(this).apply {
            // The event is chosen before putInt runs, so a stored value of 0 or less counts as a
            // first entry and anything else as a change.
            onConfirm = { height ->
                if (SpUtils.getInt(AppConst.userHeightKey) <= 0) {
                    UmengUtil.trackEvent("ocr_cgcj_psy_firstsgsr_confirm_click")
                } else {
                    UmengUtil.trackEvent("ocr_cgcj_psy_modifysgsr_confirm_click")
                }
                // 保存用户身高
                SpUtils.putInt(AppConst.userHeightKey, height)
                dismiss()
                refreshHeightDisplay()
            }
            // Backing out with no saved height closes the whole screen, not just the dialog.
            onBack = {
                // 已填过了身高。直接回退
                if (SpUtils.getInt(AppConst.userHeightKey) > 0) {
                    dismiss()
                } else {
                    UmengUtil.trackEvent("ocr_cgcj_psy_firstsgsr_back_click")
                    finish()
                }
            }
        }
    }
    var camera: Camera? = null

    val imageCapture by lazy {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }
    val sensorManager by lazy { getSystemService(SENSOR_SERVICE) as SensorManager }
    private val sensorListener by lazy { SensorListener(this) }
    /**
     * This is the value appended to angles whenever a stage above 0 is entered.
     */
    var currentAngle = 0f
    /**
     * Starting at -1 ensures the first updateMeasureState(1, 0) call is not swallowed by the
     * equality check.
     */
    @JvmField var messureType = -1
    @JvmField var stage = -1

    // 当前阶段测量的角度集合
    val angles by lazy { mutableListOf<Float>() }

    companion object {
        const val defaultCode = 0
    }

    override fun initViews() {
        mBinding.heightBackButton.setOnClickListener(BackClickListener2(this))
        // 落体物
        mBinding.heightTopDivider.setOnClickListener(SetModeOneClickListener(this@MessureHeightAc))
        // 定高物
        mBinding.heightHint.setOnClickListener(SetModeTwoClickListener(this))
        // 测量 - 拍摄
        mBinding.heightFlashButton.setOnClickListener(ShootModeClickListener(this))
        // 修改身高
        mBinding.heightPanel.setOnClickListener(ModifyHeightClickListener(this@MessureHeightAc))
        // 测量教程
        mBinding.heightFooterDivider.setOnClickListener(TutorialClickListener(this@MessureHeightAc))

        mBinding.heightList.adapter = adapter

        // 已有相机权限时直接启动相机
        if (ContextCompat.checkSelfPermission(BaseApp.getAppContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        }

        // The orientation sensor is registered at game rate and stays registered until onDestroy.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME)

        // 初始化测量状态。 拍摄状态
        updateMeasureState(1, 0)

        // 打开教程页面
        if (SpUtils.getBoolean(AppConst.readHeightTutorialKey)) {
            refreshHeightDisplay()
        } else {
            tutorialDialog.onDismissDelay = 0
            tutorialDialog.show()
        }

        // The observer is bound to this activity's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get(AppConst.heightMeasureOverEvent, Long::class.java).observe(this,
            FinishObserver(this))
    }

    /**
     * 刷新身高展示。检查是否已经设置过身高，没有设置过弹出身高设置框。
     */
    fun refreshHeightDisplay() {
        // A stored value of 0 or less is treated as "no height set".
        val userHeight = SpUtils.getInt(AppConst.userHeightKey)
        // 已填过了身高。直接显示。
        if (userHeight > 0) {
            mBinding.heightTip.text = getString(R.string.user_height).format(userHeight.toString())
        } else {
            // 弹出身高设置框
            UmengUtil.trackEvent("ocr_cgcj_psy_firstsgsr_show")
            inputHeightDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // 没有相机权限时请求权限
        if (ContextCompat.checkSelfPermission(BaseApp.getAppContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is repeated on every resume for as long as the permission is still
            // missing.
            PermissionRequester(this)
                .permissions(listOf(Manifest.permission.CAMERA))
                .request(OwnerCallbackListener(this))
        }
        UmengUtil.trackEvent("ocr_cgcj_psy_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sensor runs at game rate until unregistered, so it stops with the screen.
        sensorManager.unregisterListener(sensorListener)
    }

    /**
     * Example in mode 1: (1,0) clears angles; (1,1) adds an angle, giving size 1; (1,2) adds an
     * angle, giving size 2, then takes the end branch. That branch returns before updating stage,
     * so the following (1,0) call still differs from the stored (1,1) state and resets it.
     */
    fun updateMeasureState(newType: Int, newStage: Int) {
        // Repeating the current type and stage returns early, so no angle is appended twice.
        if (newType == messureType && newStage == stage) {
            return
        }
        if (newStage == 0) {
            angles.clear()
        }
        // Appending is capped at the mode's angle count, so angles never grows past 2 in mode 1 or
        // 3 in mode 2.
        if (newStage > 0 && (newType == 1 && angles.size < 2 || newType == 2 && angles.size < 3)) {
            angles.add(currentAngle)
        }
        // 测量结束
        if (newType == 1 && newStage == 2 || newType == 2 && newStage == 3) {
            messureType.log("messureType")
            val result = Gson().toJson(angles)
            result.log("angles")

            // 试用开关打开时累计测高次数
            if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                // The counter increases only while the stored try-out switch is on.
                SpUtils.putInt(
                    "KEY_MESSURE_HEIGHT_COUNT", SpUtils.getInt("KEY_MESSURE_HEIGHT_COUNT") + 1)
            }
            val measureType = messureType
            // toFloatArray makes a new array, so clearing angles during the reset below does not
            // change what the intent carries.
            val floatArray = angles.toFloatArray()
            val intent = Intent(this, HeightResultAc::class.java)
            intent.putExtra("KEY_MESSURE_TYPE", measureType)
            intent.putExtra("KEY_ANGLES", floatArray)
            startActivity(intent)
            // This resets to stage 0 of the same mode, which clears angles for the next
            // measurement.
            updateMeasureState(messureType, 0)
            return
        }
        // Type and stage are stored only for non-final stages; the final stage is never kept.
        messureType = newType
        stage = newStage
        adapter.stage = stage
        // 定点物、落体物的选中状态
        when (messureType) {
            2 -> {
                mBinding.heightTitle.setBackgroundColor(Color.TRANSPARENT)
                mBinding.heightUnit.setBackgroundResource(R.drawable.camera_radio_select_bg)
                // The list is replaced only when its size differs; otherwise a refresh is enough
                // to redraw the items with the new stage.
                if (adapter.itemCount != nonLandingList.size) {
                    adapter.setList(nonLandingList)
                } else {
                    adapter.notifyDataSetChanged()
                }
                mBinding.heightTitle.setTextColor(Color.WHITE)
                mBinding.heightUnit.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            }

            1 -> {
                mBinding.heightTitle.setBackgroundResource(R.drawable.camera_radio_select_bg)
                mBinding.heightUnit.setBackgroundColor(Color.TRANSPARENT)
                if (adapter.itemCount != fallingList.size)
                    adapter.setList(fallingList)
                else
                    adapter.notifyDataSetChanged()
                mBinding.heightTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                mBinding.heightUnit.setTextColor(Color.WHITE)
            }

            else -> {
                mBinding.heightTitle.setBackgroundColor(Color.TRANSPARENT)
                mBinding.heightUnit.setBackgroundColor(Color.TRANSPARENT)
                adapter.notifyDataSetChanged()
                mBinding.heightTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                mBinding.heightUnit.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            }
        }
        when (messureType) {
            1 -> {
                // Stages with no tip show empty text; for a mode other than 1 or 2 the text is
                // left unchanged.
                mBinding.heightValue.text = when (stage) {
                    0 -> getString(R.string.falling_object_tip_1)
                    1 -> getString(R.string.falling_object_tip_2)
                    else -> ""
                }
            }

            2 -> {
                mBinding.heightValue.text = when (stage) {
                    0 -> getString(R.string.non_landing_objects_tip_1)
                    1 -> getString(R.string.non_landing_objects_tip_2)
                    2 -> getString(R.string.non_landing_objects_tip_3)
                    else -> ""
                }
            }
        }
    }

    fun startCamera() {
        // The provider future is held in a reference object and handed to CameraBindRunnable,
        // which runs on the main thread once the future completes.
        val futureRef = Ref.ObjectRef<ListenableFuture<ProcessCameraProvider>>()
        val future = ProcessCameraProvider.getInstance(this)
        futureRef.element = future
        future.addListener(CameraBindRunnable(this, futureRef.element, 1), ContextCompat.getMainExecutor(this))
    }
}
