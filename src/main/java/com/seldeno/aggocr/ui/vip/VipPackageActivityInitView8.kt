/*
 * Starts payment for an order returned by the server. On the WeChat channel it copies the order
 * fields into a PayReq and sends it through the WeChat API, first recording the activity's
 * canonical class name as WeChatHelper's pending tag. Any other channel runs Alipay's payV2 on a
 * new thread and posts the result to the activity's handler.
 */
package com.seldeno.aggocr.ui.vip

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.imagescan.PayOrderInfo
import pay.PayChannel
import app.share.WeChatHelper
import com.alipay.sdk.app.PayTask

class VipPackageActivityInitView8(private val activity: VipPackageActivity) : (PayOrderInfo) -> Unit {
        override fun invoke(payInfo: PayOrderInfo) {
            if (activity.paymentChannel == PayChannel.PAYMENT_CHANNEL_WX) {
                val wxTag = activity.javaClass.canonicalName!!
                WeChatHelper.pendingTag = wxTag

                val req = PayReq().apply {
                    appId = payInfo.appId
                    partnerId = payInfo.partnerId
                    prepayId = payInfo.prepayId
                    packageValue = payInfo.packageValue
                    nonceStr = payInfo.nonceStr
                    timeStamp = payInfo.timeStamp
                    sign = payInfo.sign
                }
                val api = WXAPIFactory.createWXAPI(
                    activity,
                    "WECHAT_APP_ID_PLACEHOLDER",
                    true
                )
                api.sendReq(req)
            } else {
                val orderInfo = payInfo.orderInfo
                // Alipay answers on this thread; the result goes to the page's PayResultHandler.
                val payRunnable = Runnable {
                    // payV2 waits for the Alipay flow to finish before returning the result map,
                    // which is why it cannot run on the main thread.
                    val result = PayTask(activity).payV2(orderInfo, true)
                    activity.handler.sendMessage(activity.handler.obtainMessage(59192899, result))
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
}
