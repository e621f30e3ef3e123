package app.share

/** Values DeviceInfoProvider computes once and keeps for the process. */
object UserAgentCache {
    var sourceChannel: String? = null
    var userAgent: String? = null
    var screenWidth: String? = null
    var screenHeight: String? = null
    var density: String? = null
}

object BuildInfoCache {
    var manufacturer: String? = null
    var model: String? = null
}

object ProcessInfoCache {
    /** 0 not checked yet, 1 main process, 2 another process. */
    var mainStatus = 0
    var processName: String? = null
}
