/*
 * Guards the recount button. Clicks within 300 ms of the last accepted one are dropped, and users
 * who are not logged in or whose VIP is off are sent to the VIP package screen. With a usable
 * network the view model recounts behind a loading indicator; otherwise a toast reports the
 * network state.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.lib_base.ext.showLoading
import app.log.LogUtil

class ReCountClickListener(
    private val activity: DocCountDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        LogUtil.logError(
            "ViewExt",
            "setOnSingleClickListener diff time = ${curTime - lastClickTime}"
        )
        // lastClickTime is a top-level value, not a field, so any code that writes it shares this
        // window. For example, with lastClickTime 1000 and curTime 1250, the difference of 250 is
        // not above 300, so the click is dropped.
        if ((curTime - lastClickTime) > 300) {
            /********判断是否登录 */
            if (!UserDataController.isLoggedIn()) {
                VipPackageActivity.Launcher.start(
                    activity,
                    7
                )
            } else if (!UserDataController.isVipStatusOn()) {
                /********判断 VIP 是否过期 */
                VipPackageActivity.Launcher.start(
                    activity,
                    7
                )
            } else {
                /************判断网络******************/
                val cm = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network: NetworkInfo? = cm.activeNetworkInfo
                // A null activeNetworkInfo counts as no network and leads to the toast.
                if (network?.isAvailable == true) {
                    activity.showLoading("物体识别中")
                    activity.viewModel.reCount()
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "当前网络状态不佳，请检查网络设置",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Tracking and the lastClickTime update happen for every accepted click, even when the
            // user was sent to the VIP screen or shown the network toast.
            if (activity.action == "action_provider") {
                UmengUtil.trackEvent("ocr_smjs_smjsjgy_cxsb_click")
            }
            lastClickTime = curTime
        } else {
            LogUtil.logError(
                "ViewExt",
                "点击过快，请稍等"
            )
        }
    }
}
