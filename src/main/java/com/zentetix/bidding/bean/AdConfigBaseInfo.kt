/*
 * Holds an ad configuration: a wrapper with a status and an update time around one DetailBean,
 * which nests download, article, bidding, switch and waterfall settings as Serializable beans.
 * Fields are plain mutable properties, and one carries a Gson SerializedName so it binds to the
 * JSON key IsEnableAlternativeLogic. A few getters normalise values as they are read: the ad code
 * is trimmed, a zero bidding price reads as 1, and two integer flags are exposed as booleans.
 * BiddingConfigBean can also be rebuilt from a Parcel, reading three values in a fixed order, and
 * the toString methods build debug text that leaves some fields out.
 */
package com.zentetix.bidding.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.text.TextUtils

import java.io.Serializable

/**
 * Top-level wrapper; unlike its nested beans it does not implement Serializable.
 */
class AdConfigBaseInfo {
    /**
     * Nullable and null until assigned, so callers must check it before reading any slot settings.
     */
    var detail: DetailBean? = null

    var status = 0

    var statusText: String? = null

    var UpdateTime: String? = null

    /**
     * Prints only detail and UpdateTime; status and statusText are left out, so this text does not
     * show the response status.
     */
    override fun toString(): String {
        return "AdConfigBaseInfo{" +
                "detail=" + detail +
                ", UpdateTime='" + UpdateTime + '\'' +
                '}'
    }

    /**
     * Settings for one ad slot, mixing configured values with bookkeeping fields such as
     * hasDisplayCount, lastDisplayTime, isCacheSuccess and isCacheFail that the comments mark as
     * additional attributes.
     */
    class DetailBean : Serializable {
        /**
         * 属性ID
         */
        var id = 0

        /**
         * 广告位名称
         */
        var adName: String? = null

        /**
         * 广告唯一键，客户端唯一标识
         */
        var adsCode: String? = null
            get() {
                // TextUtils.isEmpty is true for both null and "", so those skip the trim and the
                // !! below cannot fail. The trim drops leading and trailing characters at or below
                // a space, so " A01\t" reads as "A01". The backing field keeps the raw text, and
                // each read trims again.
                if (!TextUtils.isEmpty(field)) {
                    // 去掉首尾的空格及控制字符
                    return field!!.trim { it <= ' ' }
                }
                // Reached only for null or ""; an all-blank code such as "  " is not empty, so it
                // goes through the trim above and reads as "".
                return field
            }

        /**
         * 广告类型
         */
        var adType = 0

        /**
         * 广告组件表示方式
         */
        var displayMode = 0

        /**
         * 允许展示次数
         */
        var displayCount = 0

        /**
         * 广告描述信息
         */
        var remark: String? = null

        /**
         * 广告收入来源
         */
        var resource = 0

        /**
         * Private, so it has no generated accessor; it is read and written only through
         * getApkPackNames and setApkPackNames below.
         */
        private var apkPackNames: String? = null

        /**
         * 分发出来的应用包名
         */
        private var packName: String? = null

        /**
         * Null until set; DownloadDetailBean has no toString of its own, so DetailBean.toString
         * prints it with the default object text.
         */
        var downloadDetail: DownloadDetailBean? = null

        /**
         * 点击分发后续接口
         */
        var detailUrl: String? = null

        /**
         * 广告来源key
         */
        var source: String? = null

        /**
         * 跳转类型
         */
        var linkType = 0

        /**
         * 跳转URL
         */
        var webUrl: String? = null

        /**
         * 广告位图片链接
         */
        var adsImg: String? = null

        /**
         * 按钮名称
         */
        var btnName: String? = null

        var adsDetail: AdsDetailBean? = null

        /**
         * 广告id
         */
        var adsId: String? = null

        /**
         * 广告样式
         */
        var bdStyle = 0

        /**
         * 广告标题
         */
        var title: String? = null

        /**
         * 广告详细描述
         */
        var desc: String? = null

        /**
         * 包名
         */
        var appPackage: String? = null

        /**
         * 广告请求个数
         */
        var adCount = 0

