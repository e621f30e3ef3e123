/*
 * Gathers device and install identifiers (Android ID, OAID, channel, device ID) and an OS version
 * string. Each ID is cached in a field of this singleton so later calls can skip the lookup. The
 * ID getters check their cached field first, then try one or more sources in order, and fall back
 * to "0" or "" when every source comes up empty. The channel comes from JSON read out of the
 * installed APK, then from a string resource. The OS version uses reflection and a shell command
 * on HarmonyOS and the platform release string elsewhere.
 */
package app.log

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R
import com.seldeno.lib_base.utils.SpUtils
import apkchannel.ApkChannel
import apkreader.ApkChannelReader
import OaidFetcher.OaidFetchHelper
import Codec.OaidCallback
import unionid.report.ChannelUtils
import org.json.JSONException
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap

/**
 * 工具类
 */
internal object DeviceInfo {
    var userToken: String? = null

    var sessionToken: String? = null

    /**
     * 渠道
     */
    var channelId: String? = null

    /**
     * 安卓Id
     */
    @JvmField var androidId: String? = null

    /**
     * Millisecond time of the last hourly check in getAndroidId. Its initial 0 makes the first
     * call pass the one-hour test.
     */
    var lastQueryTime: Long = 0

    /**
     * 设备
     */
    @JvmField var deviceId: String? = null

    /**
     * Oaid
     */
    @JvmField var oaid: String? = null

    var cachedSecret: String? = null


