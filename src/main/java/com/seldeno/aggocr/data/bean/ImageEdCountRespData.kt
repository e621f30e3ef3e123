package com.seldeno.aggocr.data.bean

/** Steel-bar count answer: one box per bar found. */
data class ImageEdCountRespData(val results: MutableList<ImageEdCountResultsData>? = null)

data class ImageEdCountResultsData(val location: Location) {
    data class Location(val left: Int, val top: Int, val width: Int, val height: Int)
}
