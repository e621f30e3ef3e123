/*
 * Handles clicks on the plant detail screen, choosing the action by actionId: 0 records an event
 * and switches to tab 1, 1 posts the bean's plantDatasString on an event bus and closes the screen
 * only when the activity's action is action_provider, 2 goes back, and any other id opens the
 * share dialog.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.aggocr.util.UmengUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class PlantDetailClickListener(private val activity: DocPlantDetailActivity, val actionId: Int) :
    View.OnClickListener {

  override fun onClick(view: View?) {
    when (actionId) {
      0 -> {
        UmengUtil.trackEvent("ocr_zwsb_zwsbjgy_ckyt_click")
        activity.selectTab(1, true)
      }

      1 -> {
        if (activity.action == "action_provider") {
          UmengUtil.trackEvent("ocr_zwsb_zwsbjgy_save_click")
          LiveEventBus.get(
              "event_edit_pics_save_plant_info", String::class.java
          )
              .post(
                  ((activity.viewModel as DocPlantDetailViewModel).beanLiveData.value!!).plantDatasString
              )
          activity.finish()
        }
      }

      2 -> {
        activity.onBackPressed()
      }

      else -> {
        UmengUtil.trackEvent("ocr_zwsb_zwsbjgy_share_click")
        activity.shareDialog.show()
      }
    }
  }
}
