/*
 * Returns whatever AdLog.dp2px gives for 80, on every call.
 */
package com.seldeno.aggocr.ui.vip

import util.AdLog

object VipPackageActivityScrollYShowBar2 : () -> Int {
    override fun invoke(): Int {
        return AdLog.dp2px(80)
    }
}
