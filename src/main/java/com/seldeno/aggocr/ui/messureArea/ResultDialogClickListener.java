/*
 * Opens the result screen's delete dialog on a tap, guarded by the debounce on the static
 * lastClickTime shared with the other listeners here. The timestamp moves only when the dialog is
 * shown, so an ignored tap leaves the 300 ms window where it was.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import debug.ClickDebugTracer;

public final class ResultDialogClickListener implements View.OnClickListener {
   public final AreaResultAc activity;

   @Override
   public final void onClick(final View view) {
      long actual = System.currentTimeMillis();
      LogUtil logger = LogUtil.INSTANCE;
      StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
      ClickDebugTracer.logClickDiff(actual, com.seldeno.lib_base.ext.ViewExtKt.lastClickTime, builder, logger, "ViewExt");
      long lastClickTime = com.seldeno.lib_base.ext.ViewExtKt.lastClickTime;
      // Clicks within 300 ms of the previous one are ignored
      if (actual - lastClickTime > 300L) {
         activity.getDeleteDialog().show();
         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         // An ignored tap is only logged; this listener gives the user no other feedback.
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public ResultDialogClickListener(AreaResultAc activity) {
      this.activity = activity;
   }
}
