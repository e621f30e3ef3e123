package app.imagescan

/**
 * The server's feature switches; a switch is on when its status is 1.
 */
data class CommonSwitchResponse(val apkList: List<Switch> = emptyList()) {
    data class Switch(val name: String, val status: Int)
}
