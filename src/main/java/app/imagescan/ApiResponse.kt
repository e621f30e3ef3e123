package app.imagescan

/**
 * Plain server reply; success comes as true or 1 (read with MessageFormatter.isSuccess).
 */
data class ApiResponse(val success: String? = null)
