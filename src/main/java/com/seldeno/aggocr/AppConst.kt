/*
 * Holds app-wide constants: cache directory paths, storage keys, type and mode codes, share target
 * names and event names. The four paths are built lazily on first read, so BaseApp.appContext2
 * must already be set by then. Each path is a directory under the app's external files dir and
 * ends with a separator.
 */
package com.seldeno.aggocr

import com.seldeno.lib_base.BaseApp

import java.io.File

object AppConst {

    /**
     * Because of the trailing separator a file name can be appended directly, as in PIC_CACHE_PATH
     * + "a.jpg". If getExternalFilesDir returns null, the template inserts the text null.
     */
    val PIC_CACHE_PATH: String by lazy {
        "${BaseApp.appContext2.getExternalFilesDir(null)}${File.separator}Pic${File.separator}"
    }

    val PIC_COMPRESS_CACHE_PATH: String by lazy {
        "${BaseApp.appContext2.getExternalFilesDir(null)}${File.separator}Pic_Compress${File.separator}"
    }

    val PIC_TEMP_CACHE_PATH: String by lazy {
        "${BaseApp.appContext2.getExternalFilesDir(null)}${File.separator}Temp${File.separator}"
    }

    val SHARE_PATH: String by lazy {
        "${BaseApp.appContext2.getExternalFilesDir(null)}${File.separator}Share${File.separator}"
    }

    /**
     * Keys for the stored user data and for the time the token was last fetched.
     */
    const val userDataKey = "KEY_USER_DATA"

    const val tokenLastTimeKey = "KEY_TOKEN_LAST_TIME"

    const val typeOne = 1
    const val typeTwo = 2
    const val typeThree = 3
    const val typeFour = 4
    // Share formats as ShareFileDialog reports them: typeThree is PDF, typeFour is images
    const val SHARE_TYPE_PDF = typeThree
    const val SHARE_TYPE_IMG = typeFour

    /**
     * Three mode codes with the same values 1 to 3 as typeOne to typeThree, so a bare number does
     * not show which set it belongs to.
     */
    const val modeOne = 1
    const val modeTwo = 2
    const val modeThree = 3

    /**
     * Package and activity class names of the two share target apps, held as plain strings.
     */
    const val wechatPackage = "com.tencent.mm"
    const val wechatShareActivity = "com.tencent.mm.ui.tools.ShareImgUI"
    const val qqPackage = "com.tencent.mobileqq"
    const val qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity"

    const val readHeightTutorialKey = "READ_MESSURE_HEIGHT_TUTORIAL"

    const val userHeightKey = "USER_HEIGHT"

    const val readAreaTutorialKey = "READ_MESSURE_AREA_TUTORIAL"

    /**
     * Event names signalling that an area or height measurement has finished.
     */
    const val areaMeasureOverEvent ="event_messure_area_over"

    const val heightMeasureOverEvent ="event_messure_height_over"

    /**
     * Storage keys for the times the switch and coupon data were last fetched.
     */
    const val switchLastTimeKey = "KEY_GET_SWITCH_LAST_TIME"

    const val couponLastTimeKey = "key_coupon_last_time"

    const val showSplashGuideKey = "key_is_show_splash_guide"

    /** Customer-service number the feedback screen dials: a placeholder, the maker's number is not in the code. */
    const val customerServicePhone = "400-000-0000"

}
