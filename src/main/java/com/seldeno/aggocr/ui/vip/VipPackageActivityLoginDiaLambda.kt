/*
 * Click action for the login dialog: starts WeChat login tagged with the activity's canonical
 * class name, then dismisses the dialog.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.ui.user.LoginDialog
import app.share.WeChatHelper

class VipPackageActivityLoginDiaLambda(
    private val activity: VipPackageActivity,
    private val dialog: LoginDialog
) : () -> Unit {
        override fun invoke() {
            val wxTag = activity.javaClass.canonicalName!!
            WeChatHelper.loginWithWeChat(activity, wxTag)
            dialog.dismiss()
        }
}
