package event

/** WeChat's answer to a login request: errCode 0 is success, code is the auth code, target the screen that asked. */
data class WxAuthEvent(val errCode: Int, val target: String?, val code: String?)

/** WeChat's answer to a payment request: errCode 0 is paid, target the screen that asked. */
data class WxPayEvent(val errCode: Int, val target: String?) {
    val isSuccess get() = errCode == 0
}
