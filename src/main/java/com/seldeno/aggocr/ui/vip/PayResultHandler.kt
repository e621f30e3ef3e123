/*
 * Turns the Alipay result map that VipPackageActivityInitView8 posts under code 59192899 into a
 * call on the activity, on the looper passed in; other message codes are ignored.
 */
package com.seldeno.aggocr.ui.vip

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.imagescan.PayResult

class PayResultHandler(private val activity: VipPackageActivity, looper:Looper):Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            59192899 -> {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultStatus = payResult.resultStatus
                // Only status "9000" counts as success; a null or any other status shows the
                // failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.paySuccess()
                } else {
                    activity.showPayFailedToast()
                }
            }
        }
    }
}
