/*
 * Handles the single-page recognize button. It ignores repeat clicks within 300 ms using the
 * shared lastClickTime and tracks an analytics event for the steel and plant actions. With a
 * network, it starts recognition for trial or VIP users and otherwise opens the VIP package screen
 * with code 7. Without a network, it shows a long toast.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import app.log.LogUtil

class SingleEditClickListener(val activity: PicsEditSingleActivity) :View.OnClickListener{
    override fun onClick(tv: View) {
        val currentTimeMillis = System.currentTimeMillis()
        LogUtil.logError("ViewExt", "setOnSingleClickListener diff time = ${(currentTimeMillis - lastClickTime)}")
        // Clicks 300 ms or less after the last accepted one are only logged. lastClickTime is the
        // same value EditTextClickListener reads and writes.
        if (currentTimeMillis - lastClickTime > 300) {
            //友盟统计
            if (activity.action == "action_steel") {
                UmengUtil.trackEvent("ocr_smjs_txyhy_ksjs_click")
            } else if (activity.action == "action_plant") {
                UmengUtil.trackEvent("ocr_zwsb_txyhy_kssb_click")
            }

            val connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            val hasNetwork = networkInfo?.isAvailable ?: false
            if (hasNetwork) {
                var tryEnable = false
                // The pass-on switch grants a trial outright. Otherwise the all-try-out switch
                // also needs a stored scan count below 1, for example 0.
                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutScanImage")
                    tryEnable = true
                }
                else if (SpUtils.getBoolean("ocr_all_try_out_switch")&& SpUtils.getInt("KEY_SCAN_IMAGE_COUNT")<1) {
                    tryEnable = true
                }
                if (tryEnable) {
                    PicsEditSingleActivity.startRecognition(activity)
                } else {
                    if (UserDataController.isLoggedIn()) {
                        if (UserDataController.isVipStatusOn()) {
                            PicsEditSingleActivity.startRecognition(activity)
                        } else {
                            VipPackageActivity.Launcher.start(activity, 7)
                        }
                    } else {
                        VipPackageActivity.Launcher.start(activity, 7)
                    }
                }
            } else {
                // Duration 1 equals Toast.LENGTH_LONG.
                Toast.makeText(activity.applicationContext,"当前网络状态不佳，请检查网络设置",1).show()
            }
            // Only accepted clicks update the timestamp, so a rejected click does not extend the
            // wait.
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等")
        }
    }
}
