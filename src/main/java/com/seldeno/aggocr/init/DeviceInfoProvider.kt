/*
 * Supplies device, app and environment values to the ClientAnalytics library through its
 * DeviceInfoSource interface. Most getters check a static holder (NetworkTypeHelper,
 * UserAgentCache, BuildInfoCache, DeviceInfo, ProcessInfoCache) first, fill it on a call that
 * finds it empty, and return the held value after that. These holders are therefore shared by
 * every instance and caller. Many getters return "unknown" without touching any system service
 * while the privacy_consent_key flag read through SpUtils is false; getModel returns an empty
 * string in that case. The lifecycle callbacks are empty, so the methods need no particular call
 * order.
 */
package com.seldeno.aggocr.init

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import unionid.report.ChannelUtils
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.eldatix.bigdata.clientanaytics.lib.ClientAnalytics
import com.ut.device.UTDevice
import app.log.DeviceInfo
import app.share.BuildInfoCache
import app.share.NetworkTypeHelper
import app.share.ProcessInfoCache
import app.share.UserAgentCache
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import logger.AdLog
import Codec.OaidCallback as OaidResultCallback
import OaidFetcher.OaidFetchHelper
import app.imagescan.UserData as UserInfo

/**
 * Each override answers one field that ClientAnalytics asks for. The class holds no fields, so all
 * caching lives in the shared holder objects.
 */
class DeviceInfoProvider : ClientAnalytics.DeviceInfoSource {
    override fun getCoid(): String {
        return BaseApp.coid
    }

