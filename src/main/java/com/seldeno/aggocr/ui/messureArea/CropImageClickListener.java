/*
 * Handles the crop button. After the debounce, it records an analytics event and then decides
 * whether the user may crop. VIP users always go on. Non-VIP users go on only when a stored trial
 * switch allows it; otherwise the VIP purchase screen opens with code 8. An accepted crop raises a
 * stored usage counter while "ocr_all_try_out_switch" is on, then calls cropImg on the activity.
 * Both outcomes of an accepted tap set the shared lastClickTime.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.utils.SpUtils;
import debug.ClickDebugTracer;

public final class CropImageClickListener implements View.OnClickListener {
   public final MessureAreaCutAc activity;

   @Override
   public final void onClick(final View view) {
      long actual = System.currentTimeMillis();
      LogUtil logger = LogUtil.INSTANCE;
      StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
      ClickDebugTracer.logClickDiff(actual, com.seldeno.lib_base.ext.ViewExtKt.lastClickTime, builder, logger, "ViewExt");
      long lastClickTime = com.seldeno.lib_base.ext.ViewExtKt.lastClickTime;
      // Clicks within 300 ms of the previous one are ignored
      if (actual - lastClickTime > 300L) {
         UmengUtil.trackEvent("ocr_mjcl_txyhy_kscl_click");
         if (!UserDataController.INSTANCE.isVip()) {
            // Non-VIP users may only crop while a trial switch allows it
            byte tryOut;
            // The labelled blocks reduce to this: tryOut is 1 when "ocr_passon_switch" is on, or
            // when "ocr_all_try_out_switch" is on and the stored count is below 1; otherwise it is
            // 0. For example, with only the second switch on, count 0 allows one crop and count 1
            // denies it.
            resolved: {
               denied: {
                  if (SpUtils.INSTANCE.getBoolean("ocr_passon_switch")) {
                     com.seldeno.lib_base.ext.BaseViewModelExtKt.log("OCR_PASSON_SWITCH开启试用", "isTryoutMessureArea");
                     tryOut = 1;
                  } else if (SpUtils.INSTANCE.getBoolean("ocr_all_try_out_switch") && SpUtils.INSTANCE.getInt("KEY_MESSURE_AREA_COUNT") < 1) {
                     tryOut = 1;
                  } else {
                     tryOut = 0;
                  }

                  if (tryOut == 0) {
                     break denied;
                  }

                  tryOut = 1;
                  break resolved;
               }

               tryOut = 0;
            }

            if (tryOut == 0) {
               // The timestamp is still set before returning, so the debounce applies after the
               // purchase screen opens.
               VipPackageActivity.Launcher.INSTANCE.start(this.activity, 8);
               com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
               return;
            }
         }

         // The counter also rises for VIP users while the switch is on. For non-VIP users, this
         // ends the trial after one crop unless "ocr_passon_switch" is set.
         if (SpUtils.INSTANCE.getBoolean("ocr_all_try_out_switch")) {
            SpUtils.INSTANCE.putInt("KEY_MESSURE_AREA_COUNT", SpUtils.INSTANCE.getInt("KEY_MESSURE_AREA_COUNT") + 1);
         }
         this.activity.cropImg();

         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public CropImageClickListener(MessureAreaCutAc activity) {
      this.activity = activity;
   }
}
