/*
 * Mutable user profile with tokens and VIP fields; the VIP fields are nullable and lifelong
 * defaults to false.
 */
package app.imagescan

data class UserData (
    var nickname: String,
    var profilePhoto: String,
    var accessToken: String,
    var refreshToken: String,

    var userId: Int,
    var identifier: String,
    var wxOpenId: String,


    var vipStatus: Int?,

    var vipStartTime: Long?,
    var vipExpireTime: Long?,


    var lifelong: Boolean = false
) {


    /**
     * True only when vipStatus equals 1, so null gives false.
     */
    val isVip: Boolean
        get() = vipStatus != null && vipStatus == 1

}
