/*
 * Runs one round of splash-ad bidding through shared singleton state: activity, splashContainer,
 * biddingManager, adConfig and splashListener must be set before load callbacks arrive. Each
 * non-GroMore load result, success or failure, reaches adEventListener and then startBidding,
 * which counts results and, once the target from getCallCount is reached, records prices on the
 * ready ads and either shows biddingManager's best ad or requests resource 21 (GroMore). GroMore
 * results come back through the same listener: on success GroMore is shown and the others are told
 * they lost; on failure any ready ad is shown, otherwise splashListener.onAdFailed is called.
 * Showing an ad triggers an impression report and a JSON bidding report.
 */
package app.ad.splash

import android.app.Activity
import android.view.ViewGroup
import app.ad.callback.AdResultCallbacks
import com.seldeno.lib_base.BaseApp
import com.zentetix.bidding.BiddingAdApplication
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.zentetix.bidding.bean.AdConfigBaseInfo.DetailBean.CommonSwitchBean
import com.zentetix.bidding.bean.BiddingReportInfo
import com.zentetix.bidding.bean.PlatformInfos
import com.zentetix.bidding.net.AdDataController
import com.zentetix.bidding.net.BiddingReportRunnable
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import SelneVel.GromoreSplashAd
import SelneVel.SplashBiddingLoader
import SelneVel.SplashBiddingManager
import sspbidding.SspSwitchBiddingManager
import unionid.report.ChannelUtils

object SplashBiddingUtil {
    /**
     * Every callback and startBidding does nothing while this is null or finishing, so results
     * that arrive after the splash screen closes are dropped.
     */
    @JvmField
    var activity: Activity? = null
    @JvmField
    var splashContainer: ViewGroup? = null
    @JvmField
    var biddingManager: SplashBiddingManager? = null
    @JvmField
    var adConfig: AdConfigBaseInfo? = null
    @JvmField
    var splashListener: AdLoadCallback? = null
    /**
     * Results received in the current round; startBidding increments it only while the activity is
     * live and resets it to 0 once the round is decided.
     */
    @JvmField
    var callCount: Int = 0

