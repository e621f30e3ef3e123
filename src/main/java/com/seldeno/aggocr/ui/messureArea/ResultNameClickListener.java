/*
 * Opens the result screen's edit dialog, filled with the title as currently shown, after the
 * shared 300 ms debounce on lastClickTime. The content is set before show(), so editing starts
 * from the visible name.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.aggocr.databinding.ActivityAreaResultBinding;
import debug.ClickDebugTracer;

public final class ResultNameClickListener implements View.OnClickListener {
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
         // The title is read from the view at tap time, so the dialog reflects the latest
         // displayed text rather than a stored copy. getBinding is cast to
         // ActivityAreaResultBinding to reach titleText.
         this.activity.getEditDialog().setEditContent(((ActivityAreaResultBinding) this.activity.getBinding()).titleText.getText().toString());
         this.activity.getEditDialog().show();
         // The shared timestamp is set only after the dialog is shown.
         com.seldeno.lib_base.ext.ViewExtKt.lastClickTime = actual;
      } else {
         LogUtil.log("ViewExt", "点击过快，请稍等");
      }
   }

   public ResultNameClickListener(AreaResultAc activity) {
      this.activity = activity;
   }
}
