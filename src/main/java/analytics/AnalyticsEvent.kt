package analytics

/** One event for the analytics server: who (sourceId), what (type), a unique id and when. */
class AnalyticsEvent {
    var sourceId: String? = null
    var type: String? = null
    var uuid: String? = null
    var timestamp: Long = 0
}
