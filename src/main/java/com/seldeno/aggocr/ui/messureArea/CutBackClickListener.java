/*
 * Handles a tap on the crop screen's back control by calling the activity's onBackPressed. The
 * call passes only when more than 300 ms have passed since the last accepted tap on any listener
 * sharing the static lastClickTime. Only an accepted tap updates that timestamp, so ignored taps
 * do not extend the wait.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import debug.ClickDebugTracer;

public final class CutBackClickListener implements View.OnClickListener {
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
         this.activity.onBackPressed();
         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public CutBackClickListener(MessureAreaCutAc activity) {
      this.activity = activity;
   }
}
