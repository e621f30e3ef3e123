/*
 * Request payload with three fields; only wxUnionId is nullable and can be reassigned.
 */
package app.imagescan

data class ImageEdCountReqData(
    var wxUnionId: String?,
    val content: String,
    val edType: String,
)
