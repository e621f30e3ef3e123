package adconfig

import app.log.LogUtil
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Logs how the Pangle SDK start ended. */
class TTInitCallback : TTAdSdk.InitCallback {
    override fun success() = LogUtil.logDebug("AggAd", "TTAdSdk init success")

    override fun fail(code: Int, msg: String?) = LogUtil.logError("AggAd", "TTAdSdk init fail $code $msg")
}