        /**
         * 跳转浏览器类别
         */
        var browserType = 0

        /**
         * 附加属性：已展示次数
         */
        var hasDisplayCount = 0

        /**
         * 附加属性：最后展示时间
         */
        var lastDisplayTime: Long = 0

        /**
         * 时间间隔
         */
        var intervalTime = 0

        /**
         * 是否允许本页重新加载：1允许
         */
        var clickReload = 0

        /**
         * 是否启用备用方案
         */
        @SerializedName("IsEnableAlternativeLogic")
        var isEnableAlternativeLogic = 1

        /**
         * 是否启用热区与app切入点一致
         */
        var enableHotZoneClick = 0

        /**
         * 详细配置
         */
        var biddingConfig: BiddingConfigBean? = null

        /**
         * 是否广告缓存成功过
         */
        var isCacheSuccess = false

        /**
         * 是否启用样式随机性
         */
        var isEnableStyleKeyword = false

        /**
         * 样式参数
         */
        var styleKeywords: List<CleanDoneKeywordBean>? = null

        /**
         * 是否失败过
         */
        var isCacheFail = false

        /**
         * 广告单元对接类型
         */
        var BiddingType = 0

        /**
         * Not printed by toString.
         */
        var AdResources: String? = null

        /**
         * 广告单元配置
         */
        var commonSwitch: List<CommonSwitchBean>? = null

        /**
         * True only when isEnableAlternativeLogic equals 1. Because that field starts at 1, an
         * instance whose field is never assigned keeps this on, while 0 or any other value turns
         * it off.
         */
        val isUseBackupCode: Boolean
            get() = isEnableAlternativeLogic == 1

        /**
         * Only the exact value 1 counts; clickReload = 2 gives false.
         */
        val isClickReload: Boolean
            get() = clickReload == 1

        /**
         * Returns the stored String typed as Any?, so callers must cast it to use it as text. The
         * setter accepts only String?, so nothing else can be stored.
         */
        fun getApkPackNames(): Any? {
            return apkPackNames
        }

        fun setApkPackNames(apkPackNames: String?) {
            this.apkPackNames = apkPackNames
        }

        /**
         * Same pattern as getApkPackNames: a String stored, handed back as Any?.
         */
        fun getPackName(): Any? {
            return packName
        }

        fun setPackName(packName: String?) {
            this.packName = packName
        }

        /**
         * Uses the adsCode getter, so the printed code is already trimmed. biddingConfig,
         * isCacheFail, BiddingType and AdResources are not printed. Some labels (Title, Desc,
         * AdCount, ClickReload) are spelled differently from their properties.
         */
        override fun toString(): String {
            return "DetailBean{" +
                    "id=" + id +
                    ", adName='" + adName + '\'' +
                    ", adsCode='" + adsCode + '\'' +
                    ", adType=" + adType +
                    ", displayMode=" + displayMode +
                    ", displayCount=" + displayCount +
                    ", remark='" + remark + '\'' +
                    ", resource=" + resource +
                    ", apkPackNames='" + apkPackNames + '\'' +
                    ", packName='" + packName + '\'' +
                    ", downloadDetail=" + downloadDetail +
                    ", detailUrl='" + detailUrl + '\'' +
                    ", source='" + source + '\'' +
                    ", linkType=" + linkType +
                    ", webUrl='" + webUrl + '\'' +
                    ", adsImg='" + adsImg + '\'' +
                    ", btnName='" + btnName + '\'' +
                    ", adsDetail=" + adsDetail +
                    ", adsId='" + adsId + '\'' +
                    ", bdStyle=" + bdStyle +
                    ", Title='" + title + '\'' +
                    ", Desc='" + desc + '\'' +
                    ", appPackage='" + appPackage + '\'' +
                    ", AdCount=" + adCount +
                    ", browserType=" + browserType +
                    ", hasDisplayCount=" + hasDisplayCount +
                    ", lastDisplayTime=" + lastDisplayTime +
                    ", intervalTime=" + intervalTime +
                    ", ClickReload=" + clickReload +
                    ", IsEnableAlternativeLogic=" + isEnableAlternativeLogic +
                    ", enableHotZoneClick=" + enableHotZoneClick +
                    ", isCacheSuccess=" + isCacheSuccess +
                    ", EnableStyleKeyword=" + isEnableStyleKeyword +
                    ", StyleKeywords=" + styleKeywords +
                    ", commonSwitch=" + commonSwitch +
                    '}'
        }

