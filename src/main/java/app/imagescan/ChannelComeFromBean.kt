/*
 * Immutable holder pairing a status code and text with SourceChannelData.
 */
package app.imagescan

data class ChannelComeFromBean(
    val statusText: String,
    val status: Int,
    val data: SourceChannelData

) {
}
