package app.prefs2

import android.app.Activity
import android.content.Context
import android.widget.Toast
import java.text.MessageFormat

/** Message helpers (text formatting, toasts, the server's success flag) and the agreement URLs the server hands out. */
object MessageFormatter {
    var privacyUrl: String? = null
    var serviceUrl: String? = null
    var platformUrl: String? = null
    var memberServiceUrl: String? = null
    var company: String? = null
    var periodFeeUrl: String? = null
    /** 1 while the server's last answer said a feedback reply is unread. */
    var redDotTip: Int = 0

    val shared get() = this

    @JvmStatic
    fun format(pattern: String, arg: Any?): String = MessageFormat.format(pattern, arg)

    /** The server marks success as true or 1. */
    @JvmStatic
    fun isSuccess(success: Any?): Boolean = success?.toString().let { it == "true" || it == "1" }

    fun show(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    fun showToast(context: Context, msg: String) = show(context, msg)

    fun onAuthFailed(activity: Activity) = show(activity, "微信授权失败")

    fun showMessage(activity: Activity) = onAuthFailed(activity)
}