        /**
         * Download metadata for an app; size is a Double and verCode is kept as a String.
         */
        class DownloadDetailBean : Serializable {
            var source: String? = null

            var appName: String? = null

            var packName: String? = null

            var downUrl: String? = null

            var icon: String? = null

            var size = 0.0

            var verCode: String? = null

            var verName: String? = null

            var classCode: String? = null

            var md5: String? = null
        }

        /**
         * Article-style creative details; counts are Long while video watch count and duration are
         * Strings.
         */
        class AdsDetailBean : Serializable {
            var nid: String? = null

            var description: String? = null

            var diggCount: Long = 0

            var buryCount: Long = 0

            var commentCount: Long = 0

            var isHasVideo = false

            var videoWatchCount: String? = null

            var videoDuration: String? = null

            var isAdvert = false

            var type: String? = null

            var packName: String? = null

            var appName: String? = null

            var appSize = 0

            var action = 0

            var appIcon: String? = null

            var googlyPaly = 0

            var title: String? = null

            var source: String? = null

            var publistTime: String? = null

            var imageUrl: String? = null

            var imageType = 0

            var imageList: String? = null

            var detailUrl: String? = null

            var callbackExtra: String? = null

            /**
             * Prints every field, labelling isHasVideo as hasVideo.
             */
            override fun toString(): String {
                return "AdsDetailBean{" +
                        "nid='" + nid + '\'' +
                        ", description='" + description + '\'' +
                        ", diggCount=" + diggCount +
                        ", buryCount=" + buryCount +
                        ", commentCount=" + commentCount +
                        ", hasVideo=" + isHasVideo +
                        ", videoWatchCount='" + videoWatchCount + '\'' +
                        ", videoDuration='" + videoDuration + '\'' +
                        ", isAdvert=" + isAdvert +
                        ", type='" + type + '\'' +
                        ", packName='" + packName + '\'' +
                        ", appName='" + appName + '\'' +
                        ", appSize=" + appSize +
                        ", action=" + action +
                        ", appIcon='" + appIcon + '\'' +
                        ", googlyPaly=" + googlyPaly +
                        ", title='" + title + '\'' +
                        ", source='" + source + '\'' +
                        ", publistTime='" + publistTime + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", imageType=" + imageType +
                        ", imageList='" + imageList + '\'' +
                        ", detailUrl='" + detailUrl + '\'' +
                        ", callbackExtra='" + callbackExtra + '\'' +
                        '}'
            }
        }

        /**
         * The only constructor takes a Parcel, so there is no no-argument constructor, even though
         * the class implements Serializable and not Parcelable.
         */
        class BiddingConfigBean : Serializable {
            /**
             * Property initializers run before this body, so the reads below replace the defaults.
             * firstBiddingDuration and totalBiddingDuration are not read and stay 0.
             */
            constructor(parcel: Parcel) {
                // The order string, int, string must match the order the Parcel was written in, or
                // each value lands in the wrong field.
                id = parcel.readString()
                // Stored raw through the plain setter; a parcel value of 0 becomes 1 only when
                // Price is read.
                Price = parcel.readInt()
                GroMoreAdsCode = parcel.readString()
            }

            /**
             * 广告Id
             */
            var id: String? = null

            /**
             * 广告价格，未设置时按1处理
             */
            var Price = 0
                get() {
                    // Zero counts as unset: the first read writes 1 back into the field, so later
                    // reads also see 1. Negative values pass through unchanged. If Price is set to
                    // 0 again, the next read again returns 1.
                    if (field == 0) {
                        field = 1
                    }
                    return field
                }

