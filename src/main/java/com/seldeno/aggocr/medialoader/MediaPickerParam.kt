/*
 * Two flags, both on by default; each only-check is true when its own flag is set and the other is
 * cleared.
 */
package com.seldeno.aggocr.medialoader

/** Which media the picker shows. */
class MediaPickerParam {
    private var showImage = true
    private var showVideo = true

    fun setShowImage(show: Boolean) {
        showImage = show
    }

    fun setShowVideo(show: Boolean) {
        showVideo = show
    }

    fun showImageOnly() = showImage && !showVideo

    fun showVideoOnly() = showVideo && !showImage
}
