package app.imagescan

data class MemberRespData(
    val birthday: String,
    val city: String,
    val country: String,
    val id: Int,
    val memberState: Int,
    val nickname: String,
    val profilePhoto: String,
    val province: String,
    val sex: Int,
    val status: Int,
    val vipExpireTime: Long,
    val vipStartTime: Long,
    val vipStatus: Int,
    val lifelong: Boolean
)

data class WordsResult(
    val probability: Probability,
    val words: String
)

/**
 * Both properties are mutable and take part in equals and hashCode, so mutating one changes the
 * instance's equality.
 */
data class ImageScanPlantResultData(
    var num:Int,
    var results:MutableList<PlantResultItemData>,
)
