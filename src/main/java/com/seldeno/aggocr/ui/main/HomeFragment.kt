/*
 * Drives the home screen: it wires its tiles and the top VIP icon to click listeners, checks
 * camera and storage permissions before a feature opens, and then launches that feature's
 * activity. Imported pictures arrive over LiveEventBus and go to the view model; its progress
 * LiveData drives a progress dialog, and its docs LiveData opens the edit screen. When the user
 * denies a permission and goes to the system settings page from a dialog, permissionState and
 * pendingPermissionType carry that across a hide/show cycle of the fragment. When the fragment
 * shows again, onVisibleChanged records whether the permission was then granted.
 */
package com.seldeno.aggocr.ui.main

import agent.AnalyticsAgent
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.FragmentHomeBinding
import com.seldeno.aggocr.ext.createCameraPermissionDialog
import com.seldeno.aggocr.ext.createSdPermissionDialog
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.count.CountTypeSelectActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.messureArea.MessureAreaCameraAc
import com.seldeno.aggocr.ui.messureHeight.MessureHeightAc
import com.seldeno.aggocr.ui.vip.UserEvaluateAdapter
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.logD
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.eldatix.bigdata.clientanaytics.lib.AnalyticsReporter
import event.AnalyticsEvent
import app.log.LogUtil
import permission.PermissionRequester
import java.util.UUID

class HomeFragment : BaseVMBFragment<HomeViewModel, FragmentHomeBinding>(R.layout.fragment_home) {

