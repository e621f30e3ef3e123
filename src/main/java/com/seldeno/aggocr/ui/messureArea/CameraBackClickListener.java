/*
 * Handles a tap on the camera screen's back control by calling the activity's onBackPressed. A
 * debounce guards the call by comparing the current time with the static lastClickTime. That field
 * is shared with every other listener in this package, so an accepted tap here also holds off taps
 * on those buttons.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import debug.ClickDebugTracer;

public final class CameraBackClickListener implements View.OnClickListener {
   public final MessureAreaCameraAc activity;

   @Override
   public final void onClick(final View view) {
      long actual = System.currentTimeMillis();
      LogUtil logger = LogUtil.INSTANCE;
      StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
      // The trace runs before the check, so it logs every tap, including taps that are ignored.
      ClickDebugTracer.logClickDiff(actual, com.seldeno.lib_base.ext.ViewExtKt.lastClickTime, builder, logger, "ViewExt");
      long lastClickTime = com.seldeno.lib_base.ext.ViewExtKt.lastClickTime;
      // Clicks within 300 ms of the previous one are ignored
      if (actual - lastClickTime > 300L) {
         this.activity.onBackPressed();
         // The timestamp moves only when a tap is accepted. For example, a tap at 1000 ms is
         // accepted, a tap at 1200 is ignored, and a tap at 1350 is accepted because 350 is more
         // than 300.
         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public CameraBackClickListener(MessureAreaCameraAc activity) {
      this.activity = activity;
   }
}
