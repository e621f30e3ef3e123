package bean

/** A VIP package as the account server lists it; packageType 20 is auto-renewing and starts at firstPrice. */
data class PackageResponse(
    val id: Int,
    val name: String,
    val packageType: Int,
    val originalPrice: Double,
    val price: Double,
    val firstPrice: Double,
    val eachDayPrice: Double?,
    val defaultSelected: Int,
    val countdown: Int?,
    val remark: String?
)
