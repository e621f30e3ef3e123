/*
 * Closes the line width dialog on a click, using the same 300 ms throttle and shared static
 * timestamp as the other click listeners.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

public final class DismissClickListener implements View.OnClickListener {
  public final WidthLineDialog dialog;

  public DismissClickListener(WidthLineDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    long currentTimeMillis = System.currentTimeMillis();
    LogUtil logger = LogUtil.INSTANCE;
    StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
    ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
    // Ignore clicks that follow the previous one within 300 ms
    if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
      dialog.dismiss();
      // Example: last accepted click at 1000 ms and this one at 1400 ms gives 400 > 300, so the
      // dialog closes and 1400 becomes the new mark.
      ViewExtKt2.lastClickTime = currentTimeMillis;
    } else {
      LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
    }
  }
}
