/*
 * Observes a Boolean result and shows the network-error toast only for an explicit false; true and
 * null do nothing.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.quickocr.R
import app.prefs2.MessageFormatter

class VipPackageActivityInitView7(private val activity: VipPackageActivity) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        if (b == false) {
            MessageFormatter.showToast(activity,activity.getString(R.string.network_error))
        }
    }
}
