/*
 * One click listener class serves several controls of the count-detail screen, and the int given
 * at construction picks the action. For codes 0 to 3 the second argument must be a
 * DocCountDetailActivity: 0 goes back, 1 selects tab 1, 2 shows the error popup, and 3 shares an
 * image. Any other code expects a Ref.ObjectRef holding a PopupWindow and dismisses that popup.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import android.widget.PopupWindow
import com.seldeno.aggocr.util.UmengUtil
import kotlin.jvm.internal.Ref
import Logger.AdLog

class DocCountDetailClickListener2(
    private val i: Int,
    private val any: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (i) {
            0 -> {
                (any as DocCountDetailActivity).onBackPressed()
            }
            1 -> {
                // The tracking event fires only when the activity's action is "action_provider",
                // but the tab switch happens for every action.
                if ((any as DocCountDetailActivity).action == "action_provider") {
                    UmengUtil.trackEvent("ocr_smjs_smjsjgy_ckyt_click")
                }
                any.setTabSelected(1)
            }
            // A negative horizontal offset of 65 dp, converted by AdLog.dpToPx, shifts the popup
            // left of the clicked view.
            2 -> {
                (any as DocCountDetailActivity).errorPopup.showAsDropDown(view, AdLog.dpToPx(-65), 0)
            }
            3 -> {
                val activity = any as DocCountDetailActivity
                val model = activity.getViewModel()
                val shareBitmap = activity.getBinding().steelCountView.getShareBitmap()
                // The bitmap is taken from the count view at click time, so it shows what is on
                // screen then.
                model.providerShareImage(shareBitmap)
            }
            else -> {
                ((any as Ref.ObjectRef<*>).element as PopupWindow).dismiss()
            }
        }
    }
}
