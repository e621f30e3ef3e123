/*
 * Immutable scan response with a log id, a nullable list of word results, and a separately stored
 * count.
 */
package app.imagescan

data class ImageScanRespData(
    val log_id: Long,
    val wordsResults: List<WordsResult>?,
    val wordsResultNum: Int
) {
    override fun toString(): String {
        return "ImageScanRespData(log_id=${log_id}, wordsResults=${wordsResults}, wordsResultNum=${wordsResultNum})"
    }
}
