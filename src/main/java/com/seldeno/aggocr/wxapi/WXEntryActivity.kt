/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate builds the API object and
 * hands it the launching intent, and onNewIntent does the same for later intents; the SDK then
 * calls onReq or onResp. onResp turns sign-in and payment results into LiveEventBus events,
 * attaching the callback or tag that WeChatHelper holds. The activity finishes when paused, when
 * the first intent is not handled, or after any response.
 */
package com.seldeno.aggocr.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.log.LogUtil
import app.share.WeChatHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.WxAuthEvent
import event.WxPayEvent

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on it being set already.
     */
    private lateinit var wxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        try {
            // A false result means the SDK did not take this intent, so there is nothing to wait
            // for.
            if (!wxapi.handleIntent(intent, this)) {
                finish() // 直接关闭
            }
        } catch (e: Exception) {
            finish() // 出错也关闭
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this one rather than the
        // launch intent.
        setIntent(intent)
        // Unlike onCreate, a false result is ignored here; closing comes from onResp or onPause.
        wxapi.handleIntent(intent, this)
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onReq(req: BaseReq) {
        if (req is SendAuth.Req) {
            LogUtil.logDebug(TAG, "onReq  req.extData = ${req.extData}")
        }
    }

    override fun onResp(resp: BaseResp) {
        LogUtil.logDebug(TAG, "resp.type = ${resp.type} resp.errCode = ${resp.errCode}")
        LogUtil.logDebug(TAG, "WxApiUtil.wxPayPage = ${WeChatHelper.pendingTag}")
        LogUtil.logDebug(TAG, "WxApiUtil.wxLoginPage = ${WeChatHelper.loginCallback}")
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> { // 1
                val tempResp = resp as SendAuth.Resp
                if (tempResp.errCode == 0) {
                    LogUtil.logDebug(TAG, "COMMAND_SENDAUTH success")
                } else {
                    LogUtil.logDebug(TAG, "COMMAND_SENDAUTH fail")
                }
                // Posted on both success and failure, so subscribers must check errCode (0 means
                // success) before using the auth code.
                LiveEventBus.get("event_wx_auth", WxAuthEvent::class.java)
                    .post(WxAuthEvent(tempResp.errCode, WeChatHelper.loginCallback, tempResp.code))
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> { // 5
                if (resp.errCode == 0) {
                    LogUtil.logDebug(TAG, "COMMAND_PAY_BY_WX success")
                } else {
                    LogUtil.logDebug(TAG, "COMMAND_PAY_BY_WX fail")
                }
                // The pending tag from WeChatHelper goes with the result so the subscriber can
                // match it to the payment it started.
                LiveEventBus.get("event_wx_pay", WxPayEvent::class.java)
                    .post(WxPayEvent(resp.errCode, WeChatHelper.pendingTag))
            }
            else -> {}
        }
        // Runs for every response type, including ones the when ignores.
        finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
