package app.imagescan

/**
 * An order from buyVip: the signed WeChat Pay request fields, or the signed Alipay order string.
 */
data class PayOrderInfo(
    val orderNo: String? = null,
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null,
    val orderInfo: String? = null
)
