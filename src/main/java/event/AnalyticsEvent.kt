package event

/** An analytics event from a screen: where it came from (entrance), what (type), a unique id and when. */
class AnalyticsEvent {
    var entrance: String? = null
    var type: String? = null
    var id: String? = null
    var time: Long = 0
}