    /**
     * 安卓Id
     */
    fun getAndroidId(): String {
        // The setting is read at most once per hour, and only while the cached ID is empty. Once a
        // read or the fallback stores a value, including "0", later calls return it without
        // querying again.
        if (System.currentTimeMillis() - lastQueryTime >= 60 * 60 * 1000) {
            lastQueryTime = System.currentTimeMillis()
            if (TextUtils.isEmpty(androidId)) {
                try {
                    androidId = Settings.System.getString(
                        BaseApp.application.contentResolver,
                        Settings.System.ANDROID_ID
                    )
                } catch (e: java.lang.Exception) {
                    androidId = "0"
                }
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "0"
            }
        }
        // Applies the same "0" fallback when the hourly branch is skipped while the field is
        // empty.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "0"
        }
        return androidId ?: "0"
    }

    /**
     * 获取外部设备Id
     */
    fun getOaid(): String {
        // Lookup order is the in-memory field, then the "key_oaid" preference, then a call to
        // OaidFetchHelper.fetchOaid.
        if (TextUtils.isEmpty(oaid)) {
            oaid = SpUtils.getStringOrEmpty("key_oaid")
        }
        if (TextUtils.isEmpty(oaid)) {
            OaidFetchHelper.fetchOaid(
                BaseApp.application,
                OaidCallback()
            )
        }
        // Re-checks the field after fetchOaid returns and gives "" when it is still empty or null.
        if (TextUtils.isEmpty(oaid)) {
            return ""
        }
        return oaid ?: ""
    }

    /**
     * 获取渠道
     */
    fun getChannel(): String {
        // A cached non-empty channel short-circuits every source below.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId ?: ""
        }
        var channel: ApkChannel? = null
        val context = BaseApp.application
        var packageSource: String? = null

        // Any failure reading the APK path is swallowed, which just skips the APK-embedded
        // channel.
        try {
            packageSource = context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
        }

        if (!TextUtils.isEmpty(packageSource)) {

            var json: HashMap<String, String>? = null
            try {
                // The JSON text read from the installed APK file is copied key by key into a
                // string map. A JSONException drops the whole map, leaving channel null.
                val src = ApkChannelReader.readChannelJson(File(packageSource!!))
                if (null != src) {
                    val obj = org.json.JSONObject(src)
                    val it = obj.keys()
                    json = HashMap()
                    while (it.hasNext()) {
                        val key = it.next()
                        val value: String = obj.getString(key) as String
                        json[key.toString()] = value
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                json = null
            }

            // The "channel" entry becomes the channel ID and is removed, so the map keeps only the
            // extra entries. For example, {"channel":"abc","k":"v"} gives channel "abc" and extras
            // {k=v}.
            channel = if (json != null) {
                val channelid = json.get("channel") as String?
                json.remove("channel")
                ApkChannel(channelid, json, 6)
            } else {
                null
            }
        }
        if (channel != null) {
            channelId = channel.channel
        }
        // Falls back to the bundled channel_id string resource when the APK gave no channel.
        if (TextUtils.isEmpty(channelId)) {
            channelId = BaseApp.application.getString(R.string.channel_id)
        }
        // "0" is returned but not stored, so the next call tries the APK and the resource again.
        if (TextUtils.isEmpty(channelId)) {
            return "0"
        }
        return channelId ?: ""
    }

    /**
     * 获取设备Id
     */
    fun getDeviceId(): String {
        // Non-empty IDs are cached. An empty result from ChannelUtils is stored too but fails this
        // check, so each call retries the lookup until one returns a value.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId ?: ""
        }
        deviceId = ChannelUtils.getDeviceId(BaseApp.application)
        if (TextUtils.isEmpty(deviceId)) {
            return ""
        }
        return deviceId ?: ""
    }

    /**
     * Returns the HarmonyOS platform version on HarmonyOS devices and Build.VERSION.RELEASE
     * elsewhere. The HarmonyOS path returns null if the getprop command throws.
     */
    fun getOsVersion(): String? {
        var version: String? = null
        var isHarmonyOS = false
        try {
            // BuildEx is looked up and getOsBrand is invoked by reflection. Any failure, including
            // the class being absent, leaves isHarmonyOS false.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            // Exact, case-sensitive match: only a brand of exactly "harmony" enters the branch
            // below.
            isHarmonyOS = "harmony".equals(osBrand)
        } catch (e: Exception) {
        }
        if (isHarmonyOS) {
            // 再次确认系统品牌（忽略大小写）
            var isHarmonyBrand: Boolean
            try {
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                isHarmonyBrand = osBrand != null && "harmony".equals(osBrand.toString(), ignoreCase = true)
            } catch (e: Throwable) {
                isHarmonyBrand = false
            }
            if (isHarmonyBrand) {
                var result = ""
                var clsProperties: Class<*>? = null

                // Tries SystemProperties.get by reflection first. A missing method, a thrown error
                // or an empty value all leave result empty.
                try {
                    // 使用反射获取 SystemProperties 类
                    clsProperties = Class.forName("android.os.SystemProperties")

                    // 获取 get 方法，接收参数 key
                    val methodGet =
                        clsProperties.getDeclaredMethod("get", String::class.java)
                    // 调用 get 方法获取鸿蒙操作系统版本号
                    result = methodGet.invoke(clsProperties, "hw_sc.build.platform.version") as String
                    if (TextUtils.isEmpty(result))
                        result = ""
                } catch (e: Throwable) {
                    result = ""
                }

                if (TextUtils.isEmpty(result)) {

                    // As a fallback, runs getprop for the same key and joins its output lines with
                    // no separator, so "3.0.0\n" yields "3.0.0". If the command throws, version
                    // stays null.
                    var ianed: InputStreamReader? = null
                    var bu: BufferedReader? = null
                    try {
                        val `is` = Runtime.getRuntime()
                            .exec("getprop hw_sc.build.platform.version").inputStream
                        ianed = InputStreamReader(`is`)
                        bu = BufferedReader(ianed)
                        val inputLine = StringBuilder()
                        while (true) {
                            val line = bu.readLine() ?: break
                            inputLine.append(line)
                        }
                        version = inputLine.toString()
                    } catch (ex: Throwable) {
                    } finally {
                        // Each reader is closed in its own try, so a failure closing one still
                        // lets the other close.
                        try {
                            bu?.close()
                        } catch (e: Throwable) {
                        }
                        try {
                            ianed?.close()
                        } catch (e: IOException) {
                        }
                    }
                } else {
                    version = result
                }
            }
        } else {
            version = Build.VERSION.RELEASE
        }
        return version
    }
}