    /**
     * Called once per platform result; the round is decided only when callCount equals the target,
     * e.g. four commonSwitch entries with "21" in AdResources give a target of 3, so the third
     * call decides.
     */
    @JvmStatic
    fun startBidding(aggAdConfigBaseInfo: AdConfigBaseInfo?) {
        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            callCount++
            if (callCount == getCallCount(aggAdConfigBaseInfo)) {
                // Cleared and refilled from activeAds on every decision, so the list holds only
                // ads that are ready at that moment.
                val biddingAds = biddingManager!!.biddingAds
                biddingAds.clear()
                var isWin = true
                for (iSplashAd in biddingManager!!.activeAds) {
                    // For simple-bidding loaders, the bid loader's and the waterfall loader's
                    // prices are copied into their own platform infos as both highest and offer
                    // price, whether or not the ad is ready.
                    if (iSplashAd is SplashBiddingLoader
                    ) {
                        val splashAdLoader = iSplashAd
                        val adLoader =
                            splashAdLoader.bidAd
                        if (adLoader != null) {
                            val biddingPlatformInfo =
                                splashAdLoader.bidPlatformInfo
                            if (biddingPlatformInfo != null) {
                                biddingPlatformInfo.highestPrice =
                                    adLoader.adLoader.price
                                biddingPlatformInfo.offerPrice =
                                    adLoader.adLoader.price
                            }
                        }
                        val waterfallLoader =
                            splashAdLoader.waterfallLoader
                        if (waterfallLoader != null) {
                            val waterfallPlatformInfo =
                                splashAdLoader.waterfallPlatformInfo
                            if (waterfallPlatformInfo != null) {
                                waterfallPlatformInfo.highestPrice = waterfallLoader.price
                                waterfallPlatformInfo.offerPrice =
                                    waterfallLoader.price
                            }
                        }
                    }
                    if (iSplashAd != null && iSplashAd.isReady) {
                        val ecpm = iSplashAd.ecpm
                        // GroMore is kept out of biddingAds, so a ready GroMore ad alone still
                        // leaves the list empty and forces isWin to false.
                        if (iSplashAd !is GromoreSplashAd) {
                            biddingAds.add(iSplashAd)
                        }
                        if (iSplashAd is SplashBiddingLoader
                        ) {
                            // 简单bidding 上报信息已经填充

                        } else {
                            // Ready ads that are not simple-bidding loaders (GroMore included) get
                            // their ecpm written as highest and offer price for the later report.
                            val platformInfos =
                                iSplashAd.platformInfos
                            if (platformInfos != null) {
                                platformInfos.highestPrice = ecpm
                                platformInfos.offerPrice = ecpm
                            }
                        }
                    }
                }
                if (biddingAds.size > 0) {
                    val maxEcpmAd = biddingManager!!.bestAd
                    Logger.AdLog.info(
                        "AggAd",
                        "BiddingSplashUtil-checkCurrentPrice  maxEcpmAd  = $maxEcpmAd"
                    )
                    if (BiddingAdApplication.isDebug) {
                        for (ad in biddingAds) {
                            Logger.AdLog.info(
                                "AggAd",
                                "BiddingSplashUtil-printEcpm resource = " + ad.resource + " ecpm = " + ad.ecpm
                            )
                        }
                        val gromoreAd = biddingManager!!.gromoreAd
                        if (gromoreAd != null) {
                            Logger.AdLog.info(
                                "AggAd",
                                "BiddingSplashUtil-printEcpm gromore ecpm " + gromoreAd.ecpm
                            )
                        }
                    }
                    val exEcpm = biddingManager!!.biddingPrice

                    Logger.AdLog.info(
                        "AggAd",
                        "BiddingSplashUtil-printEcpm  预设价格 exEcpm  = $exEcpm"
                    )
                    // The preset price is compared only when AdResources lists "21"; otherwise
                    // isWin stays true. For example, maxEcpmAd.ecpm 80 against exEcpm 100 sets
                    // isWin false and falls through to the GroMore request.
                    if (aggAdConfigBaseInfo!!.detail!!.AdResources?.contains(
                            21.toString()
                        ) == true
                    ) {
                        isWin = maxEcpmAd.ecpm >= exEcpm
                        Logger.AdLog.info(
                            "AggAd",
                            "BiddingSplashUtil-checkCurrentPrice  检查价格是否胜出 isWin  = $isWin"
                        )
                    } else {
                        Logger.AdLog.info(
                            "AggAd",
                            "BiddingSplashUtil-checkCurrentPrice  不需要和预设价格比较 "
                        )
                    }
                } else {
                    isWin = false
                }
                if (isWin) {
                    biddingManager!!.showBestAd(splashContainer)
                } else {
                    // 进行gromore竞价
                    var firstBiddingDuration = 0
                    var totalBiddingDuration = 0
                    var biddingPrice = 0
                    if (aggAdConfigBaseInfo!!.detail!!.biddingConfig != null) {
                        firstBiddingDuration =
                            aggAdConfigBaseInfo.detail!!.biddingConfig!!.firstBiddingDuration
                        totalBiddingDuration =
                            aggAdConfigBaseInfo.detail!!.biddingConfig!!.totalBiddingDuration
                        biddingPrice = aggAdConfigBaseInfo.detail!!.biddingConfig!!.Price
                    }
                    // Takes the first commonSwitch entry whose resource is 21; it is the only one
                    // passed to requestAd.
                    var commonSwitchBean: CommonSwitchBean? = null
                    if (aggAdConfigBaseInfo.detail != null && aggAdConfigBaseInfo.detail!!.commonSwitch != null && aggAdConfigBaseInfo.detail!!.commonSwitch!!.size != 0) {
                        for (commonSwitchBean1 in aggAdConfigBaseInfo.detail!!.commonSwitch!!) {
                            if (commonSwitchBean1!!.resource == 21) {
                                commonSwitchBean = commonSwitchBean1
                                break
                            }
                        }
                    }
                    if (commonSwitchBean != null) {
                        biddingManager!!.requestAd(
                            activity,
                            commonSwitchBean,
                            firstBiddingDuration,
                            totalBiddingDuration,
                            biddingPrice,
                            aggAdConfigBaseInfo.detail!!.adsCode,
                            aggAdConfigBaseInfo.detail!!.adType
                        )
                    } else {
                        // With no GroMore switch entry, a GroMore failure is sent through the same
                        // listener, so onLoadFailed shows any ready active ad or reports
                        // onAdFailed.
                        adEventListener.onLoadFailed(
                            21,
                            0,
                            "",
                            ""
                        )
                    }
                }
                // Reset after the decision so the next round counts from zero.
                callCount = 0
            }
        }
    }

    // Number of load results to wait for; the GroMore resource (21) is not counted
    private fun getCallCount(aggAdConfigBaseInfo: AdConfigBaseInfo?): Int {
        // Returns 1 when the config, detail or commonSwitch is missing, or when commonSwitch has 0
        // or 1 entries; otherwise returns its size, e.g. 3 entries without "21" give 3, and with
        // "21" give 2.
        val hasCommonSwitch = aggAdConfigBaseInfo != null && aggAdConfigBaseInfo.detail != null &&
            aggAdConfigBaseInfo.detail!!.commonSwitch != null &&
            aggAdConfigBaseInfo.detail!!.commonSwitch!!.size != 0 &&
            aggAdConfigBaseInfo.detail!!.commonSwitch!!.size != 1
        var countSum = 1
        if (hasCommonSwitch) {
            val count = aggAdConfigBaseInfo!!.detail!!.commonSwitch!!.size
            if (aggAdConfigBaseInfo.detail!!.AdResources != null && aggAdConfigBaseInfo.detail!!.AdResources!!
                    .contains(21.toString())
            ) {
                countSum = count - 1
            } else {
                countSum = count
            }
        }
        return countSum
    }

    /**
     * True only when detail exists, commonSwitch has at least one entry and detail.resource is
     * non-zero.
     */
    @JvmStatic
    fun hasCommonSwitch(aggAdConfigBaseInfo: AdConfigBaseInfo?): Boolean {
        if (aggAdConfigBaseInfo == null) {
            return false
        }
        return if (aggAdConfigBaseInfo.detail == null) {
            false
        } else if (aggAdConfigBaseInfo.detail!!.commonSwitch == null || aggAdConfigBaseInfo.detail!!.commonSwitch!!.size == 0) {
            false
        } else aggAdConfigBaseInfo.detail!!.resource != 0
    }

    /**
     * Shared callback for every platform; resource 21 separates GroMore results from the results
     * that feed startBidding.
     */
    @JvmField
    val adEventListener: AdResultCallbacks.AdSlotConfig =
        object : AdResultCallbacks.AdSlotConfig {
            override fun onLoaded(resource: Int, adsId: String) {
                val currentActivity = activity
                if (currentActivity == null || currentActivity
                        .isFinishing
                ) {
                    return
                }
                Logger.AdLog.info("AggAdBidding", "ADController 请求开屏广告 成功 resource:$resource")
                // A GroMore success writes its ecpm as highest and offer price, shows it and
                // notifies the other ads of their loss; if it is not ready, nothing happens.
                if (21 == resource) {
                    val gromoreAd = biddingManager!!.gromoreAd
                    if (gromoreAd != null && gromoreAd.isReady) {
                        gromoreAd.platformInfos.highestPrice = gromoreAd.ecpm
                        gromoreAd.platformInfos.offerPrice = gromoreAd.ecpm
                        gromoreAd.show(0, splashContainer)
                        biddingManager!!.notifyLossExcept(gromoreAd)
                    }
                } else {
                    // Any other successful load counts toward the current round.
                    startBidding(adConfig)
                }
            }

            // The failure is logged before the activity check, unlike onLoaded.
            override fun onLoadFailed(resource: Int, errCode: Int, adsId: String, errMsg: String) {
                Logger.AdLog.error(
                    "AggAdBidding",
                    "ADController 请求开屏广告 失败 resource:$resource,errMsg=$errMsg"
                )
                val currentActivity = activity
                if (currentActivity == null || currentActivity
                        .isFinishing
                ) {
                    return
                }
                // A GroMore failure ends the round: if any active ad is ready, the manager's best
                // ad is shown; otherwise the splash listener is told the load failed.
                if (21 == resource) {
                    var isReady = false
                    for (ad in biddingManager!!.activeAds) {
                        if (ad != null && ad.isReady) {
                            isReady = true
                            break
                        }
                    }
                    if (isReady) {
                        biddingManager!!.showBestAd(splashContainer)
                    } else {
                        if (splashListener != null) {
                            splashListener!!.onAdFailed()
                        }
                    }
                } else {
                    // A failed platform still counts toward the round, so callCount can reach its
                    // target even when some platforms fail.
                    startBidding(adConfig)
                }
            }

            // Requires adConfig and biddingManager to be non-null; the listener is notified first,
            // then the impression is reported with flag 0 and the bidding report is built.
            override fun onAdShow(resource: Int, adsId: String) {
                Logger.AdLog.info("AggAdBidding", "ADController showSuccess resource:$resource")
                if (splashListener != null) {
                    splashListener!!.onAdSuccess()
                }
                AdDataController.reportAd(
                    adConfig!!.detail!!,
                    0,
                    resource,
                    adsId
                )
                // report the bidding result of every platform
                val reportDetail = adConfig!!.detail!!
                val reportManager = biddingManager!!
                val biddingReportInfo = BiddingReportInfo()
                // The order number is the current time in milliseconds as a string.
                biddingReportInfo.orderNo = "" + System.currentTimeMillis()
                biddingReportInfo.coid = BaseApp.coid
                biddingReportInfo.ncoid = BaseApp.ncoid
                biddingReportInfo.unionID = ChannelUtils.getDeviceId(BaseApp.appContext)
                biddingReportInfo.adType = reportDetail.adType
                biddingReportInfo.adCode = reportDetail.adsCode
                biddingReportInfo.settlementType = 1
                biddingReportInfo.displayAdsId = adsId
                // The same biddingPrice that startBidding compares against maxEcpmAd.ecpm.
                biddingReportInfo.presetPrice = reportManager.biddingPrice
                biddingReportInfo.platformInfos = ArrayList()
                // Marks the report when the displayed ad came from GroMore.
                if (resource == 21) {
                    biddingReportInfo.groMore = 1
                }
                Logger.AdLog.log("BiddingReportUtils-reportBidding --------------------------------------------------------------------------------------------------------")
                // A platform whose biddingResult equals the win marker sets the report's highest
                // and settlement price, so with several winners the last one in the list decides;
                // every other platform gets the low-price fail reason.
                for (platformInfo in reportManager.collectPlatformInfos(resource)) {
                    if ("获胜" == platformInfo.biddingResult) {
                        platformInfo.failReason = ""
                        biddingReportInfo.highestPrice = platformInfo.highestPrice
                        biddingReportInfo.settlementPrice = platformInfo.highestPrice
                    } else {
                        platformInfo.failReason = "价低"
                    }
                    // When GroMore was shown, every platform except Toutiao_SSP_Switch is reported
                    // with two bidding rounds.
                    if (resource == 21 && !platformInfo.dataSource.equals("Toutiao_SSP_Switch")) {
                        platformInfo.biddingTimes = 2
                    }
                    // unsupported manager type
                    if ("Toutiao_SSP_Switch" == platformInfo.dataSource && (reportManager as Any) is SspSwitchBiddingManager) {
                        throw NullPointerException()
                    }
                    // Fills in a missing inquiry time as the time elapsed since its start, e.g. a
                    // start of 1000 and a current time of 1450 give 450.
                    if (platformInfo.inquiryTime == 0L && platformInfo.inquiryTimeStart != 0L) {
                        platformInfo.inquiryTime = System.currentTimeMillis() - platformInfo.inquiryTimeStart
                    }
                    biddingReportInfo.platformInfos.add(platformInfo)
                    Logger.AdLog.trace("BiddingReportUtils-repbi $platformInfo")
                }
                Logger.AdLog.log("BiddingReportUtils-reportBidding biddingReportInfo = $biddingReportInfo")
                Logger.AdLog.log("BiddingReportUtils-reportBidding --------------------------------------------------------------------------------------------------------")
                // The report is serialized with Gson as UTF-8 JSON and sent from a new thread, so
                // onAdShow returns without waiting on the network.
                val body = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    Gson().toJson(biddingReportInfo, BiddingReportInfo::class.java)
                )
                Thread(BiddingReportRunnable(body)).start()
            }

            // A close is only forwarded to the splash listener.
            override fun onAdClose(resource: Int, adsId: String) {
                Logger.AdLog.info("AggAdBidding", "ADController dismiss resource:$resource")
                if (splashListener != null) {
                    splashListener!!.onAdDismiss()
                }
            }

            // A click is reported with AdDataController.enabledFlag, where a show is reported with
            // 0.
            override fun onAdClick(resource: Int, adsId: String) {
                Logger.AdLog.info("AggAdBidding", "ADController click resource:$resource")
                AdDataController.reportAd(
                    adConfig!!.detail!!,
                    AdDataController.enabledFlag,
                    resource,
                    adsId
                )
            }
        }
}
