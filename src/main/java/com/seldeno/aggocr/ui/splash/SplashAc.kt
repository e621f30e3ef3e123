/*
 * Runs the launch screen: it makes sure privacy consent exists, requests splash ad configuration
 * through the view model, loads an ad from one of three networks or a bidding manager into the
 * splash frame, and then routes to the next screen. Ad progress flows through adStatusLiveData as
 * integer codes: 0 no ad, 2 loading, 3 shown, 4 failed and 5 dismissed. Code 2 schedules a 5000 ms
 * fallback jump, code 3 cancels it, and codes 0, 4 and 5 jump after 500 ms. jumpToMain cancels the
 * previous jumpJob each time, so only the latest scheduled jump survives, while isResume and
 * shouldToMain hold a jump back until the screen is visible.
 */
package com.seldeno.aggocr.ui.splash

import ads.AdSdkInitializer
import app.ad.config.AdConfigBuilder
import adconfig.TTInitCallback
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import SelneVel.SplashBiddingManager
import app.log.DeviceInfo
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivitySplashBinding
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.AggAgentUtil
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.qq.e.ads.splash.SplashAD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.LogUtil.logAll
import app.log.LogUtil.logDebug
import app.ad.splash.AdLoadCallback
import app.ad.splash.GdtSplashListener
import app.ad.splash.KsSplashAdHelper as KsSplashListener
import app.ad.splash.SplashBiddingUtil
import app.ad.splash.ToutiaoSplashAdHelper as ToutiaoSplashListener
import com.zentetix.bidding.net.AdDataController
import tracking.AppIdentifierCache

/**
 * Implements AdLoadCallback so the network listeners and the bidding util can report success,
 * failure and dismissal back as status codes 3, 4 and 5.
 */
class SplashAc : BaseVMBActivity<SplashViewModel, ActivitySplashBinding>(R.layout.activity_splash), AdLoadCallback {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * 开屏页面是否可见
     */
    private var isResume = false
    /**
     * 跳转任务Job对象
     */
    private var jumpJob: Job? = null

    /**
     * 是否应该跳转到首页
     */
    private var shouldToMain = false

