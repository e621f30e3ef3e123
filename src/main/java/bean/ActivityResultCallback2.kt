package bean

/** An order's state from getVipOrderInfo; status 1 means paid. */
data class ActivityResultCallback2(val orderNo: String? = null, val status: Int = 0)
