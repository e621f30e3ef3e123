package com.zentetix.bidding.bean

/**
 * One platform's row of a bidding report: what was asked, how long it took, its price and outcome.
 */
class PlatformInfos {
    var inquiryTime = 0L
    var inquiryTimeStart = 0L
    var platformName: String? = null
    var platformType = 0
    var dataSource: String? = null
    var adType = 0
    var adsId: String? = null
    var offerPriceSequence = 0
    var sdkVer: String? = null
    var presetPrice = 0
    var advertId: String? = null
    var biddingResult: String? = null
    var failReason: String? = null
    var offerPrice = 0
    var highestPrice = 0
    var biddingTimes = 0
}
