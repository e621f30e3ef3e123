package com.seldeno.aggocr.ui.messureHeight

import android.content.DialogInterface
import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.utils.SpUtils

/**
 * Marks the height tutorial as read, then shows the stored height or asks for it.
 */
class TutorialDismissListener(val activity: MessureHeightAc) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        SpUtils.putBoolean(AppConst.readHeightTutorialKey, true)
        activity.refreshHeightDisplay()
    }
}
