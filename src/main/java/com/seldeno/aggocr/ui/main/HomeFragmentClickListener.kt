/*
 * Turns a tap on a home entry into an action chosen by the index fixed at construction, not by
 * which view was tapped. Indices 0 to 3 log an analytics event and then ask the fragment to
 * request permissions before running the named action. Index 4 requests permissions without
 * logging.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil

class HomeFragmentClickListener(
    val fragment: HomeFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any index outside 0 to 4, including negative ones, falls through to the VIP screen.
        when (index) {
            0 -> {
                UmengUtil.trackEvent("ocr_home_zwsb_click")
                fragment.requestPermissionsThen("ACTION_SCAN_PLANT")
            }
            1 -> {
                UmengUtil.trackEvent("ocr_home_cgcj_click")
                fragment.requestPermissionsThen("MESSURE_HEIGHT")
            }
            2 -> {
                UmengUtil.trackEvent("ocr_home_zjsm_click")
                fragment.requestPermissionsThen("ACTION_CERTIFICATE_SCAN")
            }
            3 -> {
                UmengUtil.trackEvent("ocr_home_mjcl_click")
                fragment.requestPermissionsThen("MESSURE_AREA")
            }
            4 -> {
                fragment.requestPermissionsThen("ACTION_ADD_DOC")
            }
            else -> {
                // requireContext throws if the fragment is not attached, so this branch only works
                // while the fragment is attached; here the screen starts before the event is
                // logged.
                VipPackageActivity.Launcher.start(fragment.requireContext(), 1)
                UmengUtil.trackEvent("ocr_home_topbar_viprk_click")
            }
        }
    }
}
