/*
 * Ticks a coupon countdown every 100 ms while the activity is active. It restarts the countdown
 * when it is unset or expired and saves the end time. The Ref holders are shared, so the caller
 * sees each new end time.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.utils.SpUtils
import kotlinx.coroutines.delay
import app.log.LogUtil
import kotlin.jvm.internal.Ref

/**
 * 每 100 ms 刷新一次倒计时（分、秒、百分之一秒），直到 activity.isActive 为 false。
 *
 * 倒计时结束（或尚未开始）时重新计时 countDown 分钟，并把结束时间写入 SharedPreferences。
 */
internal suspend fun countdownCoroutine(activity: VipPackageActivity, lastTime: Ref.LongRef, countDown: Ref.IntRef) {
    while (activity.isActive) {
        LogUtil.logDebug(activity.TAG, "VipPackageActivity initView   247  ")
        if (lastTime.element == 0L || lastTime.element - System.currentTimeMillis() <= 0) {
            // countDown is in minutes, so 15 sets the end 900000 ms ahead.
            lastTime.element = System.currentTimeMillis() + countDown.element * 60000
            SpUtils.putLong(AppConst.couponLastTimeKey, lastTime.element)
        }
        val remaining = lastTime.element - System.currentTimeMillis()
        val times = if (remaining >= 0L) remaining else 0L
        val allSecond = times / 1000
        val min = allSecond / 60
        val second = allSecond % 60
        // Hundredths of a second: with 125430 ms left, allSecond is 125, giving min 2 and second
        // 5, and 12543 % 100 = 43, so the screen shows 02, 05, 43.
        val allSecond2 = times / 10 % 100
        val array = arrayOf(
            String.format("%02d", min),
            String.format("%02d", second),
            String.format("%02d", allSecond2)
        )
        val t1 = array[0]
        val t2 = array[1]
        val t3 = array[2]
        LogUtil.logDebug(activity.TAG, "VipPackageActivity initView   198 fen = " + t1 + "  miao = " + t2 + "  haomiao = " + t3)
        activity.runOnUiThread(UpdateTextsRunnable(activity, t1, t2, t3))
        delay(100L)
    }
}
