/*
 * Routes a view click to one of several screen actions chosen by an integer kind, and casts the
 * stored target to the type that kind expects. The caller must pair kind and target correctly,
 * because a mismatch throws ClassCastException only when the click happens. The two dialog-confirm
 * actions dismiss the dialog before they notify its listener. The splash branch chooses between
 * finishing the guide, opening the VIP package screen or opening the main screen. That choice
 * depends on the open type, two stored boolean switches and the user's VIP status.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.ui.edit.PicsEditToTextDialog
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel
import com.seldeno.aggocr.ui.splash.SplashGuideActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kinds 0 to 6 are mapped explicitly, and any other value, negatives included, falls to
        // the edit-text confirm branch.
        when(kind) {
            0 -> openVipPackage(target as DocManagerFragment)
            1 -> changeTextPage(target as ActivityDocManagerTextBinding) // 文本管理器, 上一页
            2 -> cancelEditToText(target as PicsEditToTextDialog)
            3 -> selectAllPics(target as MediaSelectorActivity)
            4 -> {
                val activity = target as SplashGuideActivity
                // Open type 1 only closes the guide and starts no other screen.
                if (activity.openType==1) {
                    activity.finish()
                } else {
                    val guideToOcr = SpUtils.getBoolean("ocr_kp_hyzxpage_switch")
                    // With this switch on, a non-VIP user never reaches the main screen, while VIP
                    // users and the switch-off case fall through to it.
                    if (guideToOcr) {
                        if (!UserDataController.isVipStatusOn()) {
                            val passon = SpUtils.getBoolean("ocr_passon_switch")
                            if (passon) {
                                logThrowable("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                                activity.finish()
                            } else {
                                UmengUtil.fileListPageId = 100
                                activity.startActivity(Intent(activity, VipPackageActivity::class.java))
                                activity.finish()
                            }
                            // Returning here skips the main-screen launch below.
                            return
                        }
                    }
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            5 -> finishWebActivity(target as WebActivity)
            6 -> confirmConfirmDialog(target as ConfirmDialog)
            else -> confirmEditTextDialog(target as EditTextDialog)
        }
    }

    private fun confirmEditTextDialog(target: EditTextDialog) {
        val activity = target
        activity.dismiss()
        // The text is read from the binding after dismiss and passed as a String, and with a null
        // listener it is simply dropped.
        val result = activity.binding.editText.text.toString()
        activity.listener?.onConfirm(result)
    }

    private fun confirmConfirmDialog(target: ConfirmDialog) {
        val activity = target
        activity.dismiss()
        activity.listener?.onConfirm()
    }

    private fun finishWebActivity(target: WebActivity) {
        val a = target
        a.finish()
    }

    private fun selectAllPics(target: MediaSelectorActivity) {
        val activity = target

        val viewModel = activity.viewModel as MediaSelectorViewModel
        // If selectedItems has no value yet, the whole block is skipped and the activity stays
        // open.
        val items = viewModel.selectedItems.value
        items?.also {
            for (item in it) {
                // Every item gets the same flag, copied from the current state of the cbAuto
                // checkbox.
                item.selected = activity.binding.cbAuto.isChecked
            }
            when(activity.action) {
                // Actions 1 and 3 hand the list back to the caller as an activity result, and
                // every other action broadcasts it on the event_home_import_pic bus instead.
                1, 3 -> {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("key_result", it)
                    })
                }
                else -> {
                    LiveEventBus.get("event_home_import_pic", ArrayList::class.java)
                        .post(it)
                }
            }
            activity.finish()
        }


    }


    private fun cancelEditToText(target: PicsEditToTextDialog) {
        val activity = target
        activity.dismiss()
        activity.onCancelCallback?.invoke()
    }

    private fun changeTextPage(target: ActivityDocManagerTextBinding) {
        val activity = target
        val viewPager = activity.viewPager
        // This steps back one page with animation, and on the first page (index 0) the click does
        // nothing.
        if (viewPager.currentItem > 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    private fun openVipPackage(target: DocManagerFragment) {
        val f = target
        VipPackageActivity.Launcher.start(f.requireContext(), 1)
    }
}
