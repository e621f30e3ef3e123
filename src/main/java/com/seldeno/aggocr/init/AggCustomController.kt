/*
 * Answers the ad SDK's permission and device-identifier queries for it. It allows network state,
 * storage and OAID use, and declines MAC address, installed packages, phone state and location.
 * Identifiers come from the shared app identifier cache, so the SDK does not read them itself.
 */
package com.seldeno.aggocr.init

import android.location.Location
import android.text.TextUtils
import app.log.DeviceInfo as AppIdentifierCache
import app.log.LogUtil.logDebug
import Codec.OaidCallback
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.kwad.sdk.api.KsCustomController
import OaidFetcher.OaidFetchHelper as OaidHelper

/**
 * KsCustomController   快手广告自定义参数控制器，可以用于在特殊情况下控制快手 SDK 获取相关权限,
 */
class AggCustomController internal constructor() : KsCustomController() {
    /**
     * Passes the cached Android ID straight through and logs it under the "AggAd" tag.
     */
    override fun getAndroidId(): String? {
        val androidId = AppIdentifierCache.getAndroidId()
        logDebug("AggAd", "KsTask getAndroidId   24 快手sdk获取 androidId = $androidId ")
        return androidId
    }
    override fun canUseNetworkState(): Boolean {
        return true
    }

    override fun canUseMacAddress(): Boolean {
        return false
    }

    override fun getMacAddress(): String? {
        return null
    }

    override fun canReadInstalledPackages(): Boolean {
        return false
    }

    /**
     * Always builds and returns a new empty list, so the logged size is 0. This matches
     * canReadInstalledPackages returning false.
     */
    override fun getInstalledPackages(): List<String?>? {
        val packageList = ArrayList<String?>()
        logDebug("AggAd", "KsTask getInstalledPackages   44 快手sdk获取安装列表 packageList 大小 " + packageList.size + "  ")
        return packageList
    }

    override fun canUsePhoneState(): Boolean {
        return false
    }

    override fun canReadLocation(): Boolean {
        return false
    }
    override fun canUseStoragePermission(): Boolean {
        return true
    }

    /**
     * Returns an empty string for IMEI, while getImeis below returns null.
     */
    override fun getImei(): String? {
        return ""
    }

    /**
     * Looks for the OAID in three steps: the in-memory cache, then the "key_oaid" preference
     * copied into that cache, then a fetch request through the helper. Whatever the cache holds
     * after these steps is returned, or "" if it is still empty.
     */
    override fun getOaid(): String? {
        var oaidNew = ""
        if (TextUtils.isEmpty(AppIdentifierCache.oaid))
            AppIdentifierCache.oaid = SpUtils.getStringOrEmpty("key_oaid")
        if (TextUtils.isEmpty(AppIdentifierCache.oaid))
            OaidHelper.fetchOaid(BaseApp.appGlobals.appContext2, OaidCallback())

        if (!TextUtils.isEmpty(AppIdentifierCache.oaid)) {
            // The non-null assertion is only reached right after isEmpty has confirmed the value
            // is neither null nor empty.
            oaidNew = AppIdentifierCache.oaid!!
        }
        logDebug("AggAd", "KsTask getOaid   71  快手sdk获取oaid = $oaidNew ")
        return oaidNew

    }

    override fun canUseOaid(): Boolean {
        return true
    }

    override fun getLocation(): Location? {
        return null
    }

    override fun getImeis(): Array<String?>? {
        return null
    }
}
