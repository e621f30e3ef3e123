package com.zentetix.bidding.bean

/**
 * The bidding report of one shown splash ad: the order, the settlement and every platform's row.
 */
class BiddingReportInfo {
    var orderNo: String? = null
    var coid: String? = null
    var ncoid: String? = null
    var unionID: String? = null
    var adType = 0
    var adCode: String? = null
    var settlementType = 0
    var displayAdsId: String? = null
    var presetPrice = 0
    var groMore = 0
    var highestPrice = 0
    var settlementPrice = 0
    var platformInfos = ArrayList<PlatformInfos>()
}
