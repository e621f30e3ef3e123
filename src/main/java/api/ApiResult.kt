package api

/** The servers' answer envelope: code (SUCCESS_CODE when it worked), message and data. */
data class ApiResult<T>(var code: Int = -1, var message: String? = null, var data: T? = null) {
    companion object {
        const val SUCCESS_CODE = 0
    }
}
