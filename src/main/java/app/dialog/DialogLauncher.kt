/*
 * Shows dialogs on the last activity in BaseApp's activity stack: a permission dialog listing the
 * denied permissions, or a WebDialog for a URL. With an empty stack either request is dropped, and
 * onShow does nothing.
 */
package app.dialog

import android.app.Activity
import com.seldeno.aggocr.ui.web.WebDialog
import com.seldeno.lib_base.BaseApp
import com.zentetix.bidding.BiddingAdApplication
import app.feed.ui.AdPermissionDialog

class DialogLauncher : BiddingAdApplication.PermissionCallback {
    override fun onPermissionsDenied(permissionsCn: ArrayList<CharSequence>) {
        BaseApp.activityStackHelper.let { helper ->
            val activity: Activity? = if (helper.activities.isNotEmpty()) {
                // The last tracked activity is taken as the one to host the dialog.
                helper.activities.last()
            } else {
                null
            }
            if (activity != null) {
                AdPermissionDialog(activity, permissionsCn).show()
            }
        }
    }

    override fun onShow() {
    }

    override fun onOpenUrl(url: String) {
        BaseApp.activityStackHelper.let { helper ->
            val activity: Activity? = if (helper.activities.isNotEmpty()) {
                helper.activities.last()
            } else {
                null
            }
            if (activity != null) {
                WebDialog(activity, url).show()
            }
        }
    }
}
