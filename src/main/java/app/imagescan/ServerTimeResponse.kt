package app.imagescan

/**
 * The server's first-link time (dt).
 */
data class ServerTimeResponse(val detail: TimeDetail)

data class TimeDetail(val dt: String, val responseCode: Int)
