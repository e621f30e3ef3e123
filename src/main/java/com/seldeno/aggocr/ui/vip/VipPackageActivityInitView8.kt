package com.seldeno.aggocr.ui.vip

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.imagescan.PayOrderInfo
import payment.PaymentChannel
import app.share.WeChatHelper

class VipPackageActivityInitView8(private val activity: VipPackageActivity) : (PayOrderInfo) -> Unit {
        override fun invoke(payInfo: PayOrderInfo) {
            if (activity.paymentChannel == PaymentChannel.PAYMENT_CHANNEL_WX) {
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
                    "YOUR_WECHAT_APP_ID",
                    true
                )
                api.sendReq(req)
            } else {
                val orderInfo = payInfo.orderInfo
                val payRunnable = androidx.camera.core.processing.FNtdkujg(1, activity, orderInfo, activity.mHandler)
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
}
