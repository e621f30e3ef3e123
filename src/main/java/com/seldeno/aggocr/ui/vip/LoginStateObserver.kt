/*
 * Observer tied to one VipPackageActivity whose kind fixes its role: kind 0 shows a failure toast
 * and hides loading, while other kinds read a WxAuthEvent and either start a login with its code
 * or report failed authorization.
 */
package com.seldeno.aggocr.ui.vip

import android.widget.Toast
import androidx.lifecycle.Observer
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.showLoading
import event.WxAuthEvent
import app.prefs2.MessageFormatter

/**
 * Kind 0 reacts to a failed login; any other kind handles the WeChat auth result.
 */
class LoginStateObserver : Observer<Any?> {
    val kind: Int
    val activity: VipPackageActivity

    constructor(activity: VipPackageActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onChanged(value: Any?) {
        val kind: Int = this.kind
        when (kind) {
            0 -> {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity.getApplicationContext(), "登录失败", 1).show()
                dismissLoading()
            }
            else -> {
                // The value is cast without a check, so a value of another type throws
                // ClassCastException; events aimed at other targets leave loading untouched.
                val event: WxAuthEvent = value as WxAuthEvent
                // Only handle auth results addressed to this screen
                if (event.target == VipPackageActivity::class.java.canonicalName) {
                    if (event.errCode == 0) {
                        this.activity.showLoading("登录中...")
                        val model: VipPackageViewModel = this.activity.getViewModel()
                        // The code is required here, and !! throws NullPointerException if it is
                        // null.
                        model.login(event.code!!)
                    } else {
                        dismissLoading()
                        MessageFormatter.onAuthFailed(this.activity)
                    }
                }
            }
        }
    }
}
