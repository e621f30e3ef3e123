/*
 * Shows the result of a height measurement. initView reads the measure type and the angle array
 * from the intent, checks them and the stored user height, and wires the click listeners. It then
 * computes the result off the main thread. Type 1 needs exactly two angles and type 2 exactly
 * three, and any other input closes the page. The computed pair fills the horizontal distance text
 * and the result height text.
 */
package com.seldeno.aggocr.ui.messureHeight

import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityHeightResultBinding
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.launchInScope
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.absoluteValue

/**
 * 测高结果页
 *
 */
class HeightResultAc : BaseVMBActivity<HeightResutlVM, ActivityHeightResultBinding>(
    R.layout.activity_height_result
) {

    private var measureType: Int = 0                // 测量类型
    private var angles: FloatArray? = null          // 角度数组
    /**
     * This value is read lazily on first use, and a value of 0 or less makes initView finish the
     * page.
     */
    private val height by lazy { SpUtils.getInt(AppConst.userHeightKey) }             // 用户身高
    val errorDialog by lazy { ConditionalDialog(this, 1) }         // 异常反馈弹窗

    override fun isDarkFont(): Boolean = true

    override fun initView() {
        measureType = intent.getIntExtra("KEY_MESSURE_TYPE", 0)
        angles = intent.getFloatArrayExtra("KEY_ANGLES")
        // When the type is neither 1 nor 2, or the angle array is missing or empty, control falls
        // through to the finish at the end.
        if ((measureType == 1 || measureType == 2) && angles != null && angles?.isNotEmpty() == true) {
            if (measureType == 1 && angles!!.size != 2) {
                logThrowable("参数错误", null)
                finish()
                return
            }
            if (measureType == 2 && angles!!.size != 3) {
                logThrowable("参数错误", null)
                finish()
                return
            }
            if (height > 0) {
                mBinding.titleLayout.binding.ivBack.setOnClickListener(BackClickListener(this))
                mBinding.errorLayout.setOnClickListener(ShowDialogClickListener(this))
                mBinding.remeasureHeightText.setOnClickListener(ResultConfirmClickListener(this))
                mBinding.closeButton.setOnClickListener(ConfirmResultClickListener(this))
                mBinding.userHeightText.text = String.format(getString(R.string.user_height2), height.toString())
                launchInScope(this) {
                    val res = withContext(Dispatchers.IO) {
                        try {
                            // For example, a stored height of 170 gives 158.61, which is truncated
                            // to 158.
                            val temHeight = (height * 0.933).toInt()       // 按身高的0.933换算
                            // 角度取绝对值
                            angles!!.forEachIndexed { index, element ->
                                angles!![index] = element.absoluteValue
                            }
                            // The angles are made absolute in place, in the array taken from the
                            // intent, before they are passed on here.
                            Codec.OaidCallback.calculateDistance(angles!!, measureType, temHeight)
                        } catch (e: Throwable) {
                            logThrowable(e, null)
                            null
                        }
                    }
                    // A thrown error yields null above, so both shown values fall back to 0.
                    val result = res ?: intArrayOf(0, 0)
                    mBinding.horizontalDisText.text = String.format(getString(R.string.horizontal_distance), result[0].toString())
                    mBinding.resultHeightText.text = result[1].toString()
                }
                return
            }
        }
        logThrowable("参数错误", null)
        finish()
    }

    override fun onResume() {
        super.onResume()
        UmengUtil.trackEvent("ocr_cgcj_cgcjjgy_show")
    }
}
