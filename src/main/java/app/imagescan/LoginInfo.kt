/*
 * Mutable login data where string fields start null and numeric fields start at zero.
 */
package app.imagescan

class LoginInfo {

    companion object {
        /**  身份类型：微信 */
        const val IDENTITY_TYPE_WX = 1

        /** 身份类型：微博 */
        const val IDENTITY_TYPE_WB = 2
    }

    var appDeviceId: String? = null
    var code: String? = null
    var identifier: String? = null
    /**
     * Holds IDENTITY_TYPE_WX or IDENTITY_TYPE_WB; the default zero matches neither.
     */
    var identityType: Int = 0
    var loginRefresh: Boolean? = null
    var nickname: String? = null
    var profilePhoto: String? = null
    var sex: Int = 0

}