    /**
     * 开屏页面启动类型
     */
    private var openType = -1
    /**
     * Built lazily, so the dialog is only created when consent is missing; the callbacks set in
     * apply run later, from the dialog.
     */
    private val privacyDialog: PrivacyDialog by lazy {
        PrivacyDialog(this).apply {
            // Rejecting still leaves the splash after 200 ms; jumpToMain then finds no stored
            // consent and opens MainActivity.
            rejectCallback = {
                jumpToMain(200)
            }
            // Consent is stored before loadAds, so later launches skip the dialog and jumpToMain
            // uses its normal routing; loadAds here keeps the default adCode.
            agreeCallback = {
                SpUtils.putBoolean("privacy_consent_key", true)
                BaseApp.appGlobals.init()
                DeviceInfo.getChannel()
                loadAds()
            }
        }
    }
    /**
     * Ad position requested by loadAds; it keeps this value on the consent and openType 1 paths
     * and is replaced only on an ordinary launch where consent was already given.
     */
    private var adCode = "ocr_xieyi_ad_kp_code"
    override fun initView() {
        // Activation is reported each time initView runs; queued agents are reported only once an
        // identifier exists, each one inside runCatching so one failure does not stop the rest,
        // and the list is then cleared so they are not sent again.
        BaseApp.appGlobals.context.let {
            AppIdentifierCache.logReportActivateAll(it, "desktop_icon")
            if (!AppIdentifierCache.identifier.isNullOrEmpty()) {
                if (AggAgentUtil.agentList.value.size > 0) {
                    AggAgentUtil.agentList.value.forEach {
                        kotlin.runCatching {
                            AggAgentUtil.reportAgent(it)
                        }
                    }
                    AggAgentUtil.agentList.value.clear()
                }
            }
        }
        logDebug(TAG, "initView")
        // Gives -1 when the extra is absent, which falls through to the ordinary launch branch
        // below.
        openType = intent.getIntExtra("OPEN_TYPE", -1)

        if (!SpUtils.getBoolean("privacy_consent_key")) {
            logDebug(TAG, "没有同意")
            /**
             * 未同意隐私协议时显示隐私弹框
             */
            privacyDialog.setCancelable(false)
            privacyDialog.updateDialogType(1)
            privacyDialog.show()
        }  else if (openType == 1) {
            DeviceInfo.getChannel()
            loadAds()
        } else {
            adCode = "ocr_open_ad_kp_code"
            loadAds()
        }
        /**
         * 监听能否显示开屏广告
         */
        viewModel.splashAdLiveData.observe(this) {
            /**
             * 广告信息
             */
            val adInfo = it
            // A config without a common switch is treated as adType -1, so the !! accesses run
            // only after hasCommonSwitch has passed.
            val adType =
                if (SplashBiddingUtil.hasCommonSwitch(adInfo)) adInfo!!.detail!!.adType else -1
            if (adType == 1) {
                // Status 2 is set before loading, so the 5000 ms fallback is already scheduled; if
                // a loader fails at once and calls onAdFailed, status 4 follows and its later
                // jumpToMain(200) replaces the fallback job.
                viewModel.adStatusLiveData.value = 2
                val splashContainer = mBinding.splashFrame
                /**
                 * 加载广告
                 */
                val isLoading = loadSplash(adInfo ,splashContainer)
                // False means an unsupported resource or ad type; it is reported as 0 so the
                // screen moves on after 500 ms.
                if (!isLoading) viewModel.adStatusLiveData.value = 0
            } else {
                viewModel.adStatusLiveData.value = 0
            }
        }
        // Bidding path: status 2 starts the fallback, then SplashBiddingUtil's shared fields are
        // filled before startBidding, which receives the activity stored there; any exception
        // becomes status 4.
        viewModel.gromoreAdLiveData.observe(this) {
            /**
             * 广告信息
             */
            val adInfo = it
            viewModel.adStatusLiveData.value = 2
            val splashContainer = mBinding.splashFrame
            try {
                logDebug(
                    "AggAd",
                    "LoadAdHelper startSplashAdBiddingRequest  开始开屏bidding 160  "
                )
                SplashBiddingUtil.adConfig = adInfo
                SplashBiddingUtil.splashContainer = splashContainer
                SplashBiddingUtil.activity = this
                SplashBiddingUtil.splashListener = this
                SplashBiddingUtil.biddingManager = SplashBiddingManager().also { manager ->
                    SplashBiddingManager.startBidding(SplashBiddingUtil.activity, manager, adInfo)
                }
            } catch (e: Exception) {
                onAdFailed()
            }

        }
        /**
         * 监听广告返回（服务器）/加载状态
         */
        viewModel.adStatusLiveData.observe(this) {
            logDebug(TAG, "返回状态 = $it")
            // Codes not listed here, such as 1, are ignored and leave any jump already scheduled
            // in place.
            when (it) {
                //从服务器返回，广告资源为空/加载失败/加载关闭
                0 -> {
                    logDebug(
                        "AggAd",
                        "SplashAc initView   96 无广告/失败/关闭， " +
                                "isResume = ${isResume}"
                    )
                    /**
                     * 延迟500ms后跳转首页
                     */
                    GlobalScope.launch(Dispatchers.Main) {
                        logDebug(
                            "AggAd",
                            "SplashAc initView  ready to main 103 delay 500ms " +
                                    "isResume = ${isResume}"
                        )
                        delay(500)
                        logDebug(
                            "AggAd",
                            "SplashAc initView  ready to main 105 after 500ms " +
                                    "isResume = ${isResume}"
                        )
                        // 页面可见时直接跳转，否则等到 onResume 再跳转
                        if (isResume) {
                            jumpToMain(200)
                        } else {
                            shouldToMain = true
                        }
                    }
                }
                //加载成功后，取消任务
                3 -> {
                    logDebug(
                        "AggAd",
                        "SplashAc initView   103 " +
                                " 广告加载成功,跳转任务 = $jumpJob 取消"
                    )
                    // Cancels the 5000 ms fallback so the shown ad decides when to leave; the jump
                    // then comes from status 5 on dismissal or status 4 on failure.
                    jumpJob?.cancel()
                }

                //开始加载后，等待广告资源
                2 -> {
                    logDebug(
                        "AggAd",
                        "SplashAc initView   96 " +
                                "加载广告，等待5s，如果5s内没有加载成功，强行跳转 "
                    )
                    // Example: status 2 at t=0 with no callback by t=5000 ms leads to jumpToMain's
                    // routing, while a 3 arriving before then cancels this job.
                    jumpToMain(5000)
                }
                /**
                 * 广告加载失败/关闭
                 */
                4, 5 -> {
                    logDebug(
                        "AggAd",
                        "SplashAc initView   96 无广告/失败/关闭， " +
                                "isResume = ${isResume}"
                    )
                    /**
                     * 延迟500ms后跳转首页
                     */
                    GlobalScope.launch(Dispatchers.Main) {
                        logDebug(
                            "AggAd",
                            "SplashAc initView  ready to main 103 delay 500ms " +
                                    "isResume = ${isResume}"
                        )
                        delay(500)
                        logDebug(
                            "AggAd",
                            "SplashAc initView  ready to main 105 after 500ms " +
                                    "isResume = ${isResume}"
                        )
                        // 页面可见时直接跳转，否则等到 onResume 再跳转
                        if (isResume) {
                            jumpToMain(200)
                        } else {
                            shouldToMain = true
                        }
                    }
                }

            }
        }

    }

