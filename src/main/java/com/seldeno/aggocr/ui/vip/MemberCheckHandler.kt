/*
 * Runs after a membership check and hides loading first. Lifetime members leave the screen; others
 * get an updated pay button and a coroutine that picks a package and starts payment. The Boolean
 * argument is ignored, and UserDataController decides.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.dismissLoading
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 会员检查回调：已是终身会员则（按来源页面打开首页后）结束页面，
 * 否则更新支付按钮并选中套餐发起支付。
 */
class MemberCheckHandler(
    private val activity: VipPackageActivity
) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        dismissLoading()
        if (UserDataController.isLifelongVip()) {
            if (UmengUtil.fileListPageId == 100) {
                MainActivity.Launcher.start(activity)
            }
            activity.finish()
        } else {
            activity.updatePayButton()
            activity.lifecycleScope.launch { selectPlanCoroutine(activity) }
        }
    }
}