            /**
             * GroMore 广告id
             */
            var GroMoreAdsCode: String? = null

            /**
             * 首次竞价时间
             */
            var firstBiddingDuration = 0

            /**
             * 总共竞价时长
             */
            var totalBiddingDuration = 0
        }

        /**
         * One switch entry for the slot; toString prints all fields except waterfallsFlowConfig.
         */
        class CommonSwitchBean : Serializable {
            var switchName: String? = null

            var switchCode: String? = null

            var verName: String? = null

            var sort = 0

            var channel: String? = null

            var status = 0

            var adsId: String? = null

            var appId: String? = null

            var resource = 0

            var biddingConfigType = 0

            var biddingConfig: CommonBiddingConfigBean? = null

            /**
             * 瀑布流配置
             */
            var waterfallsFlowConfig: WaterfallsFlowConfig? = null

            override fun toString(): String {
                return "CommonSwitchBean{" +
                        "switchName='" + switchName + '\'' +
                        ", switchCode='" + switchCode + '\'' +
                        ", verName='" + verName + '\'' +
                        ", sort=" + sort +
                        ", channel='" + channel + '\'' +
                        ", status=" + status +
                        ", adsId='" + adsId + '\'' +
                        ", appId='" + appId + '\'' +
                        ", resource=" + resource +
                        ", biddingConfigType=" + biddingConfigType +
                        ", biddingConfig=" + biddingConfig +
                        '}'
            }
        }

        /**
         * Unlike BiddingConfigBean.Price, this Price has no zero-to-one rule and reads exactly as
         * stored.
         */
        class CommonBiddingConfigBean : Serializable {
            var Id: String? = null
            var Price = 0
            var AdsId: String? = null
            /**
             * Typed Any?, so it can hold any object; toString prints it through that object's own
             * toString.
             */
            var adObject: Any? = null

            override fun toString(): String {
                return "CommonBiddingConfigBean{" +
                        "Id='" + Id + '\'' +
                        ", Price=" + Price +
                        ", AdsId='" + AdsId + '\'' +
                        ", adObject=" + adObject +
                        '}'
            }
        }

        /**
         * 瀑布流配置
         */
        class WaterfallsFlowConfig : Serializable {
            /**
             * The AssociatedCodeBitIds list is printed through each element's toString, under the
             * label associatedCodeBitIds.
             */
            override fun toString(): String {
                return "WaterfallsFlowConfig{" +
                        "Id='" + Id + '\'' +
                        ", Price=" + Price +
                        ", AdsId='" + AdsId + '\'' +
                        ", GroMoreAdsCode='" + GroMoreAdsCode + '\'' +
                        ", BiddingRelatedCodeBitId='" + BiddingRelatedCodeBitId + '\'' +
                        ", TotalRequests=" + TotalRequests +
                        ", associatedCodeBitIds=" + AssociatedCodeBitIds +
                        '}'
            }

            /**
             * 广告Id
             */
            var Id: String? = null

            /**
             * 广告价格
             */
            var Price = 0

            /**
             * 广告id
             */
            var AdsId: String? = null

            /**
             * GroMore 广告id
             */
            var GroMoreAdsCode: String? = null

            /**
             * 竞价相关广告位
             */
            var BiddingRelatedCodeBitId: String? = null

            /**
             * 累计请求次数
             */
            var TotalRequests = 0

            /**
             * 关联广告位集合
             */
            var AssociatedCodeBitIds: List<AssociatedCodeBitId>? = null

            /**
             * One linked ad slot and its price within a waterfall config.
             */
            class AssociatedCodeBitId : Serializable {
                /**
                 * 广告位
                 */
                var CodeBitId: String? = null

                /**
                 * 广告位价格
                 */
                var Price = 0

                /**
                 * The label reads AssociatedCodeBitIds, not the class name AssociatedCodeBitId.
                 */
                override fun toString(): String {
                    return "AssociatedCodeBitIds{" +
                            "CodeBitId='" + CodeBitId + '\'' +
                            ", Price=" + Price +
                            '}'
                }
            }
        }
    }
}