    /**
     * Returns true once a supported network loader has started, even though that loader may later
     * report failure through onAdFailed; returns false for a missing common switch, an adType
     * other than 1, or a resource other than 2, 15, 20 or 10.
     */
    private fun loadSplash(adInfo: AdConfigBaseInfo?, splashContainer: FrameLayout) :Boolean{
        logDebug("AggAd", "LoadAdHelper loadSplashAd   68  ")
        if (!SplashBiddingUtil.hasCommonSwitch(adInfo)) {
            return false
        }
        logDebug("AggAd", "LoadAdHelper loadSplashAd   72  ")

        val resource = adInfo!!.detail!!.resource
        val adType = adInfo.detail!!.adType

        logDebug("AggAd", "LoadAdHelper loadSplashAd   76  resource  = $resource  adType = $adType")

        // Resources 2 and 15 both go to the GDT loader.
        when(resource){

            2,  //广点通
            15  //广点通
            ->{
                if (adType == 1){
                    loadGdtSplash(adInfo ,splashContainer)
                }else{
                    logDebug("AggAd", "LoadAdHelper loadSplashAd   138  不支持广告类型")
                    return false
                }
            }

            20 //快手
            ->{
                if (adType == 1) {
                    loadKsSplash(adInfo, splashContainer)
                } else {
                    logDebug("AggAd", "LoadAdHelper loadSplashAd   138  不支持广告类型")
                    return false
                }
            }
            10  //头条
            ->{
                if (adType == 1){
                    loadTTSplash(adInfo ,splashContainer)
                }else{
                    logDebug("AggAd", "LoadAdHelper loadSplashAd   138  不支持广告类型")
                    return false
                }
            }
            else -> {
                logDebug("AggAd", "LoadAdHelper loadSplashAd   138  不支持广告类型")
                return false
            }
        }
        return true
    }

