/*
 * Immutable pair of a source channel name and its first link time.
 */
package app.imagescan

data class SourceChannelData(
    val sourceChannel: String,
    val firstLinkTime: Long
) {
    override fun toString(): String {
        return "Data(sourceChannel=${sourceChannel}, firstLinkTime=${firstLinkTime})"
    }
}
