/*
 * Shows the crop screen's tutorial dialog when the tutorial button is tapped, after the shared 300
 * ms debounce on lastClickTime. An accepted tap records an analytics event and then opens the
 * dialog in type 0. It also sets the shared timestamp, so it holds off taps on the other listeners
 * that read the same field.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.aggocr.ui.messureHeight.MessureTutorialDialog;
import com.seldeno.aggocr.util.UmengUtil;
import debug.ClickDebugTracer;

public final class MeasureTutorialClickListener implements View.OnClickListener {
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
         UmengUtil.trackEvent("ocr_mjcl_txmjhzy_jiaocheng_click");
         MessureTutorialDialog dialog = this.activity.getTutorialDialog();
         // The type is assigned before show(), so it is already in place when the dialog is
         // displayed.
         dialog.tutorialType = 0;
         dialog.show();
         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         // An ignored tap is only logged; it leaves the timestamp and the dialog untouched.
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public MeasureTutorialClickListener(MessureAreaCutAc activity) {
      this.activity = activity;
   }
}
