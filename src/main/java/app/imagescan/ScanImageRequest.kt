package app.imagescan

/**
 * Body of the recognition requests: the recognition type (e.g. "BAIDU_ACCURATE_BASIC",
 * "BAIDU_IMAGE_PLANT"), the kind and count of the data, the user's identifier (null on try-out) and
 * the picture as Base64.
 */
data class ScanImageRequest(
    val type: String,
    val fileType: String,
    val fileNum: Int,
    val identifier: String?,
    val content: String
)
