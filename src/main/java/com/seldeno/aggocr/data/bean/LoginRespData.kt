/*
 * Holds the login reply; every parameter has a default, so Kotlin also provides a no-argument
 * constructor, and UserAuth nests the tokens.
 */
package com.seldeno.aggocr.data.bean

/** The account server's user after a WeChat login. */
data class LoginRespData(
    val nickname: String? = null,
    val profilePhoto: String? = null,
    val userAuth: UserAuth? = null,
    val vipStatus: Int? = null,
    val vipStartTime: Long? = null,
    val vipExpireTime: Long? = null,
    val lifelong: Boolean = false
) {
    /**
     * The token refresh call returns a new instance of this class.
     */
    data class UserAuth(
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val userId: Int? = null,
        val identifier: String? = null,
        val wxOpenId: String? = null
    )
}