    /**
     * Reports the network as "1" or "0". The first call, or a call made more than 6 seconds after
     * lastCheckTime, asks NetworkTypeHelper for a fresh code. Any other call returns the held
     * code.
     */
    override fun getNetworkState(): String? {
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            return "unknown"
        }
        var networkType = "0"
        if (TextUtils.isEmpty(NetworkTypeHelper.cachedNetworkCode)) {
            networkType = NetworkTypeHelper.getNetworkCode(BaseApp.appContext)
            // Only the code "1" is kept as is, and every other code collapses to "0". For example,
            // a raw code "4" is held as "0".
            NetworkTypeHelper.cachedNetworkCode =
                if ("1" == networkType) "1" else "0"
        } else if (System.currentTimeMillis() - NetworkTypeHelper.lastCheckTime > 6000) {
            // the cached value is refreshed at most every 6 seconds
            networkType = NetworkTypeHelper.getNetworkCode(BaseApp.appContext)
            NetworkTypeHelper.cachedNetworkCode =
                if ("1" == networkType) "1" else "0"
            NetworkTypeHelper.lastCheckTime = System.currentTimeMillis()
        }
        // The value is non-null here, because either the holder was already non-empty or one of
        // the branches just stored "1" or "0".
        return NetworkTypeHelper.cachedNetworkCode!!
    }

    override fun getVersionCode(): String? {
        return BaseApp.versionCode.toString()
    }

    override fun getUserAgent(): String? {
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            return "unknown"
        }
        // The http.agent system property is read once, and later calls reuse the held string.
        if (TextUtils.isEmpty(UserAgentCache.userAgent)) {
            val userAgent: String = System.getProperty("http.agent")
            UserAgentCache.userAgent = userAgent
        }
        return UserAgentCache.userAgent!!
    }

    override fun getNcoid(): String {
        return BaseApp.ncoid
    }

    /**
     * On HarmonyOS this returns the hw_sc.build.platform.version property. On any other system it
     * returns Build.VERSION.RELEASE, for example "13".
     */
    override fun getRomVersion(): String? {
        var androidVersion = "" as String?
        val isHarmonyOS = isHarmonyOs()
        if (isHarmonyOS) {
            var versionName = ""
            if (isHarmonyOs()) {
                // The property is read by reflection on android.os.SystemProperties.get. Any
                // failure, such as a missing class or method, gives "".
                versionName = try {
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getDeclaredMethod("get", String::class.java)
                    get.invoke(c, "hw_sc.build.platform.version") as String
                } catch (e: Throwable) {
                    ""
                }
                // If reflection gave nothing, the same property is read by running getprop and
                // collecting its output.
                if (TextUtils.isEmpty(versionName)) {
                    var `is`: InputStreamReader? = null
                    try {
                        `is` = InputStreamReader(
                            Runtime.getRuntime().exec("getprop hw_sc.build.platform.version").inputStream
                        )
                    } catch (e: Throwable) {
                    }

                    var b: BufferedReader? = null
                    if (`is` != null) {
                        try {
                            b = BufferedReader(`is`)
                            val stringBuilder = StringBuilder()
                            var line: String? = null
                            // readLine drops line terminators and the lines are joined with no
                            // separator. So an output of "3.0.0\n" becomes "3.0.0".
                            while ((b.readLine().also { line = it }) != null) {
                                stringBuilder.append(line)
                            }
                            versionName = stringBuilder.toString()
                        } catch (e: Throwable) {
                        }
                    }
                    // Each reader is closed in its own try so that a failed close neither escapes
                    // nor skips the other close.
                    try {
                        b?.close()
                    } catch (e: Throwable) {
                    }
                    try {
                        `is`?.close()
                    } catch (e: IOException) {
                    }
                }
            }
            if (versionName != null) {
                androidVersion = versionName
            }
        } else {
            androidVersion = android.os.Build.VERSION.RELEASE
        }
        return androidVersion
    }
    /**
     * Returns true only when com.huawei.system.BuildEx.getOsBrand returns exactly "harmony". A
     * missing class, a null result (which makes the !! throw) or any other Exception leaves false.
     */
    private fun isHarmonyOs(): Boolean {
        var isHarmony = false
        try {
            @SuppressLint("PrivateApi") val c =
                Class.forName("com.huawei.system.BuildEx")
            val os = c.getMethod("getOsBrand").invoke(c)!!
            isHarmony = "harmony" == os
        } catch (e: Exception) {
        }
        return isHarmony
    }
    /**
     * Builds "height*width", height first. For example, a 2400 by 1080 pixel display gives
     * "2400*1080", and without consent the result is "unknown*unknown".
     */
    override fun getResolution(): String? {
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (!SpUtils.getBoolean("privacy_consent_key")) {
            "unknown"
        } else {
            // Height and width are held separately, so each is measured from the default display's
            // metrics only while its own holder is empty.
            if (TextUtils.isEmpty(UserAgentCache.screenHeight)) {
                val wm = BaseApp.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.getDefaultDisplay().getMetrics(dm)
                UserAgentCache.screenHeight= dm.heightPixels.toString()
            }
            UserAgentCache.screenHeight
        }).append('*')
        stringBuilder.append(if (!SpUtils.getBoolean("privacy_consent_key")) {
            "unknown"
        } else {
            if (TextUtils.isEmpty(UserAgentCache.screenWidth)) {
                val wm = BaseApp.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.getDefaultDisplay().getMetrics(dm)
                UserAgentCache.screenWidth= dm.widthPixels.toString()
            }
            UserAgentCache.screenWidth
        })
        return stringBuilder.toString()
    }

    /**
     * Returns the display density as text, for example 2.75 gives "2.75".
     */
    override fun getDensity(): String? {
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            return "unknown"
        }
        if (TextUtils.isEmpty(UserAgentCache.density)) {
            var density = "-1"
            try {
                val metrics: DisplayMetrics =
                    BaseApp.appContext.getResources().getDisplayMetrics()
                density = "" + metrics.density
            } catch (e: java.lang.Exception) {
                density = "-1"
            }
            UserAgentCache.density = density
        }
        return UserAgentCache.density!!
    }

    override fun getVersionName(): String {
        return BaseApp.versionName
    }

    override fun getManufacturer(): String? {
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            return "unknown"
        }
        // Build.MANUFACTURER is copied once. An empty held value is read again on the next call.
        if (TextUtils.isEmpty(BuildInfoCache.manufacturer)) {
            try {
                BuildInfoCache.manufacturer = Build.MANUFACTURER
            } catch (e: Exception) {
                BuildInfoCache.manufacturer = ""
            }
        }
        return if (BuildInfoCache.manufacturer != null) BuildInfoCache.manufacturer else ""
    }
    /**
     * Not gated by consent. The value is looked up in memory first and then in the stored key_oaid
     * value.
     */
    override fun getOaid(): String? {
        if (TextUtils.isEmpty(DeviceInfo.oaid)) {
            DeviceInfo.oaid=SpUtils.getString("key_oaid")
        }
        if (TextUtils.isEmpty(DeviceInfo.oaid)) {
            //防止没收到，重新去获取
            OaidFetchHelper.fetchOaid(BaseApp.appContext, OaidResultCallback())
        }
        // The fetch above is only started here, so if the value is still not present when it
        // returns, this call gives "".
        return if (TextUtils.isEmpty(DeviceInfo.oaid)) "" else DeviceInfo.oaid
    }
    /**
     * Unlike most getters here, this one returns "" rather than "unknown" when consent is missing.
     */
    override fun getModel(): String? {
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            return ""
        }
        if (TextUtils.isEmpty(BuildInfoCache.model)) {
            var model = ""
            try {
                model = Build.MODEL
            } catch (e: java.lang.Exception) {
                model = ""
            }
            BuildInfoCache.model = model
        }
        return if (BuildInfoCache.model != null) BuildInfoCache.model else ""
    }

    /**
     * Not gated by consent. Build.BRAND is held in DeviceInfo.userToken, and a failed read stores
     * "".
     */
    override fun getBrand(): String? {
        if (TextUtils.isEmpty(DeviceInfo.userToken)) {
            DeviceInfo.userToken= try {
                Build.BRAND
            } catch (e: Exception) {
                ""
            }
        }
        return DeviceInfo.userToken
    }
    /**
     * A non-empty held channel is returned directly. Otherwise ChannelUtils is asked again on
     * every call until it yields a non-empty value.
     */
    override fun getChannelId(): String? {
        if (!TextUtils.isEmpty(DeviceInfo.channelId)) {
            return DeviceInfo.channelId!!
        }
        DeviceInfo.channelId = ChannelUtils.getChannelId(BaseApp.appContext)
        return if (TextUtils.isEmpty(DeviceInfo.channelId)) "" else DeviceInfo.channelId!!
    }
    override fun getSourceChannel(): String? {
        val kVSourceChannel: String? = readSourceChannel()
        var result = when (kVSourceChannel) {
            null -> ""
            else -> kVSourceChannel
        }
        // An empty or "-1" stored source channel is replaced by DeviceInfo.getChannel().
        if (TextUtils.isEmpty(result)||"-1" == result){
            result=DeviceInfo.getChannel()
        }
        return result
    }
    /**
     * The stored sourceChannel value is copied into UserAgentCache once it is non-empty. While the
     * held value is empty, it is read again from SpUtils.
     */
    private fun readSourceChannel(): String? {
        if (TextUtils.isEmpty(UserAgentCache.sourceChannel)) {
            UserAgentCache.sourceChannel= SpUtils.getString("sourceChannel")
        }
        return UserAgentCache.sourceChannel
    }
    /**
     * ProcessInfoCache.mainStatus records the result: 0 means not yet decided, 1 means main
     * process and 2 means another process. Once it is 1 or 2, the stored answer is returned
     * without any lookup.
     */
    override fun isMainProcess(): Boolean {
        val appContext = BaseApp.context
        var processName: String? = ""
        AdLog.log("Utils---isMainProcess----117--isMainStatus = " + ProcessInfoCache.mainStatus)
        if (ProcessInfoCache.mainStatus == 0) {
            processName = ProcessInfoCache.processName
            if (TextUtils.isEmpty(processName)) {
                var hasGet = false
                try {
                    val pid = android.os.Process.myPid()
                    val manager =
                        appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // The current pid is matched against ActivityManager's running processes to
                    // find this process's name.
                    for (process in manager.runningAppProcesses) {
                        if (process.pid == pid) {
                            hasGet = true
                            processName = process.processName
                            ProcessInfoCache.processName = processName
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // If no entry matched or the lookup threw, the name is read from
                // /proc/<pid>/cmdline. ISO-8859-1 maps each byte to one char.
                if (!hasGet) {
                    // fall back to the process command line
                    processName = null
                    var br: BufferedReader? = null
                    try {
                        val pid = android.os.Process.myPid()
                        br = BufferedReader(
                            InputStreamReader(
                                FileInputStream("/proc/" + pid + "/cmdline"), "iso-8859-1"
                            )
                        )
                        var c: Int
                        val sb = StringBuilder()
                        // read returns 0 at the NUL byte that ends the name and -1 at end of file,
                        // so the loop stops at whichever comes first.
                        while (br.read().also { c = it } > 0) {
                            sb.append(c.toChar())
                        }
                        processName = sb.toString()
                    } catch (ex: Throwable) {
                    }
                    try {
                        br?.close()
                    } catch (ex: java.lang.Exception) {
                    }
                    ProcessInfoCache.processName = processName
                }
            }
            AdLog.log("Utils---isMainProcess----117--processName = $processName")
            // A name containing ":", such as "<package>:push", marks a secondary process. Only a
            // name equal to the package name counts as main, and a null name is also stored as 2.
            if (processName != null && processName.contains(":")) {
                ProcessInfoCache.mainStatus = 2
            } else if (processName != null && processName == appContext.packageName) {
                ProcessInfoCache.mainStatus = 1
                return true
            } else {
                ProcessInfoCache.mainStatus = 2
            }
        } else if (ProcessInfoCache.mainStatus == 1) {
            return true
        }
        return false
    }

    /**
     * DeviceInfo.sessionToken is filled from ChannelUtils first. If that is empty, the stored
     * KEY_FIRST_LINK_TIME value is used.
     */
    override fun getFirstLinkTime(): String? {
        if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
            DeviceInfo.sessionToken=ChannelUtils.getSessionToken(BaseApp.appContext)
        }
        if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
            DeviceInfo.sessionToken=SpUtils.getString("KEY_FIRST_LINK_TIME")
        }
        return DeviceInfo.sessionToken!!
    }
    /**
     * onStart, onRelease, onStop and onInit are empty, so the data source needs no setup or
     * teardown.
     */
    override fun onStart() {

    }
    override fun onRelease() {

    }
    override fun onStop() {

    }
    /**
     * Unlike getNetworkState, this method neither caches nor collapses the value; it parses the
     * raw code. Int conversion throws NumberFormatException if the code is not numeric.
     */
    override fun getNetworkType():Int {
        return NetworkTypeHelper.getNetworkCode(BaseApp.appContext).toInt()
    }
    override fun getOsVersion():String {
        return DeviceInfo.getOsVersion().orEmpty()
    }
    override fun getAndroidId():String {
        return DeviceInfo.getAndroidId().orEmpty()
    }
    override fun getChannel():String {
        return DeviceInfo.getChannel()
    }
    /**
     * Returns the same value as getChannel.
     */
    override fun getInstallChannel():String {
        return DeviceInfo.getChannel()
    }
    override fun getUtdid(): String {
        return UTDevice.getUtdid(BaseApp.appContext)
    }
    override fun onInit() {

    }
    /**
     * Returns "" when there is no user info or its identifier is null.
     */
    override fun getUserId(): String {
        val userInfo: UserInfo? = UserDataController.getUserInfo()
        return if ((userInfo!=null&& userInfo.identifier!=null)) userInfo.identifier!! else ""
    }
    /**
     * Returns the API level as text, for example 34 gives "34".
     */
    override fun getSdkVersion(): String {
        return android.os.Build.VERSION.SDK_INT.toString()
    }
}