    private fun loadTTSplash(
        adInfo: AdConfigBaseInfo,
        splashContainer: FrameLayout
    ) {
        val commonSwitch = adInfo.detail?.commonSwitch
        if (commonSwitch.isNullOrEmpty()) {
            onAdFailed()
            return
        }
        // Only the first common switch entry is used, and it supplies both the slot id and the app
        // id.
        val asId = commonSwitch[0].adsId
        val appId = commonSwitch[0].appId
        logAll("ToutiaoADHelper---ToutiaoOpenSrceen --24-- appId = $appId    adSid = $asId")
        // The pixel size for images uses the full display height plus the status bar height when
        // that system dimen exists.
        val screenWidthPx = applicationContext.resources.displayMetrics.widthPixels
        val heightPixels = applicationContext.resources.displayMetrics.heightPixels.toFloat()
        val statusBarId = applicationContext.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        // 屏幕高度包含状态栏
        val screenHeightPx = (heightPixels + (if (statusBarId > 0)
            applicationContext.resources.getDimensionPixelSize(statusBarId).toFloat() else 0.0f)).toInt()
        val widthDensity = resources.displayMetrics.density
        // Converted to dp with 0.5 added, and a non-positive density replaced by 1; 1080 px at
        // density 2.75 gives 392.73 + 0.5 = 393.23, kept as a float.
        val screenWidthDp = resources.displayMetrics.widthPixels /
                (if (widthDensity <= 0.0f) 1.0f else widthDensity) + 0.5f
        val heightDensity = resources.displayMetrics.density
        // Example: 2280 px at density 2.75 gives 829.09 + 0.5, which toInt truncates to 829.
        val screenHeightDp = (screenHeightPx / (if (heightDensity <= 0.0f) 1.0f else heightDensity) + 0.5f).toInt()
        logAll("ToutiaoADHelper ToutiaoOpenSrceen: screenWidthDp ", screenWidthDp, " screenHeightDp = ", screenHeightDp)
        logAll("ToutiaoADHelper ToutiaoOpenSrceen: screenWidthPx ", screenWidthPx, " screenHeightPx = ", screenHeightPx)
        val adSlot = AdSlot.Builder().setCodeId(asId).setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setImageAcceptedSize(screenWidthPx, screenHeightPx)
            .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp.toFloat()).build()
        val adsCode = adInfo.detail!!.adsCode
        val splashListener = ToutiaoSplashListener(adsCode.orEmpty(), this, adInfo, splashContainer)
        // 第一次加载时用 appId 初始化头条 SDK
        if (!AdConfigBuilder.initialized) {
            synchronized(AdConfigBuilder::class.java) {
                val context = BaseApp.appGlobals.appContext
                if (!AdConfigBuilder.initialized) {
                    TTAdSdk.init(context, AdConfigBuilder.buildAdConfig(appId.orEmpty()), TTInitCallback())
                    AppIdentifierCache.logInfo("AggAd", "头条广告doInit:  ", appId)
                    AdConfigBuilder.initialized = true
                }
            }
        }
        // The native loader is created for this activity, and the listener built above was given
        // this activity, the config and the container.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, splashListener, 3500)
    }

    private fun loadKsSplash(
        adInfo: AdConfigBaseInfo,
        splashContainer: FrameLayout
    ) {
        val adsCode =  adInfo.detail!!.adsCode
        // adsId is parsed to Long because KsScene.Builder is given a numeric slot id here.
        val asId =  adInfo.detail!!.commonSwitch!![0].adsId!!.toLong()
        logAll("KSADHelper KSOpenSrceen: $adsCode   $asId")
        AdSdkInitializer.initKs(adInfo.detail!!.commonSwitch!![0].appId)
        // The container is made visible before the load starts.
        splashContainer.visibility = View.VISIBLE
        val scene = KsScene.Builder(asId).build()
        try {
            // Exceptions from the load call are only logged; status stays at 2, so the 5000 ms
            // fallback still moves the screen on.
            KsAdSDK.getLoadManager()!!.loadSplashScreenAd(scene,
                KsSplashListener(this, adInfo, splashContainer, this, this))
        } catch (e: Exception) {
            logAll("KSADHelper-KSOpenSrceen-208-", e)
            e.printStackTrace()
        }
    }

    private fun loadGdtSplash(
        adInfo: AdConfigBaseInfo,
        splashContainer: FrameLayout
    ) {
        /**
         * 广点通加载逻辑
         */
        val commonSwitch = adInfo.detail?.commonSwitch
        // Missing or empty switches report failure at once, turning the status into 4.
        if (commonSwitch.isNullOrEmpty()) {
            onAdFailed()
            return
        }
        // 取配置里的 adsId，它是广告位 ID
        val adsId = commonSwitch[0].adsId
        AdSdkInitializer.initGdt(commonSwitch[0].appId)

        val adsCode =  adInfo.detail!!.adsCode
        logAll("GDTADHelper GDTOpenSrceen 开始请求开屏 : ", adsCode!!, "   ", adsId!!)
        // The listener needs a holder for the SplashAD, but the SplashAD constructor needs the
        // listener, so an empty reference is passed first and filled right after construction.
        val splashAdRef = Ref.ObjectRef<SplashAD?>()
        val splashListener = GdtSplashListener(adsCode, adsId, this, adInfo, splashAdRef)
        val splashAD = SplashAD(this, adsId, splashListener, 5000)
        splashAdRef.element = splashAD
        splashAD.fetchAndShowIn(splashContainer)
    }


    /**
     * These three callbacks only turn events into status codes; all routing decisions happen in
     * the adStatusLiveData observer.
     */
    override fun onAdFailed() {
        logDebug("AggAd", "SplashAc onAdFailed   124  ")
        viewModel.adStatusLiveData.value = 4
    }

    override fun onAdDismiss() {
        logDebug("AggAd", "SplashAc onAdDismiss   129  ")
        viewModel.adStatusLiveData.value = 5
    }

    override fun onAdSuccess() {
        logDebug("AggAd", "SplashAc onAdSuccess   118  ")
        viewModel.adStatusLiveData.value = 3
    }

    /**
     * 广告PAUSE状态
     */
    override fun onPause() {
        super.onPause()
        //标志广告开屏页面不可见
        isResume = false

        logDebug("AggAd", "SplashAc onPause   136  ")
    }

    override fun onResume() {
        super.onResume()
        UmengUtil.trackEvent("ocr_launchpage_show")
        logDebug("AggAd", "SplashAc onResume   128  shouldToMain = $shouldToMain ")
        //标志广告开屏页面可见
        isResume = true
        // A jump deferred while the screen was hidden runs here with no delay.
        if (shouldToMain) {
            jumpToMain(0)
        }

    }

    override fun onDestroy() {
        // Cancels a pending jump so it does not start another screen after this activity is gone.
        jumpJob?.cancel()
        super.onDestroy()
    }

    private fun jumpToMain(delayTime: Long) {
        logDebug("AggAd", "SplashAc realToMain   153 跳首页，等待时间  " +
                "= $delayTime ms")
        // Only one pending jump exists; for example, the 5000 ms fallback is replaced when a 200
        // ms jump is requested after a failure.
        jumpJob?.cancel()
        jumpJob = GlobalScope.launch(Dispatchers.Main) {
            delay(delayTime)
            // Routing order: without consent, MainActivity; guide not yet shown and guide switch
            // on, SplashGuideActivity; member page switch on, MainActivity for VIP users or when
            // the pass-on switch is set, else VipPackageActivity with 100; otherwise MainActivity.
            if (!SpUtils.getBoolean("privacy_consent_key")) {
                MainActivity.Launcher.start(this@SplashAc)
            }
            else if (!SpUtils.getBoolean(AppConst.showSplashGuideKey) && SpUtils.getBoolean("ocr_kp_gnjspage_switch")) {
                Intent(this@SplashAc, SplashGuideActivity::class.java).let {
                    it.putExtra("openType", 0)
                    startActivity(it)
                }
            }
            else if (SpUtils.getBoolean("ocr_kp_hyzxpage_switch")) {
                if (UserDataController.isVipStatusOn()||SpUtils.getBoolean("ocr_passon_switch")){
                    MainActivity.Launcher.start(this@SplashAc)
                } else {
                    VipPackageActivity.Launcher.start(this@SplashAc,100 )
                }

            }
            else {
                MainActivity.Launcher.start(this@SplashAc)
            }
            // Every branch finishes the splash, so back navigation does not return to it.
            finish()
        }
    }

    private fun loadAds() {
        // Called both after consent and on launches that already have consent, and uses whichever
        // adCode is current at that moment.
        viewModel.refreshToken()
        viewModel.requestAd(adCode)
        AdDataController.startAdSwitch()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
