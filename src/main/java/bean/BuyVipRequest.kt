package bean

/** The order request buyVip sends to the account server. */
data class BuyVipRequest(
    val packageId: Int,
    val couponId: String?,
    val oaid: String,
    val androidId: String?,
    val identifier: String,
    val deviceId: String,
    val platform: Int,
    val payChannel: Int
)
