/*
 * Configures the union-ID reporting SDK from the init block of a Kotlin object, which runs once,
 * the first time AppInitializer is accessed. It hands the SDK the app context, enables agent
 * reporting and installs a device-info source. That source reads channel, version, user, OAID,
 * Android ID and other identifiers from app-wide singletons. It also registers a callback that
 * reports or queues agent event 1 on success. UnionIdPrefs.init and Love.loadSo are called only
 * after the provider and callback have been assigned.
 */
package com.seldeno.aggocr.init

import agent.AgentConfig
import android.text.TextUtils
import app.log.DeviceInfo as AppIdentifierCache
import app.share.NetworkTypeHelper
import Codec.OaidCallback
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.util.AggAgentUtil
import com.seldeno.common.love.Love
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import OaidFetcher.OaidFetchHelper as OaidHelper
import options.IdOptions
import app.prefs3.UnionIdPrefs
import unionid.report.ChannelUtils as DeviceIdProvider
import unionid.report.DeviceInfoProvider as DeviceInfoSource
import unionid.report.UnionIdCallback

object AppInitializer {

    init {
        val context = BaseApp.appGlobals.appContext2
        DeviceIdProvider.SdkInitializer.context = context
        AgentConfig.enabled = true
        DeviceIdProvider.deviceInfoProvider = object : DeviceInfoSource {
            override fun getChannel(): String {
                return AppIdentifierCache.getChannel()
            }

            override fun getVersionCode(): String {
                return BaseApp.appGlobals.versionCode.toString()
            }

            // Returns "" when getUserInfo gives null or the user has no identifier.
            override fun getUserId(): String {
                return UserDataController.getUserInfo()?.identifier ?: ""
            }

            override fun getAppVersion(): String {
                return BaseApp.versionName
            }

            // Uses the same three-step OAID lookup as the ad controller: memory cache, then the
            // "key_oaid" preference, then a fetch request. It returns "" instead of null when
            // nothing is cached.
            override fun getOaid(): String {
                if (TextUtils.isEmpty(AppIdentifierCache.oaid))
                    AppIdentifierCache.oaid = SpUtils.getStringOrEmpty("key_oaid")
                if (TextUtils.isEmpty(AppIdentifierCache.oaid))
                    OaidHelper.fetchOaid(BaseApp.appGlobals.appContext2, OaidCallback())
                return if (TextUtils.isEmpty(AppIdentifierCache.oaid)) {
                    ""
                } else {
                    AppIdentifierCache.oaid!!
                }
            }

            // 双重检查加锁，只生成一次
            override fun getNativeId(): String? {
                // The outer check only avoids taking the lock once an ID exists. The re-check
                // inside synchronized on the Holder class makes threads that raced past the outer
                // check call Love.g just once. The first thread sets the ID, and later ones find
                // it non-empty.
                if (TextUtils.isEmpty(IdOptions.holder.nativeId)
                    && TextUtils.isEmpty(IdOptions.holder.nativeId)
                ) {
                    synchronized(IdOptions.Holder::class.java) {
                        if (TextUtils.isEmpty(IdOptions.holder.nativeId)) {
                            IdOptions.holder.nativeId = Love.g(BaseApp.appGlobals.appContext2, "11")
                        }
                    }
                }
                return IdOptions.holder.nativeId
            }

            override fun onInitStart() {}

            override fun getAndroidId(): String {
                return AppIdentifierCache.getAndroidId()
            }

            override fun onInitFinish() {}

            override fun onConfigLoaded() {}

            override fun host() {}

            override fun getDeviceId(): String {
                return AppIdentifierCache.getDeviceId()
            }

            override fun getNetworkType(): Int {
                return NetworkTypeHelper.getNetworkCode(BaseApp.appContext).toInt()
            }

            override fun onRequestStart() {}

            override fun onRequestFinish() {}

            override fun getHardwareId(): String {
                return android.os.Build.HARDWARE
            }

            // Returns a fresh IdOptions on each call. It is not the IdOptions.holder instance that
            // caches the native ID.
            override fun getIdOptions(): IdOptions {
                return IdOptions()
            }

            override fun onReportSent() {}
        }
        DeviceIdProvider.SdkInitializer.unionIdCallback = object : UnionIdCallback {
            override fun onSuccess() {
                // 已有 agentId 时直接上报，否则先缓存
                if (!AgentConfig.agentId.isNullOrEmpty()) {
                    // Event 1 goes out now, or waits in agentList under the same code until an
                    // agentId exists.
                    AggAgentUtil.reportAgent(1)
                } else {
                    // Queues the event by mutating the list held in agentList.value in place. No
                    // new value is assigned.
                    AggAgentUtil.agentList.value.add(1)
                }
            }

            // On failure nothing is reported or queued.
            override fun onFailure() {}
        }
        UnionIdPrefs.init(context)
        Love.loadSo()
    }


}
