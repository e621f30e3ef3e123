/*
 * Handles observed values for UserFragment according to kind. With kind 0 the value is treated as
 * a WeChat auth result and may start login, while every other kind only shows a message through
 * MessageFormatter.shared.
 */
package com.seldeno.aggocr.ui.user

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.log.LogUtil
import app.prefs2.MessageFormatter
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.ext.showLoading
import event.WxAuthEvent

class UserFragmentObserver(private val fragment: UserFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        val formatter = MessageFormatter.shared
        when(kind) {
            0 -> {
                // The cast throws if a kind-0 observer receives anything other than a WxAuthEvent.
                val result = value as WxAuthEvent
                LogUtil.logDebug(fragment.TAG, "WxAuthResult: $result")
                // Events aimed at other targets skip straight to dismissLoading.
                if (result.target == UserFragment::class.java.canonicalName) {
                    if (result.errCode == 0) {
                        if (!fragment.isRemoving) {
                            (fragment.requireActivity() as AppCompatActivity).showLoading("登录中...")
                        }
                        // Returns without calling dismissLoading, so the loading indicator stays
                        // up; code!! throws when a successful event has no code.
                        fragment.viewModel.let { vm -> vm.launch { vm.login(result.code!!) } }
                        return
                    } else {
                        formatter.showMessage(fragment.requireActivity())
                    }
                }
                dismissLoading()
                return
            }
            else -> formatter.showMessage(fragment.requireActivity())
        }
    }
}
