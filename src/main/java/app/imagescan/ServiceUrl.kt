/*
 * Mutable holder for status, URL and red-dot values.
 */
package app.imagescan

/**
 * Every property defaults to null or 0, so the class can be built with no arguments.
 */
data class ServiceUrl(
    var statusText: String? = null,
    var status: Int = 0,
    var company: String? = null,
    var serviceUrl: String? = null,
    var privacyUrl: String? = null,
    var platformUrl: String? = null,
    var redDotTip: Int = 0,
    var redDotUpdateMark: Int = 0,
    var informationUrl: String ?= null,
    var memberServiceUrl: String ?= null,
    var periodFeeUrl: String ?= null,
)
