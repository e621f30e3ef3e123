/*
 * Bundles three callbacks whose reading of `target` and `str` depends on which interface method
 * runs. For permission results, `target` is the home fragment and `str` the navigation entrance.
 * For download confirmation, they are an apk address and an app id. For completers, `kind` chooses
 * between the image processor and the camera provider, and `kind` matters nowhere else.
 */
package androidx.camera.core.processing

import ads.AppInfo
import analytics.AnalyticsEvent
import analyticsconfig.AnalyticsConfig
import android.app.Activity
import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import app.ad.splash.AdLoadHelper.BiddingCallbackAdapter
import app.download.confirm.DownloadConfirmDialog
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.compliance.DownloadConfirmListener
import com.eldatix.bigdata.clientanaytics.lib.DeviceHttpClient
import java.util.UUID

class PermissionCallbacks(val target: Any, val str: Any, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>, DownloadConfirmListener, PermissionHost.DataApi {
    /**
     * Steps run in order: a one-time report about a missing phone-state permission, then
     * navigation if allowed, then tracking for the granted list and for the denied list.
     */
    override fun onPermissionResult(isHavePermission: Boolean, granted: ArrayList<String>, permission: ArrayList<String>) {
        val home = target as HomeFragment
        val entrance = str as String
        // 获取全局上下文对象
        val globals = BaseApp

        // 检查当前设备是否未开通 READ_PHONE_STATE 权限
        if (ContextCompat.checkSelfPermission(globals.getAppContext(), "android.permission.READ_PHONE_STATE") != 0) {
            // 如果权限未开通，检查用户是否之前已经请求过权限
            val context = globals.getApplication()
            // This preferences flag makes the report happen at most once for as long as the stored
            // flag persists. After the first send it stays true, so later results skip the report
            // even while the permission is still missing.
            val sharedPreferences = context.getSharedPreferences("AGG_ANALYSIS_SP", Context.MODE_PRIVATE)
            val hasRequestedPermission = sharedPreferences.getBoolean("sp_is_request_after_permisson", false)

            // 如果用户之前没有请求过权限，则发送一次分析请求
            if (!hasRequestedPermission) {
                // 调用分析请求方法
                val event = AnalyticsEvent()
                event.source = AnalyticsConfig.defaultSource
                event.type = "4"
                // Each report carries a fresh random id and the current time in milliseconds.
                event.id = UUID.randomUUID().toString()
                event.timestamp = System.currentTimeMillis()
                // The flag is written right after `report` returns; the outcome of `report` is not
                // checked.
                DeviceHttpClient.instance.report(context, event)

                // 将标记设置为 true，表示用户已经请求过权限
                sharedPreferences.edit().putBoolean("sp_is_request_after_permisson", true).apply()
            }
        }

        // Navigation depends only on `isHavePermission`, while the lists below are checked
        // independently, so one result can both navigate and show a dialog.
        if (isHavePermission) {
            home.navigateByAction(entrance)
        }
        // The `granted` list drives the "yes" events; the `permission` list below drives the "no"
        // events and the explanation dialogs.
        if (granted.contains(android.Manifest.permission.CAMERA)) {
            UmengUtil.trackEvent("ocr_sysauth_xiangji_gn_yes_click")
            UmengUtil.trackEventOnce("ocr_auth_xiangji_gn_yes_user")
        }
        if (granted.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UmengUtil.trackEvent("ocr_sysauth_sdcard_gn_yes_click")
            UmengUtil.trackEventOnce("ocr_auth_sdcard_gn_yes_user")
        }
        if (permission.contains(android.Manifest.permission.CAMERA)) {
            UmengUtil.trackEvent("ocr_sysauth_xiangji_gn_no_click")
            // The `?.` skips showing when the fragment has no dialog; the show event on the next
            // line is sent either way.
            home.cameraPermissionDialog?.show()
            UmengUtil.trackEvent("ocr_sqauth_xiangji_gn_show")
        }
        if (permission.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UmengUtil.trackEvent("ocr_sysauth_sdcard_gn_no_click")
            home.sdPermissionDialog?.show()
            UmengUtil.trackEvent("ocr_sqauth_sdcard_gn_show")
        }
    }

    override fun onDownloadConfirm(
        activity: Activity,
        scene: Int,
        url: String?,
        callBack: DownloadConfirmCallBack?
    ) {
        // Here `target` and `str` carry strings rather than a fragment; the url is parsed into
        // `AppInfo`, and the dialog gets both the given `callBack` and an adapter built from the
        // apk address and app id.
        val apkAddress = target as String
        val appId = str as String
        DownloadConfirmDialog(activity, AppInfo.parse(url), callBack, BiddingCallbackAdapter(apkAddress, appId)).show()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            // `kind` 0 passes `str` as the request and `target` as the processor; any other `kind`
            // treats `target` as the camera provider and `str` as `CameraX`.
            0 -> InternalImageProcessor.UWbogCxCI(str as ImageProcessor.Request, target as InternalImageProcessor, completer.retyped())
            else -> ProcessCameraProvider.KWyEmn(target as ProcessCameraProvider, completer.retyped(), str as CameraX)
        }
    }

}

// One resolver serves futures of different result types.
@Suppress("UNCHECKED_CAST")
private fun <T> CallbackToFutureAdapter.Completer<Any?>.retyped(): CallbackToFutureAdapter.Completer<T> =
    this as CallbackToFutureAdapter.Completer<T>
