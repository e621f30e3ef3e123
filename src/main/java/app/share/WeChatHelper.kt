package app.share

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The shared WeChat API and the tags of the screens waiting for a WeChat answer: loginCallback
 * for a login, pendingTag for a payment. WXEntryActivity posts each answer with its tag.
 */
object WeChatHelper {
    var api: IWXAPI? = null
    var pendingTag: String? = null
    var loginCallback: String? = null

    /** Asks WeChat for an auth code; the answer reaches WXEntryActivity. */
    fun loginWithWeChat(context: Context, tag: String) {
        if (api == null) api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true)
        loginCallback = tag
        api?.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = tag
        })
    }
}
