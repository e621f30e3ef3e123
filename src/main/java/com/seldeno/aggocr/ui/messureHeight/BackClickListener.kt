/*
 * Handles the back tap on the height result page. For a non-VIP user who is not in a tryout, it
 * posts the current time on the height-measure-over event. In every case it then calls the
 * activity's back handling.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.view.View
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class BackClickListener(val activity: HeightResultAc) : View.OnClickListener {
    override fun onClick(view: View) {
        // 非会员时判断是否处于试用状态，不在试用则发送测高结束消息
        if (!UserDataController.isVipStatusOn()) {
            val isTryoutMessureHeight = if (SpUtils.getBoolean("ocr_passon_switch")) {
                logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutMessureHeight")
                true
            } else if (SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_MESSURE_HEIGHT_COUNT") < 1) {
                true
            } else {
                false
            }
            if (!isTryoutMessureHeight) {
                LiveEventBus.get(AppConst.heightMeasureOverEvent, Long::class.java)
                    .post(System.currentTimeMillis())
            }
        }
        activity.onBackPressed()
    }
}
