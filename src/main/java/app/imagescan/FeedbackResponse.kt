/*
 * Plain data holders for parsed server responses: a member profile with VIP fields, a recognized
 * text line with its Probability scores, a plant result list, and the feedback conversation. Only
 * FeedbackResponse has defaults, so its fields may be absent. FeedbackItem is a mutable class
 * whose createTimeStamp stays 0 until it is set.
 */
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

data class ImageScanPlantResultData(
    var num:Int,
    var results:MutableList<PlantResultItemData>,
)

/**
 * The feedback conversation; messageType 1 is a customer-service reply. createTimeStamp is filled
 * in on the client from createTime ("yyyy-MM-dd HH:mm:ss").
 */
data class FeedbackResponse(val success: String? = null, val data: Data? = null) {
    data class Data(val feedbackList: MutableList<FeedbackItem>? = null)

    class FeedbackItem {
        var messageType: Int? = null
        var communContent: String? = null
        var createTime: String? = null
        var createTimeStamp: Long = 0
    }
}

data class Probability(val average: Double, val min: Double, val variance: Double)