    companion object {
        /**
         * Value permissionState starts at and returns to after a settings round trip has been
         * handled.
         */
        private const val DEFAULT_STATE = 0
    }
    private val evaluateAda by lazy {
        UserEvaluateAdapter()
    }
    /**
     * Goes 0 → 1 when a permission dialog's confirm opens settings, 1 → 2 when the fragment
     * becomes hidden, and back to 0 when it is shown again; only the full 0-1-2 sequence triggers
     * the grant check in onVisibleChanged.
     */
    private var permissionState = DEFAULT_STATE
    /**
     * Which permission the settings visit was for: 1 camera, 2 storage, 0 none; read and cleared
     * in onVisibleChanged.
     */
    private var pendingPermissionType = 0
    val cameraPermissionDialog get() = cameraPerDia
    val sdPermissionDialog get() = sdPerDia
    /**
     * Built once on first access; if no activity is attached at that moment the lazy value stays
     * null for the fragment's lifetime, which is why callers use ?.show().
     */
    private val cameraPerDia by lazy {
        activity?.createCameraPermissionDialog()?.apply {
            // Opens this app's system details page so the user can grant the camera permission by
            // hand; a failure to start it is only printed, and the state still advances.
            confirmCallback = {
                UmengUtil.trackEvent("ocr_sqauth_xiangji_gn_yes_click")
                activity?.let {
                    try {
                        val intent = Intent().apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", it.packageName, null)
                            data = uri
                        }
                        it.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                permissionState++
                pendingPermissionType = 1
            }
        }
    }
    private val sdPerDia by lazy {
        activity?.createSdPermissionDialog()?.apply {
            // Same flow as the camera dialog, but marks the pending check as storage (type 2).
            confirmCallback = {
                UmengUtil.trackEvent("ocr_sqauth_sdcard_gn_yes_click")
                activity?.let {
                    try {
                        val intent = Intent().apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", it.packageName, null)
                            data = uri
                        }
                        it.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                permissionState++
                pendingPermissionType = 2
            }
        }
    }
    /**
     * Non-null only while an import batch is being processed; reset to null when the batch
     * completes so the next batch creates a fresh dialog.
     */
    private var progressDialog : ProgressDialog? = null
    override fun initView() {

        mBinding.scanWordLay
            .setOnClickListener(HomeFragmentClickListener(this, 0))

        mBinding.messureHeightLay
            .setOnClickListener(HomeFragmentClickListener(this, 1))

        mBinding.messureAreaLay
            .setOnClickListener(HomeClickListener(this, 0))

        mBinding.vLay1
            .setOnClickListener(HomeFragmentClickListener(this, 2))

        mBinding.vLay2
            .setOnClickListener(HomeClickListener(this, 1))

        mBinding.vLay3
            .setOnClickListener(HomeFragmentClickListener(this, 3))

        mBinding.vLay4
            .setOnClickListener(HomeClickListener(this, 2))

        mBinding.vLay5
            .setOnClickListener(HomeFragmentClickListener(this, 4))

        mBinding.vLay6
            .setOnClickListener(HomeClickListener(this, 3))

        mBinding.mainTopLayout.ivMainTopVip
            .setOnClickListener(HomeFragmentClickListener(this, 5))

        // Payload is cast unchecked to a list of GalleryItemData; a sender posting other element
        // types would fail only when elements are read.
        LiveEventBus.get(
            "event_home_import_pic",
            ArrayList::class.java)
            .observe(this) { picUrls ->
                onImportedPicsReceived(picUrls as ArrayList<GalleryItemData>)
            }


        // The first non-negative value with no dialog only creates it, with max = batch size.
        // Later values update it until the value reaches the size. For 3 items: 0 opens the
        // dialog, 1 and 2 set progress, 3 fills it and dismisses it.
        viewModel.progress.observe(this) {
            LogUtil.logDebug("progressCount", "progressCount = $it")
            if(progressDialog == null && it >= 0){
                progressDialog = ProgressDialog(requireContext())
                progressDialog?.setMaxProgress(viewModel.galleryItemsForDocs.size)
                progressDialog?.show()
            }else{
                if(it >= viewModel.galleryItemsForDocs.size){
                    progressDialog?.setProgress(viewModel.galleryItemsForDocs.size)
                    progressDialog?.dismiss()
                    progressDialog = null
                }else{
                    progressDialog?.setProgress(it)
                }
            }
        }

        // Each emission opens the edit screen with the produced docs; the -1 argument is passed
        // through unchanged.
        viewModel.docs.observe(this@HomeFragment) {
            LogUtil.logDebug("docPics", it.toString())
            requireActivity().let { act ->
                PicsEditActivity.Starter.start(act, "action_provider_doc", it, -1)
            }
        }


    }

    /**
     * Clears the list before adding so galleryItemsForDocs.size, used as the dialog's maximum,
     * counts only this batch. Progress is set to 0 before processing starts so the observer opens
     * the dialog first.
     */
    fun onImportedPicsReceived(picUrls: ArrayList<GalleryItemData>) {
        //先清空列表
        viewModel.galleryItemsForDocs.clear()
        viewModel.galleryItemsForDocs.addAll(picUrls)
        viewModel.progress.value = 0
        viewModel.providerDocDatas(picUrls)
    }

    fun navigateByAction(action: String) {
        // Height measuring is paid: a non-VIP may still enter if the pass-on switch is on, or if
        // the all-try-out switch is on and the stored use count is below 1 (count 0 enters, count
        // 1 is sent to the VIP page).
        if (action == "MESSURE_HEIGHT") {
            val context = requireContext()
            if (!UserDataController.isVip()) {
                val canTryOut = if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logD("OCR_PASSON_SWITCH\u5f00\u542f\u8bd5\u7528", "isTryoutMessureHeight")
                    true
                } else {
                    SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_MESSURE_HEIGHT_COUNT") < 1
                }
                if (!canTryOut) {
                    VipPackageActivity.Launcher.start(context, 9)
                    return
                }
            }

            context.startActivity(Intent(context, MessureHeightAc::class.java))
        } else if (action == "MESSURE_AREA") {
            val context = requireContext()
            context.startActivity(Intent(context, MessureAreaCameraAc::class.java))

        } else {

            if (action == "ACTION_ADD_STEEL_COUNT") { //添加钢筋量: the count-type chooser opens the camera
                startActivity(Intent(requireContext(), CountTypeSelectActivity::class.java))
            } else {
                // Every other action goes straight to the camera with the action string.
                CameraActivity.CameraLauncher.start(requireActivity(), 0, action)
            }
        }
    }

    /**
     * Runs the pending grant check only after permissionState reached 2, then resets it. The VIP
     * icon is refreshed on every visibility change, hidden only for lifelong VIP.
     */
    override fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            UmengUtil.trackEvent("ocr_home_show")
            if(permissionState == 2){
                permissionState = 0

                when (pendingPermissionType) {
                    1 ->  {
                        //相机权限
                        val ok = ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        // Reported with trackEventOnce, so the grant result for camera is recorded
                        // at most once per whatever scope that helper keeps.
                        UmengUtil.trackEventOnce(if (ok) "ocr_auth_xiangji_gn_yes_user" else "ocr_auth_xiangji_gn_no_user")
                    }
                    2 ->  {
                        //存储权限
                        val ok = ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        UmengUtil.trackEventOnce(if (ok) "ocr_auth_sdcard_gn_yes_user" else "ocr_auth_sdcard_gn_no_user")
                    }
                }
                pendingPermissionType = 0
            }

        }else{
            // The first hide after a settings dialog confirm moves the state from 1 to 2, marking
            // that the user actually left the screen.
            if(permissionState == 1){
                permissionState++
            }
        }
        if (UserDataController.isLifelongVip()) {
            mBinding.mainTopLayout.ivMainTopVip.setGone()
        } else {
            mBinding.mainTopLayout.ivMainTopVip.setVisible()
        }
    }

    /**
     * Collects only the permissions still missing. If either storage permission is missing, both
     * are requested together. With nothing missing it navigates at once.
     */
    fun requestPermissionsThen(action: String){
        val list = arrayListOf<String>()
        if (ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            list.add( Manifest.permission.CAMERA)
        }

        if (!(ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(BaseApp.getAppContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            list.add( Manifest.permission.WRITE_EXTERNAL_STORAGE)
            list.add( Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // The analytics event below is sent only the first time permissions are requested, guarded
        // by a boolean in the AGG_ANALYSIS_SP preferences that is then set to true.
        if(list.size > 0){
            val context: Context = BaseApp.getApp()
            //首次申请权限时上报一次统计事件
            if (!context.getSharedPreferences("AGG_ANALYSIS_SP", Context.MODE_PRIVATE)
                    .getBoolean("sp_is_request_after_granted_permisson", false)) {
                val reporter = AnalyticsReporter.instance
                val event = AnalyticsEvent()
                AnalyticsAgent.log("AggAgent.entrance = " + AnalyticsAgent.entrance)
                event.entrance = AnalyticsAgent.entrance
                event.type = "3"
                event.id = UUID.randomUUID().toString()
                event.time = System.currentTimeMillis()
                reporter.report(context, event)
                context.getSharedPreferences("AGG_ANALYSIS_SP", Context.MODE_PRIVATE).edit()
                    .putBoolean("sp_is_request_after_granted_permisson", true).apply()
            }
            UmengUtil.trackEvent("ocr_sysauth_xiangji_gn_show")
            UmengUtil.trackEvent("ocr_sysauth_sdcard_gn_show")
            // On denial only one explanation dialog shows: camera takes precedence over storage.
            // Navigation happens only when every requested permission is granted.
            PermissionRequester(this@HomeFragment).permissions(list)
                .request { deniedList, allGranted ->
                    if (allGranted.not()) {
                        if (Manifest.permission.CAMERA in deniedList) {
                            cameraPerDia?.show()
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE in deniedList
                            || Manifest.permission.READ_EXTERNAL_STORAGE in deniedList) {
                            sdPerDia?.show()
                        }
                    }else{
                        navigateByAction(action)
                    }
                }

        }else{
            navigateByAction(action)
        }
    }
    override fun onResume() {
        super.onResume()
    }

}
