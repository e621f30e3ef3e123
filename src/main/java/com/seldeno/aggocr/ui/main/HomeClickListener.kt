/*
 * Maps a home-screen tile's fixed type code to an analytics event and an action string that the
 * fragment runs after requesting permissions; any code outside 0 to 2 falls through to the height
 * action.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import com.seldeno.aggocr.util.UmengUtil

class HomeClickListener(private val fragment: HomeFragment, private val type: Int) :
    View.OnClickListener {

    // type：0 面积测量，1 钢筋计数，2 文字识别，其他 高度测量
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                UmengUtil.trackEvent("ocr_home_mjcl_click")
                fragment.requestPermissionsThen("MESSURE_AREA")
            }

            1 -> {
                UmengUtil.trackEvent("ocr_home_smjs_click")
                fragment.requestPermissionsThen("ACTION_ADD_STEEL_COUNT")
            }

            2 -> {
                // Unlike the other branches, the action is requested before the event is tracked.
                fragment.requestPermissionsThen("ACTION_ADD_TEXT")
                UmengUtil.trackEvent("ocr_home_wzsb_click")
            }

            else -> {
                UmengUtil.trackEvent("ocr_home_cgcj_click")
                fragment.requestPermissionsThen("MESSURE_HEIGHT")
            }
        }
    }
}
